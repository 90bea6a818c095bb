/*
 * Fragment base with the same preference-backed getters as BaseActivity (company, token, phone,
 * operator name, post), read through the fragment's context. It asks the host screen to show or
 * hide a loading indicator by posting a MainLoadingEvent on the default EventBus.
 */
package com.ns.easycheck.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ns.easycheck.event.MainLoadingEvent;
import com.ns.easycheck.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected Gson getGson() {
        return new Gson();
    }

    protected Map<String, String> getParam() {

        return new HashMap<String, String>();
    }

    /**
     * getContext() returns null while the fragment is not attached, so these getters belong
     * between onAttach and onDetach.
     */
    protected String getCompany() {
        return SharedPreferencesUtils.getParam(getContext(), "company", "").toString();
    }

    protected String getToken() {
        return SharedPreferencesUtils.getParam(getContext(), "token", "").toString();
    }

    protected String getPhone() {
        return SharedPreferencesUtils.getParam(getContext(), "phone", "").toString();
    }

    protected String getName() {
        return SharedPreferencesUtils.getParam(getContext(), "OperatorName", "").toString();
    }

    protected String getPost() {
        return SharedPreferencesUtils.getParam(getContext(), "Post", "").toString();
    }


    /**
     * "1" asks for the indicator to show and "2" for it to hide. A MainLoadingEvent subscriber
     * must interpret these codes, and if none is registered the post has no visible effect.
     */
    protected void showLoading() {
        EventBus.getDefault().post(new MainLoadingEvent("1"));
    }

    protected void dismissLoading() {
        EventBus.getDefault().post(new MainLoadingEvent("2"));
    }
}
