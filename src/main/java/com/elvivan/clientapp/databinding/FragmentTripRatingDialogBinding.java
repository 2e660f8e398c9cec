/*
 * Binds the trip rating dialog layout, a LinearLayout root, to eleven required views. These are a
 * comment field, a CircleImageView, two message texts, a rating bar, a send button and five
 * MultiSelectToggleGroup views named after star counts from one to five. The inflate overloads
 * inflate the layout and delegate to bind, which looks up every view by id in alphabetical order
 * of field names and throws on the first one missing. A returned binding therefore has all eleven
 * fields set and non-null, and they stay fixed for its lifetime.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;
import com.elvivan.clientapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentTripRatingDialogBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout, matching the cast in bind; it is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText comment;

  @NonNull
  public final CircleImageView driverAvatar;

  @NonNull
  public final TextView feedbackMessage;

  /**
   * The five toggle groups are classes from a third-party library, so bind can only succeed if the
   * layout declares views of that class under these ids.
   */
  @NonNull
  public final MultiSelectToggleGroup fiveStarsReasons;

  @NonNull
  public final MultiSelectToggleGroup fourStarsReasons;

  @NonNull
  public final MultiSelectToggleGroup oneStarReasons;

  @NonNull
  public final TextView overallRatingMessage;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final AppCompatButton sendFeedback;

  @NonNull
  public final MultiSelectToggleGroup threeStarsReasons;

  @NonNull
  public final MultiSelectToggleGroup twoStarsReasons;

  /**
   * Private; bind is the only caller and checks every argument for null before calling it.
   */
  private FragmentTripRatingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText comment, @NonNull CircleImageView driverAvatar,
      @NonNull TextView feedbackMessage, @NonNull MultiSelectToggleGroup fiveStarsReasons,
      @NonNull MultiSelectToggleGroup fourStarsReasons,
      @NonNull MultiSelectToggleGroup oneStarReasons, @NonNull TextView overallRatingMessage,
      @NonNull RatingBar rating, @NonNull AppCompatButton sendFeedback,
      @NonNull MultiSelectToggleGroup threeStarsReasons,
      @NonNull MultiSelectToggleGroup twoStarsReasons) {
    this.rootView = rootView;
    this.comment = comment;
    this.driverAvatar = driverAvatar;
    this.feedbackMessage = feedbackMessage;
    this.fiveStarsReasons = fiveStarsReasons;
    this.fourStarsReasons = fourStarsReasons;
    this.oneStarReasons = oneStarReasons;
    this.overallRatingMessage = overallRatingMessage;
    this.rating = rating;
    this.sendFeedback = sendFeedback;
    this.threeStarsReasons = threeStarsReasons;
    this.twoStarsReasons = twoStarsReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so nothing is attached and the root's layout_ attributes have no
   * container to be resolved against.
   */
  @NonNull
  public static FragmentTripRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater in every case, so attaching is done here by addView; with
   * attachToParent true, parent must be non-null.
   */
  @NonNull
  public static FragmentTripRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripRatingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block. The order runs comment, driver_avatar,
    // feedback_message, five_stars_reasons, four_stars_reasons, one_star_reasons,
    // overall_rating_message, rating, send_feedback, three_stars_reasons, two_stars_reasons, so if
    // both rating and two_stars_reasons are missing, the error names rating.
    missingId: {
      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.driver_avatar;
      CircleImageView driverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (driverAvatar == null) {
        break missingId;
      }

      id = R.id.feedback_message;
      TextView feedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessage == null) {
        break missingId;
      }

      id = R.id.five_stars_reasons;
      MultiSelectToggleGroup fiveStarsReasons = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarsReasons == null) {
        break missingId;
      }

      id = R.id.four_stars_reasons;
      MultiSelectToggleGroup fourStarsReasons = ViewBindings.findChildViewById(rootView, id);
      if (fourStarsReasons == null) {
        break missingId;
      }

      id = R.id.one_star_reasons;
      MultiSelectToggleGroup oneStarReasons = ViewBindings.findChildViewById(rootView, id);
      if (oneStarReasons == null) {
        break missingId;
      }

      id = R.id.overall_rating_message;
      TextView overallRatingMessage = ViewBindings.findChildViewById(rootView, id);
      if (overallRatingMessage == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      // A view of another class under send_feedback makes this assignment throw ClassCastException
      // rather than the missing-view error, since the generic lookup result is checked only here.
      AppCompatButton sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.three_stars_reasons;
      MultiSelectToggleGroup threeStarsReasons = ViewBindings.findChildViewById(rootView, id);
      if (threeStarsReasons == null) {
        break missingId;
      }

      id = R.id.two_stars_reasons;
      MultiSelectToggleGroup twoStarsReasons = ViewBindings.findChildViewById(rootView, id);
      if (twoStarsReasons == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root is cast to LinearLayout
      // here and must be of that type.
      return new FragmentTripRatingDialogBinding((LinearLayout) rootView, comment, driverAvatar,
          feedbackMessage, fiveStarsReasons, fourStarsReasons, oneStarReasons, overallRatingMessage,
          rating, sendFeedback, threeStarsReasons, twoStarsReasons);
    }
    // Resolves the id of the first missing view to its resource name for the message; if the id
    // cannot be resolved, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
