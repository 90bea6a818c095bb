/*
 * Finds the five view fields of a UserCheckAdapter.MyViewHolder in the item view by id and type,
 * and clears them again in unbind, which may run only once per instance.
 */
package com.ns.easycheck.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class UserCheckAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UserCheckAdapter.MyViewHolder target;

  public UserCheckAdapter$MyViewHolder_ViewBinding(UserCheckAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception quoting the field description, so
    // the item layout must hold all five ids with these widget types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.ivLine, "field 'ivLine'", ImageView.class);
    target.ivIn = Utils.findRequiredViewAsType(source, R.id.ivIn, "field 'ivIn'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCheckAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.tvName = null;
    target.rlAll = null;
    target.ivLine = null;
    target.ivIn = null;
    target.tvDownload = null;
  }
}
