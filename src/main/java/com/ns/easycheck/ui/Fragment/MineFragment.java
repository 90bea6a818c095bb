/*
 * Drives the settings/profile tab: it shows the operator's name, job, app version, cache size,
 * pending resend count, text size and offline/download switches, and lets the user change default
 * inspection type and project. Each resume reloads operator info from the server, which fills the
 * default labels and sets the shared flags in ConstantOther that other screens read. Choosing a
 * default type or project runs in steps: a request fetches the options, a CenterListPopup shows
 * them tagged with a key, and the pick comes back through EventBus to onEvent. onEvent saves the
 * pick with CheckRoomSetOperatorInfo, and on success that request reloads operator info so labels
 * and flags match the server.
 */
package com.ns.easycheck.ui.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseFragment;
import com.ns.easycheck.bean.CheckRoomGetItemBean;
import com.ns.easycheck.bean.CheckRoomGetOperatorInfoBean;
import com.ns.easycheck.bean.CheckRoomGetTypeBean;
import com.ns.easycheck.bean.CheckRoomSetOperatorInfoBean;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.ui.Activity.ResendActivity;
import com.ns.easycheck.ui.Activity.TrackOverlayDemo;
import com.ns.easycheck.ui.popup.CenterListPopup;
import com.ns.easycheck.utils.MyDataCleanManager;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields below are only
     * valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rlData)
    RelativeLayout rlData;
    @BindView(R.id.rlCache)
    RelativeLayout rlCache;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tvResend)
    RelativeLayout tvResend;
    @BindView(R.id.tvOnline)
    RelativeLayout tvOnline;
    /**
     * Each popup is kept so onEvent can dismiss the one whose tag matches the event; each is null
     * until its list has been shown once.
     */
    private CenterListPopup typeCenterListPopup, ProjectCenterListPopup, SizeCenterListPopup;
    @BindView(R.id.tvOffline)
    RelativeLayout tvOffline;
    @BindView(R.id.rlDefaultType)
    RelativeLayout rlDefaultType;
    @BindView(R.id.tvDefaultType)
    TextView tvDefaultType;
    @BindView(R.id.rlDefaultProject)
    RelativeLayout rlDefaultProject;
    @BindView(R.id.tvDefaultProject)
    TextView tvDefaultProject;
    @BindView(R.id.tvResendNum)
    TextView tvResendNum;
    @BindView(R.id.rlLoc)
    RelativeLayout rlLoc;
    @BindView(R.id.swOnline)
    SwitchButton swOnline;
    @BindView(R.id.swOffline)
    SwitchButton swOffline;
    @BindView(R.id.swDownload)
    SwitchButton swDownload;
    @BindView(R.id.tvDownload)
    RelativeLayout tvDownload;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.rlTextMode)
    RelativeLayout rlTextMode;
    @BindView(R.id.tvTextMode)
    TextView tvTextMode;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.llSign)
    LinearLayout llSign;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout is inflated and bound before any bound view is touched; the text setters below
        // would fail on unbound null fields otherwise.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView so list-popup click events reach
        // onEvent only while the view exists.
        EventBus.getDefault().register(this);
        tvName.setText(getName());
        tvJob.setText(getPost());
        initOfflineStatus();
        initTextMode();
        InitVersionCode(getContext());
        return view;
    }

    private void initResendNum() {
        String resendStr= SharedPreferencesUtils.getParam(getContext(),getPhone()+"resend","").toString();
        if(TextUtils.isEmpty(resendStr)){
            tvResendNum.setVisibility(View.GONE);
        }else {
            List<String> resendList = Arrays.asList(resendStr.split("~!@~!@"));
            tvResendNum.setVisibility(View.VISIBLE);
            tvResendNum.setText(""+resendList.size());
        }

    }

    private void InitVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays empty if the package lookup fails, so the version label is blank instead of the
        // screen failing.
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(name);
    }


    /**
     * Maps the stored size code to its label: "1" is 小, "2" is 中, and any other non-empty value is
     * 大. An empty or missing value leaves the label's layout text as it is. The code is written by
     * onEvent as list position + 1.
     */
    private void initTextMode() {
        String mode = SharedPreferencesUtils.getParam(getContext(), "textMode", "").toString();
        if (!mode.equals("")) {
            if (mode.equals("1")) {
                tvTextMode.setText("小");
            } else if (mode.equals("2")) {
                tvTextMode.setText("中");
            } else {
                tvTextMode.setText("大");
            }
        }

    }

    @Override
    public void onResume() {
        // Runs on every return to this tab, so cache size, resend count and server defaults
        // refresh after work on other screens, such as sending items from ResendActivity.
        super.onResume();
        try {
            // Cache size lookup can throw; the failure is only printed and the old label stays.
            tvCache.setText(MyDataCleanManager.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initResendNum();
        // Each resume sends a network request; its answers set the labels and the ConstantOther
        // flags.
        CheckRoomGetOperatorInfo();
    }

    @OnClick({R.id.tvSend, R.id.rlTextMode, R.id.rlLoc, R.id.rlCache, R.id.rlData, R.id.rlDefaultProject, R.id.tvResend, R.id.rlDefaultType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLoc:
                startActivity(new Intent(getContext(), TrackOverlayDemo.class));
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
//清除缓存
            case R.id.rlCache:
                new XPopup.Builder(getContext())
                        .asConfirm("提示", "是否清除全部缓存",
                                () -> {
                                    // The size is read again after clearing so the label shows the
                                    // new total at once.
                                    MyDataCleanManager.clearAllCache(getContext());
                                    try {
                                        tvCache.setText(MyDataCleanManager.getTotalCacheSize(getContext()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ToastUtils.showLong("清除缓存成功");
                                }
                        )
                        .show();
                break;
//选择默认稽查类型
            case R.id.rlDefaultType:
                isHaveType();
                break;
//选择默认稽查项目
            case R.id.rlDefaultProject:
                // Projects are requested by the type name shown in tvDefaultType, so a type must
                // be set first; "未设置" is the text shown when none is set.
                if (tvDefaultType.getText().toString().equals("未设置")) {
                    ToastUtils.showLong("请设置默认稽查类型");
                    return;
                }
                isHaveProject();
                break;
//数据清除
            case R.id.rlData:
                new XPopup.Builder(getContext())
                        .asConfirm("提示", "是否清除离线数据",
                                () -> {
                                    // Clears every key in the SPStaticUtils default store, not one
                                    // offline entry. Values kept through SharedPreferencesUtils,
                                    // such as textMode and the switch keys, are not touched by
                                    // this call.
                                    SPStaticUtils.clear();
                                    ToastUtils.showLong("离线数据清除成功");
                                }
                        )
                        .show();
                break;
// 字体大小
            case R.id.rlTextMode:
                List<String> msglist = new ArrayList<>();
                msglist.add("小");
                msglist.add("中");
                msglist.add("大");
                // Tag "Mine-Size" is how onEvent tells this list's clicks from the type and
                // project lists.
                SizeCenterListPopup = new CenterListPopup(getContext(), "Mine-Size", msglist, "请选择字体大小");
                new XPopup.Builder(getContext())
                        .maxHeight(1200)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(SizeCenterListPopup)
                        .show();
                break;
//补发
            case R.id.tvResend:
                startActivity(new Intent(getContext(), ResendActivity.class));
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
//退出登录
            case R.id.tvSend:
                new XPopup.Builder(getContext())
                        .asConfirm("提示", "是否确认退出登录",
                                () -> {
                                    // The "reLogin" extra marks this start of LoginActivity as a
                                    // return from a signed-in session; the host activity is then
                                    // finished so back cannot return here.
                                    startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                    ((Activity) getContext()).finish();
                                    ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                }
                        )
                        .show();
                break;

        }
    }

    private void isHaveType() {

        CheckRoomGetType();
    }

    /**
     * Requests the list of inspection types for the company. Type "0" is sent with every read
     * request here, and Type "1" with the one write request. On errcode "0" the list opens in a
     * popup. If errmsg equals Text.reLogin the session has expired, so the user goes to login.
     * Other errmsg values are shown as a toast. A parse failure or a null errcode is caught and
     * shown as a generic failure toast.
     */
    private void CheckRoomGetType() {
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetType");
        params.put("Paramters", "");
        OkHttpUtils//
                .post()//
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetTypeBean bean = getGson().fromJson(response, CheckRoomGetTypeBean.class);
                            if (bean.getErrcode().equals("0")) {
                                initTypeOptionsPicker(bean.getData());
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取稽查类型列表失败,请联系管理员");
                        }
                    }


                });
    }

    /**
     * Puts "不设置" (no default) at position 0, so each server item sits one place later: data index
     * 0 shows at position 1. onEvent turns the "不设置" text into an empty default.
     */
    private void initTypeOptionsPicker(List<CheckRoomGetTypeBean.DataBean> data) {
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("不设置");
        for (int i = 0; i < data.size(); i++) {
            typeList.add(data.get(i).getC_TypeName());
        }
        typeCenterListPopup = new CenterListPopup(getContext(), "Mine-Type", typeList, "请选择稽查类型");
        new XPopup.Builder(getContext())
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(typeCenterListPopup)
                .show();

    }

    private void isHaveProject() {
        CheckRoomGetProject();
    }

    /**
     * Like CheckRoomGetType, but the Paramters field carries JSON with the chosen type name, e.g.
     * {"TypeName":"X"}. The server then returns only the items under that type.
     */
    private void CheckRoomGetProject() {
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetItem");
        Map<String, String> paramsMap = new HashMap<>();
        // Reads the label, not ConstantOther.defaultType; both are set together in
        // CheckRoomGetOperatorInfo, and the click handler has already ruled out "未设置".
        paramsMap.put("TypeName", tvDefaultType.getText().toString());
        String strEntity = new Gson().toJson(paramsMap);
        params.put("Paramters", strEntity);
        OkHttpUtils//
                .post()//
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetItemBean bean = getGson().fromJson(response, CheckRoomGetItemBean.class);
                            if (bean.getErrcode().equals("0")) {
                                initProjectOptionsPicker(bean.getData());
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取稽查项目列表失败,请联系管理员");
                        }
                    }


                });
    }

    /**
     * Same layout as the type list: "不设置" is first, then the item names, tagged "Mine-Project" for
     * onEvent.
     */
    private void initProjectOptionsPicker(List<CheckRoomGetItemBean.DataBean> data) {
        ArrayList<String> list = new ArrayList<>();
        list.add("不设置");
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getC_ItemName());
        }
        ProjectCenterListPopup = new CenterListPopup(getContext(), "Mine-Project", list, "请选择稽查项目");
        new XPopup.Builder(getContext())
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(ProjectCenterListPopup)
                .show();

    }

    /**
     * Loads the operator's settings by name and writes them to the screen and to static
     * ConstantOther fields that other screens read. Only the first data entry is used. An empty
     * list throws inside the try and is only printed, so labels and flags keep their old values.
     * Unlike the other requests, a parse failure here shows no toast.
     */
    private void CheckRoomGetOperatorInfo() {
        Log.e("222222", "2222222222");
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetOperatorInfo");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("OperatorName", getName());
        String strEntity = new Gson().toJson(paramsMap);
        params.put("Paramters", strEntity);
        Log.e("222222", "333333333");
        OkHttpUtils//
                .post()//
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("222222", "4444444");


                        Logger.json(response);
                        try {
                            Log.e("222222", response);
                            CheckRoomGetOperatorInfoBean bean = getGson().fromJson(response, CheckRoomGetOperatorInfoBean.class);
                            if (bean.getErrcode().equals("0")) {
                                CheckRoomGetOperatorInfoBean.DataBean dataBean = bean.getData().get(0);
                                Log.e("222222", "" + dataBean.getI_IsAllowQueryLocation());
                                // Location-query permission is compared as a number; the upload
                                // and image flags below are compared as the string "1".
                                if (dataBean.getI_IsAllowQueryLocation() == 1) {
                                    rlLoc.setVisibility(View.VISIBLE);
                                } else {
                                    rlLoc.setVisibility(View.GONE);
                                }
                                // An empty default is shown as "未设置" but stored as "", so the
                                // label check in onClick and ConstantOther.defaultType agree on
                                // "no default".
                                if (TextUtils.isEmpty(dataBean.getC_DefaultType())) {
                                    tvDefaultType.setText("未设置");
                                    ConstantOther.defaultType = "";
                                } else {
                                    tvDefaultType.setText(dataBean.getC_DefaultType());
                                    ConstantOther.defaultType = dataBean.getC_DefaultType();
                                }
                                if (TextUtils.isEmpty(dataBean.getC_DefaultItem())) {
                                    tvDefaultProject.setText("未设置");
                                    ConstantOther.defaultProject = "";
                                } else {
                                    tvDefaultProject.setText(dataBean.getC_DefaultItem());
                                    ConstantOther.defaultProject = dataBean.getC_DefaultItem();
                                }

                                if ("1".equals(dataBean.getI_IsAddBackGround())) {
                                    ConstantOther.isWatermark = true;
                                } else {
                                    ConstantOther.isWatermark = false;
                                }
                                // The meaning is reversed: allow-select "1" means gallery is
                                // allowed, so isOnlyCamera is false. Any other value, null
                                // included, limits the user to the camera.
                                if ("1".equals(dataBean.getI_IsAllowSelectImage())) {
                                    ConstantOther.isOnlyCamera = false;
                                } else {
                                    ConstantOther.isOnlyCamera = true;
                                }
                                // For each must-upload flag, only "1" turns it on; null or any
                                // other value turns it off.
                                if ("1".equals(dataBean.getI_IsMustUpLoadImage())) {
                                    ConstantOther.isMustPic = true;
                                } else {
                                    ConstantOther.isMustPic = false;
                                }
                                if ("1".equals(dataBean.getI_IsMustUpLoadIRemark())) {
                                    ConstantOther.isMustRemark = true;
                                } else {
                                    ConstantOther.isMustRemark = false;
                                }
                                if ("1".equals(dataBean.getI_IsMustUpLoadPosition())) {
                                    ConstantOther.isMustLocation = true;
                                } else {
                                    ConstantOther.isMustLocation = false;
                                }
                                if (dataBean.getI_IsAllowQueryRoom() == 1) {
                                    ConstantOther.allowQueryRoom = true;
                                } else {
                                    ConstantOther.allowQueryRoom = false;
                                }
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    /**
     * Saves the operator's default type and item (Type "1"). Empty strings clear them. On success
     * it runs CheckRoomGetOperatorInfo again rather than setting the labels itself, so the screen
     * and ConstantOther show what the server holds.
     */
    private void CheckRoomSetOperatorInfo(String type, String project) {
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "1");
        params.put("Method", "CheckRoomSetOperatorInfo");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("OperatorName", getName());
        paramsMap.put("DefaultType", type);
        paramsMap.put("DefaultItem", project);
        String strEntity = new Gson().toJson(paramsMap);
        params.put("Paramters", strEntity);
        OkHttpUtils//
                .post()//
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        try {
                            CheckRoomSetOperatorInfoBean bean = getGson().fromJson(response, CheckRoomSetOperatorInfoBean.class);
                            if (bean.getErrcode().equals("0")) {
                                CheckRoomGetOperatorInfo();
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("默认稽查类型或项目获取失败,请联系管理员");
                        }
                    }


                });
    }



    /**
     * The "showDialog" preference is the offline-mode store: any non-empty value means offline.
     * The two mode switches are kept opposite, offline on and online off or the reverse, with
     * ConstantShareKey.isOffline matching the offline switch.
     */
    private void initOfflineStatus() {
        String isOffline = SharedPreferencesUtils.getParam(getContext(), "showDialog", "").toString();
        if (TextUtils.isEmpty(isOffline)) {
            // Restored state is set before the listeners are attached, so these setChecked calls
            // do not go through the listeners below.
            swOffline.setChecked(false);
            swOnline.setChecked(true);
            ConstantShareKey.isOffline = false;
        } else {
            swOffline.setChecked(true);
            swOnline.setChecked(false);
            ConstantShareKey.isOffline = true;

        }
        // Same pattern for the download switch: non-empty stored value means on; turning it off
        // stores "" instead of removing the key.
        String isDownload = SharedPreferencesUtils.getParam(getContext(), ConstantOther.isCanDownload, "").toString();
        if (TextUtils.isEmpty(isDownload)) {
            swDownload.setChecked(false);
            ConstantShareKey.isShowDownload = false;

        } else {
            swDownload.setChecked(true);
            ConstantShareKey.isShowDownload = true;
        }
        swOffline.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                // Stores "1" or "" to match the empty/non-empty test used when the screen is
                // built.
                SharedPreferencesUtils.setParam(getContext(), "showDialog", "1");
            } else {
                SharedPreferencesUtils.setParam(getContext(), "showDialog", "");
            }
            ConstantShareKey.isOffline = isChecked;
            swOnline.setChecked(!isChecked);
        });
        // The online switch persists nothing itself; it only sets the offline switch to the
        // opposite state, and that switch's listener holds the saving logic.
        swOnline.setOnCheckedChangeListener((view, isChecked) -> {
            swOffline.setChecked(!isChecked);
        });

        swDownload.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                SharedPreferencesUtils.setParam(getContext(), ConstantOther.isCanDownload, "1");
            } else {
                SharedPreferencesUtils.setParam(getContext(), ConstantOther.isCanDownload, "");
            }
            ConstantShareKey.isShowDownload = isChecked;
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here stops late events or callbacks from reaching the
        // released view fields through onEvent. Network callbacks already running are not stopped
        // by this.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CenterListClickEvent event) {
        if (event.getType().equals("Mine-Type")) {
            typeCenterListPopup.dismiss();
            String text = event.getText();
            if (text.equals("不设置")) {
                // A new type always clears the default project, since projects are listed per
                // type; picking "不设置" clears both.
                CheckRoomSetOperatorInfo("", "");
            } else {
                CheckRoomSetOperatorInfo(text, "");
            }

        } else if (event.getType().equals("Mine-Project")) {
            ProjectCenterListPopup.dismiss();
            String text = event.getText();
            if (text.equals("不设置")) {
                // Keeps the type from the last operator-info load and changes only the project;
                // "不设置" sends an empty project.
                CheckRoomSetOperatorInfo(ConstantOther.defaultType, "");
            } else {
                CheckRoomSetOperatorInfo(ConstantOther.defaultType, text);
            }
        } else if (event.getType().equals("Mine-Size")) {

            SizeCenterListPopup.dismiss();
            // Saves position + 1: picking 大 at position 2 stores "3". initTextMode reads any value
            // other than "1" or "2" as 大.
            SharedPreferencesUtils.setParam(getContext(), "textMode", "" + (event.getPosition() + 1));
            new XPopup.Builder(getContext())
                    .asConfirm("提示", "字体生效需要重启，是否现在关闭应用", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ((Activity) getContext()).finish();
                            // Exit the process shortly after finishing so the new font size applies on restart
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    System.exit(0);
                                }
                            }, 500);
                        }
                    })
                    .show();

        }
    }
}
