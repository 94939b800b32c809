package com.mirolix.communitybiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.model.Items;
import com.mirolix.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a group-buy list. The checkbox shows in edit mode and follows the ListView's checked
 * rows. mode is the list's own constant: 0 not on sale, 1 on sale, 2 past its end date; the last
 * two show each item's end date.
 */
public class GroupManagerAdapter extends ListItemsAdapter<Items> {

    private final int mode;
    private boolean checkboxShown;

    public GroupManagerAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public List<Items> getDatas() {
        return datas;
    }

    public void setDatas(List<Items> datas) {
        this.datas = new ArrayList<>(datas);
    }

    public void appendDatas(List<Items> datas) {
        this.datas.addAll(datas);
    }

    public void setCheckboxStatus(boolean shown) {
        checkboxShown = shown;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = row(R.layout.item_group_manager, convertView, parent);
        Items item = datas.get(position);
        convertView.findViewById(R.id.iv_check).setVisibility(checkboxShown ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + item.price);
        ((TextView) convertView.findViewById(R.id.tv_sales)).setText("已售 " + item.sales);
        TextView ltime = (TextView) convertView.findViewById(R.id.tv_ltime);
        ltime.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        ltime.setText("截止 " + Utils.convertDate(item.ltime, "yyyy-MM-dd"));
        return convertView;
    }
}
