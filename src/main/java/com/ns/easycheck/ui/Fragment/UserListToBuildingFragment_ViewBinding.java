/*
 * Binds UserListToBuildingFragment's three RecyclerViews to its fields from the inflated view and
 * nulls them again in unbind().
 */
package com.ns.easycheck.ui.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class UserListToBuildingFragment_ViewBinding implements Unbinder {

  private UserListToBuildingFragment target;

  public UserListToBuildingFragment_ViewBinding(UserListToBuildingFragment target, View view) {
    this.target = target;

    target.rvY = Utils.findRequiredViewAsType(view, R.id.rvY, "field 'rvY'", RecyclerView.class);
    target.rvX = Utils.findRequiredViewAsType(view, R.id.rvX, "field 'rvX'", RecyclerView.class);
    target.rvData = Utils.findRequiredViewAsType(view, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserListToBuildingFragment target = this.target;
    // The first unbind() nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvY = null;
    target.rvX = null;
    target.rvData = null;
  }
}
