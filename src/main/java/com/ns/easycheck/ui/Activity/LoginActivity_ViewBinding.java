/*
 * Connects LoginActivity's annotated fields to views in its layout and sends clicks on seven views
 * to onViewClicked. tvSend, rlCb, tbAgreement and tbAgreement2 get both a field and a listener.
 * tvCb, tvRegister and tvForget get only a listener. etPhone, etPw, rlLoading and cbLogin get only
 * a field. unbind nulls the fields and removes the seven listeners.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The seven listener-bearing views are kept here so unbind can detach them. Three of them have
   * no field on the activity to reach them through.
   */
  private View tvSendView;
  private View rlCbView;
  private View tbAgreementView;
  private View tbAgreement2View;
  private View tvCbView;
  private View tvRegisterView;
  private View tvForgetView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With an activity, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing. The message names the field, the method, or
   * both, which shows the role the view plays.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.etPw, "field 'etPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener collapses rapid repeated taps before they reach onViewClicked, so
    // one fast double tap on tvSend does not start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cbLogin, "field 'cbLogin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rlCb, "field 'rlCb' and method 'onViewClicked'");
    target.rlCb = Utils.castView(view, R.id.rlCb, "field 'rlCb'", RelativeLayout.class);
    rlCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbAgreement, "field 'tbAgreement' and method 'onViewClicked'");
    target.tbAgreement = Utils.castView(view, R.id.tbAgreement, "field 'tbAgreement'", TextView.class);
    tbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbAgreement2, "field 'tbAgreement2' and method 'onViewClicked'");
    target.tbAgreement2 = Utils.castView(view, R.id.tbAgreement2, "field 'tbAgreement2'", TextView.class);
    tbAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is named here, because tvCb is found solely to attach the listener that
    // toggles cbLogin.
    view = Utils.findRequiredView(source, R.id.tvCb, "method 'onViewClicked'");
    tvCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRegister and tvForget follow the same listener-only pattern as tvCb.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is nulled on the first. All eight
   * activity fields are nulled, then each of the seven stored views has its listener removed and
   * its reference dropped.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPw = null;
    target.tvSend = null;
    target.rlLoading = null;
    target.cbLogin = null;
    target.rlCb = null;
    target.tbAgreement = null;
    target.tbAgreement2 = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlCbView.setOnClickListener(null);
    rlCbView = null;
    tbAgreementView.setOnClickListener(null);
    tbAgreementView = null;
    tbAgreement2View.setOnClickListener(null);
    tbAgreement2View = null;
    tvCbView.setOnClickListener(null);
    tvCbView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
