/*
 * Shows one image full screen in a zoomable PhotoView. newInstance stores the URL in the fragment
 * arguments, onCreate reads it back, and onCreateView loads it into the view.
 */
package com.RalreRa.JiaoShi.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.RalreRa.JiaoShi.R;
import com.github.chrisbanes.photoview.PhotoView;

import app.ui.helper.GlideHelper;
import app.ui.helper.StatusBarUtil;

/**
 * 类说明 图片预览
 */

public class PhotoFragment extends Fragment {
    public String imageUrl;

    /**
     * The URL goes into the arguments rather than a field because arguments are kept when the
     * system recreates the fragment.
     */
    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.black);
        // The "url" key must match the one newInstance writes.
        imageUrl = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_layout, container, false);
        PhotoView photoView = view.findViewById(R.id.photo);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the image finishes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });

        GlideHelper.loadUrl(getContext(), imageUrl, photoView); // 加载图片

        return view;
    }
}
