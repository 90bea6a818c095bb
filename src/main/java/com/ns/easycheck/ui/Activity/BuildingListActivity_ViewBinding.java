/*
 * Connects BuildingListActivity's twelve view fields to views under a source view and routes
 * clicks on ivBack and tvRight to the activity's onClick. unbind clears the fields and detaches
 * those two listeners. Every lookup is required, so the layout must contain all twelve IDs when
 * the constructor runs.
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

public class BuildingListActivity_ViewBinding implements Unbinder {
  private BuildingListActivity target;

  private View view7f0a016e;

  private View view7f0a035d;

  public BuildingListActivity_ViewBinding(BuildingListActivity target) {
    // Searches from the window's decor view, which covers all the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BuildingListActivity_ViewBinding(final BuildingListActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has another type, the lookup fails with an exception carrying the
    // description string.
    target.rvBuilding = Utils.findRequiredViewAsType(source, R.id.rvBuilding, "field 'rvBuilding'", RecyclerView.class);
    // Only the two clickable views are fetched untyped first. The same reference can then be cast
    // into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a016e = view;
    // The debouncing listener lets quick repeated taps through only once, so a double tap does not
    // start the back or download action twice.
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
    target.ivList = Utils.findRequiredViewAsType(source, R.id.ivList, "field 'ivList'", ImageView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tvList, "field 'tvList'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tvBuilding, "field 'tvBuilding'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuildingListActivity target = this.target;
    // Throws on a second call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBuilding = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivList = null;
    target.tvList = null;
    target.tvCard = null;
    target.tvBuilding = null;
    target.llTab = null;
    target.rlLoading = null;
    target.tvAll = null;
    target.ivNoData = null;

    // Detaching through the kept references removes the listeners that call back into the
    // activity, after the fields have been nulled.
    view7f0a016e.setOnClickListener(null);
    view7f0a016e = null;
    view7f0a035d.setOnClickListener(null);
    view7f0a035d = null;
  }
}
