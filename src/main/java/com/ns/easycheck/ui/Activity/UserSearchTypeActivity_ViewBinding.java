/*
 * Looks up the views of a UserSearchTypeActivity screen by resource id and stores them into the
 * activity's fields. It also sends taps on four of those views (ivBack, tvRight, tvSearch, rlType)
 * to the activity's single onClick method. The constructor must run after the layout is in place,
 * because every lookup is required and throws when an id is absent or the view has another type.
 * unbind undoes the work: it nulls each field it set on the activity, then detaches the four
 * listeners through references kept in this object. It can run only once.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.EditText;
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

public class UserSearchTypeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that is how a repeated unbind is detected.
   */
  private UserSearchTypeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other view fields below serve
   * the same purpose for their clickable views.
   */
  private View viewIvBack;

  private View viewTvRight;

  private View viewTvSearch;

  private View viewRlType;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public UserSearchTypeActivity_ViewBinding(UserSearchTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchTypeActivity_ViewBinding(final UserSearchTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message raised when the id is missing
    // or the view cannot be cast.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores further taps until it is re-enabled on the main thread, so a
    // quick double tap reaches onClick once. All four listeners call the same method, which tells
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call, and no reference to them is
    // kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // SmartRefreshLayout is a third-party pull-to-refresh container. The activity's field must be
    // declared with that type or a supertype of it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvUserCheck = Utils.findRequiredViewAsType(source, R.id.rvUserCheck, "field 'rvUserCheck'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
  }

  /**
   * Reverses the constructor: it first clears the activity's view fields, then strips the click
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserSearchTypeActivity target = this.target;
    // A second call fails here with a clear message instead of failing later on an already-null
    // listener reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that the guard above trips on any later call.
    this.target = null;

    // Dropping the activity's references lets the views be collected even if the activity object
    // itself is still reachable.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.rlType = null;
    target.tvType = null;
    target.refreshLayout = null;
    target.rvUserCheck = null;
    target.ivNoData = null;
    target.rlLoading = null;

    // Each listener captures the activity through target. Removing the listeners breaks the link
    // from the views back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
  }
}
