/*
 * Inflates fragment_three and binds it with ButterKnife, and does nothing beyond the lifecycle
 * calls shown.
 */
package com.ns.easycheck.ui.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseFragment;

public class ThreeFragment extends BaseFragment {

    Unbinder unbinder;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_three, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings. onDestroyView therefore
        // relies on onCreateView having set it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
