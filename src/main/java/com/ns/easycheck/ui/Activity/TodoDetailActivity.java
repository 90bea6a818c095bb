/*
 * Runs one pending room inspection task. It shows the task received as JSON and has the user pick
 * an inspection type, then an item for that type, then a result. The user can also attach photos
 * or a video, optionally record a location, and submit. The three pickers are chained through
 * typeStr and projectStr, and when a list request fails, it falls back to its last successful
 * response cached under a key built from those strings. Submission runs three stages in order:
 * creating the record, uploading every attachment in parallel, then linking the returned media ids
 * to the record. A failure at any stage saves the form and its progress for a later resend and
 * closes the screen, and company ID "147" replaces the free picture grid with six fixed photo
 * slots kept at fixed positions of mData.
 */
package com.ns.easycheck.ui.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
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
import com.ns.easycheck.bean.CheckRoomGetTaskListBean;
import com.ns.easycheck.bean.CheckRoomGetTypeBean;
import com.ns.easycheck.bean.UpLoadBean;
import com.ns.easycheck.bean.UploadfiletocompanyBean;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.event.TodoFinishEvent;
import com.ns.easycheck.event.UserDetailDelPicEvent;
import com.ns.easycheck.ui.popup.CenterListPopup;
import com.ns.easycheck.utils.DateUtil;
import com.ns.easycheck.utils.GlideEngine;
import com.ns.easycheck.utils.ImageUtil;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Registered with EventBus from onCreate until onDestroy, so clicks in the list popups and
 * deletions in the picture preview reach it as events rather than as direct callbacks.
 */
public class TodoDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvName)
    TextView tvName;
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
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.etResult)
    EditText etResult;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.tvLou)
    TextView tvLou;
    @BindView(R.id.tvDoor)
    TextView tvDoor;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvDY)
    TextView tvDY;
    @BindView(R.id.tvChooseResult)
    TextView tvChooseResult;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.rlNum)
    RelativeLayout rlNum;
    @BindView(R.id.rlMarea)
    RelativeLayout rlMarea;
    @BindView(R.id.rlPic1)
    RelativeLayout rlPic1;
    @BindView(R.id.ivPic1)
    ImageView ivPic1;
    @BindView(R.id.ivDel1)
    ImageView ivDel1;
    @BindView(R.id.rlPic2)
    RelativeLayout rlPic2;
    @BindView(R.id.ivPic2)
    ImageView ivPic2;
    @BindView(R.id.ivDel2)
    ImageView ivDel2;
    @BindView(R.id.rlPic3)
    RelativeLayout rlPic3;
    @BindView(R.id.ivPic3)
    ImageView ivPic3;
    @BindView(R.id.ivDel3)
    ImageView ivDel3;
    @BindView(R.id.rlPic4)
    RelativeLayout rlPic4;
    @BindView(R.id.ivPic4)
    ImageView ivPic4;
    @BindView(R.id.ivDel4)
    ImageView ivDel4;
    @BindView(R.id.rlPic5)
    RelativeLayout rlPic5;
    @BindView(R.id.ivPic5)
    ImageView ivPic5;
    @BindView(R.id.ivDel5)
    ImageView ivDel5;
    @BindView(R.id.rlPic6)
    RelativeLayout rlPic6;
    @BindView(R.id.ivPic6)
    ImageView ivPic6;
    @BindView(R.id.ivDel6)
    ImageView ivDel6;
    @BindView(R.id.llPic)
    LinearLayout llPic;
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
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.tvText)
    TextView tvText;


    /**
     * Attachments in upload order. For company "147" it holds six slots once any photo is picked,
     * and an empty LocalMedia with no path marks an empty slot. For other companies it is replaced
     * by each picker result.
     */
    private List<LocalMedia> mData = new ArrayList<>();
    /**
     * Grid adapter for the free picture list used by companies other than "147"; initSelectPic
     * limits it to nine items.
     */
    private GridImageAdapter mAdapter;
    /**
     * Kept as fields so onEvent can dismiss the popup whose tag matches the click event; each is
     * rebuilt every time its list is fetched.
     */
    private CenterListPopup typeCenterListPopup, projectCenterListPopup, resultCenterListPopup;
    /**
     * Names of the chosen type and item. They are sent to the server, stored in the fail record,
     * and appended to the cache keys of the item and result lists.
     */
    private String typeStr = "", projectStr = "";
    /**
     * Result text sent on submit. The TextWatcher copies every change of etResult into it,
     * including changes made by setText.
     */
    private String ResultStr = "";
    /**
     * Flag of the chosen item: "1" enables typing in etResult and shows tvChooseResult instead of
     * ivResult. Any other value, including "", keeps the field read-only.
     */
    private String I_IsAllowInput = "";
    /**
     * Flag of the chosen item: "1" makes a non-empty etResult a condition for submitting. It stays
     * "" until an item's flags are read.
     */
    private String I_IsMustInput = "";
    /**
     * Stays null if creating the client throws in initLocationClient; every later use checks for
     * null first.
     */
    private LocationClient locationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Last good fix, set only when the location type is neither 62 nor 63. While it is non-null,
     * tapping the location icon refuses a new request.
     */
    private BDLocation bdLocation;
    /**
     * 0 until a fix arrives, 1 after a good fix, 2 after a fix of type 62 or 63. Only 1 causes
     * coordinates to be sent, and only 0 is refused by the mandatory-location check.
     */
    private int locationSign;
    /**
     * Written on every fix, including a poor one, but sent with the record and the fail record
     * only when locationSign is 1.
     */
    private double latitude;
    private double longitude;
    /**
     * Task being inspected, parsed from the "jsonResult" extra in initDetail. Its IDs go into the
     * record, the link request and the fail record, so initDetail has to run before any of them.
     */
    private CheckRoomGetTaskListBean.DataBean detailBean;
    /**
     * Record number generated in AddCheck as the current time in milliseconds followed by the
     * user's phone. It is kept so the fail record carries the same number the server was sent.
     */
    private String sendNum = "";
    /**
     * Scratch handle reassigned for each attachment in startPush just before it is handed to
     * startUpload.
     */
    private File file;
    /**
     * Comma-separated local paths and file names of the attachments, in mData order. They are
     * saved in the fail record so the files can be found again for a resend.
     */
    private String filePaths = "", Names = "";
    /**
     * Stage at which submission failed, stored by failDialog: "1" creating the record, "2"
     * uploading a file, "3" linking the media ids.
     */
    private String sendIndex = "";
    /**
     * Number of mData entries finished in the current startPush run, counting empty slots,
     * successful uploads and failed ones. The upload that brings it to mData.size() starts the
     * linking call.
     */
    private int index = 0;
    /**
     * Comma-separated media ids returned by the upload server. It is built from slotMediaids once
     * every upload has succeeded, and cleared again when one fails.
     */
    private String mediaids = "";
    /**
     * Comma-separated file names sent with the media ids; for company "147" the picked names are
     * replaced by fixed slot names.
     */
    private String FileNames = "";
    /** Each upload's media id and file name under its position in mData, joined in that order. */
    private Map<Integer, String> slotMediaids = new TreeMap<>();
    /**
     * Holds entries only for successful uploads, so skipped empty slots leave no gap: uploads in
     * slots 0, 1 and 3 give three names in that order.
     */
    private Map<Integer, String> slotNames = new TreeMap<>();
    private String videoid = "";
    /**
     * Set by the first failure of record creation or of any upload. Later upload responses then
     * return early, so linking never starts after a failed file.
     */
    private boolean isFail = false;
    /**
     * Guards failDialog so the fail record is appended and the dialog shown only once, even when
     * several parallel uploads fail.
     */
    private boolean isFailShow = false;
    /**
     * Record ID returned by record creation. Linking sends it as MD5, and also as Cid for 用户稽查
     * tasks; the fail record keeps it as well.
     */
    private String APPID = "";
    /**
     * Attachment type for this task's 稽查类型, taken from the first entry of the fetched list. It
     * stays "" if that fetch fails and no cached response exists.
     */
    private String ImageType = "";
    /**
     * Item list behind the current project popup; the position in a click event indexes this list
     * to read the clicked item's flags.
     */
    private List<CheckRoomGetItemBean.DataBean> projectDataBeanList;

    /**
     * Sets up the screen in a fixed order. The task is parsed first because the image type request
     * reads it, then default selections are applied and the picture picker and location client are
     * prepared. The layout for company "147" is chosen last.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_detail);
        ButterKnife.bind(this);
        // Registration must come before any popup is shown, because popup clicks and preview
        // deletions arrive only as events.
        EventBus.getDefault().register(this);//订阅
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The result field starts read-only with the arrow shown, which is the state for an item
        // that does not allow typing, until an item's flags say otherwise.
        etResult.setEnabled(false);

        tvChooseResult.setVisibility(View.GONE);
        ivResult.setVisibility(View.VISIBLE);
        // Keeps ResultStr equal to the field's text. Because setText also fires this watcher,
        // every etResult.setText("") in the item and type handlers clears ResultStr too.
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
        tvTitle.setText("待稽查详情");
        initDetail();
        //有默认值查询默认值
        isHaveDefault();
        initSelectPic();
        // Only configures the client; locating starts when the user taps the location icon and
        // grants the permission.
        initLocationClient();
        // Fetched at startup so ImageType is ready by the time the linking stage needs it.
        CheckRoomGetOperationImageType();
        initCompany();
    }

    /**
     * Fills the read-only task rows from the parsed task. The phone row shows only for one named
     * company, and company ID "147" hides the number and supplied-area rows.
     */
    private void initDetail() {
        // The caller must supply the task as JSON under "jsonResult"; every field below and every
        // later request read from detailBean.
        detailBean = getGson().fromJson(getIntent().getStringExtra("jsonResult"), CheckRoomGetTaskListBean.DataBean.class);
        tvRoom.setText(detailBean.get大楼名称());
        tvNum.setText(detailBean.get房间编号());
        tvName.setText(detailBean.get业主名称());
        tvCard.setText(detailBean.get房间卡号());
        tvMArea.setText(detailBean.get实供面积());
        tvUserArea.setText(detailBean.get计费面积());
        tvWang.setText(detailBean.get网所名称());
        tvZhan.setText(detailBean.get热站名称());
        tvMoney.setText(detailBean.get本年欠费金额());
        if (getCompany().equals("示范能源集团")) {
            rlPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(detailBean.get联系电话());
        } else {
            rlPhone.setVisibility(View.GONE);
        }
        if (getCompanyID().equals("147")) {
            rlNum.setVisibility(View.GONE);
            rlMarea.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the preset type and item from ConstantOther. A preset item is used only together
     * with a preset type, and its allow and must flags are then fetched by
     * CheckRoomGetProject(String) instead of coming from a popup click.
     */
    private void isHaveDefault() {
        if (!TextUtils.isEmpty(ConstantOther.defaultType)) {
            tvType.setText(ConstantOther.defaultType);
            typeStr = ConstantOther.defaultType;
            if (!TextUtils.isEmpty(ConstantOther.defaultProject)) {
                tvProject.setText(ConstantOther.defaultProject);
                projectStr = ConstantOther.defaultProject;
                // Needs typeStr set above, since the request sends it as TypeName.
                CheckRoomGetProject(ConstantOther.defaultProject);
            }
        }
    }

    private void isHaveType() {
        //查询类型
        CheckRoomGetType();
    }

    /**
     * Fetches the type list and shows it in a popup. Like the other list requests, it posts to the
     * shared company endpoint with Type "0", a Method name and a JSON Paramters string; Type "1"
     * is used only when creating the record.
     */
    private void CheckRoomGetType() {
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetType");
        map.put("Paramters", "");
        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        // On a network failure, the last successful response saved under this key
                        // in onResponse still fills the popup. The user sees an error only when no
                        // cached copy exists.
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
                            // Errcode "0" means success; the raw response is cached for the
                            // offline path before the popup opens.
                            if (checkRoomGetTypeBean.getErrcode().equals("0")) {
                                SPStaticUtils.put("获取稽查类型-", response);
                                initTypeOptionsPicker(checkRoomGetTypeBean.getData());
                            } else {
                                // An error message equal to Text.reLogin means the login has
                                // expired, so the login screen opens with reLogin "1" and this
                                // screen closes. Every request here handles it the same way.
                                if (checkRoomGetTypeBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(TodoDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(checkRoomGetTypeBean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查类型列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    private void initTypeOptionsPicker(List<CheckRoomGetTypeBean.DataBean> dataBeanList) {
        ArrayList<String> item = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            item.add(dataBeanList.get(i).getC_TypeName());
        }
        typeCenterListPopup = new CenterListPopup(TodoDetailActivity.this, "TodoDetail-Type", item, "请选择稽查类型");
        new XPopup.Builder(TodoDetailActivity.this)
                .maxHeight(1200) //设置最大高度
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)     //点击外部是否关闭弹窗，默认为true
                .dismissOnBackPressed(true)     //按返回键是否关闭弹窗，默认为true
                .asCustom(typeCenterListPopup)
                .show();
    }

    private void isHaveProject() {
        CheckRoomGetProject();
    }

    /**
     * Fetches the items of the current typeStr for the item popup. The cache key includes typeStr,
     * so each type keeps its own offline list; for example, type "A" is cached under "获取稽查项目-A".
     */
    private void CheckRoomGetProject() {
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetItem");
        Map<String, String> params = new HashMap<>();
        params.put("TypeName", typeStr);
        map.put("Paramters", new Gson().toJson(params));

        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        if (TextUtils.isEmpty(SPStaticUtils.getString("获取稽查项目-" + typeStr))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetItemBean checkRoomGetItemBean = getGson().fromJson(SPStaticUtils.getString("获取稽查项目-" + typeStr), CheckRoomGetItemBean.class);
                            // Falls back to the cached item list of the current type, which also
                            // fills projectDataBeanList for the click handler.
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
                            } else {
                                if (checkRoomGetItemBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(TodoDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(checkRoomGetItemBean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查项目列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    private void initProjectOptionsPicker(List<CheckRoomGetItemBean.DataBean> dataBeanList) {
        projectDataBeanList = dataBeanList;
        ArrayList<String> item = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            item.add(dataBeanList.get(i).getC_ItemName());
        }
        projectCenterListPopup = new CenterListPopup(TodoDetailActivity.this, "TodoDetail-project", item, "请选择稽查项目");

        new XPopup.Builder(TodoDetailActivity.this)
                .maxHeight(1200) //设置最大高度
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)     //点击外部是否关闭弹窗，默认为true
                .dismissOnBackPressed(true)     //按返回键是否关闭弹窗，默认为true
                .asCustom(projectCenterListPopup)
                .show();
    }


    /**
     * Variant used for a preset item. Instead of opening a popup, it searches the fetched items
     * for the one named defaultProject and applies that item's allow and must flags. Its cache key
     * is separate from the picker's, so each path falls back only to its own saved response.
     */
    private void CheckRoomGetProject(String defaultProject) {
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetItem");
        Map<String, String> params = new HashMap<>();
        params.put("TypeName", typeStr);
        map.put("Paramters", new Gson().toJson(params));
        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        if (TextUtils.isEmpty(SPStaticUtils.getString("有默认小类情况查询结果展示条件-" + typeStr))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetItemBean checkRoomGetItemBean = getGson().fromJson(SPStaticUtils.getString("有默认小类情况查询结果展示条件-" + typeStr), CheckRoomGetItemBean.class);
                            // Every match is applied with no early exit, so with duplicate names
                            // the last one wins; with no match, the flags keep their earlier
                            // values.
                            for (int i = 0; i < checkRoomGetItemBean.getData().size(); i++) {
                                if (checkRoomGetItemBean.getData().get(i).getC_ItemName().equals(defaultProject)) {
                                    I_IsAllowInput = checkRoomGetItemBean.getData().get(i).getI_IsAllowInput();
                                    // Clearing the field also clears ResultStr through the
                                    // watcher, so a result chosen under another item cannot be
                                    // submitted with this one.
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
                            } else {
                                if (checkRoomGetItemBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(TodoDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(checkRoomGetItemBean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查项目列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    private void isHaveResult() {
        //查询结果
        CheckRoomGetResult();
    }

    /**
     * Fetches the results allowed for the chosen type and item. The cache key joins both names
     * with no separator, so type "A" and item "B" give "获取稽查结果-AB".
     */
    private void CheckRoomGetResult() {
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetResult");
        Map<String, String> params = new HashMap<>();
        params.put("TypeName", typeStr);
        params.put("ItemName", projectStr);
        map.put("Paramters", new Gson().toJson(params));

        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build()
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
                            } else {
                                if (checkRoomGetResultBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(TodoDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(checkRoomGetResultBean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查结果列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    private void initResultOptionsPicker(List<CheckRoomGetResultBean.DataBean> dataBeanList) {
        ArrayList<String> item = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            item.add(dataBeanList.get(i).getC_Result());
        }
        resultCenterListPopup = new CenterListPopup(TodoDetailActivity.this, "TodoDetail-Result", item, "请选择稽查结果");
        new XPopup.Builder(TodoDetailActivity.this)
                .maxHeight(1200) //设置最大高度
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)     //点击外部是否关闭弹窗，默认为true
                .dismissOnBackPressed(true)     //按返回键是否关闭弹窗，默认为true
                .asCustom(resultCenterListPopup)
                .show();
    }


    /**
     * Single click handler for the form. Selection state is read from the labels: a label still
     * showing its placeholder means nothing has been chosen, and the type handler resets the item
     * label to its placeholder so a new item must be picked. The fixed-slot buttons 1 to 6 map to
     * mData positions 0 to 5.
     */
    @OnClick({R.id.ivBack, R.id.rlType, R.id.rlProject, R.id.tvSend, R.id.ivResult, R.id.tvChooseResult, R.id.ivLocation
            , R.id.ivPic1, R.id.ivAddPic1, R.id.ivDel1
            , R.id.ivPic2, R.id.ivAddPic2, R.id.ivDel2
            , R.id.ivPic3, R.id.ivAddPic3, R.id.ivDel3
            , R.id.ivPic4, R.id.ivAddPic4, R.id.ivDel4
            , R.id.ivPic5, R.id.ivAddPic5, R.id.ivDel5
            , R.id.ivPic6, R.id.ivAddPic6, R.id.ivDel6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlType:
                isHaveType();
                break;
            // Both views open the result list; which one is visible depends only on whether the
            // chosen item allows typing.
            case R.id.tvChooseResult:
            case R.id.ivResult:
                if (tvProject.getText().toString().equals("请选择稽查项目")) {
                    ToastUtils.showLong("请选择稽查项目");
                    return;
                }
                isHaveResult();
                break;
            case R.id.rlProject:
                if (tvType.getText().toString().equals("请选择稽查类型")) {
                    ToastUtils.showLong("请选择稽查类型");
                    return;
                }
                isHaveProject();
                break;
            case R.id.ivLocation:
                // bdLocation stays null after a poor fix (type 62 or 63), so tapping again
                // retries; only a good fix blocks another request.
                if (bdLocation == null) {
                    // The overlay is hidden again by the location callback or by the permission
                    // being denied.
                    showLoading();
                    getLocatePermission();
                } else {
                    ToastUtils.showLong("已获取您的位置，无需重复获取位置");
                    Logger.i(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                }
                break;
            // Checks run in this order and stop at the first failure: type, item, required result,
            // attachments, location. Only then is the record created.
            case R.id.tvSend:
                if (tvType.getText().toString().equals("请选择稽查类型")) {
                    ToastUtils.showLong("请选择稽查类型");
                    return;
                }
                if (tvProject.getText().toString().equals("请选择稽查项目")) {
                    ToastUtils.showLong("请选择稽查项目");
                    return;
                }
                // Reads the field rather than ResultStr; both hold the same text because of the
                // watcher.
                if (I_IsMustInput.equals("1") && etResult.getText().toString().equals("")) {
                    ToastUtils.showLong("请选择或填写稽查结果");
                    return;
                }
                if (getCompanyID().equals("147")) {
                    // For company "147", mData is empty until the first photo is picked and has
                    // six slots afterwards. Once it is non-empty, the first four positions exist
                    // and each must hold a path.
                    if (mData.size() == 0) {
                        ToastUtils.showLong("请选择图片或视频");
                        return;
                    } else {
                        if (TextUtils.isEmpty(mData.get(0).getPath())) {
                            ToastUtils.showLong("请补充必填的照片信息后再提交");
                            return;
                        }
                        if (TextUtils.isEmpty(mData.get(1).getPath())) {
                            ToastUtils.showLong("请补充必填的照片信息后再提交");
                            return;
                        }
                        if (TextUtils.isEmpty(mData.get(2).getPath())) {
                            ToastUtils.showLong("请补充必填的照片信息后再提交");
                            return;
                        }
                        if (TextUtils.isEmpty(mData.get(3).getPath())) {
                            ToastUtils.showLong("请补充必填的照片信息后再提交");
                            return;
                        }
                        for (int i = 0; i < mData.size(); i++) {
                            if (TextUtils.isEmpty(mData.get(i).getPath())) {

                            }
                        }
                    }
                } else {
                    // Other companies need an attachment only when ConstantOther.isMustPic is set.
                    if (ConstantOther.isMustPic && mData.size() == 0) {
                        ToastUtils.showLong("请选择图片或视频");
                        return;
                    }
                }
                if (ConstantOther.isMustLocation) {
                    // A poor fix sets locationSign to 2, which passes this check, but AddCheck
                    // then sends empty coordinates because it sends them only for 1.
                    if (locationSign == 0) {
                        ToastUtils.showLong("位置未获取，请点击定位图标，获取位置后再进行提交");
                        return;
                    }
                }
                AddCheck();
                break;
            case R.id.ivPic1:
                // The preview view is visible only while its slot holds a picked photo, so the
                // position read here has a path.
                startActivity(new Intent(TodoDetailActivity.this, PictureActivity.class).putExtra("url", mData.get(0).getRealPath()));
                break;
            case R.id.ivPic2:
                startActivity(new Intent(TodoDetailActivity.this, PictureActivity.class).putExtra("url", mData.get(1).getRealPath()));
                break;
            case R.id.ivPic3:
                startActivity(new Intent(TodoDetailActivity.this, PictureActivity.class).putExtra("url", mData.get(2).getRealPath()));
                break;
            case R.id.ivPic4:
                startActivity(new Intent(TodoDetailActivity.this, PictureActivity.class).putExtra("url", mData.get(3).getRealPath()));
                break;
            case R.id.ivPic5:
                startActivity(new Intent(TodoDetailActivity.this, PictureActivity.class).putExtra("url", mData.get(4).getRealPath()));
                break;
            case R.id.ivPic6:
                startActivity(new Intent(TodoDetailActivity.this, PictureActivity.class).putExtra("url", mData.get(5).getRealPath()));
                break;
            case R.id.ivAddPic1:
                // Records which slot the coming camera result fills; analyticalSelectResults reads
                // it to choose the mData position and the preview view.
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
                selectMode = 6;
                openPicture();
                break;
            case R.id.ivDel1:
                // The slot is overwritten with an empty entry rather than removed, so the six
                // positions and their fixed names stay aligned.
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
            default:
                break;
        }
    }

    /**
     * Stage one of submission creates the inspection record from the task IDs and the form. Its
     * reply supplies APPID, and the flow either ends here when there are no attachments or goes on
     * to startPush.
     */
    private void AddCheck() {
        showLoading();
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "1");
        map.put("Method", "CheckRoomAddRecord");
        Map<String, String> params = new HashMap<>();
        params.put("RoomID", detailBean.getI_RoomID());
        params.put("ChargeYear", detailBean.getC_ChargeYear());
        sendNum = System.currentTimeMillis() + getPhone();
        params.put("Num", sendNum);
        params.put("TaskID", detailBean.getI_TaskID());
        params.put("OperationID", detailBean.getI_OperationID());
        params.put("VoucherID", detailBean.getI_VoucherID());
        params.put("OperatorName", getName());
        // Coordinates are sent only after a good fix; a poor or missing fix sends empty strings.
        if (locationSign == 1) {
            params.put("Longitude", longitude + "");
            params.put("Latitude", latitude + "");
        } else {
            params.put("Longitude", "");
            params.put("Latitude", "");
        }
        params.put("TypeName", typeStr);
        params.put("ItemName", projectStr);
        params.put("Result", ResultStr);
        params.put("Remark", etText.getText().toString());
        params.put("CheckRoomDate", DateUtil.getTodayString());
        params.put("Operator", "");
        map.put("Paramters", new Gson().toJson(params));

        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stage one failed. The attachment paths are collected first because no
                        // upload has run yet, then failDialog stores them with sendIndex "1".
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                        //第一次提交失败，保存录入内容
                        sendIndex = "1";
                        writeFileMessage();
                        // Set before failDialog so any later response to this request is ignored.
                        isFail = true;
                        failDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //在接口失败情况下，再次返回，则不再弹框
                        if (isFail) {
                            return;
                        }
                        dismissLoading();
                        Logger.json(response);
                        try {
                            AddCheckNewBean addCheckBean = getGson().fromJson(response, AddCheckNewBean.class);
                            if (addCheckBean.getErrcode().equals("0")) {
                                // Stored before the uploads start, because uploadfiletocompany and
                                // failDialog read it later.
                                APPID = addCheckBean.getData().getAppID();
                                if (mData.size() == 0) {
                                    ToastUtils.showLong("稽查提交成功");
                                    // The caller's "position" extra travels with the finish event;
                                    // the same event is posted after a successful link.
                                    EventBus.getDefault().post(new TodoFinishEvent(getIntent().getStringExtra("position")));
                                    finish();
                                } else {
                                    startPush();
                                }
                            } else {
                                if (addCheckBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(TodoDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(addCheckBean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("提交稽查失败,请联系管理员");
                        }
                    }
                });

    }

    /**
     * Stage two starts one upload per attachment without waiting, so the requests run in parallel.
     * It returns before any of them finishes; startUpload detects completion by counting finished
     * entries in index.
     */
    private void startPush() {
        //逐个上传本地附件，得到mediaids、FileNames；全部上传完成后再调用附件关联至公司的接口
        ToastUtils.showLong("开始上传图片，请稍后，请勿退出此界面");
        // Clears the accumulators so the joined strings and slot maps reflect only this run.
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
            // Images prefer the watermarked file, then the compressed one; videos always upload
            // from the real path.
            if (PictureMimeType.isHasImage(mData.get(i).getMimeType())) {
                if (mData.get(i).isWatermarkPath()) {
                    file = new File(mData.get(i).getWatermarkPath());
                    filePaths = filePaths + "," + mData.get(i).getWatermarkPath();
                } else if (mData.get(i).isCompressed()) {
                    file = new File(mData.get(i).getCompressPath());//生成图片文件
                    filePaths = filePaths + "," + mData.get(i).getCompressPath();
                } else {
                    file = new File(mData.get(i).getRealPath());//生成图片文件
                    filePaths = filePaths + "," + mData.get(i).getRealPath();
                }
                Names = Names + "," + mData.get(i).getFileName();
                // The loop index is passed as the slot, so the callback files its media id under
                // the same position.
                startUpload(file, "image", mData.get(i).getFileName(), i);
            } else if (PictureMimeType.isHasVideo(mData.get(i).getMimeType())) {
                file = new File(mData.get(i).getRealPath());
                filePaths = filePaths + "," + mData.get(i).getRealPath();
                Names = Names + "," + mData.get(i).getFileName();
                startUpload(file, "video", mData.get(i).getFileName(), i);
            } else {
                // An empty fixed slot (company "147") uploads nothing but counts as done.
                index++;
            }
        }
        // Strips the leading comma from the join: ",a.jpg,b.jpg" becomes "a.jpg,b.jpg".
        if (!TextUtils.isEmpty(filePaths)) {
            filePaths = filePaths.substring(1);
        }
        if (!TextUtils.isEmpty(Names)) {
            Names = Names.substring(1);
        }
        Logger.i(filePaths);
        Logger.i(Names);
    }

    /**
     * Uploads one file as the multipart field "mFile" and records the returned media id under its
     * mData position. Success, failure and empty slots all count toward index, and the callback
     * that brings index to mData.size() with no failure starts uploadfiletocompany.
     */
    private void startUpload(File file, String type, String fileName, int position) {
        OkHttpUtils.post()
                .addFile("mFile", file.getName(), file)
                .url(ConstantUrl.upload)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed upload counts as finished and marks the whole run failed, so pending
                // responses return early. It drops any collected ids because linking will not
                // happen, and saves the fail record with sendIndex "2".
                dismissLoading();
                Logger.e(e.getMessage());
                index++;
                isFail = true;
                sendIndex = "2";
                mediaids = "";
                FileNames = "";
                //第二次提交失败，保存录入中的内容、APPID和附件路径，通过failDialog()保存
                failDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                //在接口失败情况下，再次返回，则不再弹框
                if (isFail) {
                    return;
                }
                Logger.json(s);
                index++;
                try {
                    UpLoadBean upLoadBean = getGson().fromJson(s, UpLoadBean.class);
                    if (upLoadBean.getErrcode().equals("0")) {
                        slotMediaids.put(position, upLoadBean.getData().getMediaid());
                        slotNames.put(position, fileName);
                        // Uploads run in parallel and finish in any order. The last one to finish,
                        // counted by index reaching mData.size(), triggers the linking call.
                        // Each callback keeps its mediaid and its fileName under its position, so
                        // the two lists stay paired and follow slot order, as the fixed names do.
                        if (index == mData.size()) {
                            // For example, slots 0, 1 and 2 finishing in the order 2, 0, 1 still
                            // give "id0,id1,id2" and "n0,n1,n2".
                            mediaids = TextUtils.join(",", slotMediaids.values());
                            FileNames = TextUtils.join(",", slotNames.values());
                            // The toast reports the uploads only; the screen closes after the
                            // linking call succeeds.
                            ToastUtils.showLong("上传成功");
                            dismissLoading();
                            Logger.i("附件  " + mediaids);
                            Logger.i("文件名  " + FileNames);
                            //公司ID为147时使用固定的附件名
                            if (getCompanyID().equals("147")) {
                                // The list of fixed names is chosen by the number of entries in
                                // mData, four to six, with one name per entry.
                                if (mData.size() == 4) {
                                    FileNames = "管道现场总体照片.jpg,处理（关断）后总体照片.jpg,供水封条（编号及日期）照片.jpg,回水封条（编号及日期）照片.jpg";
                                } else if (mData.size() == 5) {
                                    FileNames = "管道现场总体照片.jpg,处理（关断）后总体照片.jpg,供水封条（编号及日期）照片.jpg,回水封条（编号及日期）照片.jpg,其他照片";
                                } else if (mData.size() == 6) {
                                    FileNames = "管道现场总体照片.jpg,处理（关断）后总体照片.jpg,供水封条（编号及日期）照片.jpg,回水封条（编号及日期）照片.jpg,其他照片,其他照片";
                                }
                            }
                            uploadfiletocompany();
                        }
                    } else {
                        dismissLoading();
                        if (upLoadBean.getErrmsg().equals(Text.reLogin)) {
                            ToastUtils.showLong("登录状态已过期，请重新登录");
                            startActivity(new Intent(TodoDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        } else {
                            ToastUtils.showLong(upLoadBean.getErrmsg());
                            // a refused file is saved for resending like a failed upload
                            onError(null, new Exception(upLoadBean.getErrmsg()), i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("图片上传失败,请联系管理员");
                    // A reply that cannot be parsed is handled like a failed upload: it is
                    // counted, stops the run and is saved for resending.
                    onError(null, e, i);
                }
            }
        });
    }

    /**
     * Stage three attaches the uploaded media ids and their names to the record. Cid is APPID for
     * 用户稽查 tasks and the task's voucher ID otherwise, MD5 is always APPID, and Type is the
     * attachment type fetched at startup.
     */
    private void uploadfiletocompany() {
        showLoading();
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("RoomID", detailBean.getI_RoomID());
        if (detailBean.get稽查类型().equals("用户稽查")) {
            map.put("Cid", APPID);
            map.put("MD5", APPID);
        } else {
            map.put("Cid", detailBean.getI_VoucherID());
            map.put("MD5", APPID);
        }
        map.put("Type", ImageType);
        map.put("Operator", getName());
        map.put("MediaIDs", mediaids);
        map.put("FileNames", FileNames);

        OkHttpUtils
                .post()
                .url(ConstantUrl.uploadfiletocompany)
                .addHeader("token", getToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                        //第三次提交失败，所有附件已上传，保存录入中的内容、APPID、mediaids，通过failDialog()保存
                        sendIndex = "3";
                        failDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            UploadfiletocompanyBean uploadfiletocompanyBean = getGson().fromJson(response, UploadfiletocompanyBean.class);
                            if (uploadfiletocompanyBean.getErrcode().equals("0")) {
                                ToastUtils.showLong("稽查提交成功");
                                EventBus.getDefault().post(new TodoFinishEvent(getIntent().getStringExtra("position")));
                                finish();
                            } else {
                                if (uploadfiletocompanyBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(TodoDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(uploadfiletocompanyBean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("附件关联失败,请联系管理员");
                        }
                    }
                });

    }

    /**
     * 删除图片回调
     *
     * @param userDetailDelPicEvent event
     */
    @Subscribe
    public void onEvent(UserDetailDelPicEvent userDetailDelPicEvent) {
        // Posted by the preview listener after it removes an item from the adapter; removing the
        // same position here keeps mData in step with the grid.
        mData.remove(userDetailDelPicEvent.getPosition());
    }

    /**
     * 弹窗选择事件
     *
     * @param centerListClickEvent event
     */
    @Subscribe
    public void onEvent(CenterListClickEvent centerListClickEvent) {
        // Routes popup clicks by the tag given when each popup was built. A new type resets the
        // item label and the result; a new item sets the typing mode and the must flag from the
        // clicked entry.
        if (centerListClickEvent.getType().equals("TodoDetail-Type")) {
            typeCenterListPopup.dismiss();
            typeStr = centerListClickEvent.getText();
            tvType.setText(typeStr);
            // projectStr keeps the old name, but the placeholder label blocks the result list and
            // submission until a new item is chosen.
            tvProject.setText("请选择稽查项目");
            etResult.setText("");
            {
                etResult.setEnabled(false);
                tvChooseResult.setVisibility(View.GONE);
                ivResult.setVisibility(View.VISIBLE);
            }
        } else if (centerListClickEvent.getType().equals("TodoDetail-project")) {
            projectCenterListPopup.dismiss();
            projectStr = centerListClickEvent.getText();
            tvProject.setText(projectStr);
            // The popup lists names in the same order as projectDataBeanList, so the click
            // position indexes it directly.
            I_IsAllowInput = projectDataBeanList.get(centerListClickEvent.getPosition()).getI_IsAllowInput();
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
            I_IsMustInput = projectDataBeanList.get(centerListClickEvent.getPosition()).getI_IsMustInput();
        } else if (centerListClickEvent.getType().equals("TodoDetail-Result")) {
            resultCenterListPopup.dismiss();
            // Setting the field also runs the watcher, which writes the same text to ResultStr.
            ResultStr = centerListClickEvent.getText();
            etResult.setText(ResultStr);
        }
    }

    /**
     * Fetches the attachment type for this task's 稽查类型 and keeps only the first entry's value in
     * ImageType. The cache key includes the task type, so each type falls back to its own saved
     * answer.
     */
    private void CheckRoomGetOperationImageType() {
        showLoading();
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetOperationImageType");
        Map<String, String> params = new HashMap<>();
        params.put("OperationName", detailBean.get稽查类型());
        map.put("Paramters", new Gson().toJson(params));
        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        if (TextUtils.isEmpty(SPStaticUtils.getString("获取当前稽查类型附件类型-" + detailBean.get稽查类型()))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetOperationImageTypeBean imageTypeBean = getGson().fromJson(SPStaticUtils.getString("获取当前稽查类型附件类型-" + detailBean.get稽查类型()), CheckRoomGetOperationImageTypeBean.class);
                            // Only the first entry of the cached list is used, the same as on the
                            // online path.
                            ImageType = imageTypeBean.getData().get(0).getC_ImageType();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetOperationImageTypeBean imageTypeBean = getGson().fromJson(response, CheckRoomGetOperationImageTypeBean.class);
                            if (imageTypeBean.getErrcode().equals("0")) {
                                // The raw reply is cached per task type before use, so the offline
                                // path reads the same list.
                                SPStaticUtils.put("获取当前稽查类型附件类型-" + detailBean.get稽查类型(), response);
                                ImageType = imageTypeBean.getData().get(0).getC_ImageType();
                            } else {
                                if (imageTypeBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(TodoDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(imageTypeBean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("待稽查任务ImageType获取失败,请联系管理员");
                        }
                    }
                });
    }

    //初始化图片选择
    private void initSelectPic() {
        // Sets up the free grid with four columns, 8 dp spacing and at most nine items. Tapping an
        // item opens a preview whose deletions come back through MyExternalPreviewEventListener;
        // the adapter's add action opens the camera or the gallery depending on
        // ConstantOther.isOnlyCamera.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView.ItemAnimator itemAnimator = rvPic.getItemAnimator();
        // Change animations are turned off so an updated cell is redrawn in place instead of
        // cross-faded.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(9);
        rvPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(TodoDetailActivity.this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                // Camera mode takes photos only. The gallery allows images and video together, up
                // to nine items with at most one video of 15 seconds or less and no GIFs. Both
                // modes pass the current items as already selected, compress images through
                // ImageFileCompressEngine and add a watermark when enabled.
                if (ConstantOther.isOnlyCamera) {
                    PictureSelectionCameraModel cameraModel = PictureSelector.create(TodoDetailActivity.this)
                            .openCamera(SelectMimeType.ofImage())
                            // 拍照仅支持单一类型,SelectMimeType.ofImage()、ofVideo()两者选其一
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .setSelectedData(mAdapter.getData());
                    forOnlyCameraResult(cameraModel);
                } else {
                    PictureSelectionModel selectionModel = PictureSelector.create(TodoDetailActivity.this)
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
                    forSelectResult(selectionModel);
                }
            }
        });
    }

    /**
     * Returns null when ConstantOther.isWatermark is off, which leaves pictures unmarked.
     */
    private OnBitmapWatermarkEventListener getAddBitmapWatermarkListener() {
        return ConstantOther.isWatermark ? new MeBitmapWatermarkEventListener(getSandboxMarkDir()) : null;
    }

    /**
     * Watermarked copies go into a "Mark" folder under the app's external files directory, created
     * on first use; the returned path ends with a separator.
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
     * Both pickers report to the same listener type, so camera and gallery results take one path
     * into analyticalSelectResults.
     */
    private void forOnlyCameraResult(PictureSelectionCameraModel cameraModel) {
        cameraModel.forResult(new MeOnResultCallbackListener());
    }

    private void forSelectResult(PictureSelectionModel selectionModel) {
        selectionModel.forResult(new MeOnResultCallbackListener());
    }


    /**
     * Slot 1 to 6 that the next camera result fills for company "147"; it is 0 until a slot button
     * is pressed.
     */
    private int selectMode = 0;
    /**
     * Ensures the six empty slots are created only once, on the first picked photo.
     */
    private boolean isFirstResult = true;

    /**
     * Applies a picker result. For company "147", the first item of the result goes into the slot
     * chosen by selectMode, and that slot's preview and delete icon are shown. For other
     * companies, the result replaces mData, missing sizes are read from the files, and the grid is
     * refreshed.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        if (getCompanyID().equals("147")) {
            if (isFirstResult) {
                // One empty entry fills all six positions. Each position is later replaced on its
                // own by set, and deletion puts a fresh empty entry back.
                LocalMedia objectLocalMedia = new LocalMedia();
                mData.add(objectLocalMedia);
                mData.add(objectLocalMedia);
                mData.add(objectLocalMedia);
                mData.add(objectLocalMedia);
                mData.add(objectLocalMedia);
                mData.add(objectLocalMedia);
                isFirstResult = false;
            }
            // Only result.get(0) is used because the slot camera takes a single photo.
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
                mData.set(4, result.get(0));
                Glide.with(this).load(result.get(0).getRealPath()).into(ivPic5);
                ivPic5.setVisibility(View.VISIBLE);
                ivDel5.setVisibility(View.VISIBLE);
            } else if (selectMode == 6) {
                mData.set(5, result.get(0));
                Glide.with(this).load(result.get(0).getRealPath()).into(ivPic6);
                ivPic6.setVisibility(View.VISIBLE);
                ivDel6.setVisibility(View.VISIBLE);
            }
        } else {
            mData = result;
            for (LocalMedia media : result) {
                // The picker can leave width or height at 0; the size is then read from the file
                // by image or video decoding, depending on the MIME type.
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
            // Adapter changes are made on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removes the old range and inserts the new one. When the result fills the
                    // maximum, the removed range is one larger than the old data: 5 old items and
                    // a full result of 9 remove 6 positions, otherwise 5.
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

    //调用定位
    private void initLocationClient() {
        // Privacy consent is declared before the client is created.
        LocationClient.setAgreePrivacy(true);
        try {
            // Construction can throw; in that case the catch below leaves locationClient null.
            locationClient = new LocationClient(BaseApplication.getInstance());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            option.setCoorType("bd09ll");
            //可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
            option.setScanSpan(1000);
            //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
            option.setOpenGps(false);
            //可选，设置是否使用gps，默认false，使用高精度和仅用设备两种定位模式的，参数必须设置为true
            option.setLocationNotify(true);
            //可选，设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false
            option.setIgnoreKillProcess(false);
            //可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            option.SetIgnoreCacheException(false);
            //可选，设置是否收集Crash信息，默认收集，即参数为false
            option.setWifiCacheTimeOut(300000);
            //可选，如果设置了该接口，首次启动定位时，会先判断当前Wi-Fi是否超出有效期，若超出有效期，会先重新扫描Wi-Fi，然后定位
            option.setEnableSimulateGps(false);
            //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
            option.setIsNeedAddress(true);
            //可选，是否需要地址信息，默认为不需要，即参数为false
            if (locationClient != null) {
                locationClient.setLocOption(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //定位回调
    private class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Takes one fix per request. It saves the coordinates and treats location types 62 and 63
         * as poor (locationSign 2, failure icon) and any other type as good (locationSign 1, kept
         * in bdLocation). It then stops the client.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            dismissLoading();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            location.getCity();
            //以下返回码表示定位结果失败或者无效
            if (location.getLocType() == 62 || location.getLocType() == 63) {
                ToastUtils.showLong("当前网络差，定位可能不精准，建议到信号较好的地方重新定位");
                locationSign = 2;
                ivLocation.setImageResource(R.mipmap.location_fail);
            } else {
                locationSign = 1;
                bdLocation = location;
                ToastUtils.showLong("位置获取成功");
                ivLocation.setImageResource(R.mipmap.location_yes);
                Logger.i(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
            }

            if (locationClient != null) {
                locationClient.stop();
            }
        }
    }

    //用户权限询问封装与回调
    PermissionListener listener = new PermissionListener() {
        /**
         * 回调成功的方法。
         */
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 申请权限成功。
            if (requestCode == 200) {
                //获取定位权限后，开始进行定位
                if (AndPermission.hasPermission(TodoDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The listener is registered and the client started only once the fine
                    // location permission is actually held.
                    if (locationClient != null) {
                        locationClient.registerLocationListener(myListener);
                        locationClient.start();
                    }
                }
            }
        }

        /**
         * 回调失败的方法。
         */
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Request code 200 matches getLocatePermission; the dialog offers to open this app's
            // page in the system settings.
            if (requestCode == 200) {
                // no location is coming, so the form is freed again
                dismissLoading();
                // 显示一个dialog提示用户授予权限，或者让用户去应用设置中设置这个权限。
                new XPopup.Builder(TodoDetailActivity.this)
                        .asConfirm("提示", "请开启位置权限以获取当前位置", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    Intent mIntent = new Intent();
                                    mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // From Android O, the package and uid are passed as settings
                                    // extras; older versions use "app_package" and "app_uid". If
                                    // starting this intent throws, the fallback opens the details
                                    // page with a package URI instead.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                        mIntent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                                    } else {
                                        mIntent.putExtra("app_package", getPackageName());
                                        mIntent.putExtra("app_uid", getApplicationInfo().uid);
                                    }
                                    startActivity(mIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent localIntent = new Intent();
                                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(localIntent);
                                }
                            }
                        })
                        .show();
            }
        }
    };

    /**
     * Asks for fine location with request code 200, which both listener methods check before
     * acting.
     */
    private void getLocatePermission() {
        AndPermission.with(TodoDetailActivity.this)
                .requestCode(200)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(listener)
                .start();
    }

    /**
     * Builds filePaths and Names from mData by the same rules as startPush (watermarked, then
     * compressed, then real path for images) without uploading. It is used when record creation
     * fails, so the fail record still lists its files. Empty slots add nothing, and the ids are
     * cleared, so a stage-one record carries none.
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
                if (mData.get(i).isWatermarkPath()) {
                    filePaths = filePaths + "," + mData.get(i).getWatermarkPath();
                } else if (mData.get(i).isCompressed()) {
                    filePaths = filePaths + "," + mData.get(i).getCompressPath();
                } else {
                    filePaths = filePaths + "," + mData.get(i).getRealPath();
                }
                Names = Names + "," + mData.get(i).getFileName();
            } else if (PictureMimeType.isHasVideo(mData.get(i).getMimeType())) {
                filePaths = filePaths + "," + mData.get(i).getRealPath();
                Names = Names + "," + mData.get(i).getFileName();
            }
        }

        if (!TextUtils.isEmpty(filePaths)) {
            filePaths = filePaths.substring(1);
        }
        if (!TextUtils.isEmpty(Names)) {
            Names = Names.substring(1);
        }
    }

    /**
     * Appends one resend record for the current stage and closes the screen. The record holds the
     * form, task IDs, location, APPID, the local paths and names, any ids and names already set,
     * the room name and the save time.
     */
    private void failDialog() {
        if (isFailShow) {
            return;
        }
        isFailShow = true;
        Map<String, String> map;
        map = getParam();
        map.put("sendIndex", sendIndex);
        map.put("Company", getCompany());
        map.put("roomid", detailBean.getI_RoomID());
        map.put("ChargeYear", detailBean.getC_ChargeYear());
        map.put("Num", sendNum);
        map.put("TaskID", detailBean.getI_TaskID());
        map.put("OperationID", detailBean.getI_OperationID());
        map.put("VoucherID", detailBean.getI_VoucherID());
        map.put("OperatorName", getName());
        if (locationSign == 1) {
            map.put("Longitude", longitude + "");
            map.put("Latitude", latitude + "");
        } else {
            map.put("Longitude", "");
            map.put("Latitude", "");
        }
        map.put("TypeName", typeStr);
        map.put("ItemName", projectStr);
        map.put("Result", ResultStr);
        map.put("Remark", etText.getText().toString());
        map.put("CheckRoomDate", DateUtil.getTodayString());
        map.put("Operator", getName());
        map.put("filePaths", filePaths);
        map.put("Names", Names);
        map.put("ImageType", ImageType);
        map.put("APPID", APPID);
        map.put("mediaids", mediaids);
        map.put("FileNames", FileNames);
        //显示房间名
        map.put("room", tvRoom.getText().toString());
        //本地存储时间
        map.put("time", DateUtil.getThisTime());


        // The base parameters from getParam are saved in the same JSON object as the form fields.
        String json = getGson().toJson(map);

        //失败记录按用户手机号追加保存
        String send = SharedPreferencesUtils.getParam(TodoDetailActivity.this, getPhone() + "resend", "").toString();
        // Records for all tasks accumulate under one key per user phone, joined by "~!@~!@": a
        // stored "{a}" plus a new "{b}" becomes "{a}~!@~!@{b}".
        if (TextUtils.isEmpty(send)) {
            SharedPreferencesUtils.setParam(TodoDetailActivity.this, getPhone() + "resend", json);
        } else {
            json = send + "~!@~!@" + json;
            SharedPreferencesUtils.setParam(TodoDetailActivity.this, getPhone() + "resend", json);
        }
        // The dialog cannot be dismissed by touching outside it, and both buttons close the
        // screen.
        new XPopup.Builder(TodoDetailActivity.this).dismissOnTouchOutside(false)
                .asConfirm("注意", "提交失败，附件资料已保存，请稍后网络通畅时，在我的界面稽查提交中重新提交",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }).show();

    }


    /**
     * Watermark hook for the picker. Network images and videos are returned with an empty result.
     * Other images are loaded at 0.6 scale, given the app icon in the top-right corner at offsets
     * 15 and 15, saved into targetPath as a JPEG at quality 60, and reported with the new file's
     * path.
     */
    private static class MeBitmapWatermarkEventListener implements OnBitmapWatermarkEventListener {
        private final String targetPath;

        public MeBitmapWatermarkEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onAddBitmapWatermark(Context context, String mark, final String mimeType, OnKeyValueResultCallbackListener call) {
            if (PictureMimeType.isHasHttp(mark) || PictureMimeType.isHasVideo(mimeType)) {
                call.onCallback(mark, "");
                return;
            }
            Glide.with(context)
                    .asBitmap()
                    .sizeMultiplier(0.6f)
                    .load(mark)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super
                                Bitmap> transition) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();//创建个数据流
                            //在右上角添加应用图标水印
                            Bitmap logoBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                            Bitmap bitmap = ImageUtil.createWaterMaskRightTop(context, resource, logoBmp, 15, 15);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                            // The JPEG bytes are already in baos, so the bitmap can be released
                            // before the file is written.
                            bitmap.recycle();

                            // Stays null if writing fails, and that null is what the callback then
                            // reports.
                            String watermarkPath = null;
                            FileOutputStream fos = null;
                            try {
                                File file = new File(targetPath, DateUtils.getCreateFileName("Mark_") + ".jpg");
                                fos = new FileOutputStream(file);
                                fos.write(baos.toByteArray());
                                fos.flush();
                                watermarkPath = file.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                PictureFileUtils.close(fos);
                                PictureFileUtils.close(baos);
                            }
                            if (call != null) {
                                call.onCallback(mark, watermarkPath);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // If the load is cleared without delivering a bitmap, an empty path is
                            // reported for the source.
                            if (call != null) {
                                call.onCallback(mark, "");
                            }
                        }
                    });
        }
    }

    /**
     * Compression hook for the picker using Luban. Files under the 100 KB threshold are skipped,
     * outputs are renamed with a "CMP_" prefix and the original extension, and each source is
     * reported with its output path, or with null on error.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // The extension is kept, so "x/y.png" becomes "CMP_<time>.png"; a name without
                    // a dot gets ".jpg".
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

    //图片预览回调
    private static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        /**
         * Adapter of the grid being previewed; deletions made in the preview are applied to it
         * directly.
         */
        private final GridImageAdapter mAdapter;

        public MyExternalPreviewEventListener(GridImageAdapter adapter) {
            mAdapter = adapter;
        }

        /**
         * Removes the item from the grid, then posts UserDetailDelPicEvent so the activity drops
         * the same position from mData.
         */
        @Override
        public void onPreviewDelete(int position) {
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            EventBus.getDefault().post(new UserDetailDelPicEvent(position));
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * Receives results from both the camera and the gallery and passes them on; a cancel only logs
     * and changes nothing.
     */
    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            Log.i("~!@", "PictureSelector Cancel");
        }
    }

    //加载界面
    private void showLoading() {
        // Shows the full-screen loading overlay while a request or location fix is pending.
        rlLoading.setVisibility(View.VISIBLE);
        // Setting even a null listener makes the overlay clickable, so while visible it swallows
        // taps meant for the form beneath it.
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Unregisters from EventBus to balance the registration in onCreate, and stops any location
     * request still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除订阅
        // a location request still waiting for its fix ends with the screen
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Company "147" uses the six fixed slots instead of the grid; every other company gets the
     * grid.
     */
    private void initCompany() {
        if (getCompanyID().equals("147")) {
            rvPic.setVisibility(View.GONE);
            llPic.setVisibility(View.VISIBLE);
        } else {
            rvPic.setVisibility(View.VISIBLE);
            llPic.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the camera for one fixed slot; selectMode, set by the button just pressed, decides
     * where the photo goes.
     */
    private void openPicture() {
        PictureSelectionCameraModel cameraModel = PictureSelector.create(TodoDetailActivity.this)
                .openCamera(SelectMimeType.ofImage())
                // 拍照仅支持单一类型,SelectMimeType.ofImage()、ofVideo()两者选其一
                .setCompressEngine(new ImageFileCompressEngine())
                .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                .setSelectedData(mAdapter.getData());
        forOnlyCameraResult(cameraModel);
    }
}
