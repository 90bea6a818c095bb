/*
 * Connects AddPicActivity's fields to views found under a source view and routes clicks on ivBack
 * and tvSend to the activity's onClick, then undoes both in unbind. Every lookup is required, so
 * the activity's layout must already be set when the constructor runs. unbind may run only once.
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

public class AddPicActivity_ViewBinding implements Unbinder {
  private AddPicActivity target;

  private View view7f0a016e;

  private View view7f0a0360;

  /**
   * Searches from the window's decor view, so every view in the activity's layout can be found.
   */
  public AddPicActivity_ViewBinding(AddPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPicActivity_ViewBinding(final AddPicActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks the view, this fails with an exception that carries this description
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // This reference is kept so unbind can still detach the listener after the activity's field
    // has been cleared.
    view7f0a016e = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    view7f0a0360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddPicActivity target = this.target;
    // A second unbind finds target null and throws, so each binding instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvPic = null;
    target.tvSend = null;
    target.rlLoading = null;

    view7f0a016e.setOnClickListener(null);
    view7f0a016e = null;
    view7f0a0360.setOnClickListener(null);
    view7f0a0360 = null;
  }
}
