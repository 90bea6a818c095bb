/*
 * Finds the ten views that WorkListAdapter.MyViewHolder declares in a row view, assigns them to
 * the holder, and nulls them on unbind. The holder's ButterKnife.bind call reaches this
 * constructor. target stays set until unbind, which may run only once; a second call throws
 * IllegalStateException.
 */
package com.ns.easycheck.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class WorkListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkListAdapter.MyViewHolder target;

  public WorkListAdapter$MyViewHolder_ViewBinding(WorkListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup raises an exception that cites the quoted field if the id is missing from
    // item_work_list or its view class differs. llAll, for example, must be a LinearLayout.
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tvBuilding, "field 'tvBuilding'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above, and the
    // nulling then releases the holder's view references.
    this.target = null;

    target.ivPoint = null;
    target.tvName = null;
    target.ivSign = null;
    target.tvMoney = null;
    target.tvBuilding = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvOffline = null;
    target.llAll = null;
  }
}
