/*
 * Binds the views of a UserAddActivity screen to that activity's fields and sends clicks on the
 * back icon, the send text and the type row to its onClick. The constructor looks up each view by
 * id under a root view and assigns it straight into the activity's fields. It also keeps its own
 * references to the three clickable views. unbind reverses this once: it clears every field and
 * click listener and forgets the activity, so the binding cannot be reused.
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

public class UserAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses null here to detect a second call.
   */
  private UserAddActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back icon after the activity's
   * field has been cleared.
   */
  private View ivBackView;

  private View tvSendView;

  private View rlTypeView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public UserAddActivity_ViewBinding(UserAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAddActivity_ViewBinding(final UserAddActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the layout lacks this id,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each click is filtered through ButterKnife's debouncing listener, so rapid repeat taps do
    // not all reach the activity, and is then handed to the activity's single onClick with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these finds the view and casts it in one step. A missing id or a view of the wrong
    // class fails here with a message naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvDY = Utils.findRequiredViewAsType(source, R.id.tvDY, "field 'tvDY'", TextView.class);
    target.tvLou = Utils.findRequiredViewAsType(source, R.id.tvLou, "field 'tvLou'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tvDoor, "field 'tvDoor'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvMArea = Utils.findRequiredViewAsType(source, R.id.tvMArea, "field 'tvMArea'", TextView.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tvUserArea, "field 'tvUserArea'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvWang = Utils.findRequiredViewAsType(source, R.id.tvWang, "field 'tvWang'", TextView.class);
    target.tvZhan = Utils.findRequiredViewAsType(source, R.id.tvZhan, "field 'tvZhan'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rlNum, "field 'rlNum'", RelativeLayout.class);
    target.rlMarea = Utils.findRequiredViewAsType(source, R.id.rlMarea, "field 'rlMarea'", RelativeLayout.class);
  }

  /**
   * Must be called at most once, after the activity no longer needs its views.
   */
  @Override
  public void unbind() {
    UserAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second call hits the check above and
    // throws instead of running again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRoom = null;
    target.tvNum = null;
    target.tvDY = null;
    target.tvLou = null;
    target.tvDoor = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvMArea = null;
    target.tvUserArea = null;
    target.tvDirection = null;
    target.tvText = null;
    target.tvWang = null;
    target.tvZhan = null;
    target.tvMoney = null;
    target.rvPic = null;
    target.tvSend = null;
    target.rlLoading = null;
    target.rlType = null;
    target.tvType = null;
    target.rlNum = null;
    target.rlMarea = null;

    // The listeners are anonymous classes holding the activity, so detaching them stops the views
    // from keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
  }
}
