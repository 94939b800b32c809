/*
 * ButterKnife.bind(activity) builds this class to fill the @BindView fields of
 * OutDeliverEvaluationActivity. Each view is looked up by id under a root view, cast to the
 * field's type and stored on the activity. The title_back view also gets a click listener that
 * forwards to the activity's onClick. unbind reverses all of this, and it may run only once per
 * instance.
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

public class OutDeliverEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private OutDeliverEvaluationActivity target;

  /**
   * Keeps the back view so that unbind can detach its click listener after the fields are nulled.
   */
  private View view2131231288;

  @UiThread
  public OutDeliverEvaluationActivity_ViewBinding(OutDeliverEvaluationActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutDeliverEvaluationActivity_ViewBinding(final OutDeliverEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is absent from the layout; the description string names both
    // the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231288 = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields have no listener. A missing id or a view of the wrong class fails here, during
    // onCreate, before initData touches any field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvAllDesc = Utils.findRequiredViewAsType(source, R.id.tv_all_desc, "field 'tvAllDesc'", TextView.class);
    target.tvAllEva = Utils.findRequiredViewAsType(source, R.id.tv_all_eva, "field 'tvAllEva'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvGoodDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tvGoodDesc'", TextView.class);
    target.tvGoodEva = Utils.findRequiredViewAsType(source, R.id.tv_good_eva, "field 'tvGoodEva'", TextView.class);
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.tvMediumDesc = Utils.findRequiredViewAsType(source, R.id.tv_medium_desc, "field 'tvMediumDesc'", TextView.class);
    target.tvMediumEva = Utils.findRequiredViewAsType(source, R.id.tv_medium_eva, "field 'tvMediumEva'", TextView.class);
    target.llMedium = Utils.findRequiredViewAsType(source, R.id.ll_medium, "field 'llMedium'", LinearLayout.class);
    target.tvBadDesc = Utils.findRequiredViewAsType(source, R.id.tv_bad_desc, "field 'tvBadDesc'", TextView.class);
    target.tvBadEva = Utils.findRequiredViewAsType(source, R.id.tv_bad_eva, "field 'tvBadEva'", TextView.class);
    target.llBad = Utils.findRequiredViewAsType(source, R.id.ll_bad, "field 'llBad'", LinearLayout.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.allTextBottom = Utils.findRequiredViewAsType(source, R.id.all_text_bottom, "field 'allTextBottom'", ImageView.class);
    target.goodTextBottom = Utils.findRequiredViewAsType(source, R.id.good_text_bottom, "field 'goodTextBottom'", ImageView.class);
    target.mediumTextBottom = Utils.findRequiredViewAsType(source, R.id.medium_text_bottom, "field 'mediumTextBottom'", ImageView.class);
    target.badTextBottom = Utils.findRequiredViewAsType(source, R.id.bad_text_bottom, "field 'badTextBottom'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rbServerStar = Utils.findRequiredViewAsType(source, R.id.rb_server_star, "field 'rbServerStar'", RatingBar.class);
    target.rbTasteStar = Utils.findRequiredViewAsType(source, R.id.rb_taste_star, "field 'rbTasteStar'", RatingBar.class);
    target.rbAllStar = Utils.findRequiredViewAsType(source, R.id.rb_all_star, "field 'rbAllStar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutDeliverEvaluationActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the object counts as unbound from this point on.
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.tvGoodNum = null;
    target.tvAllDesc = null;
    target.tvAllEva = null;
    target.llAll = null;
    target.tvGoodDesc = null;
    target.tvGoodEva = null;
    target.llGood = null;
    target.tvMediumDesc = null;
    target.tvMediumEva = null;
    target.llMedium = null;
    target.tvBadDesc = null;
    target.tvBadEva = null;
    target.llBad = null;
    target.linearLayout1 = null;
    target.allTextBottom = null;
    target.goodTextBottom = null;
    target.mediumTextBottom = null;
    target.badTextBottom = null;
    target.viewpager = null;
    target.rbServerStar = null;
    target.rbTasteStar = null;
    target.rbAllStar = null;

    // Detaching the listener drops the reference from the view back to the activity held by the
    // anonymous class.
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
  }
}
