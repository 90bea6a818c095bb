/*
 * Connects the eight view fields of a CheckHistoryAdapter row holder to views found by ID in the
 * row layout, and releases them on unbind. The constructor looks up every view at once. A layout
 * that lacks any of these IDs, or uses another view type for one, fails while the holder is
 * created. unbind clears the stored holder before the fields.
 */
package com.ns.easycheck.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class CheckHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckHistoryAdapter.MyViewHolder target;

  public CheckHistoryAdapter$MyViewHolder_ViewBinding(CheckHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tvAddPic, "field 'tvAddPic'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckHistoryAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvRoom = null;
    target.tvTime = null;
    target.tvResult = null;
    target.tvDetail = null;
    target.tvAddPic = null;
    target.llAll = null;
    target.llBottom = null;
  }
}
