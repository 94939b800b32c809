/*
 * Shows one image, whose relative path arrives in the "url" argument, and closes the host activity
 * when the image is tapped.
 */
package com.mirolix.communitybiz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirolix.communitybiz.R;

public class LookImageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_image, null);
        // Arguments must be set and carry "url"; without arguments, getArguments returns null and
        // this line throws.
        String imageUrl = getArguments().getString("url");
        ImageView img = (ImageView) view.findViewById(R.id.img);
        //直接传图片地址
        Glide.with(getActivity()).load("http://www.shop.example/attachs/" + imageUrl).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
