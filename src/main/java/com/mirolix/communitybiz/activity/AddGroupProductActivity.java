/*
 * A group-buy product form: onCreate shows activity_add_group_product and binds its views through
 * ButterKnife, and onClick closes the screen when the id is title_back. The inputs cover the name,
 * quantity limits, prices, start and end times, stock, shelving and the radio group for status.
 */
package com.mirolix.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.mirolix.communitybiz.R;

/**
 * The group-buy product form, bound by its checked-in AddGroupProductActivity_ViewBinding. It does
 * nothing yet beyond going back.
 */
public class AddGroupProductActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so each view is null until setContentView
     * and the bind have both run.
     */
    ImageView titleBack;
    TextView titleName;
    ImageView ivAddPhoto;
    EditText etProductName;
    EditText etMinNum;
    EditText etMaxNum;
    ToggleButton tbShelve;
    EditText etLineNum;
    EditText etGroupPrice;
    EditText etPrice;
    TextView tvStartTime;
    LinearLayout llStartTime;
    TextView tvEndTime;
    LinearLayout llEndTime;
    LinearLayout llUseDisc;
    LinearLayout llProductDesc;
    LinearLayout llOffShelve;
    LinearLayout llProductDelete;
    RadioButton rbTuan;
    RadioButton rbQuan;
    RadioGroup rgStatus;
    EditText etStockNum;
    TextView titleRight;
    LinearLayout llBottomOne;
    LinearLayout llBottom;
    ImageView ivRight;
    ImageView ivSecondRight;
    TextView ivRightCorner;
    EditText etProductNameTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife finds the views in the
        // content that was just set.
        setContentView(R.layout.activity_add_group_product);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        // The switch handles only the back arrow; any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
