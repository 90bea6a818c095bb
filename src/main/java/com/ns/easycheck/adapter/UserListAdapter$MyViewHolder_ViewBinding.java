/*
 * Looks up every view that UserListAdapter.MyViewHolder needs inside one row view, stores each
 * into the matching holder field, and nulls them again on unbind. The holder's ButterKnife.bind
 * call reaches this class because its name is the holder's binary name plus "_ViewBinding", and
 * runs this constructor once per holder. The target field also records whether the holder is
 * bound: it is set on construction and null after unbind.
 */
package com.ns.easycheck.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class UserListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.MyViewHolder target;

  public UserListAdapter$MyViewHolder_ViewBinding(UserListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an exception that names the quoted field if the id is missing
    // or the view has another class. So item_user_list must hold rlAll as a LinearLayout and
    // rlType and rlType2 as RelativeLayouts.
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.ivStar, "field 'ivStar'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'tvSum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tvType2, "field 'tvType2'", TextView.class);
    target.rlType2 = Utils.findRequiredViewAsType(source, R.id.rlType2, "field 'rlType2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserListAdapter.MyViewHolder target = this.target;
    // Only one unbind is allowed; a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above. Nulling each field
    // afterwards drops the holder's references to the row's views.
    this.target = null;

    target.ivSign = null;
    target.ivStar = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvSum = null;
    target.tvMoney = null;
    target.rlAll = null;
    target.tvType = null;
    target.rlType = null;
    target.tvType2 = null;
    target.rlType2 = null;
  }
}
