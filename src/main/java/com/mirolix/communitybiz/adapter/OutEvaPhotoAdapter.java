package com.mirolix.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.utils.MyGlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a comment; each entry is a path under the attachments address.
 */
public class OutEvaPhotoAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<String> datas = new ArrayList<>();

    public OutEvaPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        this.datas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_out_eva_photo, parent, false);
        }
        MyGlideUtils.setImg(context, (ImageView) convertView,
                "http://www.community.example/attachs/" + datas.get(position));
        return convertView;
    }
}
