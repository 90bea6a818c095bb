/*
 * Fragment base that delays the first data load until the fragment has its activity and is visible
 * to the user. setUserVisibleHint and onActivityCreated both call lazyLoad, which runs initData
 * only when both flags are set and then clears isFirst. After that, visibility changes only reach
 * onVisible and onInvisible. onCreateView inflates the layout once through initLayout and keeps it
 * in mRootView. It rebinds views and listeners on every call.
 */
package com.ns.easycheck.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ns.easycheck.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLazyFragment extends Fragment {

    protected View mRootView;
    /**
     * isPrepared turns true in onActivityCreated. isFirst turns false after the first initData and
     * is never reset, so initData runs at most once per instance.
     */
    private boolean isPrepared;
    private boolean isFirst = true;
    public Activity mActivity;

    protected boolean isVisible;


    //fragment对用户可见时调用
    protected void onVisible() {
    }

    //fragment对用户不可见时调用
    protected void onInvisible() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
        mActivity = (Activity) context;
    }




    /**
     * 旧版本系统只回调此方法，在此处理与Activity的关联
     *
     * @param activity
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The version check stops onAttachToContext from running twice on API 23 and above, where
        // onAttach(Context) has already handled it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
            mActivity = activity;
        }
    }


    protected void onAttachToContext(Context context) {
    }

    /**
     * 判断用户是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onActivityCreated. In that case lazyLoad returns early because
        // isPrepared is still false, and the load happens later when onActivityCreated calls
        // lazyLoad again.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing mRootView avoids inflating again when the view is recreated. ButterKnife
        // binding, initView and setListener still run against the same view each time.
        if (mRootView == null) {
            mRootView = initLayout(LayoutInflater.from(mActivity));
        }
        ButterKnife.bind(this, mRootView);
        initView(mRootView);
        setListener();

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        isPrepared = true;
        //设置完以上，进行懒加载
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 懒加载
     */
    protected void lazyLoad() {
        // Example: a pager shows the fragment first, so isVisible is true but isPrepared is false,
        // and the call returns. onActivityCreated then sets isPrepared and calls again, so
        // initData runs and isFirst becomes false. A fragment that never receives
        // setUserVisibleHint(true) keeps isVisible false and never loads.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        initData();
        isFirst = false;
    }

    /**
     * Called only while mRootView is null, with an inflater taken from mActivity. It must return
     * the root view that the later binding steps use.
     */
    public abstract View initLayout(LayoutInflater flater);

    protected abstract void initView(View view);

    protected abstract void setListener();

    public abstract void initData();

    protected Map<String, String> getParam() {
        return new HashMap<String, String>();
    }

    protected String getCompany() {
        return SharedPreferencesUtils.getParam(getContext(), "company", "").toString();
    }

    protected String getToken() {
        return SharedPreferencesUtils.getParam(getContext(), "token", "").toString();
    }

    protected String getCompanyID() {
        return SharedPreferencesUtils.getParam(getContext(), "companyid", "").toString();
    }

}
