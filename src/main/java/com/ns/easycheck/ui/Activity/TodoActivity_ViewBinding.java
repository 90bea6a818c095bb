package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.EditText;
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

public class TodoActivity_ViewBinding implements Unbinder {
  private TodoActivity target;

  /**
   * The ivBack view, kept so that unbind can remove its click listener after the field is cleared.
   */
  private View view7f0a016e;

  /**
   * The tvRight view, kept for the same reason as the ivBack view above.
   */
  private View view7f0a035d;

  @UiThread
  public TodoActivity_ViewBinding(TodoActivity target) {
    // When only the activity is given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodoActivity_ViewBinding(final TodoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view7f0a035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTodo = Utils.findRequiredViewAsType(source, R.id.rvTodo, "field 'rvTodo'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvTodo = null;
    target.ivNoData = null;
    target.refreshLayout = null;
    target.rlLoading = null;
    target.edit_address = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // set to null above.
    view7f0a016e.setOnClickListener(null);
    view7f0a016e = null;
    view7f0a035d.setOnClickListener(null);
    view7f0a035d = null;
  }
}
