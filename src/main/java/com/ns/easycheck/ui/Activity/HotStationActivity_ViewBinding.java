/*
 * Connects HotStationActivity's annotated fields to views in its layout and sends clicks on ivBack
 * and tvRight to the activity's onClick. unbind later clears those fields and listeners. Each
 * lookup fails with an exception naming the field if its id is missing from the view tree.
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

public class HotStationActivity_ViewBinding implements Unbinder {
  private HotStationActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields have been nulled.
   */
  private View ivBackView;
  private View tvRightView;

  public HotStationActivity_ViewBinding(HotStationActivity target) {
    // With an activity, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HotStationActivity_ViewBinding(final HotStationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps before forwarding the click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because target is nulled on the first. After the
   * first call neither the fields nor the listeners hold on to the views.
   */
  @Override
  public void unbind() {
    HotStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvData = null;
    target.ivNoData = null;
    target.rlLoading = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
