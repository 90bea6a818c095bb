/*
 * Runs the sign-up form: company choice, name, job, phone, code and password are checked and then
 * posted to the server. Tapping the company row calls GetCompanyList, which fetches companies and
 * opens a CenterListPopup tagged "Register-company". The choice comes back as a
 * CenterListClickEvent over EventBus, which is registered in onCreate and unregistered in
 * onDestroy. onEvent then sets tvCompany and CusID from dataList at the chosen position. Tapping
 * send runs the checks in order and calls Register, which posts the form; on success it shows a
 * toast and finishes.
 */
package com.ns.easycheck.ui.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.GetCompanyListBean;
import com.ns.easycheck.bean.RegisterBean;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.ui.popup.CenterListPopup;
import com.ns.easycheck.utils.CountDownTimerUtils2;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.StringUtil;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.ns.easycheck.utils.net.PostUrlUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.rlCompany)
    RelativeLayout rlCompany;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etJob)
    EditText etJob;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.rlCode)
    RelativeLayout rlCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPw)
    EditText etPw;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    /**
     * Kept so onEvent can dismiss it; each successful company fetch replaces it with a new popup.
     */
    private CenterListPopup centerListPopup;

    /**
     * Its order matches the popup's rows, because the popup's names are built from it in order.
     * onEvent relies on this when it indexes the list by the event's position.
     */
    private List<GetCompanyListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Stays empty until a company is picked; the send check uses that emptiness to detect a
     * missing company.
     */
    private String CusID = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Registration lets onEvent receive popup selections; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    //公司选择框
    private void initCompanyOptionsPicker() {
        // 选择器的数据
        List<String> textString = new ArrayList<>();
        // Names are copied in dataList order, so popup row i maps back to dataList.get(i).
        for (int i = 0; i < dataList.size(); i++) {
            textString.add(dataList.get(i).getName());
        }
        // onEvent matches on the tag "Register-company", so the two strings must be changed
        // together.
        centerListPopup = new CenterListPopup(this, "Register-company", textString, "请选择所在供热公司");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(centerListPopup)
                .show();
    }

    // 路由----------------------------------------------------------
    private void GetCompanyList() {
        showLoading();
        Map<String, String> param = getParam();
        param.put("Source", "ZSJC");
        // The GET request carries no separate params, so everything sent is whatever
        // PostUrlUtil.getUrl puts into the URL.
        String url = PostUrlUtil.getUrl(ConstantUrl.GetCompanyList, param);
        OkHttpUtils.get()
                .url(url)
                .build()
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
                            GetCompanyListBean bean = getGson().fromJson(response, GetCompanyListBean.class);
                            // On success the list is replaced and the picker opens at once. Each
                            // tap on the company row fetches again and builds a fresh popup.
                            if (bean.getErrcode().equals("0")) {
                                dataList = bean.getData();
                                initCompanyOptionsPicker();
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("公司列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    //注册
    private void Register() {
        // Field values are read when this runs, after onClick has checked each one.
        showLoading();
        Map<String, String> param = getParam();
        param.put("Source", "ZSJC");
        param.put("Name", etName.getText().toString());
        param.put("Mobile", etPhone.getText().toString());
        // Holds the customer id of the company picked in the popup, not its displayed name.
        param.put("CusID", CusID);
        param.put("Code", etCode.getText().toString());
        param.put("Password", etPw.getText().toString());
        param.put("Post", etJob.getText().toString());
        OkHttpUtils.post()
                .url(ConstantUrl.Register)
                .params(param)
                .build()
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
                            RegisterBean bean = getGson().fromJson(response, RegisterBean.class);
                            // After a successful registration the screen closes and returns to the
                            // previous one.
                            if (bean.getErrcode().equals("0")) {
                                ToastUtils.showLong("注册成功，请联系管理人员进行审核");
                                finish();
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("注册返回值内容理失败,请联系管理员");
                        }
                    }
                });
    }

    //监听---------------------------------------------------------
    @OnClick({R.id.rlCompany, R.id.tvGetCode, R.id.tvSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCompany:
                GetCompanyList();
                break;
            case R.id.tvGetCode:
                // A phone number must be present before the countdown starts.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showLong("请输入你的手机号");
                    return;
                }
                //倒计时
                CountDownTimerUtils2 countDownTimerUtils = new CountDownTimerUtils2(tvGetCode, 60000, 1000);
                countDownTimerUtils.start();
                break;
            case R.id.tvSend:
                // The checks run in order and stop at the first failure, so only one toast
                // appears. For example, an empty company and an empty name show only the company
                // prompt.
                if (TextUtils.isEmpty(CusID)){
                    ToastUtils.showLong("请选择所在供热公司");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())){
                    ToastUtils.showLong("请输入你的姓名");
                    return;
                }
                if (TextUtils.isEmpty(etJob.getText().toString())){
                    ToastUtils.showLong("请输入你的职务");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())){
                    ToastUtils.showLong("请输入你的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())){
                    ToastUtils.showLong("请输入你的验证码");
                    return;
                }
                if (TextUtils.isEmpty(etPw.getText().toString())){
                    ToastUtils.showLong("请输密码");
                    return;
                }
                // Once the password is non-empty, StringUtil.isLetterDigit alone decides whether
                // its format is accepted.
                if (!StringUtil.isLetterDigit(etPw.getText().toString())){
                    ToastUtils.showLong("密码格式不正确");
                    return;
                }
                Register();
                break;
        }
    }

    // EventBus 接收---------------------------------------------------------
    @Subscribe
    public void onEvent(CenterListClickEvent event) {
        // Switching on the tag means events from popups with any other tag are ignored here.
        switch (event.getType()) {
            case "Register-company":
                centerListPopup.dismiss();
                // The position indexes the current dataList. This holds only while dataList is
                // still the list this popup was built from.
                tvCompany.setText(dataList.get(event.getPosition()).getName());
                CusID = dataList.get(event.getPosition()).getCustomer_id();
            break;
        }
    }


    // other --------------------------------------------------------------------------------

    private void showLoading() {
        // Setting a null listener still makes the overlay clickable, so it swallows taps on the
        // form while a request is running.
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

}
