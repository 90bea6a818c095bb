/*
 * Binds UserListActivity's layout through ButterKnife by looking up each view by id and assigning
 * the activity's fields. It attaches debounced listeners that forward taps on the back icon, the
 * time row and the three tab labels to the activity's onClick(View). unbind() reverses this once,
 * nulling the fields and then removing the listeners through references kept here.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class UserListActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, so a second unbind() sees the null and throws.
   */
  private UserListActivity target;

  /**
   * The five stored views are exactly the clickable ones. They are kept so unbind() can detach
   * their listeners after the target fields have been cleared.
   */
  private View viewIvBack;

  private View viewRlTime;

  private View viewTvList;

  private View viewTvCard;

  private View viewTvBuilding;

  /**
   * Looks views up from the decor view, so the activity's content view must already be set.
   */
  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each tab label (tvList, tvCard, tvBuilding) is clickable, while its companion icon (ivList,
   * ivCard, ivBuilding) is bound as a field only. Taps on the icons therefore do not reach onClick
   * through this binding.
   */
  @UiThread
  public UserListActivity_ViewBinding(final UserListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRight is a plain field here with no click listener, unlike tvRight in
    // UserDetailActivity_ViewBinding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTime, "field 'rlTime' and method 'onClick'");
    target.rlTime = Utils.castView(view, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvList, "field 'tvList' and method 'onClick'");
    target.tvList = Utils.castView(view, R.id.tvList, "field 'tvList'", TextView.class);
    viewTvList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivList = Utils.findRequiredViewAsType(source, R.id.ivList, "field 'ivList'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCard, "field 'tvCard' and method 'onClick'");
    target.tvCard = Utils.castView(view, R.id.tvCard, "field 'tvCard'", TextView.class);
    viewTvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvBuilding, "field 'tvBuilding' and method 'onClick'");
    target.tvBuilding = Utils.castView(view, R.id.tvBuilding, "field 'tvBuilding'", TextView.class);
    viewTvBuilding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBuilding = Utils.findRequiredViewAsType(source, R.id.ivBuilding, "field 'ivBuilding'", ImageView.class);
    // llTab, tvTime, viewpager and rlLoading are display fields. Linking tab taps to viewpager
    // pages is left to the activity's onClick.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
  }

  /**
   * Fields are nulled before listeners are removed. After this call, activity code that reads,
   * say, viewpager or rlLoading gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTime = null;
    target.tvList = null;
    target.ivList = null;
    target.tvCard = null;
    target.ivCard = null;
    target.tvBuilding = null;
    target.ivBuilding = null;
    target.llTab = null;
    target.tvTime = null;
    target.viewpager = null;
    target.rlLoading = null;

    // Removing each listener drops the anonymous listener that captures target, so the views no
    // longer call back into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewTvList.setOnClickListener(null);
    viewTvList = null;
    viewTvCard.setOnClickListener(null);
    viewTvCard = null;
    viewTvBuilding.setOnClickListener(null);
    viewTvBuilding = null;
  }
}
