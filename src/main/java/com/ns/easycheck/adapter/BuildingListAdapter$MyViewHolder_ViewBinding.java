/*
 * Wires the five view fields of a BuildingListAdapter row holder to the views of its row layout,
 * and clears them again on unbind. The constructor looks up each view by ID and checks it against
 * the field's type. unbind nulls the stored holder before it touches the fields.
 */
package com.ns.easycheck.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class BuildingListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BuildingListAdapter.MyViewHolder target;

  public BuildingListAdapter$MyViewHolder_ViewBinding(BuildingListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if source has no view with that ID or
    // the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tvStop, "field 'tvStop'", TextView.class);
    target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tvArrears, "field 'tvArrears'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuildingListAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStop = null;
    target.tvArrears = null;
    target.tvAll = null;
    target.rlAll = null;
  }
}
