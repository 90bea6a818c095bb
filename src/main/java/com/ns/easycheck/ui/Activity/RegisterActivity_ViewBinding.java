/*
 * Looks up RegisterActivity's views by id under a root view and forwards taps on rlCompany,
 * tvGetCode and tvSend to the activity's onClick. The one-argument constructor uses the window's
 * decor view, so it needs setContentView to have run first. Each lookup is required and fails with
 * an exception naming the field if its id is missing. unbind clears all eleven view fields and
 * detaches the three listeners, and it can run only once.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These three fields hold the only views with click listeners, so that unbind can remove them.
   */
  private View rlCompanyView;

  private View tvGetCodeView;

  private View tvSendView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one step.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    // Views with a click handler are found first and cast afterwards, so the raw view can be kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.rlCompany, "field 'rlCompany' and method 'onClick'");
    target.rlCompany = Utils.castView(view, R.id.rlCompany, "field 'rlCompany'", RelativeLayout.class);
    rlCompanyView = view;
    // The debouncing listener filters rapid repeat taps before passing the tapped view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.etJob, "field 'etJob'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rlCode, "field 'rlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPw = Utils.findRequiredViewAsType(source, R.id.etPw, "field 'etPw'", EditText.class);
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
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is nulled just after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.rlCompany = null;
    target.etName = null;
    target.etJob = null;
    target.etPhone = null;
    target.etCode = null;
    target.rlCode = null;
    target.tvGetCode = null;
    target.etPw = null;
    target.tvSend = null;
    target.rlLoading = null;

    // Detaching the listeners drops the references the anonymous classes hold to the activity.
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
