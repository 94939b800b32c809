/*
 * Binds the StatsActivity view fields to views from a layout and wires the back button's click to
 * StatsActivity.onClick, then undoes both on unbind. The constructor looks up each view by id and
 * casts it to the field's type. unbind clears the target, every field and the one click listener
 * it set, and it may run only once per instance.
 */
package com.mirolix.communitybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirolix.communitybiz.R;

public class StatsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private StatsActivity target;

  /**
   * Kept so that unbind can remove the click listener after titleBack itself has been nulled.
   */
  private View view2131231288;

  @UiThread
  public StatsActivity_ViewBinding(StatsActivity target) {
    // For an activity, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatsActivity_ViewBinding(final StatsActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no title_back view, this fails with an exception that names this
    // description, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231288 = view;
    // DebouncingOnClickListener ignores a rapid repeat tap, so a quick double tap on back does not
    // reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup also checks the type. It fails if the id is missing or if the view is not the
    // declared class.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mIncomeTv'", TextView.class);
    target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mOrderTv'", TextView.class);
    target.mSourceTv = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mSourceTv'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.all_text_bottom = Utils.findRequiredViewAsType(source, R.id.all_text_bottom, "field 'all_text_bottom'", ImageView.class);
    target.prepay_text_bottom = Utils.findRequiredViewAsType(source, R.id.prepay_text_bottom, "field 'prepay_text_bottom'", ImageView.class);
    target.presend_text_bottom = Utils.findRequiredViewAsType(source, R.id.presend_text_bottom, "field 'presend_text_bottom'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPoductTv = Utils.findRequiredViewAsType(source, R.id.text4, "field 'mPoductTv'", TextView.class);
    target.postTextBottom = Utils.findRequiredViewAsType(source, R.id.post_text_bottom, "field 'postTextBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsActivity target = this.target;
    // A second unbind on the same instance fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.mIncomeTv = null;
    target.mOrderTv = null;
    target.mSourceTv = null;
    target.linearLayout1 = null;
    target.all_text_bottom = null;
    target.prepay_text_bottom = null;
    target.presend_text_bottom = null;
    target.mViewPager = null;
    target.mPoductTv = null;
    target.postTextBottom = null;

    // The listener holds the activity, so removing it stops the view from referencing the activity
    // after unbind.
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
  }
}
