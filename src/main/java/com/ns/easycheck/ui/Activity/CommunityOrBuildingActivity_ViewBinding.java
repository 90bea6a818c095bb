/*
 * Wires CommunityOrBuildingActivity's bound view fields and its onClick handler to views found
 * under a source view, for ButterKnife.bind. The one-argument constructor uses the window's decor
 * view as that source. Each required lookup fails with its quoted description if the id is missing
 * or the view has the wrong type. unbind reverses all of this and may run only once.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class CommunityOrBuildingActivity_ViewBinding implements Unbinder {
    private CommunityOrBuildingActivity target;

    /**
     * The four clickable views are kept so that unbind can detach the listeners set on them; views
     * that are only assigned to fields need no such reference.
     */
    private View view7f0a016e;
    private View view7f0a0328;
    private View view7f0a0335;
    private View view7f0a035d;

    public CommunityOrBuildingActivity_ViewBinding(CommunityOrBuildingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommunityOrBuildingActivity_ViewBinding(final CommunityOrBuildingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f0a016e = view;
        // Each DebouncingOnClickListener forwards to the single onClick method, which switches on
        // the view id to choose the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f0a035d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCommunity = Utils.findRequiredViewAsType(source, R.id.ivCommunity, "field 'ivCommunity'", ImageView.class);
        target.ivBuilding = Utils.findRequiredViewAsType(source, R.id.ivBuilding, "field 'ivBuilding'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvCommunity, "field 'tvCommunity' and method 'onClick'");
        target.tvCommunity = Utils.castView(view, R.id.tvCommunity, "field 'tvCommunity'", TextView.class);
        view7f0a0335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuilding, "field 'tvBuilding' and method 'onClick'");
        target.tvBuilding = Utils.castView(view, R.id.tvBuilding, "field 'tvBuilding'", TextView.class);
        view7f0a0328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: clearing it first makes a second unbind throw rather
        // than null the fields again.
        CommunityOrBuildingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivCommunity = null;
        target.ivBuilding = null;
        target.tvCommunity = null;
        target.tvBuilding = null;
        target.llTab = null;
        target.viewpager = null;
        target.rlLoading = null;

        // Listeners are detached so these views no longer hold listeners that reference target
        // after unbinding.
        view7f0a016e.setOnClickListener(null);
        view7f0a016e = null;
        view7f0a035d.setOnClickListener(null);
        view7f0a035d = null;
        view7f0a0335.setOnClickListener(null);
        view7f0a0335 = null;
        view7f0a0328.setOnClickListener(null);
        view7f0a0328 = null;
    }
}
