/*
 * Binds the views of a SelectPrintSetActivity by resource id and routes clicks on title_right and
 * title_back to its onClick. The two clicked views are kept so that unbind can detach their
 * listeners. Construct it once on the UI thread after the layout is set. unbind clears the
 * activity's fields and both listeners, and it may be called only once.
 */
package com.mirolix.communitybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirolix.communitybiz.R;

public class SelectPrintSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here also marks the binding as already cleared.
   */
  private SelectPrintSetActivity target;

  /**
   * Kept only so unbind can remove the listener; title_back has no field on the activity, so
   * titleBackView is its only reference.
   */
  private View titleRightView;
  private View titleBackView;

  @UiThread
  public SelectPrintSetActivity_ViewBinding(SelectPrintSetActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPrintSetActivity_ViewBinding(final SelectPrintSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tbBluetoothPrint = Utils.findRequiredViewAsType(source, R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'", ToggleButton.class);
    target.tbCloudPrint = Utils.findRequiredViewAsType(source, R.id.tb_cloud_print, "field 'tbCloudPrint'", ToggleButton.class);
    target.deviceLv = Utils.findRequiredViewAsType(source, R.id.device_lv, "field 'deviceLv'", ListView.class);
    target.lvCloud = Utils.findRequiredViewAsType(source, R.id.lv_cloud, "field 'lvCloud'", ListView.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
    // title_right is both a field and a click source, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has only a method binding, so no field on the activity is assigned.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPrintSetActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tbBluetoothPrint = null;
    target.tbCloudPrint = null;
    target.deviceLv = null;
    target.lvCloud = null;
    target.btSearch = null;
    target.rlDevice = null;
    target.titleRight = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
