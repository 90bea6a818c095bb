/*
 * Fetches two choice lists from the company gateway for a UserDetailView: this year's prices and
 * the inspector names. initUserDetailView must run first, because both requests read the company
 * and token from the view and deliver their results back to it. Each request goes through post,
 * which fills the gateway's fixed form fields. Each response is checked by isSuccess before its
 * rows are reduced to display strings. Parse failures show a fixed toast, and network errors are
 * handled by the shared Callback.
 */
package com.ns.easycheck.presenter;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ns.easycheck.bean.CheckRoomGetOperatorInfoBean;
import com.ns.easycheck.bean.Price;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.ns.easycheck.view.UserDetailView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Asks the company server for the inspector names and this year's prices and passes them to the
 * view as display strings.
 */
public class UserDetailPresenterImp implements UserDetailPresenter {

    private Context context;
    private UserDetailView view;

    @Override
    public void initUserDetailView(Context context, UserDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void setRoomGetNowYearPrice() {
        post("CheckRoomGetNowYearPrice", new Callback() {
            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                try {
                    Gson gson = new Gson();
                    // The envelope is read as a raw JsonObject. A missing errcode or errmsg makes
                    // get return null, and the resulting exception lands in the catch below with
                    // the price toast.
                    JsonObject json = gson.fromJson(response, JsonObject.class);
                    if (isSuccess(json.get("errcode").getAsString(), json.get("errmsg").getAsString())) {
                        List<Price> rows = gson.fromJson(json.get("data"), new TypeToken<List<Price>>() {
                        }.getType());
                        List<String> prices = new ArrayList<>();
                        // Keeps only M_Price, in server order. An empty data array still calls the
                        // view, with an empty list.
                        for (Price row : rows) {
                            prices.add(row.getM_Price());
                        }
                        view.setRoomGetNowYearPrice(prices);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("获取稽查单价失败,请联系管理员");
                }
            }
        });
    }

    @Override
    public void setRoomOperator() {
        post("CheckRoomGetRoomOperator", new Callback() {
            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                try {
                    // Parsed straight into the typed bean, unlike the price call. A null errcode
                    // throws inside isSuccess and ends in the catch.
                    CheckRoomGetOperatorInfoBean bean = new Gson().fromJson(response, CheckRoomGetOperatorInfoBean.class);
                    if (isSuccess(bean.getErrcode(), bean.getErrmsg())) {
                        List<String> names = new ArrayList<>();
                        for (CheckRoomGetOperatorInfoBean.DataBean row : bean.getData()) {
                            names.add(row.getC_OperatorName());
                        }
                        view.setRoomOperator(names);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("获取稽查人员失败,请联系管理员");
                }
            }
        });
    }

    /**
     * Reads the company's data through the gateway with the given Method and no parameters.
     */
    private void post(String method, Callback callback) {
        Map<String, String> params = new HashMap<>();
        // Company and token are read from the view at call time, so the view must already hold
        // them when either request starts.
        params.put("Company", view.getCompanyData());
        // Every call sends Type "0" and an empty Paramters; only Method differs between the two
        // requests.
        params.put("Type", "0");
        params.put("Method", method);
        params.put("Paramters", "");
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", view.getTokenData())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Error code "0" means success. A message equal to Text.reLogin sends the user back to login,
     * and any other message is shown as a toast.
     */
    private boolean isSuccess(String errcode, String errmsg) {
        // Any other code returns false after a toast or a redirect, so callers simply leave the
        // view unchanged.
        if (errcode.equals("0")) {
            return true;
        }
        if (errmsg.equals(Text.reLogin)) {
            ToastUtils.showLong("登录状态已过期，请重新登录");
            // Started from the stored context without a new-task flag, so that context needs to be
            // an Activity.
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("reLogin", "1"));
        } else {
            ToastUtils.showLong(errmsg);
        }
        return false;
    }

    /**
     * Shared failure handling for both requests, so subclasses supply only onResponse. On a
     * network error the user gets a toast, the message is logged, and the view is not told.
     */
    private abstract static class Callback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showLong("网络错误，请稍后重试");
            Logger.e(e.getMessage());
        }
    }
}
