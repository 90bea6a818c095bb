/*
 * Looks up ResendActivity's views by id under a root view and stores them in its fields; only
 * ivBack forwards taps to the activity's onClick. The one-argument constructor uses the window's
 * decor view, so it needs setContentView to have run first. unbind clears the six fields and the
 * one listener, and it may be called only once.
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

public class ResendActivity_ViewBinding implements Unbinder {
  private ResendActivity target;

  /**
   * ivBack is the only view given a listener here, so it is the only one kept for unbind.
   */
  private View ivBackView;

  public ResendActivity_ViewBinding(ResendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResendActivity_ViewBinding(final ResendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRight is bound as a plain field with no click listener attached.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResendActivity target = this.target;
    // The target is cleared right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvData = null;
    target.ivNoData = null;
    target.rlLoading = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
