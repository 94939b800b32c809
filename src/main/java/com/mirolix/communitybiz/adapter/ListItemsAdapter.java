package com.mirolix.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * What the list adapters share: rows drawn from the list datas, one layout a row.
 */
abstract class ListItemsAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> datas = new ArrayList<>();

    ListItemsAdapter(Context context) {
        this.context = context;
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

    /** convertView, or a new row of layout when there is none to reuse. */
    protected View row(int layout, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
    }
}
