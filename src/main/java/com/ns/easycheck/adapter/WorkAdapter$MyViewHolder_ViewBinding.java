/*
 * Binds WorkAdapter.MyViewHolder's tvName and rlAll from a row view, nulls both on unbind, and
 * throws if unbind runs a second time.
 */
package com.ns.easycheck.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class WorkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkAdapter.MyViewHolder target;

  public WorkAdapter$MyViewHolder_ViewBinding(WorkAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The lookup fails with an exception naming rlAll unless that id in the row is a
    // RelativeLayout, matching the holder's field type.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rlAll = null;
  }
}
