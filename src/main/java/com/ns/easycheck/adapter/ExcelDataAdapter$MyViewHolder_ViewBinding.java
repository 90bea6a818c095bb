/*
 * Looks up the number and name texts, the sign image and the row container of an ExcelDataAdapter
 * holder by ID, assigns them to its fields, and nulls them on unbind. Each lookup also checks the
 * view type, so the layout must use a TextView, ImageView and RelativeLayout for these IDs. A
 * second unbind throws IllegalStateException.
 */
package com.ns.easycheck.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class ExcelDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExcelDataAdapter.MyViewHolder target;

  public ExcelDataAdapter$MyViewHolder_ViewBinding(ExcelDataAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExcelDataAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvName = null;
    target.ivSign = null;
    target.rlAll = null;
  }
}
