/*
 * Binds the fragment's rvData and ivNoData fields from the inflated view by id, failing if a view
 * is missing or has the wrong type. unbind then clears both fields.
 */
package com.ns.easycheck.ui.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class CommunityOrBuildingFragment_ViewBinding implements Unbinder {
    private CommunityOrBuildingFragment target;

    public CommunityOrBuildingFragment_ViewBinding(CommunityOrBuildingFragment target, View source) {
        this.target = target;

        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommunityOrBuildingFragment target = this.target;
        // Unbinding is allowed once; target is nulled right after, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvData = null;
        target.ivNoData = null;
    }
}
