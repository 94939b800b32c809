/*
 * Connects GroupNoShelveFragment's annotated fields to views found by id under the inflated root,
 * and routes clicks on four of them to the fragment's onClick. ButterKnife.bind(this, view) in
 * onCreateView creates it with the fragment and that root view. unbind nulls every bound field and
 * detaches the four click listeners, and can run only once.
 */
package com.mirolix.communitybiz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.wang.avi.AVLoadingIndicatorView;
import com.mirolix.communitybiz.R;

public class GroupNoShelveFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  private GroupNoShelveFragment target;

  /**
   * Views with click listeners are remembered so unbind can detach them.
   */
  private View llAddProductView;
  private View llProductManagerView;
  private View llBottomView;
  private View llGroupStatusView;

  @UiThread
  public GroupNoShelveFragment_ViewBinding(final GroupNoShelveFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ll_add_product, "field 'llAddProduct' and method 'onClick'");
    target.llAddProduct = Utils.castView(view, R.id.ll_add_product, "field 'llAddProduct'", LinearLayout.class);
    llAddProductView = view;
    // Drops repeat clicks that arrive before the first is handled, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_manager, "field 'llProductManager' and method 'onClick'");
    target.llProductManager = Utils.castView(view, R.id.ll_product_manager, "field 'llProductManager'", LinearLayout.class);
    llProductManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.ll_bottom_one, "field 'llBottomOne'", LinearLayout.class);
    target.llAllSelect = Utils.findRequiredViewAsType(source, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_group_status, "field 'llGroupStatus' and method 'onClick'");
    target.llGroupStatus = Utils.castView(view, R.id.ll_group_status, "field 'llGroupStatus'", LinearLayout.class);
    llGroupStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomTwo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_two, "field 'llBottomTwo'", LinearLayout.class);
    target.ivSelectBg = Utils.findRequiredViewAsType(source, R.id.iv_select_bg, "field 'ivSelectBg'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", AVLoadingIndicatorView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.tvShelveStatus = Utils.findRequiredViewAsType(source, R.id.tv_shelve_status, "field 'tvShelveStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoShelveFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads these fields after unbind gets null.
    target.llAddProduct = null;
    target.llProductManager = null;
    target.llBottom = null;
    target.listView = null;
    target.llBottomOne = null;
    target.llAllSelect = null;
    target.llGroupStatus = null;
    target.llBottomTwo = null;
    target.ivSelectBg = null;
    target.springView = null;
    target.ivLoading = null;
    target.flLoading = null;
    target.tvShelveStatus = null;
    target.tvDate = null;
    target.llDate = null;

    // Detaching the listeners drops their references to the fragment.
    llAddProductView.setOnClickListener(null);
    llAddProductView = null;
    llProductManagerView.setOnClickListener(null);
    llProductManagerView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    llGroupStatusView.setOnClickListener(null);
    llGroupStatusView = null;
  }
}
