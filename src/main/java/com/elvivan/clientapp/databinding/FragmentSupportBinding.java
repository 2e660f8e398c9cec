/*
 * Holds typed references to the views of the support screen layout, built either by inflating that
 * layout or by binding a tree that is already inflated. Both inflate overloads end in bind. bind
 * looks up all twelve child views by id, stops at the first one it cannot find and throws;
 * otherwise it passes the cast root and the views to the private constructor. Every field is final
 * and set once, so a caller that needs fresh views must bind again.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the root to that type; it is
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Once the constructor has run, the public view fields are final and not null, because bind does
   * not construct the binding while any lookup came back empty.
   */
  @NonNull
  public final SwitchCompat autoRotateMapSwitch;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final LinearLayout emailFeedbackGroup;

  @NonNull
  public final LinearLayout guideGroup;

  @NonNull
  public final LinearLayout storeRatingGroup;

  @NonNull
  public final LinearLayout termAgreementGroup;

  @NonNull
  public final LinearLayout usageInstructionGroup;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView vinasunAppUrl;

  @NonNull
  public final LinearLayout vinasunCorpGroup;

  @NonNull
  public final ImageView vinasunLogo;

  @NonNull
  public final LinearLayout websiteGroup;

  /**
   * Private, so callers must go through bind, which checks every argument for null before calling
   * it.
   */
  private FragmentSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat autoRotateMapSwitch, @NonNull TextView copyright,
      @NonNull LinearLayout emailFeedbackGroup, @NonNull LinearLayout guideGroup,
      @NonNull LinearLayout storeRatingGroup, @NonNull LinearLayout termAgreementGroup,
      @NonNull LinearLayout usageInstructionGroup, @NonNull TextView version,
      @NonNull TextView vinasunAppUrl, @NonNull LinearLayout vinasunCorpGroup,
      @NonNull ImageView vinasunLogo, @NonNull LinearLayout websiteGroup) {
    this.rootView = rootView;
    this.autoRotateMapSwitch = autoRotateMapSwitch;
    this.copyright = copyright;
    this.emailFeedbackGroup = emailFeedbackGroup;
    this.guideGroup = guideGroup;
    this.storeRatingGroup = storeRatingGroup;
    this.termAgreementGroup = termAgreementGroup;
    this.usageInstructionGroup = usageInstructionGroup;
    this.version = version;
    this.vinasunAppUrl = vinasunAppUrl;
    this.vinasunCorpGroup = vinasunCorpGroup;
    this.vinasunLogo = vinasunLogo;
    this.websiteGroup = websiteGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: nothing is attached, and the root's layout_ attributes
   * have no container to be resolved against.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the parent only supplies layout parameters. When
   * attachToParent is true, the root is then added by addView, which requires parent to be
   * non-null.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order that follows the field names alphabetically, not their place in
   * the layout. So when two views are missing, the one reported is the first in this list: with
   * both guide_group and website_group absent, the message names guide_group.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Leaving this labeled block through break skips the return below and falls through to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.auto_rotate_map_switch;
      SwitchCompat autoRotateMapSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRotateMapSwitch == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.email_feedback_group;
      LinearLayout emailFeedbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailFeedbackGroup == null) {
        break missingId;
      }

      id = R.id.guide_group;
      LinearLayout guideGroup = ViewBindings.findChildViewById(rootView, id);
      if (guideGroup == null) {
        break missingId;
      }

      id = R.id.store_rating_group;
      LinearLayout storeRatingGroup = ViewBindings.findChildViewById(rootView, id);
      if (storeRatingGroup == null) {
        break missingId;
      }

      id = R.id.term_agreement_group;
      LinearLayout termAgreementGroup = ViewBindings.findChildViewById(rootView, id);
      if (termAgreementGroup == null) {
        break missingId;
      }

      id = R.id.usage_instruction_group;
      LinearLayout usageInstructionGroup = ViewBindings.findChildViewById(rootView, id);
      if (usageInstructionGroup == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.vinasun_app_url;
      TextView vinasunAppUrl = ViewBindings.findChildViewById(rootView, id);
      if (vinasunAppUrl == null) {
        break missingId;
      }

      id = R.id.vinasun_corp_group;
      LinearLayout vinasunCorpGroup = ViewBindings.findChildViewById(rootView, id);
      if (vinasunCorpGroup == null) {
        break missingId;
      }

      id = R.id.vinasunLogo;
      ImageView vinasunLogo = ViewBindings.findChildViewById(rootView, id);
      if (vinasunLogo == null) {
        break missingId;
      }

      id = R.id.website_group;
      LinearLayout websiteGroup = ViewBindings.findChildViewById(rootView, id);
      if (websiteGroup == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is handed a tree whose root
      // is of another type, even when all child views were found.
      return new FragmentSupportBinding((RelativeLayout) rootView, autoRotateMapSwitch, copyright,
          emailFeedbackGroup, guideGroup, storeRatingGroup, termAgreementGroup,
          usageInstructionGroup, version, vinasunAppUrl, vinasunCorpGroup, vinasunLogo,
          websiteGroup);
    }
    // Resolves the failing id to its full resource name, in the form package:id/entry (for example
    // ending in id/guide_group), so the message points to the layout entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
