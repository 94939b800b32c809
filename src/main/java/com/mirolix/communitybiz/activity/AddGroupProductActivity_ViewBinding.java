/*
 * Binds an AddGroupProductActivity's view fields to views found under a root view and sends clicks
 * on seven of them to the activity's single onClick handler. The constructor looks up each view by
 * resource id, casts it to the field's widget type and stores it on the activity. Clickable views
 * are also kept in this binder's own fields so their listeners can be removed later. unbind may
 * run only once after construction: it nulls every bound field on the activity, detaches the
 * listeners and drops the activity reference.
 */
package com.mirolix.communitybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirolix.communitybiz.R;

public class AddGroupProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private AddGroupProductActivity target;

  /**
   * Only views that get a click listener are held here, so unbind can detach those listeners;
   * views bound without a listener need no reference of their own.
   */
  private View titleBackView;
  private View ivAddPhotoView;
  private View llStartTimeView;
  private View llEndTimeView;
  private View llUseDiscView;
  private View llProductDescView;
  private View titleRightView;

  @UiThread
  public AddGroupProductActivity_ViewBinding(AddGroupProductActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be bound;
    // the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupProductActivity_ViewBinding(final AddGroupProductActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing or the
    // view has the wrong type; it names both the field and the method because this view serves
    // both.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, so the activity has to
        // tell the sources apart from the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etMinNum = Utils.findRequiredViewAsType(source, R.id.et_min_num, "field 'etMinNum'", EditText.class);
    target.etMaxNum = Utils.findRequiredViewAsType(source, R.id.et_max_num, "field 'etMaxNum'", EditText.class);
    // The field name and the layout id differ here; the field is filled from tb_purchase_select,
    // so renaming either one means updating this line.
    target.tbShelve = Utils.findRequiredViewAsType(source, R.id.tb_purchase_select, "field 'tbShelve'", ToggleButton.class);
    target.etLineNum = Utils.findRequiredViewAsType(source, R.id.et_line_num, "field 'etLineNum'", EditText.class);
    target.etGroupPrice = Utils.findRequiredViewAsType(source, R.id.et_group_price, "field 'etGroupPrice'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onClick'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_disc, "field 'llUseDisc' and method 'onClick'");
    target.llUseDisc = Utils.castView(view, R.id.ll_use_disc, "field 'llUseDisc'", LinearLayout.class);
    llUseDiscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_desc, "field 'llProductDesc' and method 'onClick'");
    target.llProductDesc = Utils.castView(view, R.id.ll_product_desc, "field 'llProductDesc'", LinearLayout.class);
    llProductDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOffShelve = Utils.findRequiredViewAsType(source, R.id.ll_off_shelve, "field 'llOffShelve'", LinearLayout.class);
    target.llProductDelete = Utils.findRequiredViewAsType(source, R.id.ll_product_delete, "field 'llProductDelete'", LinearLayout.class);
    // Both radio buttons and their enclosing group are bound, which lets the activity read the
    // checked state either per button or through the group.
    target.rbTuan = Utils.findRequiredViewAsType(source, R.id.rb_tuan, "field 'rbTuan'", RadioButton.class);
    target.rbQuan = Utils.findRequiredViewAsType(source, R.id.rb_quan, "field 'rbQuan'", RadioButton.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
    target.etStockNum = Utils.findRequiredViewAsType(source, R.id.et_stock_num, "field 'etStockNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.ll_bottom_one, "field 'llBottomOne'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivSecondRight = Utils.findRequiredViewAsType(source, R.id.iv_second_right, "field 'ivSecondRight'", ImageView.class);
    // This field is cast to TextView despite its prefix, so the layout must hold a TextView under
    // this id, or the cast check throws.
    target.ivRightCorner = Utils.findRequiredViewAsType(source, R.id.iv_right_corner, "field 'ivRightCorner'", TextView.class);
    target.etProductNameTwo = Utils.findRequiredViewAsType(source, R.id.et_product_name_two, "field 'etProductNameTwo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupProductActivity target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is cleared first, and the local copy is used to null the activity's
    // fields, so this binder no longer keeps the activity reachable.
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.ivAddPhoto = null;
    target.etProductName = null;
    target.etMinNum = null;
    target.etMaxNum = null;
    target.tbShelve = null;
    target.etLineNum = null;
    target.etGroupPrice = null;
    target.etPrice = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.llUseDisc = null;
    target.llProductDesc = null;
    target.llOffShelve = null;
    target.llProductDelete = null;
    target.rbTuan = null;
    target.rbQuan = null;
    target.rgStatus = null;
    target.etStockNum = null;
    target.titleRight = null;
    target.llBottomOne = null;
    target.llBottom = null;
    target.ivRight = null;
    target.ivSecondRight = null;
    target.ivRightCorner = null;
    target.etProductNameTwo = null;

    // The constructor either set all seven click-view fields or threw before the binder existed,
    // so they are non-null here; removing the listeners frees the anonymous classes that capture
    // the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llUseDiscView.setOnClickListener(null);
    llUseDiscView = null;
    llProductDescView.setOnClickListener(null);
    llProductDescView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
