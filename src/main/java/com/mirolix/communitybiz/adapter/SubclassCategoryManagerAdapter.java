/*
 * Lists one parent's child categories and their order, and in normal mode offers a 修改 link on each
 * row. The link opens a ManageDialog prefilled with the row's name and order. On confirm, the
 * dialog checks that both fields are filled and hands the values, with the row's cate_id, to the
 * hosting screen's requestPair. Edit mode swaps the link for the checkbox, and setCheckboxStatus
 * drives it.
 */
package com.mirolix.communitybiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.activity.SubclassCategoryManagerActivity;
import com.mirolix.communitybiz.dialog.ManageDialog;
import com.mirolix.communitybiz.model.Items;
import com.mirolix.communitybiz.utils.MyToast;

import java.util.List;

/**
 * Child categories of one parent, with their order. The checkbox shows in edit mode and follows
 * the ListView's checked rows; otherwise each row's 修改 opens a dialog that renames and reorders
 * it through the screen, which is this adapter's context.
 */
public class SubclassCategoryManagerAdapter extends ListItemsAdapter<Items> {

    /** The parent's name, shown in the edit dialog under its title. */
    private String father;
    /**
     * True in edit mode; rows read it each time they are drawn.
     */
    private boolean checkboxShown;

    public SubclassCategoryManagerAdapter(Context context) {
        super(context);
    }

    public List<Items> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show after a
     * notify.
     */
    public void setDatas(List<Items> datas) {
        this.datas = datas;
    }

    /**
     * Sets the parent name that the next edit dialog shows.
     */
    public void setfater(String father) {
        this.father = father;
    }

    /**
     * Takes effect only when rows are next drawn.
     */
    public void setCheckboxStatus(boolean shown) {
        checkboxShown = shown;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = row(R.layout.item_subclass_category, convertView, parent);
        // The click listener captures this item. Because rows are reused, the listener is set
        // again on every bind, so it always edits the row's current item.
        final Items item = datas.get(position);
        convertView.findViewById(R.id.iv_check).setVisibility(checkboxShown ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_orderby)).setText(item.orderby);
        View edit = convertView.findViewById(R.id.tv_edit);
        // The link hides in edit mode while the checkbox shows, so the two never appear together.
        edit.setVisibility(checkboxShown ? View.GONE : View.VISIBLE);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(item);
            }
        });
        return convertView;
    }

    /**
     * The dialog is prefilled with the row's current name and order, so saving without edits sends
     * the same values back.
     */
    private void showEditDialog(final Items item) {
        final ManageDialog dialog = new ManageDialog(context, context.getString(R.string.修改子分类));
        dialog.showTitle(father);
        final EditText name = (EditText) dialog.getEditText1();
        final EditText orderby = (EditText) dialog.getEditText2();
        name.setText(item.title);
        orderby.setText(item.orderby);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name or order only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(orderby.getText())) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    ((SubclassCategoryManagerActivity) context).requestPair(name.getText().toString(),
                            orderby.getText().toString(), item.cate_id);
                    // The dialog closes only after the request is handed off.
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The only ways to close the dialog are its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
