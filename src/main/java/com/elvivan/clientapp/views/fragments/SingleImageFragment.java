/*
 * Shows one banner image, from a drawable resource or from a path appended to a base URL, and
 * opens a web page when tapped.
 */
package com.elvivan.clientapp.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.actions.CommonActions;
import com.elvivan.clientapp.views.customs.VnsFragment;

public class SingleImageFragment extends VnsFragment {
    private static final String ARG_IMAGE_RESOURCE = "arg_image_resource";
    private static final String ARG_IMAGE_URL = "arg_image_url";
    private static final String ARG_DETAIL_URL = "arg_detail_url";
    private int imageResource;
    private String imageUrl;
    private String detailUrl;

    /**
     * Resource variant; the URL arguments stay absent.
     */
    public static SingleImageFragment newInstance(int imageResource) {
        SingleImageFragment fragment = new SingleImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_RESOURCE, imageResource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * URL variant; the resource argument is absent, so getInt in onCreate reads 0.
     */
    public static SingleImageFragment newInstance(String imageUrl, String detailUrl) {
        SingleImageFragment fragment = new SingleImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        args.putString(ARG_DETAIL_URL, detailUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageResource = getArguments().getInt(ARG_IMAGE_RESOURCE);
            imageUrl = getArguments().getString(ARG_IMAGE_URL);
            detailUrl = getArguments().getString(ARG_DETAIL_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // A positive resource id wins; the URL is used only without one, and with neither the
        // image view stays empty.
        if (imageResource > 0) {
            imageView.setImageResource(imageResource);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // The path is appended to the base URL string; Picasso scales the image to fit within
            // 2048 by 2048 while keeping its aspect ratio.
            final String imageFullUrl = getString(R.string.banner_image_base_url) + imageUrl;
            Picasso.get().load(imageFullUrl)
                    .resize(2048, 2048).centerInside().into(imageView);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing detail URL falls back to the fixed site address.
                if (TextUtils.isEmpty(detailUrl)) {
                    CommonActions.browseUrlWithDefaultWebBrowserApp("https://taxiapp.example", getActivity());
                } else {
                    CommonActions.browseUrlWithDefaultWebBrowserApp(detailUrl, getActivity());
                }
            }
        });
        return view;
    }
}
