/*
 * Binds CheckHistoryActivity's fields to views in its layout and routes clicks to its onClick. The
 * constructor looks up each view id under source and assigns the matching field on the activity.
 * Five of those views also get a DebouncingOnClickListener that forwards to target.onClick, and
 * they are kept here so unbind can detach them later. unbind nulls every field and listener, and a
 * second call throws.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckHistoryActivity_ViewBinding implements Unbinder {
  private CheckHistoryActivity target;

  /**
   * Views that carry click listeners, held only so unbind can clear those listeners.
   */
  private View ivBackClick;

  private View rlTimeClick;

  private View rlTypeClick;

  private View rlTimeStartClick;

  private View rlTimeEndClick;

  @UiThread
  public CheckHistoryActivity_ViewBinding(CheckHistoryActivity target) {
    // With only an activity given, views are searched under the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckHistoryActivity_ViewBinding(final CheckHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. Its message names both the field
    // and the method that depend on that id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // A debouncing listener passes a click on to doClick only if no other debounced click was just
    // handled, so rapid taps across these views do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // rlTime gets a forwarding listener even though onClick does nothing for its id.
    view = Utils.findRequiredView(source, R.id.rlTime, "field 'rlTime' and method 'onClick'");
    target.rlTime = Utils.castView(view, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
    rlTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    rlTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tvTimeStart, "field 'tvTimeStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTimeStart, "field 'rlTimeStart' and method 'onClick'");
    target.rlTimeStart = Utils.castView(view, R.id.rlTimeStart, "field 'rlTimeStart'", RelativeLayout.class);
    rlTimeStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTimeEnd, "field 'rlTimeEnd' and method 'onClick'");
    target.rlTimeEnd = Utils.castView(view, R.id.rlTimeEnd, "field 'rlTimeEnd'", RelativeLayout.class);
    rlTimeEndClick = view;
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
    CheckHistoryActivity target = this.target;
    // target is cleared first, so a second unbind finds null here and throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvType = null;
    target.rlType = null;
    target.rvHistory = null;
    target.refreshLayout = null;
    target.rlLoading = null;
    target.ivNoData = null;
    target.tvTimeStart = null;
    target.rlTimeStart = null;
    target.tvTimeEnd = null;
    target.rlTimeEnd = null;

    // Detaches each listener so the views no longer reach target through the anonymous listener
    // classes.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    rlTimeClick.setOnClickListener(null);
    rlTimeClick = null;
    rlTypeClick.setOnClickListener(null);
    rlTypeClick = null;
    rlTimeStartClick.setOnClickListener(null);
    rlTimeStartClick = null;
    rlTimeEndClick.setOnClickListener(null);
    rlTimeEndClick = null;
  }
}
