/*
 * Shows one text row per bank name, drawn from a list the caller supplies.
 */
package com.mirolix.communitybiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirolix.communitybiz.R;

import java.util.List;

/**
 * The bank names of the bank popup.
 */
public class ChooseBankItemAdapter extends ListItemsAdapter<String> {

    public ChooseBankItemAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list rather than a copy, and the rows change only after
     * notifyDataSetChanged.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs item_choose_bank's root to be a TextView.
        convertView = row(R.layout.item_choose_bank, convertView, parent);
        ((TextView) convertView).setText(datas.get(position));
        return convertView;
    }
}
