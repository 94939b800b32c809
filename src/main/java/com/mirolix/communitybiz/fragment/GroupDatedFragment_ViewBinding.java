/*
 * Links GroupDatedFragment's view fields to an inflated layout and undoes that link. The
 * constructor looks up each id in source, fails if a required view is absent or of the wrong type,
 * and stores it in the matching fragment field. The four clickable views also get a debouncing
 * listener that forwards to the fragment's onClick, and they are kept in fields so unbind can
 * detach them. unbind clears every field and listener and may run only once. Utils here is the
 * ButterKnife helper, not the app's Utils class.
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

public class GroupDatedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private GroupDatedFragment target;

  /**
   * These four fields exist only so that unbind can clear each clickable view's listener.
   */
  private View view2131231037;

  private View view2131231062;

  private View view2131231027;

  private View view2131231081;

  @UiThread
  public GroupDatedFragment_ViewBinding(final GroupDatedFragment target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its field.
    View view;
    // The description string names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_add_product, "field 'llAddProduct' and method 'onClick'");
    target.llAddProduct = Utils.castView(view, R.id.ll_add_product, "field 'llAddProduct'", LinearLayout.class);
    view2131231027 = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_manager, "field 'llProductManager' and method 'onClick'");
    target.llProductManager = Utils.castView(view, R.id.ll_product_manager, "field 'llProductManager'", LinearLayout.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in one call.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.ll_bottom_one, "field 'llBottomOne'", LinearLayout.class);
    target.llAllSelect = Utils.findRequiredViewAsType(source, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_group_status, "field 'llGroupStatus' and method 'onClick'");
    target.llGroupStatus = Utils.castView(view, R.id.ll_group_status, "field 'llGroupStatus'", LinearLayout.class);
    view2131231062 = view;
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
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.tvShelveStatus = Utils.findRequiredViewAsType(source, R.id.tv_shelve_status, "field 'tvShelveStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDatedFragment target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvDate = null;
    target.llDate = null;
    target.tvShelveStatus = null;

    // Detaching the listeners drops their references to the fragment.
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
  }
}
