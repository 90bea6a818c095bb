/*
 * Finds each view MineFragment needs in an inflated layout, stores it in the fragment's fields,
 * and sends clicks on eight of them to the fragment's one onClick method. The constructor does all
 * of the binding in one pass. unbind() undoes it: it nulls the fragment's fields, removes the
 * click listeners and drops this object's own references. unbind() may run only once. The private
 * View fields let unbind() reach the clickable views after the fragment's own fields are already
 * null.
 */
package com.ns.easycheck.ui.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;
import com.suke.widget.SwitchButton;

public class MineFragment_ViewBinding implements Unbinder {

  /**
   * The fragment being bound. unbind() sets it to null, and a null here is how a second unbind()
   * call is detected.
   */
  private MineFragment target;

  /**
   * This field and the seven below hold the clickable views apart from the fragment's fields. That
   * way unbind() can still remove their listeners after target's fields have been cleared.
   */
  private View tvSendView;

  private View tvResendView;

  private View rlDefaultTypeView;

  private View rlDefaultProjectView;

  private View rlCacheView;

  private View rlTextModeView;

  private View rlDataView;

  private View rlLocView;

  /**
   * The view must contain every id used below. The quoted description strings are what
   * ButterKnife's Utils puts in its IllegalStateException when a required view is missing or has
   * the wrong type.
   */
  public MineFragment_ViewBinding(final MineFragment target, View view) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped, cast for the fragment's field,
    // kept in a private field, then given its listener.
    View clickable;
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(view, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(view, R.id.llSign, "field 'llSign'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // Clickable views are fetched untyped with findRequiredView, because the same View object is
    // also stored and given a listener. The typed cast for the field comes on the next line.
    clickable = Utils.findRequiredView(view, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(clickable, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = clickable;
    // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until the main
    // thread re-enables them. A quick double tap therefore reaches onClick only once.
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share target.onClick. The clicked View is passed on so the
        // fragment can tell which one fired.
        target.onClick(v);
      }
    });
    clickable = Utils.findRequiredView(view, R.id.tvResend, "field 'tvResend' and method 'onClick'");
    // The cast type here is RelativeLayout, so the layout element with id tvResend must be one or
    // castView fails. The same holds for tvOffline, tvOnline and tvDownload below.
    target.tvResend = Utils.castView(clickable, R.id.tvResend, "field 'tvResend'", RelativeLayout.class);
    tvResendView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switches get no listener from this binding. Any reaction to toggling them has to be set
    // up by the fragment itself.
    target.swOffline = Utils.findRequiredViewAsType(view, R.id.swOffline, "field 'swOffline'", SwitchButton.class);
    target.tvOffline = Utils.findRequiredViewAsType(view, R.id.tvOffline, "field 'tvOffline'", RelativeLayout.class);
    target.swOnline = Utils.findRequiredViewAsType(view, R.id.swOnline, "field 'swOnline'", SwitchButton.class);
    target.tvOnline = Utils.findRequiredViewAsType(view, R.id.tvOnline, "field 'tvOnline'", RelativeLayout.class);
    target.tvDefaultType = Utils.findRequiredViewAsType(view, R.id.tvDefaultType, "field 'tvDefaultType'", TextView.class);
    clickable = Utils.findRequiredView(view, R.id.rlDefaultType, "field 'rlDefaultType' and method 'onClick'");
    target.rlDefaultType = Utils.castView(clickable, R.id.rlDefaultType, "field 'rlDefaultType'", RelativeLayout.class);
    rlDefaultTypeView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDefaultProject = Utils.findRequiredViewAsType(view, R.id.tvDefaultProject, "field 'tvDefaultProject'", TextView.class);
    clickable = Utils.findRequiredView(view, R.id.rlDefaultProject, "field 'rlDefaultProject' and method 'onClick'");
    target.rlDefaultProject = Utils.castView(clickable, R.id.rlDefaultProject, "field 'rlDefaultProject'", RelativeLayout.class);
    rlDefaultProjectView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(view, R.id.tvCache, "field 'tvCache'", TextView.class);
    clickable = Utils.findRequiredView(view, R.id.rlCache, "field 'rlCache' and method 'onClick'");
    target.rlCache = Utils.castView(clickable, R.id.rlCache, "field 'rlCache'", RelativeLayout.class);
    rlCacheView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTextMode = Utils.findRequiredViewAsType(view, R.id.tvTextMode, "field 'tvTextMode'", TextView.class);
    clickable = Utils.findRequiredView(view, R.id.rlTextMode, "field 'rlTextMode' and method 'onClick'");
    target.rlTextMode = Utils.castView(clickable, R.id.rlTextMode, "field 'rlTextMode'", RelativeLayout.class);
    rlTextModeView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvResendNum = Utils.findRequiredViewAsType(view, R.id.tvResendNum, "field 'tvResendNum'", TextView.class);
    target.swDownload = Utils.findRequiredViewAsType(view, R.id.swDownload, "field 'swDownload'", SwitchButton.class);
    target.tvDownload = Utils.findRequiredViewAsType(view, R.id.tvDownload, "field 'tvDownload'", RelativeLayout.class);
    clickable = Utils.findRequiredView(view, R.id.rlData, "field 'rlData' and method 'onClick'");
    target.rlData = Utils.castView(clickable, R.id.rlData, "field 'rlData'", RelativeLayout.class);
    rlDataView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickable = Utils.findRequiredView(view, R.id.rlLoc, "field 'rlLoc' and method 'onClick'");
    target.rlLoc = Utils.castView(clickable, R.id.rlLoc, "field 'rlLoc'", RelativeLayout.class);
    rlLocView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  /**
   * The order matters. The target is taken and then nulled first, so a repeated call throws
   * IllegalStateException instead of touching views that are already released.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the destroyed view hierarchy be collected while the fragment
    // object lives on. The fragment must not use these fields after unbind.
    target.tvName = null;
    target.tvJob = null;
    target.llSign = null;
    target.ivHead = null;
    target.tvSend = null;
    target.tvResend = null;
    target.swOffline = null;
    target.tvOffline = null;
    target.swOnline = null;
    target.tvOnline = null;
    target.tvDefaultType = null;
    target.rlDefaultType = null;
    target.tvDefaultProject = null;
    target.rlDefaultProject = null;
    target.tvCache = null;
    target.rlCache = null;
    target.tvTextMode = null;
    target.rlTextMode = null;
    target.tvResendNum = null;
    target.swDownload = null;
    target.tvDownload = null;
    target.rlData = null;
    target.rlLoc = null;
    target.tvVersion = null;

    // Removing each listener drops the views' reference to the anonymous listener, which holds the
    // fragment.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
    rlDefaultTypeView.setOnClickListener(null);
    rlDefaultTypeView = null;
    rlDefaultProjectView.setOnClickListener(null);
    rlDefaultProjectView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlTextModeView.setOnClickListener(null);
    rlTextModeView = null;
    rlDataView.setOnClickListener(null);
    rlDataView = null;
    rlLocView.setOnClickListener(null);
    rlLocView = null;
  }
}
