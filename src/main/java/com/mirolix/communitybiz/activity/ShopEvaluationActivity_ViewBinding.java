/*
 * Wires ShopEvaluationActivity's annotated fields to the views in its layout and routes the back
 * button's clicks to the activity's onClick. The constructor looks up every view by id and casts
 * it to the field's type; unbind later clears the same fields and detaches the click listener.
 * unbind must follow a constructor call and may run only once per instance.
 */
package com.mirolix.communitybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirolix.communitybiz.R;

public class ShopEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null afterwards, which is how a second unbind
   * is detected.
   */
  private ShopEvaluationActivity target;

  /**
   * Kept so unbind can detach the click listener it set on the back button.
   */
  private View view2131231288;

  @UiThread
  public ShopEvaluationActivity_ViewBinding(ShopEvaluationActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEvaluationActivity_ViewBinding(final ShopEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is missing from the layout,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231288 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup fails with an exception if the id is absent or the view is not of the given
    // class, so a layout change that removes any of these ids stops binding here.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tvAllDesc = Utils.findRequiredViewAsType(source, R.id.tv_all_desc, "field 'tvAllDesc'", TextView.class);
    target.tvAllEva = Utils.findRequiredViewAsType(source, R.id.tv_all_eva, "field 'tvAllEva'", TextView.class);
    target.tvGoodDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tvGoodDesc'", TextView.class);
    target.tvGoodEva = Utils.findRequiredViewAsType(source, R.id.tv_good_eva, "field 'tvGoodEva'", TextView.class);
    target.tvMediumDesc = Utils.findRequiredViewAsType(source, R.id.tv_medium_desc, "field 'tvMediumDesc'", TextView.class);
    target.tvMediumEva = Utils.findRequiredViewAsType(source, R.id.tv_medium_eva, "field 'tvMediumEva'", TextView.class);
    target.tvBadDesc = Utils.findRequiredViewAsType(source, R.id.tv_bad_desc, "field 'tvBadDesc'", TextView.class);
    target.tvBadEva = Utils.findRequiredViewAsType(source, R.id.tv_bad_eva, "field 'tvBadEva'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.allTextBottom = Utils.findRequiredViewAsType(source, R.id.all_text_bottom, "field 'allTextBottom'", ImageView.class);
    target.goodTextBottom = Utils.findRequiredViewAsType(source, R.id.good_text_bottom, "field 'goodTextBottom'", ImageView.class);
    target.mediumTextBottom = Utils.findRequiredViewAsType(source, R.id.medium_text_bottom, "field 'mediumTextBottom'", ImageView.class);
    target.badTextBottom = Utils.findRequiredViewAsType(source, R.id.bad_text_bottom, "field 'badTextBottom'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.llMedium = Utils.findRequiredViewAsType(source, R.id.ll_medium, "field 'llMedium'", LinearLayout.class);
    target.llBad = Utils.findRequiredViewAsType(source, R.id.ll_bad, "field 'llBad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEvaluationActivity target = this.target;
    // Clears target first, so any later call fails fast instead of touching fields of a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.rbStar = null;
    target.tvAllDesc = null;
    target.tvAllEva = null;
    target.tvGoodDesc = null;
    target.tvGoodEva = null;
    target.tvMediumDesc = null;
    target.tvMediumEva = null;
    target.tvBadDesc = null;
    target.tvBadEva = null;
    target.linearLayout1 = null;
    target.allTextBottom = null;
    target.goodTextBottom = null;
    target.mediumTextBottom = null;
    target.badTextBottom = null;
    target.viewpager = null;
    target.llAll = null;
    target.llGood = null;
    target.llMedium = null;
    target.llBad = null;

    // Removing the listener stops a late click from calling back into an activity that is being
    // torn down.
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
  }
}
