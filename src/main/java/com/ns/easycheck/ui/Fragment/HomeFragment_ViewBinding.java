/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view by id and casts
 * it into the fragment's matching field. For the six tiles it also attaches a debouncing click
 * listener that forwards to HomeFragment.onClick. The clickable views are kept in fields here so
 * that unbind can detach their listeners later; unbind also nulls the fragment's fields, and a
 * second call throws.
 */
package com.ns.easycheck.ui.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; while it is non-null, the bindings are live.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listeners; rlAddView has no matching field in
   * the fragment.
   */
  private View rlUserView;
  private View rlScanView;
  private View rlTodoView;
  private View rlHistoryView;
  private View rlWorkView;
  private View rlAddView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given description, if the id is absent from the layout,
    // so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.rlUser, "field 'rlUser' and method 'onClick'");
    target.rlUser = Utils.castView(view, R.id.rlUser, "field 'rlUser'", RelativeLayout.class);
    rlUserView = view;
    // DebouncingOnClickListener drops a repeat click that comes before the previous one has been
    // handled, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlScan, "field 'rlScan' and method 'onClick'");
    target.rlScan = Utils.castView(view, R.id.rlScan, "field 'rlScan'", RelativeLayout.class);
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTodo, "field 'rlTodo' and method 'onClick'");
    target.rlTodo = Utils.castView(view, R.id.rlTodo, "field 'rlTodo'", RelativeLayout.class);
    rlTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHistory, "field 'rlHistory' and method 'onClick'");
    target.rlHistory = Utils.castView(view, R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWork, "field 'rlWork' and method 'onClick'");
    target.rlWork = Utils.castView(view, R.id.rlWork, "field 'rlWork'", RelativeLayout.class);
    rlWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views that are not clickable are only found and cast, with no listener attached.
    target.tvTodoNum = Utils.findRequiredViewAsType(source, R.id.tvTodoNum, "field 'tvTodoNum'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.ivTodo = Utils.findRequiredViewAsType(source, R.id.ivTodo, "field 'ivTodo'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.ivWork, "field 'ivWork'", ImageView.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.ivHistory, "field 'ivHistory'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rlAdd is looked up only for its click, because the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.rlAdd, "method 'onClick'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUser = null;
    target.rlScan = null;
    target.rlTodo = null;
    target.rlHistory = null;
    target.rlWork = null;
    target.tvTodoNum = null;
    target.ivUser = null;
    target.ivTodo = null;
    target.ivWork = null;
    target.ivHistory = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from holding the fragment through the captured
    // target.
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    rlTodoView.setOnClickListener(null);
    rlTodoView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
