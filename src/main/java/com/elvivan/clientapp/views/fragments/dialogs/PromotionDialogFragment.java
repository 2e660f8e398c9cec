/*
 * Shows a promotion popup with a swipeable pager of banner images, a close button and a "view
 * more" button that opens a web page. Creation starts loading the first banner with Picasso so
 * that its pixel size can set the dialog's size. onResume and the load callback both call
 * resizeDialog, and whichever runs with the window available applies the size. The layout keeps
 * the banner's aspect ratio when the size is known and falls back to a 3:4 portrait box otherwise.
 * When no banner URLs are given, the pager is hidden.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.actions.CommonActions;
import com.elvivan.clientapp.views.adapters.PromotionPagerAdapter;
import com.elvivan.clientapp.views.customs.VnsActionBarActivity;

import java.util.ArrayList;
import java.util.List;

public class PromotionDialogFragment extends DialogFragment {
    public static final String TAG = "PromotionDialogFragment";

    private static final String ARG_BANNER_URLS = "ARG_BANNER_URLS";
    private static final String ARG_DETAIL_URL = "ARG_DETAIL_URL";

    /**
     * Raw list filled from the string list in the arguments, so items are cast back to String
     * where used.
     */
    private List bannerUrls;
    private String detailUrl;

    /**
     * Held in a field because Picasso keeps only weak references to targets; without this strong
     * reference the callback could be collected before the image arrives.
     */
    private Target bannerTarget;
    /**
     * Stays 0 until a banner loads; resizeDialog treats any zero side as unknown and uses the
     * fallback size.
     */
    private int bannerWidth = 0;
    private int bannerHeight = 0;
    private boolean bannerLoaded = false;

    public PromotionDialogFragment() {
    }

    public static PromotionDialogFragment newInstance(ArrayList<String> bannerUrls, String detailUrl) {
        PromotionDialogFragment fragment = new PromotionDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_BANNER_URLS, bannerUrls);
        args.putString(ARG_DETAIL_URL, detailUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bannerUrls = getArguments().getStringArrayList(ARG_BANNER_URLS);
            detailUrl = getArguments().getString(ARG_DETAIL_URL);
        }

        // Only the first banner is measured; all pages are sized by its ratio.
        if (bannerUrls != null && !bannerUrls.isEmpty()) {
            loadBanner((String) bannerUrls.get(0));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_dialog, container, false);
        ViewPager2 pager = view.findViewById(R.id.pager);
        // The TabLayoutMediator with an empty configure lambda turns the TabLayout into page dots,
        // one tab per banner.
        if (bannerUrls != null && !bannerUrls.isEmpty()) {
            PromotionPagerAdapter pagerAdapter = new PromotionPagerAdapter(getActivity(), bannerUrls, detailUrl);
            pager.setAdapter(pagerAdapter);

            TabLayout tabLayout = view.findViewById(R.id.indicator);
            new TabLayoutMediator(tabLayout, pager, (tab, position) -> {
                
            }).attach();
        } else {
            pager.setVisibility(View.GONE);
        }

        // The dialog already exists when onCreateView runs, and the title feature must be
        // requested before its content is set, so it is done here rather than after the view is
        // attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.view_more).setOnClickListener(this::onViewMoreClick);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bannerTarget = null;
    }

    /**
     * Dismisses only when the host is a VnsActionBarActivity that is neither finishing nor paused;
     * in every other case the click does nothing.
     */
    private void onCloseClick(View view) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof VnsActionBarActivity) {
            if (!((VnsActionBarActivity) getActivity()).isPause()) {
                dismiss();
            }
        }
    }

    private void onViewMoreClick(View view) {
        // With no detail URL, a fixed default page opens instead.
        if (TextUtils.isEmpty(detailUrl)) {
            CommonActions.browseUrlWithDefaultWebBrowserApp("https://home.example", getActivity());
        } else {
            CommonActions.browseUrlWithDefaultWebBrowserApp(detailUrl, getActivity());
        }
    }

    private void loadBanner(String url) {
        bannerTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                bannerWidth = bitmap.getWidth();
                bannerHeight = bitmap.getHeight();
                bannerLoaded = true;

                // If the bitmap arrives before the fragment is resumed, only the size is stored,
                // and onResume applies it later.
                if (isResumed() && getDialog() != null && getDialog().getWindow() != null) {
                    resizeDialog();
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                bannerLoaded = true;
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // The banner URL is relative and gets the base URL from resources prepended.
        Picasso.get().load(getString(R.string.banner_image_base_url) + url).into(bannerTarget);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sizes the window every time the fragment resumes, using the banner size if it is known
        // by then.
        resizeDialog();
    }

    private void resizeDialog() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Resources r = getResources();
            int width;
            int height;
            int screenWidth = r.getDisplayMetrics().widthPixels;
            int screenHeight = r.getDisplayMetrics().heightPixels;
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
            // Fits the banner inside the screen minus 40dp on each side. On a 1080x1920 screen at
            // density 3 the margin is 120px; a 600x800 banner (ratio 0.75) gets width 840 and
            // height 1120, which fits under 1680, so 840x1120 is used.
            if (bannerWidth > 0 && bannerHeight > 0) {
                float aspectRatio = (float)bannerWidth / (float)bannerHeight;
                int availableWidth = screenWidth - margin * 2;
                int availableHeight = screenHeight - margin * 2;

                width = availableWidth;
                height = (int)((float)width / aspectRatio);

                if (height > availableHeight) {
                    height = availableHeight;
                    width = (int)((float)height * aspectRatio);
                }
            } else {
                // Fallback: 24dp per side, then a 3:4 box. On the same screen margin2 is 144,
                // giving 936x1248; only if the height exceeds the full screen is it cut to the
                // screen height minus margin2 and the width rederived.
                int margin2 =  2 * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, r.getDisplayMetrics());
                width = screenWidth - margin2;
                height = width * 4 / 3;
                if (height> screenHeight) {
                    height = screenHeight - margin2;
                    width = height * 3 / 4;
                }
            }
            getDialog().getWindow().setLayout(width, height);
        }
    }
}
