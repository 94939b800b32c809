/*
 * A printer-settings screen: onCreate shows activity_select_print_set and binds its toggles for
 * Bluetooth and cloud printing, its device lists and its search button; onClick closes the screen
 * on title_back.
 */
package com.mirolix.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.mirolix.communitybiz.R;

/**
 * The printer settings, bound by its checked-in SelectPrintSetActivity_ViewBinding. It does
 * nothing yet beyond going back.
 */
public class SelectPrintSetActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields; before the bind they are null.
     */
    TextView titleName;
    ToggleButton tbBluetoothPrint;
    ToggleButton tbCloudPrint;
    ListView deviceLv;
    ListView lvCloud;
    Button btSearch;
    RelativeLayout rlDevice;
    TextView titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_print_set);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        // The switch handles only the back arrow, so taps on the toggles and the search button do
        // nothing here.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
