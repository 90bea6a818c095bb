/*
 * Binds an UserListToListFragment to views found under a given root view. Five views are looked up
 * and stored in the fragment's fields. Three image views are also wired so that a click on any of
 * them reaches the fragment's single onClick method. The constructor does all lookup and wiring in
 * one pass. unbind reverses it by clearing every field and listener, and it may be called only
 * once per binding object.
 */
package com.ns.easycheck.ui.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserListToListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserListToListFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's ivOwe field has been
   * cleared; the two fields below serve the same purpose for ivStop and ivBreak.
   */
  private View viewIvOwe;

  private View viewIvStop;

  private View viewIvBreak;

  public UserListToListFragment_ViewBinding(final UserListToListFragment target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvFamenStatus = Utils.findRequiredViewAsType(source, R.id.tvFamenStatus, "field 'tvFamenStatus'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    // Looked up as a plain View first so the same reference can be stored here, cast to ImageView
    // for the fragment, and given a listener; the description text names the field and method when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.ivOwe, "field 'ivOwe' and method 'onClick'");
    target.ivOwe = Utils.castView(view, R.id.ivOwe, "field 'ivOwe'", ImageView.class);
    viewIvOwe = view;
    // All three listeners forward to the same target.onClick, so the fragment must tell the views
    // apart by the View it receives; the debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStop, "field 'ivStop' and method 'onClick'");
    target.ivStop = Utils.castView(view, R.id.ivStop, "field 'ivStop'", ImageView.class);
    viewIvStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBreak, "field 'ivBreak' and method 'onClick'");
    target.ivBreak = Utils.castView(view, R.id.ivBreak, "field 'ivBreak'", ImageView.class);
    viewIvBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserListToListFragment target = this.target;
    // Clearing this.target before anything else makes any later call fail here instead of working
    // on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
    target.ivNoData = null;
    target.tvFamenStatus = null;
    target.tvArea = null;
    target.ivOwe = null;
    target.ivStop = null;
    target.ivBreak = null;

    // The listeners capture the fragment passed to the constructor, so detaching them drops the
    // views' reference to it.
    viewIvOwe.setOnClickListener(null);
    viewIvOwe = null;
    viewIvStop.setOnClickListener(null);
    viewIvStop = null;
    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
  }
}
