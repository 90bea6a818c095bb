/*
 * Finds each view field of a UserCardAdapter.MyViewHolder inside the given item view by its id,
 * casts it to the field's declared widget type, and clears all those fields again in unbind. The
 * constructor fills the holder at once, so the holder can be used as soon as it returns. unbind
 * works only once per instance, because it drops its reference to the holder and throws on a
 * second call.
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

public class UserCardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UserCardAdapter.MyViewHolder target;

  public UserCardAdapter$MyViewHolder_ViewBinding(UserCardAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the given field description when the id is
    // missing from source or the view has another type, so the item layout must contain all
    // fourteen ids with these widget types.
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tvType2, "field 'tvType2'", TextView.class);
    target.rlType2 = Utils.findRequiredViewAsType(source, R.id.rlType2, "field 'rlType2'", RelativeLayout.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'tvSum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.tvThisNum = Utils.findRequiredViewAsType(source, R.id.tvThisNum, "field 'tvThisNum'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCardAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind hit the check above instead
    // of clearing again.
    this.target = null;

    // Nulling the fields drops the holder's references to its views even if the holder object
    // itself is still referenced.
    target.ivPoint = null;
    target.tvName = null;
    target.tvType = null;
    target.rlType = null;
    target.tvType2 = null;
    target.rlType2 = null;
    target.ivSign = null;
    target.tvNum = null;
    target.tvStatus = null;
    target.tvSum = null;
    target.tvMoney = null;
    target.llAll = null;
    target.tvThisNum = null;
    target.tvLastTime = null;
  }
}
