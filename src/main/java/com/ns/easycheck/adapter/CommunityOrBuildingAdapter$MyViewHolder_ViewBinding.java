/*
 * Binds the name text and the RelativeLayout row container of a CommunityOrBuildingAdapter holder
 * to their views by ID, and nulls them on unbind. The container must be a RelativeLayout in the
 * layout, or the typed lookup fails. unbind throws if it is called a second time.
 */
package com.ns.easycheck.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class CommunityOrBuildingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommunityOrBuildingAdapter.MyViewHolder target;

  public CommunityOrBuildingAdapter$MyViewHolder_ViewBinding(CommunityOrBuildingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommunityOrBuildingAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rlAll = null;
  }
}
