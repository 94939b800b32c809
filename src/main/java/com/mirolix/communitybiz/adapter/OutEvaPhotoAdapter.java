/*
 * Loads each comment photo into its own grid cell with Glide, building the full address from a
 * relative path.
 */
package com.mirolix.communitybiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.utils.MyGlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a comment; each entry is a path under the attachments address.
 */
public class OutEvaPhotoAdapter extends ListItemsAdapter<String> {

    public OutEvaPhotoAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<String> datas) {
        // Copying the list keeps later changes to the caller's list away from the grid; the notify
        // redraws it at once.
        this.datas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = row(R.layout.item_out_eva_photo, convertView, parent);
        // The entry is appended to the attachments address, so each entry must be a relative path.
        MyGlideUtils.setImg(context, (ImageView) convertView,
                "http://www.community.example/attachs/" + datas.get(position));
        return convertView;
    }
}
