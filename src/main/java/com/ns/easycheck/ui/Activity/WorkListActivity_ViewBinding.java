/*
 * Connects WorkListActivity's 16 view fields to its layout by resource id. Taps on five of those
 * views (ivBack, tvRight, rlType, rlTimeStart, rlTimeEnd) are routed to the activity's onClick.
 * Construction throws if any id is absent or has an incompatible type, so the layout must carry
 * all 16. unbind runs once: it nulls the 16 fields, then detaches the five listeners, and a second
 * call throws.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class WorkListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, nulled by unbind so that a repeat call is detected.
   */
  private WorkListActivity target;

  /**
   * One field per clickable view, five in all, each kept only so unbind can remove its listener.
   */
  private View viewIvBack;

  private View viewTvRight;

  private View viewRlType;

  private View viewRlTimeStart;

  private View viewRlTimeEnd;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListActivity_ViewBinding(final WorkListActivity target, View source) {
    this.target = target;

    View view;
    // The back icon forwards to onClick like every clickable view here, and the activity tells the
    // sources apart by view id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSign is bound as a LinearLayout without any listener.
    target.llSign = Utils.findRequiredViewAsType(source, R.id.llSign, "field 'llSign'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Unlike on the detail screen, tvRight is clickable here.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type row takes the tap, not tvType inside it, which is bound later without a listener.
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTime is a plain display field, separate from the start and end time texts bound below.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    // The start and end time texts show values only. Taps are handled by rlTimeStart and rlTimeEnd
    // instead.
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tvTimeStart, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    // The start and end rows are separate tap targets, and onClick receives the row view for each.
    view = Utils.findRequiredView(source, R.id.rlTimeStart, "field 'rlTimeStart' and method 'onClick'");
    target.rlTimeStart = Utils.castView(view, R.id.rlTimeStart, "field 'rlTimeStart'", RelativeLayout.class);
    viewRlTimeStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTimeEnd, "field 'rlTimeEnd' and method 'onClick'");
    target.rlTimeEnd = Utils.castView(view, R.id.rlTimeEnd, "field 'rlTimeEnd'", RelativeLayout.class);
    viewRlTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlTime is stored without a listener, so only its start and end rows respond to taps.
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  /**
   * Clears the activity fields, then detaches the five listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkListActivity target = this.target;
    // Throws on any call after the first, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A new binding needs a matching line, or
    // the activity keeps a stale view after unbind.
    target.ivBack = null;
    target.llSign = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlType = null;
    target.tvTime = null;
    target.rvData = null;
    target.refreshLayout = null;
    target.rlLoading = null;
    target.ivNoData = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.rlTimeStart = null;
    target.rlTimeEnd = null;
    target.rlTime = null;
    target.tvType = null;

    // Each of these references must have been assigned in the constructor, or its line here
    // throws.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewRlTimeStart.setOnClickListener(null);
    viewRlTimeStart = null;
    // The last listener removed. After this, the views no longer reach the activity through this
    // class.
    viewRlTimeEnd.setOnClickListener(null);
    viewRlTimeEnd = null;
  }
}
