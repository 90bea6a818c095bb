/*
 * Shows one room's customer record and runs the on-site inspection form for it. The user picks an
 * inspection type, then an item, then a result from server lists, may take a location fix,
 * attaches photos or video, and submits. Submission is a chain of calls: AddCheck creates the
 * record and returns APPID, startPush sends every attachment through startUpload, and the last
 * upload to finish calls uploadfiletocompany to link the collected media ids to that record. Popup
 * picks come back as EventBus CenterListClickEvents and land in typeStr, projectStr and ResultStr
 * through onEvent. mData is the attachment list shared by the picker, the six fixed photo slots
 * used for company ID "147", and the upload chain. A failure at any network step goes to
 * failDialog, which appends the whole submission to a per-phone resend string in SharedPreferences
 * and closes the screen.
 */
package com.ns.easycheck.ui.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.NumberUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnBitmapWatermarkEventListener;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.GridImageAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.bean.AddCheckNewBean;
import com.ns.easycheck.bean.CheckRoomGetItemBean;
import com.ns.easycheck.bean.CheckRoomGetOperationImageTypeBean;
import com.ns.easycheck.bean.CheckRoomGetResultBean;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.bean.CheckRoomGetTypeBean;
import com.ns.easycheck.bean.GetChargeYearBean;
import com.ns.easycheck.bean.GetChargeYearListBean;
import com.ns.easycheck.bean.UpLoadBean;
import com.ns.easycheck.bean.UploadfiletocompanyBean;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.event.UserDetailDelPicEvent;
import com.ns.easycheck.presenter.UserDetailPresenter;
import com.ns.easycheck.presenter.UserDetailPresenterImp;
import com.ns.easycheck.ui.popup.CenterListPopup;
import com.ns.easycheck.ui.popup.OfflineNoDataPopup;
import com.ns.easycheck.utils.DateUtil;
import com.ns.easycheck.utils.GlideEngine;
import com.ns.easycheck.utils.ImageUtil;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.ns.easycheck.utils.net.PostUrlUtil;
import com.ns.easycheck.view.UserDetailView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Implements UserDetailView so that UserDetailPresenterImp can hand the operator and price lists
 * back through setRoomOperator and setRoomGetNowYearPrice, and can read the company and token
 * through getCompanyData and getTokenData.
 */
public class UserDetailActivity extends BaseActivity implements UserDetailView {

    /**
     * 照片
     */
    private List<LocalMedia> mData = new ArrayList<>();
    /**
     * Grid adapter for the general attachment list. It is built over mData in initSelectPic, but
     * analyticalSelectResults later points mData at the picker's result list and refills the
     * adapter's own list from it.
     */
    private GridImageAdapter mAdapter;

    /**
     * Baidu location client built in initLocationClient; it stays null if construction throws, and
     * every later use checks for null first.
     */
    private LocationClient locationClient = null;
    /**
     * One listener instance, registered on the client only after the location permission is
     * granted.
     */
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Set only by a fix without a network or criteria error, so a non-null value means a usable
     * position was taken and the location button stops asking again.
     */
    private BDLocation bdLocation;
    /**
     * Written on every fix, even an imprecise one, but AddCheck and failDialog send the
     * coordinates only when locationSign is 1.
     */
    private double latitude;
    private double longitude;

    /**
     * Record shown on screen, parsed from the intent's jsonResult or from the offline cache. It
     * stays null when an offline search finds no cached entry, while AddCheck, failDialog and the
     * history calls expect it to be set.
     */
    private CheckRoomGetRoomListBean.DataBean detailBean;
    /**
     * Also holds the operator and price popups, so onEvent dismisses whichever of those three
     * lists was shown last through this field.
     */
    private CenterListPopup typeCenterListPopup;
    private CenterListPopup projectCenterListPopup;
    private CenterListPopup resultCenterListPopup;
    private CenterListPopup yearCenterListPopup;
    /**
     * Names picked in the popups and sent by AddCheck. The submit checks look at the texts of
     * tvType and tvProject instead, which can differ after a type change.
     */
    private String projectStr = "";
    private String typeStr = "";
    /**
     * Mirrors the result box through its watcher, so both a popup pick and typed text end up here.
     */
    private String ResultStr = "";
    /**
     * Comma-joined local paths and file names of the attachments. startPush or writeFileMessage
     * rebuilds them, and failDialog stores them for a later resend.
     */
    private String filePaths = "";
    private String Names = "";
    /**
     * Stage at which submission failed, saved with the resend entry. It is "1" when AddCheck
     * fails, "2" when an upload fails or is refused, and "3" when linking the files fails.
     */
    private String sendIndex = "";
    /**
     * Count of attachment positions finished in the current startPush run, skipped empty slots
     * included; the link call fires when it reaches mData.size().
     */
    private int index = 0;
    /**
     * Comma-joined media ids and file names sent to uploadfiletocompany. An upload failure clears
     * them, so a resend entry saved at stage "2" carries none.
     */
    private String mediaids = "";
    private String FileNames = "";
    /** Each upload's media id and file name under its position in mData, joined in that order. */
    private Map<Integer, String> slotMediaids = new TreeMap<>();
    private Map<Integer, String> slotNames = new TreeMap<>();
    private String videoid = "";
    /**
     * Set by the first failure. After that, late replies from AddCheck or from other uploads
     * return early, so a failed submission never goes on to link files.
     */
    private boolean isFail = false;
    /**
     * Limits failDialog to one saved resend entry and one dialog per screen, even when several
     * parallel uploads fail.
     */
    private boolean isFailShow = false;
    /**
     * Flags of the chosen item as returned by CheckRoomGetItem. "1" in I_IsAllowInput lets the
     * user type a result, and "1" in I_IsMustInput makes a result required on submit; both stay ""
     * until an item is chosen.
     */
    private String I_IsAllowInput = "";
    private String I_IsMustInput = "";
    /**
     * Record id returned by CheckRoomAddRecord; uploadfiletocompany sends it as both Cid and MD5
     * to tie the uploaded files to that record.
     */
    private String APPID = "";
    /**
     * Attachment type taken from the first entry of the CheckRoomGetOperationImageType reply. It
     * stays "" if neither the call nor its cache supplies one, and it is sent as Type when files
     * are linked.
     */
    private String ImageType = "";
    private int locationSign = 0; //0:没获取。1：获取到了。2：定位不准
    /**
     * Item list behind the project popup. A popup position indexes straight into it because the
     * names were added in the same order.
     */
    private List<CheckRoomGetItemBean.DataBean> projectDataBeanList;
    private int flag = 0;
    private String sendNum = "";//自定义稽查编号（系统时间戳加手机号）
    /**
     * Today's date formatted in GMT+08. AddCheck sets it for companies outside the three special
     * IDs, and failDialog saves it later.
     */
    private String currDate;
    /**
     * True until the first pick for company "147", which creates the four empty placeholder slots.
     */
    private boolean isFirstResult = true;
    /**
     * 业务层
     */
    private UserDetailPresenter mUserDetailPresenter;

    @BindView(R.id.ivPic1)
    ImageView ivPic1;
    @BindView(R.id.ivPic2)
    ImageView ivPic2;
    @BindView(R.id.ivPic3)
    ImageView ivPic3;
    @BindView(R.id.ivPic4)
    ImageView ivPic4;
    @BindView(R.id.ivPic5)
    ImageView ivPic5;
    @BindView(R.id.ivPic6)
    ImageView ivPic6;
    @BindView(R.id.ivDel1)
    ImageView ivDel1;
    @BindView(R.id.ivDel2)
    ImageView ivDel2;
    @BindView(R.id.ivDel3)
    ImageView ivDel3;
    @BindView(R.id.ivDel4)
    ImageView ivDel4;
    @BindView(R.id.ivDel5)
    ImageView ivDel5;
    @BindView(R.id.ivDel6)
    ImageView ivDel6;
    @BindView(R.id.ivAddPic1)
    ImageView ivAddPic1;
    @BindView(R.id.ivAddPic2)
    ImageView ivAddPic2;
    @BindView(R.id.ivAddPic3)
    ImageView ivAddPic3;
    @BindView(R.id.ivAddPic4)
    ImageView ivAddPic4;
    @BindView(R.id.ivAddPic5)
    ImageView ivAddPic5;
    @BindView(R.id.ivAddPic6)
    ImageView ivAddPic6;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSystemPrice)
    ImageView ivSystemPrice;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPerson)
    TextView tvPerson;

    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvChooseResult)
    TextView tvChooseResult;
    @BindView(R.id.tvSystemPrice)
    TextView tvSystemPrice;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvMArea)
    TextView tvMArea;
    @BindView(R.id.tvUserArea)
    TextView tvUserArea;
    @BindView(R.id.tvWang)
    TextView tvWang;
    @BindView(R.id.tvZhan)
    TextView tvZhan;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvYearNum)
    TextView tvYearNum;
    @BindView(R.id.tvLastTime)
    TextView tvLastTime;
    @BindView(R.id.tvDY)
    TextView tvDY;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvDoor)
    TextView tvDoor;
    @BindView(R.id.tvLou)
    TextView tvLou;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etCircumstances)
    EditText etCircumstances;
    @BindView(R.id.etResult)
    EditText etResult;
    @BindView(R.id.etReceivable)
    EditText etReceivable;
    @BindView(R.id.etIncome)
    EditText etIncome;

    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNum)
    RelativeLayout rlNum;
    @BindView(R.id.rlMarea)
    RelativeLayout rlMarea;
    @BindView(R.id.llPic)
    LinearLayout llPic;
    @BindView(R.id.ll_part)
    LinearLayout ll_part;
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    @BindView(R.id.rlSystemPrice)
    RelativeLayout rlSystemPrice;
    @BindView(R.id.rlHistory)
    RelativeLayout rlHistory;
    @BindView(R.id.rlHistoryThisYear)
    RelativeLayout rlHistoryThisYear;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        /**
         * 创建页面控制层UserDetailPresenterImp
         */
        mUserDetailPresenter = new UserDetailPresenterImp();
        /**
         * 给Presenter层绑定View层实现类
         */
        mUserDetailPresenter.initUserDetailView(this, this);
        // The result box starts read-only with the arrow shown; choosing an item whose
        // I_IsAllowInput is "1" switches it to typing mode.
        etResult.setEnabled(false);
        tvChooseResult.setVisibility(View.GONE);
        ivResult.setVisibility(View.VISIBLE);
        // The watcher also fires on setText, so clearing the box in onEvent resets ResultStr to
        // "", and a popup pick is copied into it again.
        etResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ResultStr = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // mAdapter is built first because every picker call reads mAdapter.getData(). The location
        // client exists before the location button can start it, and initDetail fills the record
        // before the presets and the company-specific layout are applied.
        initSelectPic();
        initLocationClient();
        initDetail();
        isHaveDefault();
        // Fetches the attachment type up front, behind the loading overlay, so ImageType is ready
        // by the time a submission links its files.
        CheckRoomGetOperationImageType();
        initCompany();
    }

    /**
     * Accepts text that hutool's NumberUtil reads as an integer or as a decimal; callers send "0"
     * in place of anything else, such as an empty field.
     */
    private static boolean isNumber(String str){
        return  NumberUtil.isInteger(str)||NumberUtil.isDouble(str);
    }
    /**
     * Applies the preset type and item from ConstantOther. A preset item counts only when a preset
     * type exists, and it goes through the CheckRoomGetProject overload, which sets the item's
     * input flags without opening a popup.
     */
    private void isHaveDefault() {
        if (!TextUtils.isEmpty(ConstantOther.defaultType)) {
            tvType.setText(ConstantOther.defaultType);
            typeStr = ConstantOther.defaultType;
            if (!TextUtils.isEmpty(ConstantOther.defaultProject)) {
                tvProject.setText(ConstantOther.defaultProject);
                projectStr = ConstantOther.defaultProject;
                CheckRoomGetProject(ConstantOther.defaultProject);
            }
        }
    }
    /**
     * 加载用户信息
     */
    private void initDetail() {

        // These three company IDs show the system price row and the extra input section. AddCheck
        // and failDialog test the same three IDs to decide whether to send the price, area,
        // person, date and amount fields.
        if (getCompanyID().equals("1035")
                ||getCompanyID().equals("1145")
                ||getCompanyID().equals("341")) {
            rlSystemPrice.setVisibility(View.VISIBLE);
            ivSystemPrice.setVisibility(View.VISIBLE);
            ll_part.setVisibility(View.VISIBLE);
        }
        // The "type" extra must be present. Only "search" entries read from the offline cache,
        // stored under "单个用户数据-" plus the room card number, which is the key the download button
        // writes.
        if (getIntent().getStringExtra("type").equals("search")) {
            if (ConstantShareKey.isOffline) {
                tvRight.setVisibility(View.GONE);
                tvTitle.setText("用户详情（离线数据）");
                // With no cached record, the empty-state image replaces the form and detailBean
                // stays null.
                if (TextUtils.isEmpty(SPStaticUtils.getString("单个用户数据-" + getIntent().getStringExtra("房间卡号")))) {
                    new XPopup.Builder(this)
                            .maxHeight(1200)
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .asCustom(new OfflineNoDataPopup(this))
                            .show();
                    ivNoData.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else {
                    detailBean = getGson().fromJson(SPStaticUtils.getString("单个用户数据-" + getIntent().getStringExtra("房间卡号")), CheckRoomGetRoomListBean.DataBean.class);
                    ivNoData.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            } else {
                tvTitle.setText("用户详情");
                // The download button appears only when online and only when
                // ConstantShareKey.isShowDownload is set.
                if (ConstantShareKey.isShowDownload) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("下载");
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                detailBean = getGson().fromJson(getIntent().getStringExtra("jsonResult"), CheckRoomGetRoomListBean.DataBean.class);
                ivNoData.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        } else {
            // Entries other than search always parse jsonResult, online or offline; only the title
            // and the download button differ.
            detailBean = getGson().fromJson(getIntent().getStringExtra("jsonResult"), CheckRoomGetRoomListBean.DataBean.class);
            if (ConstantShareKey.isOffline) {
                tvTitle.setText("用户详情（离线数据）");
                tvRight.setVisibility(View.GONE);
            } else {
                tvTitle.setText("用户详情");
                if (ConstantShareKey.isShowDownload) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("下载");
                } else {
                    tvRight.setVisibility(View.GONE);
                }
            }
        }

        // The fields are filled only when a record was found.
        if (detailBean != null) {
            tvRoom.setText(detailBean.get大楼名称());
            tvNum.setText(detailBean.get房间编号());
            tvName.setText(detailBean.get业主名称());
            tvCard.setText(detailBean.get房间卡号());
            tvMArea.setText(detailBean.get实供面积());
            tvUserArea.setText(detailBean.get计费面积());
            // The price can arrive as null, as the text "null" or as empty; all three show as "0".
            if (detailBean.getM_Price() != null
                    && !detailBean.getM_Price().equals("null")
                    && !detailBean.getM_Price().equals(""))
                tvSystemPrice.setText(detailBean.getM_Price());
            else
                tvSystemPrice.setText("0");
            tvWang.setText(detailBean.get网所名称());
            tvZhan.setText(detailBean.get热站名称());
            tvMoney.setText(detailBean.get本年欠费金额());
            tvYearNum.setText(detailBean.get本年主动稽查次数() + "次");
            tvLastTime.setText(detailBean.get最后主动稽查时间());
            // Company ID "147" hides the room number and supplied area rows.
            if (getCompanyID().equals("147")) {
                rlNum.setVisibility(View.GONE);
                rlMarea.setVisibility(View.GONE);
            }
            // The phone row is shown only for the one company name compared here.
            if (getCompany().equals("示例供热有限公司")) {
                rlPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(detailBean.get联系电话());
            } else {
                rlPhone.setVisibility(View.GONE);
            }

        }
    }

    //是否有稽查类型
    private void isHaveType() {
        // Always fetches the type list; no local check is made first.
        CheckRoomGetType();
    }

    //稽查类型类表
    private void CheckRoomGetType() {
        // Posts Method CheckRoomGetType to the common company endpoint with Type "0" and an empty
        // Paramters. A good reply is cached under "获取稽查类型-" and shown as a popup, and a network
        // error falls back to that cache.
        Map<String, String> mParam = getParam();
        mParam.put("Company", getCompany());
        mParam.put("Type", "0");
        mParam.put("Method", "CheckRoomGetType");
        mParam.put("Paramters", "");

        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(mParam)
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        // A network failure reuses the last good reply if there is one, so the
                        // list still opens offline; with no cache, only a toast appears.
                        if (TextUtils.isEmpty(SPStaticUtils.getString("获取稽查类型-"))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetTypeBean checkRoomGetTypeBean = getGson().fromJson(SPStaticUtils.getString("获取稽查类型-"), CheckRoomGetTypeBean.class);
                            initTypeOptionsPicker(checkRoomGetTypeBean.getData());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetTypeBean checkRoomGetTypeBean = getGson().fromJson(response, CheckRoomGetTypeBean.class);
                            // Errcode "0" means success. A message equal to Text.reLogin sends the
                            // user to login with reLogin "1" and closes this screen, and any other
                            // message is shown as is.
                            if (checkRoomGetTypeBean.getErrcode().equals("0")) {
                                SPStaticUtils.put("获取稽查类型-", response);
                                initTypeOptionsPicker(checkRoomGetTypeBean.getData());
                            } else if (checkRoomGetTypeBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(checkRoomGetTypeBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse or lacks fields lands here instead of
                            // crashing the screen.
                            e.printStackTrace();
                            ToastUtils.showLong("稽查类型列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    //稽查类型弹窗
    private void initTypeOptionsPicker(List<CheckRoomGetTypeBean.DataBean> dataList) {
        // Lists the names in server order and opens them tagged "UserDetail-Type"; the tap comes
        // back as a CenterListClickEvent with that tag and is handled in onEvent.
        ArrayList<String> typeList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            typeList.add(dataList.get(i).getC_TypeName());
        }
        typeCenterListPopup = new CenterListPopup(this, "UserDetail-Type", typeList, "请选择稽查类型");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(typeCenterListPopup)
                .show();
    }

    //是否有稽查项目
    private void isHaveProject() {
        CheckRoomGetProject();
    }

    //稽查项目列表
    private void CheckRoomGetProject() {
        // Same request shape as the type list, with Method CheckRoomGetItem and the chosen type in
        // Paramters. The cache key ends with the type name, so each type keeps its own item list.
        Map<String, String> mParam = getParam();
        mParam.put("Company", getCompany());
        mParam.put("Type", "0");
        mParam.put("Method", "CheckRoomGetItem");
        Map<String, String> p = new HashMap<>();
        p.put("TypeName", typeStr);
        mParam.put("Paramters", new Gson().toJson(p));

        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(mParam)
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        if (TextUtils.isEmpty(SPStaticUtils.getString("获取稽查项目-" + typeStr))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetItemBean checkRoomGetItemBean = getGson().fromJson(SPStaticUtils.getString("获取稽查项目-" + typeStr), CheckRoomGetItemBean.class);
                            initProjectOptionsPicker(checkRoomGetItemBean.getData());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetItemBean checkRoomGetItemBean = getGson().fromJson(response, CheckRoomGetItemBean.class);
                            if (checkRoomGetItemBean.getErrcode().equals("0")) {
                                SPStaticUtils.put("获取稽查项目-" + typeStr, response);
                                initProjectOptionsPicker(checkRoomGetItemBean.getData());
                            } else if (checkRoomGetItemBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(checkRoomGetItemBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查项目列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    //稽查项目弹窗
    private void initProjectOptionsPicker(List<CheckRoomGetItemBean.DataBean> dataList) {
        // Keeps the list so that onEvent can read I_IsAllowInput and I_IsMustInput at the tapped
        // position.
        projectDataBeanList = dataList;
        ArrayList<String> projectList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            projectList.add(dataList.get(i).getC_ItemName());
        }
        projectCenterListPopup = new CenterListPopup(this, "UserDetail-Project", projectList, "请选择稽查项目");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(projectCenterListPopup)
                .show();
    }

    /**
     * Used only for a preset item. It fetches the same item list but opens no popup, finds the
     * entry whose name equals defaultProject and applies its flags as a manual pick would. It
     * caches under its own key, "有默认小类情况查询结果展示条件-" plus the type, separate from the popup's cache.
     */
    private void CheckRoomGetProject(String defaultProject) {
        Map<String, String> mParam = getParam();
        mParam.put("Company", getCompany());
        mParam.put("Type", "0");
        mParam.put("Method", "CheckRoomGetItem");
        Map<String, String> p = new HashMap<>();
        p.put("TypeName", typeStr);
        mParam.put("Paramters", new Gson().toJson(p));

        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(mParam)
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .readTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        // Unlike the popup fetch, this cached fallback is checked for errcode "0"
                        // before use.
                        if (TextUtils.isEmpty(SPStaticUtils.getString("有默认小类情况查询结果展示条件-" + typeStr))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetItemBean checkRoomGetItemBean = getGson().fromJson(SPStaticUtils.getString("有默认小类情况查询结果展示条件-" + typeStr), CheckRoomGetItemBean.class);
                            if (checkRoomGetItemBean.getErrcode().equals("0")) {
                                for (int i = 0; i < checkRoomGetItemBean.getData().size(); i++) {
                                    // Every entry is compared, so if two entries share the name,
                                    // the last one's flags stay; if none matches, the flags remain
                                    // as they were.
                                    if (checkRoomGetItemBean.getData().get(i).getC_ItemName().equals(defaultProject)) {
                                        I_IsAllowInput = checkRoomGetItemBean.getData().get(i).getI_IsAllowInput();
                                        etResult.setText("");
                                        // "1" opens the box for typing and swaps the arrow for the
                                        // choose text; any other value keeps the box read-only
                                        // with the arrow shown.
                                        if (I_IsAllowInput.equals("1")) {
                                            etResult.setEnabled(true);
                                            tvChooseResult.setVisibility(View.VISIBLE);
                                            ivResult.setVisibility(View.GONE);
                                        } else {
                                            etResult.setEnabled(false);
                                            tvChooseResult.setVisibility(View.GONE);
                                            ivResult.setVisibility(View.VISIBLE);
                                        }
                                        I_IsMustInput = checkRoomGetItemBean.getData().get(i).getI_IsMustInput();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetItemBean checkRoomGetItemBean = getGson().fromJson(response, CheckRoomGetItemBean.class);
                            if (checkRoomGetItemBean.getErrcode().equals("0")) {
                                SPStaticUtils.put("有默认小类情况查询结果展示条件-" + typeStr, response);
                                for (int i = 0; i < checkRoomGetItemBean.getData().size(); i++) {
                                    if (checkRoomGetItemBean.getData().get(i).getC_ItemName().equals(defaultProject)) {
                                        I_IsAllowInput = checkRoomGetItemBean.getData().get(i).getI_IsAllowInput();
                                        etResult.setText("");
                                        if (I_IsAllowInput.equals("1")) {
                                            etResult.setEnabled(true);
                                            tvChooseResult.setVisibility(View.VISIBLE);
                                            ivResult.setVisibility(View.GONE);
                                        } else {
                                            etResult.setEnabled(false);
                                            tvChooseResult.setVisibility(View.GONE);
                                            ivResult.setVisibility(View.VISIBLE);
                                        }
                                        I_IsMustInput = checkRoomGetItemBean.getData().get(i).getI_IsMustInput();
                                    }
                                }
                            } else if (checkRoomGetItemBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(checkRoomGetItemBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查项目列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    //是否有稽查结果
    private void isHaveResult() {
        CheckRoomGetResult();
    }

    //稽查结果列表
    private void CheckRoomGetResult() {
        // Asks for the results of the chosen type and item together. The reply is cached under
        // "获取稽查结果-" followed directly by the type name and the item name.
        Map<String, String> mParam = getParam();
        mParam.put("Company", getCompany());
        mParam.put("Type", "0");
        mParam.put("Method", "CheckRoomGetResult");
        Map<String, String> p = new HashMap<>();
        p.put("TypeName", typeStr);
        p.put("ItemName", projectStr);
        mParam.put("Paramters", new Gson().toJson(p));

        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(mParam)
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        if (TextUtils.isEmpty(SPStaticUtils.getString("获取稽查结果-" + typeStr + projectStr))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetResultBean checkRoomGetResultBean = getGson().fromJson(SPStaticUtils.getString("获取稽查结果-" + typeStr + projectStr), CheckRoomGetResultBean.class);
                            initResultOptionsPicker(checkRoomGetResultBean.getData());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetResultBean checkRoomGetResultBean = getGson().fromJson(response, CheckRoomGetResultBean.class);
                            if (checkRoomGetResultBean.getErrcode().equals("0")) {
                                SPStaticUtils.put("获取稽查结果-" + typeStr + projectStr, response);
                                initResultOptionsPicker(checkRoomGetResultBean.getData());
                            } else if (checkRoomGetResultBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(checkRoomGetResultBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查结果列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    //稽查结果弹窗
    private void initResultOptionsPicker(List<CheckRoomGetResultBean.DataBean> dataList) {
        // Opens the results tagged "UserDetail-Result"; onEvent copies the pick into the box, and
        // the watcher copies it into ResultStr.
        ArrayList<String> resultList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            resultList.add(dataList.get(i).getC_Result());
        }
        resultCenterListPopup = new CenterListPopup(this, "UserDetail-Result", resultList, "请选择稽查结果");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(resultCenterListPopup)
                .show();
    }

    /**
     * Asks for the current charge year, with CompanyName in the query string, and on success opens
     * the history screen for this room and that year. There is no cached fallback, so it needs the
     * network.
     */
    private void GetChargeYear() {
        showLoading();
        Map<String, String> mParam = getParam();
        mParam.put("CompanyName", getCompany());
        OkHttpUtils.get()
                .url(PostUrlUtil.getUrl(ConstantUrl.GetChargeYear, mParam))
                .addHeader("token", getToken())
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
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
                            GetChargeYearBean getChargeYearBean = getGson().fromJson(response, GetChargeYearBean.class);
                            if (getChargeYearBean.getErrcode().equals("0")) {
                                startActivity(new Intent(UserDetailActivity.this, UserHistoryActivity.class)
                                        .putExtra("title", "稽查记录")
                                        .putExtra("roomID", detailBean.getI_RoomID())
                                        .putExtra("chargeyear", getChargeYearBean.getData().getChargeYear()));
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else if (getChargeYearBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(getChargeYearBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取目前年份失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Fetches every charge year for the company to fill the year popup; a network failure only
     * shows a toast.
     */
    private void GetChargeYearList() {
        showLoading();
        Map<String, String> mParam = getParam();
        mParam.put("CompanyName", getCompany());
        OkHttpUtils.get()
                .url(PostUrlUtil.getUrl(ConstantUrl.GetChargeYearList, mParam))
                .addHeader("token", getToken())
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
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
                            GetChargeYearListBean getChargeYearListBean = getGson().fromJson(response, GetChargeYearListBean.class);
                            if (getChargeYearListBean.getErrcode().equals("0")) {
                                initYearList(getChargeYearListBean);
                            } else if (getChargeYearListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(getChargeYearListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取年份列表失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Collections.reverse flips the server order, so a reply of A, B, C is listed as C, B, A. The
     * pick returns tagged "CheckHistory-Year".
     */
    private void initYearList(GetChargeYearListBean getChargeYearListBean) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getChargeYearListBean.getData().size(); i++) {
            list.add(getChargeYearListBean.getData().get(i).getChargeYear());
        }
        //倒序排列
        Collections.reverse(list);
        yearCenterListPopup = new CenterListPopup(this, "CheckHistory-Year", list, "请选择稽查年限");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(yearCenterListPopup)
                .show();
    }

    /**
     * One handler for every bound click. rlPerson and rlPrice are handled here although they have
     * no bound field.
     */
    @OnClick({R.id.ivBack, R.id.ivAddPic1, R.id.ivAddPic2, R.id.ivAddPic3, R.id.ivAddPic4, R.id.ivAddPic5,
            R.id.ivAddPic6, R.id.ivLocation, R.id.ivDel1, R.id.ivDel2, R.id.ivDel3, R.id.ivDel4, R.id.ivDel5,
            R.id.ivDel6, R.id.tvDate, R.id.rlHistoryThisYear, R.id.rlHistory, R.id.ivResult,
            R.id.tvChooseResult, R.id.rlType, R.id.rlPerson, R.id.tvSend, R.id.ivPic1, R.id.ivPic2, R.id.ivPic3,
            R.id.ivPic4, R.id.ivPic5, R.id.ivPic6, R.id.rlProject, R.id.rlPrice, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            // Saves the raw jsonResult under "单个用户数据-" plus the card number, which is exactly what
            // initDetail reads back for an offline search.
            case R.id.tvRight:
                new XPopup.Builder(this)
                        .asConfirm("提示", "是否缓存本页数据", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                SPStaticUtils.put("单个用户数据-" + detailBean.get房间卡号(), getIntent().getStringExtra("jsonResult"));
                                ToastUtils.showLong("缓存完成");
                            }
                        })
                        .show();
                break;
            case R.id.ivBack:
                finish();
                break;
            // Each preview reads its own slot in mData. The view is visible only after that slot
            // was filled, and a delete hides it again.
            case R.id.ivPic1:
                startActivity(new Intent(this, PictureActivity.class).putExtra("url", mData.get(0).getRealPath()));
                break;
            case R.id.ivPic2:
                startActivity(new Intent(this, PictureActivity.class).putExtra("url", mData.get(1).getRealPath()));
                break;
            case R.id.ivPic3:
                startActivity(new Intent(this, PictureActivity.class).putExtra("url", mData.get(2).getRealPath()));
                break;
            case R.id.ivPic4:
                startActivity(new Intent(this, PictureActivity.class).putExtra("url", mData.get(3).getRealPath()));
                break;
            case R.id.ivPic5:
                startActivity(new Intent(this, PictureActivity.class).putExtra("url", mData.get(4).getRealPath()));
                break;
            case R.id.ivPic6:
                startActivity(new Intent(this, PictureActivity.class).putExtra("url", mData.get(5).getRealPath()));
                break;
            // selectMode tells analyticalSelectResults which fixed slot receives the camera
            // result.
            case R.id.ivAddPic1:

                selectMode = 1;
                openPicture();
                break;
            case R.id.ivAddPic2:
                selectMode = 2;
                openPicture();
                break;
            case R.id.ivAddPic3:
                selectMode = 3;
                openPicture();
                break;
            case R.id.ivAddPic4:
                selectMode = 4;
                openPicture();
                break;
            case R.id.ivAddPic5:
                selectMode = 5;
                openPicture();
                break;
            case R.id.ivAddPic6:
                // Refuses slot 6 until slot 5 has created index 4.
                if (mData.size() >= 5) {
                    selectMode = 6;
                    openPicture();
                } else {
                    Toast.makeText(getBaseContext(), "请按顺序添加！", Toast.LENGTH_LONG).show();
                }

                break;
            // Delete swaps in an empty LocalMedia instead of removing the entry, so later slots
            // keep their index. An empty slot has no path or mime type: it fails the submit check
            // for slots 1 to 4, and startPush skips it.
            case R.id.ivDel1:
                LocalMedia media1 = new LocalMedia();
                mData.set(0, media1);
                ivPic1.setVisibility(View.GONE);
                ivDel1.setVisibility(View.GONE);
                break;
            case R.id.ivDel2:
                LocalMedia media2 = new LocalMedia();
                mData.set(1, media2);
                ivPic2.setVisibility(View.GONE);
                ivDel2.setVisibility(View.GONE);
                break;
            case R.id.ivDel3:
                LocalMedia media3 = new LocalMedia();
                mData.set(2, media3);
                ivPic3.setVisibility(View.GONE);
                ivDel3.setVisibility(View.GONE);
                break;
            case R.id.ivDel4:
                LocalMedia media4 = new LocalMedia();
                mData.set(3, media4);
                ivPic4.setVisibility(View.GONE);
                ivDel4.setVisibility(View.GONE);
                break;
            case R.id.ivDel5:
                LocalMedia media5 = new LocalMedia();
                mData.set(4, media5);
                ivPic5.setVisibility(View.GONE);
                ivDel5.setVisibility(View.GONE);
                break;
            case R.id.ivDel6:
                LocalMedia media6 = new LocalMedia();
                mData.set(5, media6);
                ivPic6.setVisibility(View.GONE);
                ivDel6.setVisibility(View.GONE);
                break;
            // bdLocation stays null after an imprecise fix, so the user can press again. The
            // overlay shown here is hidden by the location listener, or when the permission is
            // refused.
            case R.id.ivLocation:
                if (bdLocation == null) {
                    showLoading();
                    getLocatePermission();
                } else {
                    ToastUtils.showLong("已获取您的位置，无需重复获取位置");
                    Logger.i(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                }
                break;
            case R.id.tvDate:
                //设置日期对话框的点击事件
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1. Values are not
                        // zero-padded, so the fifth of March ends in "-3-5"; for the three special
                        // IDs this text is sent as CheckRoomDate.
                        String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                        tvDate.setText(date);
                    }

                };
                // The dialog opens on today's date.
                Calendar calendar = Calendar.getInstance();//获取日历实例
                int day = calendar.get(Calendar.DAY_OF_MONTH);//日
                int month = calendar.get(Calendar.MONTH);//月
                int year = calendar.get(Calendar.YEAR);//年
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, listener, year, month, day).show();
                break;
            // All years goes through a year popup first; this year opens the history screen
            // directly.
            case R.id.rlHistory:
                GetChargeYearList();
                break;
            case R.id.rlHistoryThisYear:
                GetChargeYear();
                break;
            // The presenter fetches the list and answers through setRoomGetNowYearPrice or
            // setRoomOperator on this view.
            case R.id.rlPrice:
                mUserDetailPresenter.setRoomGetNowYearPrice();
                break;
            case R.id.rlPerson:
                mUserDetailPresenter.setRoomOperator();
                break;
            case R.id.ivResult:
            case R.id.tvChooseResult:
                // The placeholder text serves as the test for no item chosen, which onEvent
                // restores after every type change.
                if (tvProject.getText().toString().equals("请选择稽查项目")) {
                    ToastUtils.showLong("请选择稽查项目");
                    break;
                }
                isHaveResult();
                break;
            case R.id.rlType:
                isHaveType();
                break;
            case R.id.rlProject:
                // A type must be chosen before items, because the item request sends typeStr.
                if (tvType.getText().toString().equals("请选择稽查类型")) {
                    ToastUtils.showLong("请选择稽查类型");
                    break;
                }
                isHaveProject();
                break;
            case R.id.tvSend:
                // Checks run in a fixed order, and the first failure stops with a toast: type,
                // item, required result, attachments, location, then person and date for the three
                // special IDs. Only then is the record created.
                if (tvType.getText().toString().equals("请选择稽查类型")) {
                    ToastUtils.showLong("请选择稽查类型");
                    break;
                } else if (tvProject.getText().toString().equals("请选择稽查项目")) {
                    ToastUtils.showLong("请选择稽查项目");
                    break;
                } else if (I_IsMustInput.equals("1") && etResult.getText().toString().equals("")) {
                    ToastUtils.showLong("请选择或填写稽查结果");
                    break;
                }
                if (getCompanyID().equals("147")) {
                    // The first pick for "147" creates four slots at once, so a non-empty list
                    // always has indexes 0 to 3, and slots 1 to 4 must each hold a file with a
                    // path.
                    if (mData.size() == 0) {
                        ToastUtils.showLong("请选择图片或视频");
                        break;
                    } else if (TextUtils.isEmpty(mData.get(0).getPath())
                            || TextUtils.isEmpty(mData.get(1).getPath())
                            || TextUtils.isEmpty(mData.get(2).getPath())
                            || TextUtils.isEmpty(mData.get(3).getPath())
                    ) {
                        ToastUtils.showLong("请补充必填的照片信息后再提交");
                        break;
                    }
                } else if (ConstantOther.isMustPic && mData.size() == 0) {
                    ToastUtils.showLong("请选择图片或视频");
                    break;
                }
                // Only locationSign 0 blocks submission. An imprecise fix (2) lets it go on, and
                // AddCheck then sends empty coordinates because it sends them only for 1.
                if (ConstantOther.isMustLocation && locationSign == 0) {
                    ToastUtils.showLong("位置未获取，请点击定位图标，获取位置后再进行提交");
                    break;
                }
                if (getCompanyID().equals("1145")
                        || getCompanyID().equals("1035")
                        ||       getCompanyID().equals("341")) {
                    // The person and date are compared with their placeholder texts.
                    if (tvPerson.getText().toString().equals("请选择稽查人员")) {
                        ToastUtils.showLong("请选择稽查人员！");
                        break;
                    }
                    if (tvDate.getText().toString().equals("请选择稽查日期")) {
                        ToastUtils.showLong("请选择稽查日期！");
                        break;
                    }
                }
                AddCheck();
                break;
        }
    }

    //用户稽查附件类型
    private void CheckRoomGetOperationImageType() {
        // Loads the attachment type for the operation "用户稽查". A good reply is cached under a fixed
        // key and reused when the network fails; only the first entry's C_ImageType is kept.
        showLoading();
        Map<String, String> mParam = getParam();
        mParam.put("Company", getCompany());
        mParam.put("Type", "0");
        mParam.put("Method", "CheckRoomGetOperationImageType");
        Map<String, String> p = new HashMap<>();
        p.put("OperationName", "用户稽查");
        mParam.put("Paramters", new Gson().toJson(p));

        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(mParam)
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        if (TextUtils.isEmpty(SPStaticUtils.getString("获取当前稽查类型附件类型-用户稽查"))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetOperationImageTypeBean bean = getGson().fromJson(SPStaticUtils.getString("获取当前稽查类型附件类型-用户稽查"), CheckRoomGetOperationImageTypeBean.class);
                            if (bean.getErrcode().equals("0")) {
                                ImageType = bean.getData().get(0).getC_ImageType();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetOperationImageTypeBean bean = getGson().fromJson(response, CheckRoomGetOperationImageTypeBean.class);
                            if (bean.getErrcode().equals("0")) {
                                SPStaticUtils.put("获取当前稽查类型附件类型-用户稽查", response);
                                ImageType = bean.getData().get(0).getC_ImageType();
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("用户稽查ImageType获取失败,请联系管理员");
                        }
                    }
                });
    }

    //添加稽查
    private void AddCheck() {
        // Creates the inspection record with Method CheckRoomAddRecord and Type "1". It takes the
        // room and year from detailBean and sends the form values as JSON in Paramters; the
        // returned APPID then starts the file uploads.
        showLoading();
        Map<String, String> mParam = getParam();
        mParam.put("Company", getCompany());
        mParam.put("Type", "1");
        mParam.put("Method", "CheckRoomAddRecord");
        Map<String, String> p = new HashMap<>();
        p.put("RoomID", detailBean.getI_RoomID());
        p.put("ChargeYear", detailBean.get年度());
        // Num is the current epoch milliseconds followed by the phone text; for example, 1000 and
        // "555" give "1000555". failDialog stores the same value so that a resend carries the same
        // number.
        sendNum = System.currentTimeMillis() + getPhone();
        p.put("Num", sendNum);
        p.put("TaskID", "0");
        p.put("OperationID", "0");
        p.put("VoucherID", "0");
        p.put("OperatorName", getName());
        // Coordinates are sent only after a precise fix; otherwise both are empty strings.
        if (locationSign == 1) {
            p.put("Longitude", longitude + "");
            p.put("Latitude", latitude + "");
        } else {
            p.put("Longitude", "");
            p.put("Latitude", "");
        }
        p.put("TypeName", typeStr);
        p.put("ItemName", projectStr);
        p.put("Result", ResultStr);
        p.put("Remark", etText.getText().toString());
        // Both branches below replace this date: with the picked tvDate text for the three special
        // IDs, or with currDate otherwise.
        p.put("CheckRoomDate", DateUtil.getTodayString());
        p.put("Operator", "");
        // Only the three special IDs send real values for the extra fields. Numeric ones pass
        // through isNumber and become "0" when the text is not a number, such as an empty box.
        if (getCompanyID().equals("1035")
                || getCompanyID().equals("1145")
                ||getCompanyID().equals("341")) {
            p.put("CRSituation", etCircumstances.getText().toString());
            if(isNumber(tvPrice.getText().toString()))
                p.put("CRPrice", tvPrice.getText().toString());
            else
                p.put("CRPrice", "0");
            if(isNumber(etArea.getText().toString()))
                p.put("CRArea", etArea.getText().toString());
            else
                p.put("CRArea", "0");
            p.put("CRPerson", tvPerson.getText().toString());
            p.put("CheckRoomDate", tvDate.getText().toString());
            if(isNumber(etReceivable.getText().toString()))
                p.put("CRAccount", etReceivable.getText().toString());
            else
                p.put("CRAccount", "0");
            if(isNumber(etIncome.getText().toString()))
                p.put("CRPayment", etIncome.getText().toString());
            else
                p.put("CRPayment", "0");
        } else {

            //当前时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The date is formatted in GMT+08 whatever the device zone, and is kept in currDate so
            // that failDialog saves the same day.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            currDate=sdf.format(new Date(System.currentTimeMillis()));

            p.put("CRSituation", "");
            p.put("CRPrice", "0");
            p.put("CRArea", "0");
            p.put("CRPerson", "");
            p.put("CheckRoomDate",currDate);
            p.put("CRAccount", "0");
            p.put("CRPayment", "0");
        }
        mParam.put("Paramters", new Gson().toJson(p));

        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(mParam)
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    // Failure before any upload. writeFileMessage first collects the attachment
                    // paths so the resend entry carries them, then the submission is saved with
                    // sendIndex "1".
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                        sendIndex = "1";
                        writeFileMessage();
                        isFail = true;
                        failDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", response);
                        // Once a failure has been recorded, a late reply is ignored.
                        if (isFail) {
                            return;
                        }
                        dismissLoading();
                        Logger.json(response);
                        try {
                            AddCheckNewBean bean = getGson().fromJson(response, AddCheckNewBean.class);
                            // With no attachments, the record is complete. Otherwise APPID is kept
                            // for linking and the uploads start.
                            if (bean.getErrcode().equals("0")) {
                                APPID = bean.getData().getAppID();
                                if (mData.size() == 0) {
                                    ToastUtils.showLong("稽查提交成功");
                                    finish();
                                } else {
                                    Log.e("111开始处", mData.size()+"");
                                    startPush();
                                }
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("用户稽查提交失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Fills filePaths and Names from mData without uploading, for the resend entry after AddCheck
     * fails. Images take the compressed path when there is one and the real path otherwise, and
     * entries that are neither image nor video are skipped. For example, images at /a and /b build
     * ",/a,/b", which becomes "/a,/b" once the leading comma is cut.
     */
    private void writeFileMessage() {
        mediaids = "";
        FileNames = "";
        videoid = "";
        filePaths = "";
        Names = "";
        index = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (PictureMimeType.isHasImage(mData.get(i).getMimeType())) {
                if (mData.get(i).isCompressed()) {
                    filePaths += ("," + mData.get(i).getCompressPath());
                } else {
                    filePaths += ("," + mData.get(i).getRealPath());
                }
                Names += ("," + mData.get(i).getFileName());
            } else if (PictureMimeType.isHasVideo(mData.get(i).getMimeType())) {
                filePaths += ("," + mData.get(i).getRealPath());
                Names += ("," + mData.get(i).getFileName());
            }
        }
        if (!TextUtils.isEmpty(filePaths)) {
            filePaths = filePaths.substring(1);
        }
        if (!TextUtils.isEmpty(Names)) {
            Names = Names.substring(1);
        }
    }

    //起始循环
    private void startPush() {
        // Resets all upload state, then sends every attachment at once. The calls do not wait for
        // each other, and the link step is left to whichever upload finishes last.
        Log.e("111开始上传处", mData.size()+"");
        ToastUtils.showLong("开始上传附件，请稍后，请勿退出此界面");
        mediaids = "";
        FileNames = "";
        videoid = "";
        filePaths = "";
        Names = "";
        index = 0;
        slotMediaids.clear();
        slotNames.clear();
        showLoading();
        for (int i = 0; i < mData.size(); i++) {
            File file = null;
            if (PictureMimeType.isHasImage(mData.get(i).getMimeType())) {
                // For images, the watermarked copy wins, then the compressed file, then the
                // original; videos always upload the original file.
                if (mData.get(i).isWatermarkPath()) {
                    file = new File(mData.get(i).getWatermarkPath());
                    Log.e("getCompressPath()",mData.get(i).getWatermarkPath());
                    filePaths += ("," + mData.get(i).getWatermarkPath());
                    Log.e("getfilePaths",filePaths);
                } else if (mData.get(i).isCompressed()) {
                    file = new File(mData.get(i).getCompressPath());
                    Log.e("getCompressPath()",mData.get(i).getCompressPath());
                    filePaths += ("," + mData.get(i).getCompressPath());
                    Log.e("getfilePaths",filePaths);
                } else {
                    file = new File(mData.get(i).getRealPath());
                    Log.e("getRealPath",mData.get(i).getRealPath());
                    filePaths += ("," + mData.get(i).getRealPath());
                    Log.e("getRealPath",filePaths);
                }
                Names += ("," + mData.get(i).getFileName());
                startUpload(file, "image", mData.get(i).getFileName(), i);

            } else if (PictureMimeType.isHasVideo(mData.get(i).getMimeType())) {
                file = new File(mData.get(i).getRealPath());
                filePaths += ("," + mData.get(i).getRealPath());
                Names += ("," + mData.get(i).getFileName());
                startUpload(file, "video", mData.get(i).getFileName(), i);
            } else {
                // An empty fixed slot (company "147") uploads nothing but counts as done.
                index++;
            }
        }
        // The leading comma from the first append is dropped, as in writeFileMessage.
        if (!TextUtils.isEmpty(filePaths)) {
            filePaths = filePaths.substring(1);
        }
        if (!TextUtils.isEmpty(Names)) {
            Names = Names.substring(1);
        }
        Logger.i(filePaths);
        Logger.i(Names);
    }

    //上传照片
    private void startUpload(File file, String type, String fileName, int position) {
        // Posts one file as the multipart field "mFile" to the upload endpoint, without the token
        // header. position is the attachment's index in mData, and it keys the returned media id
        // and name.
        Log.e("111上传处", mData.size()+"");
        Log.d("77777上传", "startUpload: "+sendIndex);
        OkHttpUtils.post()
                .addFile("mFile", file.getName(), file)
                .url(ConstantUrl.upload)
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Also called directly from onResponse with a null Call, so nothing here
                        // may use call. Every failure ends in failDialog at stage "2", and
                        // isFailShow keeps that to one saved entry.
                        dismissLoading();
                        Logger.e(e.getMessage());
                        // index counts finished calls whether they succeeded or failed. A failure
                        // sets isFail, so later replies are dropped and nothing is linked.
                        index += 1;
                        isFail = true;
                        sendIndex = "2";
                        mediaids="";
                        FileNames="";
                        Log.e("111上传失败处", mData.size()+"");
                        Log.d("77777失败", "startUpload: "+sendIndex);
                        Log.d("7777777", "startUpload: "+sendIndex);
                        failDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("7777777","response: "+response);
                        if (isFail) {
                            return;
                        }
                        Logger.json(response);
                        index += 1;
                        try {
                            UpLoadBean bean = getGson().fromJson(response, UpLoadBean.class);
                            if (bean.getErrcode().equals("0")) {
                                // Worked case: three files at positions 0, 1 and 2 whose replies
                                // arrive 2, 0, 1 take index to 1, 2 and 3, and the third reply
                                // joins the ids in the order 0, 1, 2.
                                slotMediaids.put(position, bean.getData().getMediaid());
                                slotNames.put(position, fileName);
                                Log.d("7777777","index: "+index);
                                Log.d("7777777"," mData.size(): "+mData.size());
                                Log.d("77777成功", "startUpload: "+sendIndex);
                                Log.e("111上传成功处", mData.size()+"");

                                ToastUtils.showLong("上传成功");
                                dismissLoading();
                                Logger.i("附件  " + mediaids);
                                Logger.i("文件名  " + FileNames);
                                // Uploads run in parallel, so the last one to succeed is the one
                                // that brings index (empty slots included) to mData.size(); only
                                // then are the files linked to the record. Each id and name is
                                // kept under its position, so both lists follow the order of
                                // mData, as the fixed labels below do.
                                if (index == mData.size()) {
                                    mediaids = TextUtils.join(",", slotMediaids.values());
                                    FileNames = TextUtils.join(",", slotNames.values());
                                    // For "147", the file names are replaced with one fixed
                                    // caption per slot. mData can only hold 4, 5 or 6 entries
                                    // there, so one of these three always applies.
                                    if (getCompanyID().equals("147")) {
                                        if (mData.size() == 4) {
                                            FileNames = "管道现场总体照片,处理（关断）后总体照片,供水封条（编号及日期）照片,回水封条（编号及日期）照片";
                                        } else if (mData.size() == 5) {
                                            FileNames = "管道现场总体照片,处理（关断）后总体照片,供水封条（编号及日期）照片,回水封条（编号及日期）照片,其他照片";
                                        } else if (mData.size() == 6) {
                                            FileNames = "管道现场总体照片,处理（关断）后总体照片,供水封条（编号及日期）照片,回水封条（编号及日期）照片,其他照片,其他照片";
                                        }
                                    }
                                    uploadfiletocompany();
                                }

                            } else {
                                dismissLoading();
                                if (bean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(bean.getErrmsg());
                                    // a refused file is saved for resending like a failed upload
                                    onError(null, new Exception(bean.getErrmsg()), id);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("附件上传失败,请联系管理员");
                            onError(null, e, id);
                        }
                    }
                });
    }

    //附件关联System
    private void uploadfiletocompany() {
        // Links the uploaded media ids to the record from AddCheck, sending APPID as Cid and MD5
        // and ImageType as Type. Success closes the screen, a network error saves the submission
        // at stage "3", and a refused link only shows the message.
        Log.e("111上传111处", mData.size()+"");
        Log.d("777——mediaids", mediaids);
        Log.d("777——FileNames", FileNames);
        Log.d("7777777", "uploadfiletocompany: "+sendIndex);
        Map<String, String> mParam = getParam();
        mParam.put("Company", getCompany());
        mParam.put("RoomID", detailBean.getI_RoomID());
        mParam.put("Cid", APPID);
        mParam.put("MD5", APPID);
        mParam.put("Type", ImageType);
        mParam.put("Operator", getName());
        mParam.put("MediaIDs", mediaids);
        mParam.put("FileNames", FileNames);

        OkHttpUtils.post()
                .url(ConstantUrl.uploadfiletocompany)
                .addHeader("token", getToken())
                .params(mParam)
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                        sendIndex = "3";
                        failDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        Log.d("7777777", "uploadfiletocompany:onResponse "+FileNames);

                        try {
                            UploadfiletocompanyBean bean = getGson().fromJson(response, UploadfiletocompanyBean.class);
                            if (bean.getErrcode().equals("0")) {
                                ToastUtils.showLong("稽查提交成功");
                                finish();
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("附件关联失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Pairs with the registration in onCreate, so the finished activity stops receiving popup and
     * delete events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by the preview's delete after the adapter has removed that position; dropping the
     * same index here keeps mData, which the upload reads, in line with the grid.
     */
    @Subscribe
    public void onEvent(UserDetailDelPicEvent event) {
        mData.remove(event.getPosition());
    }

    //展示loading
    private void showLoading() {
        // Setting a click listener, even null, makes the overlay clickable, so while it is visible
        // it swallows taps meant for the form beneath.
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    //消除loading
    private void dismissLoading() {
        // The overlay is shared by every request here, so any reply that arrives hides it.
        rlLoading.setVisibility(View.GONE);
    }

    //失败弹窗
    private void failDialog() {
        // Saves the whole submission for a later resend, then shows a dialog whose buttons both
        // close the screen. The saved map holds the failure stage, the record fields as AddCheck
        // sent them, the attachment paths and names, and whatever the uploads had already
        // returned.
        if (isFailShow) {
            return;
        }
        isFailShow = true;
        Map<String, String> p = getParam();
        p.put("sendIndex", sendIndex);
        p.put("Company", getCompany());
        p.put("roomid", detailBean.getI_RoomID());
        p.put("ChargeYear", detailBean.get年度());
        p.put("Num", sendNum);
        p.put("TaskID", "0");
        p.put("OperationID", "0");
        p.put("VoucherID", "0");
        p.put("OperatorName", getName());
        if (locationSign == 1) {
            p.put("Longitude", longitude + "");
            p.put("Latitude", latitude + "");
        } else {
            p.put("Longitude", "");
            p.put("Latitude", "");
        }
        p.put("TypeName", typeStr);
        p.put("ItemName", projectStr);
        p.put("Result", ResultStr);
        p.put("Remark", etText.getText().toString());
        p.put("CheckRoomDate", DateUtil.getTodayString());
        p.put("Operator", getName());
        // filePaths and Names are whatever startPush or writeFileMessage built; after a link
        // failure (stage "3"), mediaids and FileNames also hold the joined ids and names.
        p.put("filePaths", filePaths);
        p.put("Names", Names);
        p.put("ImageType", ImageType);
        p.put("APPID", APPID);
        p.put("mediaids", mediaids);
        p.put("FileNames", FileNames);
        p.put("room", tvRoom.getText().toString());
        p.put("time", DateUtil.getThisTime());
        if (getCompanyID().equals("1035")
                || getCompanyID().equals("1145")
                ||getCompanyID().equals("341")) {
            p.put("CRSituation", etCircumstances.getText().toString());
            p.put("CRSituation", etCircumstances.getText().toString());
            if(isNumber(tvPrice.getText().toString()))
                   p.put("CRPrice", tvPrice.getText().toString());
            else
                p.put("CRPrice", "0");
            if(isNumber(etArea.getText().toString()))
            p.put("CRArea", etArea.getText().toString());
            else
                p.put("CRArea", "0");
            p.put("CRPerson", tvPerson.getText().toString());
            p.put("CheckRoomDate", tvDate.getText().toString());
            if(isNumber(etReceivable.getText().toString()))
                p.put("CRAccount", etReceivable.getText().toString());
            else
                p.put("CRAccount", "0");
            if(isNumber(etIncome.getText().toString()))
                p.put("CRPayment", etIncome.getText().toString());
            else
                 p.put("CRPayment", "0");
        } else {
            p.put("CRSituation", "");
            p.put("CRPrice", "0");
            p.put("CRArea", "0");
            p.put("CRPerson", "");
            // Every path to this method runs after AddCheck, so for these companies currDate holds
            // the date AddCheck computed.
            p.put("_CheckRoomDate",currDate);
            p.put("CRAccount", "0");
            p.put("CRPayment", "0");
        }

        // Entries for the same phone pile up in one string joined by "~!@~!@"; for example, an
        // existing "{A}" plus a new "{B}" is stored as "{A}~!@~!@{B}".
        String sendJson = getGson().toJson(p);
        String resend = SharedPreferencesUtils.getParam(this, getPhone() + "resend", "").toString();
        if (TextUtils.isEmpty(resend)) {
            SharedPreferencesUtils.setParam(this, getPhone() + "resend", sendJson);
        } else {
            sendJson = resend + "~!@~!@" + sendJson;
            SharedPreferencesUtils.setParam(this, getPhone() + "resend", sendJson);
        }
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm("注意", "提交失败，附件资料已保存，请稍后网络通畅时，在我的界面稽查提交中重新提交", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                })
                .show();
    }

    /*--------------------------------------稽查图片--------------------------------------------------*/


    /**
     * 初始化选择
     */
    private void initSelectPic() {
        // Grid of four columns for companies other than "147". Change animations are off so that
        // item updates redraw in place, and the limit of 9 matches the gallery's maximum.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView.ItemAnimator itemAnimator = rvPic.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(9);
        rvPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void openPicture() {
                // ConstantOther.isOnlyCamera limits capture to the camera. Otherwise the gallery
                // allows mixed picks of up to 9 items, with at most one video of up to 15 seconds
                // and no GIFs. Both paths compress, watermark when enabled, and pass the adapter's
                // list so earlier picks stay selected.
                if (ConstantOther.isOnlyCamera) {
                    PictureSelectionCameraModel model = PictureSelector.create(UserDetailActivity.this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .setSelectedData(mAdapter.getData());
                    forOnlyCameraResult(model);
                } else {
                    PictureSelectionModel model = PictureSelector.create(UserDetailActivity.this)
                            .openGallery(SelectMimeType.ofAll())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .isWithSelectVideoImage(true)
                            .isDisplayCamera(true)
                            .isMaxSelectEnabledMask(true)
                            .setMaxSelectNum(9)
                            .setMaxVideoSelectNum(1)
                            .setRecordVideoMaxSecond(15)
                            .isGif(false)
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setSelectedData(mAdapter.getData());
                    forSelectResult(model);
                }
            }

            @Override
            public void onItemClick(View v, int position) {
                // The preview opens at the tapped item with a delete button, and deletes are
                // reported through MyExternalPreviewEventListener.
                PictureSelector.create(UserDetailActivity.this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                        .startActivityPreview(position, true, mAdapter.getData());
            }
        });
    }

    /**
     * Watermarking is on only when ConstantOther.isWatermark is set; null turns it off in the
     * picker.
     */
    private OnBitmapWatermarkEventListener getAddBitmapWatermarkListener() {
        return ConstantOther.isWatermark ? new MeBitmapWatermarkEventListener(getSandboxMarkDir()) : null;
    }

    /**
     * Watermarked files go into a "Mark" folder under the app's external files directory, created
     * on first use. The trailing separator lets a file name be appended directly.
     */
    private String getSandboxMarkDir() {
        File externalFilesDir = getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Mark");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 稽查人员列表弹窗
     */
    @Override
    public void setRoomOperator(List<String> personList) {
        // Reuses typeCenterListPopup. onEvent dismisses that field for "UserDetail-Person", so
        // this popup must be the latest one stored there.
        typeCenterListPopup = new CenterListPopup(this, "UserDetail-Person", personList, "请选择稽查人员");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(typeCenterListPopup)
                .show();
    }

    /**
     * 稽查单价列表弹窗
     */
    @Override
    public void setRoomGetNowYearPrice(List<String> priceList) {
        // Same shared field; onEvent dismisses it for "UserDetail-Price" and puts the picked price
        // in tvPrice, which AddCheck sends as CRPrice.
        typeCenterListPopup = new CenterListPopup(this, "UserDetail-Price", priceList, "请选择稽查单价");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(typeCenterListPopup)
                .show();
    }

    /**
     * The presenter reads the company and the token through these two methods.
     */
    @Override
    public String getCompanyData() {
        return getCompany();
    }

    @Override
    public String getTokenData() {
        return getToken();
    }

    /**
     * 相册选择结果回调
     */
    private void forSelectResult(PictureSelectionModel model) {
        // Camera and gallery picks both go to the same result listener, so analyticalSelectResults
        // handles them alike.
        model.forResult(new MeOnResultCallbackListener());
    }

    private void forOnlyCameraResult(PictureSelectionCameraModel model) {
        model.forResult(new MeOnResultCallbackListener());
    }

    /**
     * 图片选择结果回调
     */
    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        /**
         * Receives the picker's final list; a cancel only logs and leaves mData unchanged.
         */
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            Log.i("~!@", "PictureSelector Cancel");
        }
    }

    /**
     * Static, so it holds the adapter and not the activity. On delete it updates the grid itself
     * and posts UserDetailDelPicEvent, so the activity drops the same index from mData.
     */
    private static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
        private final GridImageAdapter adapter;

        public MyExternalPreviewEventListener(GridImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPreviewDelete(int position) {
            adapter.remove(position);
            adapter.notifyItemRemoved(position);
            EventBus.getDefault().post(new UserDetailDelPicEvent(position));
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }


    /**
     * 定位结果回调
     */
    class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Every fix hides the overlay and stores the coordinates. A network or criteria error
         * marks the fix imprecise (2) and keeps bdLocation null, and any other type counts as good
         * (1). The client is stopped after the first answer, since the 1000 ms scan span would
         * otherwise keep delivering fixes.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            dismissLoading();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            location.getCity();
            if (location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException) {
                ToastUtils.showLong("当前网络差，定位可能不精准，建议到信号较好的地方重新定位");
                locationSign = 2;
                ivLocation.setImageResource(R.mipmap.location_fail);
            } else {
                locationSign = 1;
                bdLocation = location;
                ToastUtils.showLong("位置获取成功");
                ivLocation.setImageResource(R.mipmap.location_yes);
                Logger.i(bdLocation.getLatitude()+","+bdLocation.getLongitude());
            }
            if (null != locationClient) {
                locationClient.stop();
            }
        }
    }

    /**
     * Privacy consent is set before the client is built. The client uses the application context
     * and asks for high-accuracy bd09ll coordinates, with GPS and address data. If building
     * throws, locationClient stays null, and the later uses check for that.
     */
    private void initLocationClient() {
        Log.d("111111111","initLocationClient: ");
        LocationClient.setAgreePrivacy(true);
        try {
            locationClient = new LocationClient(BaseApplication.getInstance());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
            option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，
            option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
            option.setOpenGps(true);//可选，设置是否使用gps，默认false
            option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            option.setIgnoreKillProcess(false);//可选，设置是否在stop的时候杀死定位进程
            option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集
            option.setWifiCacheTimeOut(5 * 60 * 1000);//可选，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
            option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
            option.setIsNeedAddress(true);//可选，是否需要地址信息，默认为不需要，即参数为false，必须设置，否则返回的地址信息为空
            if (locationClient != null)
                locationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 200 ties these callbacks to getLocatePermission.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            if (requestCode == 200) {
                // 申请位置权限成功。
                Boolean hasPermission = AndPermission.hasPermission(UserDetailActivity.this, "android.permission.ACCESS_FINE_LOCATION");
                // The permission is checked again before the listener is registered and the client
                // started; the first fix arrives in MyLocationListener.
                if (hasPermission) {
                    if (null != locationClient) {
                        locationClient.registerLocationListener(myListener);    //注册监听函数
                        locationClient.start();
                    }
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调
            if (requestCode == 200) {
                // no location is coming, so the form is freed again
                dismissLoading();
                // Explains the refusal and offers the app's system settings page. The extras
                // differ by API level, and if launching throws, the same settings action is sent
                // with a package Uri instead.
                new XPopup.Builder(UserDetailActivity.this)
                        .asConfirm("提示", "请开启位置权限以获取当前位置", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                        intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                                    } else {
                                        intent.putExtra("app_package", getPackageName());
                                        intent.putExtra("app_uid", getApplicationInfo().uid);
                                    }
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                        }).show();
            }
        }

    };

    /**
     * 获取定位的权限
     */
    public void getLocatePermission() {
        // Requests fine location only, under code 200.
        AndPermission.with(this).requestCode(200).permission("android.permission.ACCESS_FINE_LOCATION").callback(listener).start();
    }

    /**
     * 1 to 6 name the fixed slot being filled by the camera; 0 means none yet.
     */
    private int selectMode = 0;
    /**
     * 列表弹窗点击事件
     */
    @Subscribe
    public void onEvent(CenterListClickEvent event) {
        // Routes every CenterListClickEvent by its tag, and each branch first dismisses the popup
        // that showed the list. A new type clears the item label and the result and makes the box
        // read-only again; projectStr keeps its old value, but the placeholder check blocks
        // submission until an item is picked again.
        if (event.getType().equals("UserDetail-Type")) {
            typeCenterListPopup.dismiss();
            typeStr = event.getText();
            tvType.setText(typeStr);
            tvProject.setText("请选择稽查项目");
            etResult.setText("");
            etResult.setEnabled(false);
            tvChooseResult.setVisibility(View.GONE);
            ivResult.setVisibility(View.VISIBLE);
        } else if (event.getType().equals("UserDetail-Project")) {
            projectCenterListPopup.dismiss();
            projectStr = event.getText();
            tvProject.setText(projectStr);
            // The event position indexes projectDataBeanList, which was set by the same fetch that
            // built this popup.
            I_IsAllowInput = projectDataBeanList.get(event.getPosition()).getI_IsAllowInput();
            etResult.setText("");
            if (I_IsAllowInput.equals("1")) {
                etResult.setEnabled(true);
                tvChooseResult.setVisibility(View.VISIBLE);
                ivResult.setVisibility(View.GONE);
            } else {
                etResult.setEnabled(false);
                tvChooseResult.setVisibility(View.GONE);
                ivResult.setVisibility(View.VISIBLE);
            }
            I_IsMustInput = projectDataBeanList.get(event.getPosition()).getI_IsMustInput();
        } else if (event.getType().equals("UserDetail-Result")) {
            resultCenterListPopup.dismiss();
            ResultStr = event.getText();
            // setText passes through the watcher, which stores the same text in ResultStr again.
            etResult.setText(ResultStr);
        } else if (event.getType().equals("CheckHistory-Year")) {
            // A picked year opens the history screen for this room and that year.
            yearCenterListPopup.dismiss();
            startActivity(new Intent(this, UserHistoryActivity.class)
                    .putExtra("title", "稽查记录")
                    .putExtra("roomID", detailBean.getI_RoomID())
                    .putExtra("chargeyear", event.getText()));
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } else if (event.getType().equals("UserDetail-Person")) {
            typeCenterListPopup.dismiss();
            String person = event.getText();
            tvPerson.setText(person);
        } else if (event.getType().equals("UserDetail-Price")) {
            typeCenterListPopup.dismiss();
            String price = event.getText();
            tvPrice.setText(price);
        }
    }


    /**
     * Compresses with Luban and leaves files under 100 KB as they are. Outputs are named with a
     * "CMP_" prefix and keep the source extension, or get ".jpg" when there is none. Each source
     * reports back through call, with the compressed path on success and null on error.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(source).ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    }).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * Puts a date watermark on copies of images. Web sources and videos answer "" and get no copy.
     * Other images are loaded at 0.6 scale, marked by ImageUtil.createWaterMaskByDate, saved as
     * JPEG at quality 60 under a "Mark_" name in targetPath, and the saved path is returned, or
     * null when writing fails.
     */
    private static class MeBitmapWatermarkEventListener implements OnBitmapWatermarkEventListener {

        private final String targetPath;

        public MeBitmapWatermarkEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onAddBitmapWatermark(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
            if (PictureMimeType.isHasHttp(srcPath) || PictureMimeType.isHasVideo(mimeType)) {
                call.onCallback(srcPath, "");
            } else {
                Glide.with(context)
                        .asBitmap()
                        .sizeMultiplier(0.6f)
                        .load(srcPath)
                        .into(new CustomTarget<Bitmap>() {
                            // A cleared load still answers the picker, with "".
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                if (call != null) {
                                    call.onCallback(srcPath, "");
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                Bitmap mBitmap=ImageUtil.createWaterMaskByDate(resource);
                                mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                                // The marked bitmap is recycled once its JPEG bytes are in bos.
                                mBitmap.recycle();
                                FileOutputStream fos = null;
                                String absolutePath = null;
                                try {
                                    File file = new File(targetPath, DateUtils.getCreateFileName("Mark_") + ".jpg");
                                    fos = new FileOutputStream(file);
                                    fos.write(bos.toByteArray());
                                    fos.flush();
                                    absolutePath = file.getAbsolutePath();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    PictureFileUtils.close(fos);
                                    PictureFileUtils.close(bos);
                                }
                                if (call != null) {
                                    call.onCallback(srcPath, absolutePath);
                                }
                            }
                        });
            }
        }
    }


    /*--------------------------------------初始化部分--------------------------------------------------*/


    private void initCompany() {
        // Company "147" uses the six fixed photo slots instead of the grid. Other companies get
        // the grid, the "上传图片" title and red field titles.
        if (getCompanyID().equals("147")) {
            rvPic.setVisibility(View.GONE);
            llPic.setVisibility(View.VISIBLE);
        } else {
            rvPic.setVisibility(View.VISIBLE);
            llPic.setVisibility(View.GONE);

            TextView etImageTitleRemark=findViewById(R.id.etImageTitleRemark);
            etImageTitleRemark.setText("上传图片");
            TextView etTitle_JCLX=findViewById(R.id.etTitle_JCLX);
            etTitle_JCLX.setTextColor(Color.RED);
            TextView etTitle_JCXM=findViewById(R.id.etTitle_JCXM);
            etTitle_JCXM.setTextColor(Color.RED);
            TextView etTitle_JCJG=findViewById(R.id.etTitle_JCJG);
            etTitle_JCJG.setTextColor(Color.RED);
            TextView etTitle_JCRY=findViewById(R.id.etTitle_JCRY);
            etTitle_JCRY.setTextColor(Color.RED);
            TextView etTitle_JCRQ=findViewById(R.id.etTitle_JCRQ);
            etTitle_JCRQ.setTextColor(Color.RED);
        }
    }



    /**
     * Used by the six fixed slots: camera only, images only, with the same compression and
     * watermark setup as the grid. The picker's config field is private, so reflection sets
     * portrait on it; if the field is not found, the camera opens in its default orientation.
     */
    private void openPicture() {
        PictureSelectionCameraModel cameraModel = PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                .setSelectedData(mAdapter.getData());
        try {
            // 通过反射把相机界面固定为竖屏
            Field privateField = cameraModel.getClass()
                    .getDeclaredField("selectionConfig");

            privateField.setAccessible(true);
            SelectorConfig config = (SelectorConfig) privateField.get(cameraModel);
            config.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        forOnlyCameraResult(cameraModel);
    }

    /**
     * Only logs the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage event) {
        Log.e("cameraModel","onReceiveMsg: "+event.toString());
    }


    //照片解析
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // For "147", the first result creates four empty slots that share one empty LocalMedia,
        // each later replaced by set; the first captured item then goes into the slot chosen by
        // selectMode and is shown in its ImageView. Other companies replace the whole attachment
        // list with the picker's result.
        if (getCompanyID().equals("147")) {
            if (isFirstResult) {
                LocalMedia m = new LocalMedia();
                mData.add(m);
                mData.add(m);
                mData.add(m);
                mData.add(m);
                isFirstResult = false;
            }
            if (selectMode == 1) {
                mData.set(0, result.get(0));
                Glide.with(this).load(result.get(0).getRealPath()).into(ivPic1);
                ivPic1.setVisibility(View.VISIBLE);
                ivDel1.setVisibility(View.VISIBLE);
            } else if (selectMode == 2) {
                mData.set(1, result.get(0));
                Glide.with(this).load(result.get(0).getRealPath()).into(ivPic2);
                ivPic2.setVisibility(View.VISIBLE);
                ivDel2.setVisibility(View.VISIBLE);
            } else if (selectMode == 3) {
                mData.set(2, result.get(0));
                Glide.with(this).load(result.get(0).getRealPath()).into(ivPic3);
                ivPic3.setVisibility(View.VISIBLE);
                ivDel3.setVisibility(View.VISIBLE);
            } else if (selectMode == 4) {
                mData.set(3, result.get(0));
                Glide.with(this).load(result.get(0).getRealPath()).into(ivPic4);
                ivPic4.setVisibility(View.VISIBLE);
                ivDel4.setVisibility(View.VISIBLE);
            } else if (selectMode == 5) {
                // Slots 5 and 6 are appended the first time they are filled, so mData grows from 4
                // to 5 to 6; a later pick replaces the photo. This is why slot 6 requires at least
                // five entries.
                LocalMedia m = new LocalMedia();
                if (mData.size() == 4) {
                    mData.add(m);
                }
                mData.set(4, result.get(0));
                Glide.with(this).load(result.get(0).getRealPath()).into(ivPic5);
                ivPic5.setVisibility(View.VISIBLE);
                ivDel5.setVisibility(View.VISIBLE);
            } else if (selectMode == 6) {
                LocalMedia m = new LocalMedia();
                if (mData.size() == 5) {
                    mData.add(m);
                }
                mData.set(5, result.get(0));
                Glide.with(this).load(result.get(0).getRealPath()).into(ivPic6);
                ivPic6.setVisibility(View.VISIBLE);
                ivDel6.setVisibility(View.VISIBLE);
            }
        } else {
            mData = result;
            for (LocalMedia media : result) {
                // A width or height of 0 is read from the file itself, for images and for videos.
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                        media.setWidth(imageExtraInfo.getWidth());
                        media.setHeight(imageExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                        media.setWidth(videoExtraInfo.getWidth());
                        media.setHeight(videoExtraInfo.getHeight());
                    }
                }
                Log.i("~!@", "文件名: " + media.getFileName());
                Log.i("~!@", "是否压缩:" + media.isCompressed());
                Log.i("~!@", "压缩:" + media.getCompressPath());
                Log.i("~!@", "初始路径:" + media.getPath());
                Log.i("~!@", "绝对路径:" + media.getRealPath());
                Log.i("~!@", "是否裁剪:" + media.isCut());
                Log.i("~!@", "裁剪:" + media.getCutPath());
                Log.i("~!@", "是否开启原图:" + media.isOriginal());
                Log.i("~!@", "原图路径:" + media.getOriginalPath());
                Log.i("~!@", "沙盒路径:" + media.getSandboxPath());
                Log.i("~!@", "水印路径:" + media.getWatermarkPath());
                Log.i("~!@", "视频缩略图:" + media.getVideoThumbnailPath());
                Log.i("~!@", "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i("~!@", "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                Log.i("~!@", "文件大小: " + media.getSize());
            }
            // The adapter is updated on the UI thread. The old items are removed, counting one
            // extra when the new result reaches the limit of 9, and the new ones are inserted; for
            // example, an old size of 3 and a new result of 9 removes 4 and inserts 9.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isMaxSize = result.size() == mAdapter.getSelectMax();
                    int oldSize = mAdapter.getData().size();
                    mAdapter.notifyItemRangeRemoved(0, isMaxSize ? oldSize + 1 : oldSize);
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(result);
                    mAdapter.notifyItemRangeInserted(0, result.size());
                }
            });
        }
    }
}
