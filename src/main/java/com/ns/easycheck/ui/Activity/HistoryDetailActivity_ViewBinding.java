/*
 * Connects HistoryDetailActivity's annotated fields to views looked up by id under a root view,
 * and routes ivBack and tvRight clicks to target.onClick. The constructor does all the lookups,
 * and unbind reverses them by nulling every field and detaching the two click listeners. The
 * target and both clickable views are kept in fields so unbind can reach them.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private HistoryDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ivBackView;

  private View tvRightView;

  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type, naming the field in the message.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession before forwarding
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRight is wired to the same onClick as ivBack, so the switch on the view id decides what
    // each click does.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tvCheckName, "field 'tvCheckName'", TextView.class);
    target.tvCheckProject = Utils.findRequiredViewAsType(source, R.id.tvCheckProject, "field 'tvCheckProject'", TextView.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, R.id.tvCheckType, "field 'tvCheckType'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.tvMArea = Utils.findRequiredViewAsType(source, R.id.tvMArea, "field 'tvMArea'", TextView.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tvUserArea, "field 'tvUserArea'", TextView.class);
    target.tvWang = Utils.findRequiredViewAsType(source, R.id.tvWang, "field 'tvWang'", TextView.class);
    target.tvZhan = Utils.findRequiredViewAsType(source, R.id.tvZhan, "field 'tvZhan'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoading = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRoom = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvCheckName = null;
    target.tvCheckProject = null;
    target.tvCheckType = null;
    target.tvCheckResult = null;
    target.tvCheckTime = null;
    target.rvPic = null;
    target.tvMArea = null;
    target.tvUserArea = null;
    target.tvWang = null;
    target.tvZhan = null;
    target.tvRemark = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
