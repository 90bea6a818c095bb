/*
 * Binds and releases the view fields of UserListToCardFragment. The constructor looks up rvData
 * and refreshLayout by id in the inflated view and throws if either is missing or has another
 * type. unbind nulls both fields and throws if it is called a second time.
 */
package com.ns.easycheck.ui.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ns.easycheck.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserListToCardFragment_ViewBinding implements Unbinder {
    private UserListToCardFragment target;

    public UserListToCardFragment_ViewBinding(UserListToCardFragment target, View source) {
        this.target = target;

        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserListToCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvData = null;
        target.refreshLayout = null;
    }
}
