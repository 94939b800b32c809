/*
 * Loads the image at a URL into an ImageView with Glide, with the request tied to the given
 * context.
 */
package com.mirolix.communitybiz.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class MyGlideUtils {

    public static void setImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
