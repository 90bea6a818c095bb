/*
 * Inflates fragment_four and binds it with ButterKnife, keeping the Unbinder so onDestroyView can
 * release the bindings. onHiddenChanged only delegates to the superclass.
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

public class FourFragment extends BaseFragment {
    private View view;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_four, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run, since unbinder is assigned only there.
        unbinder.unbind();
    }
}
