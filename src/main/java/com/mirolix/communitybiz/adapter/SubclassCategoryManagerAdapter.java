package com.mirolix.communitybiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.model.Items;

import java.util.List;

/**
 * Child categories of one parent, with their order. The checkbox shows in edit mode and follows
 * the ListView's checked rows.
 */
public class SubclassCategoryManagerAdapter extends ListItemsAdapter<Items> {

    /** The parent's name; the screen shows it in its header, the rows do not. */
    private String father;
    private boolean checkboxShown;

    public SubclassCategoryManagerAdapter(Context context) {
        super(context);
    }

    public List<Items> getDatas() {
        return datas;
    }

    public void setDatas(List<Items> datas) {
        this.datas = datas;
    }

    public void setfater(String father) {
        this.father = father;
    }

    public void setCheckboxStatus(boolean shown) {
        checkboxShown = shown;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = row(R.layout.item_subclass_category, convertView, parent);
        Items item = datas.get(position);
        convertView.findViewById(R.id.iv_check).setVisibility(checkboxShown ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_orderby)).setText(item.orderby);
        return convertView;
    }
}
