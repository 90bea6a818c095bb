/*
 * Shows one record passed in as JSON and lets the user file an inspection on it: choose a type,
 * then an item, then a result, add photos or a video, optionally fetch a location, and submit. The
 * type, item and result lists come from one shared form endpoint; each good reply is cached in
 * preferences and replayed when the network fails. Submitting creates the record, uploads every
 * attachment at once and, when all have answered, links their media ids to the record. A failed
 * stage saves the form under the user's phone key and closes the screen. Company ID 147 uses six
 * fixed photo slots instead of a grid.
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
import com.ns.easycheck.bean.CheckRoomGetOperationListBean2;
import com.ns.easycheck.bean.CheckRoomGetResultBean;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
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
 * ButterKnife fills the view fields in onCreate, so nothing may touch them before bind runs. The
 * other fields hold the form and submit state that the network callbacks, popup events and picker
 * results all read and write.
 */
public class WorkDetailActivity extends BaseActivity {
    /**
     * Full-screen overlay switched by showLoading and dismissLoading; while it is visible it takes
     * the taps meant for the form beneath.
     */
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvWang)
    TextView tvWang;
    @BindView(R.id.tvZhan)
    TextView tvZhan;
    @BindView(R.id.tvWQu)
    TextView tvWQu;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvGetType)
    TextView tvGetType;
    @BindView(R.id.tvDY)
    TextView tvDY;
    @BindView(R.id.tvLou)
    TextView tvLou;
    @BindView(R.id.tvDoor)
    TextView tvDoor;
    @BindView(R.id.tvWorkName)
    TextView tvWorkName;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvProject)
    TextView tvProject;
    /**
     * Holds the result, either typed when the chosen item allows input or written in from the
     * result popup. Its watcher copies every change into ResultStr, and that string is what gets
     * submitted.
     */
    @BindView(R.id.etResult)
    EditText etResult;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvSend)
    TextView tvSend;

    @BindView(R.id.rvPic)
    RecyclerView rvPic;

    /**
     * ivAddPicN, ivPicN, ivDelN and rlPicN for N from 1 to 6 make up the fixed photo slots shown
     * only for company ID 147. Slot N is stored at mData index N - 1.
     */
    @BindView(R.id.ivAddPic1)
    ImageView ivAddPic1;

    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.tvDirection)
    TextView tvDirection;

    /**
     * Container of the six fixed slots. initCompany shows either it or the rvPic grid, never both.
     */
    @BindView(R.id.llPic)
    LinearLayout llPic;

    @BindView(R.id.rlNum)
    RelativeLayout rlNum;

    @BindView(R.id.tvText)
    TextView tvText;

    @BindView(R.id.ivPic1)
    ImageView ivPic1;
    @BindView(R.id.ivDel1)
    ImageView ivDel1;
    @BindView(R.id.rlPic1)
    RelativeLayout rlPic1;

    @BindView(R.id.ivAddPic2)
    ImageView ivAddPic2;
    @BindView(R.id.ivPic2)
    ImageView ivPic2;
    @BindView(R.id.ivDel2)
    ImageView ivDel2;
    @BindView(R.id.rlPic2)
    RelativeLayout rlPic2;

    @BindView(R.id.ivAddPic3)
    ImageView ivAddPic3;
    @BindView(R.id.ivPic3)
    ImageView ivPic3;
    @BindView(R.id.ivDel3)
    ImageView ivDel3;
    @BindView(R.id.rlPic3)
    RelativeLayout rlPic3;

    @BindView(R.id.ivAddPic4)
    ImageView ivAddPic4;
    @BindView(R.id.ivPic4)
    ImageView ivPic4;
    @BindView(R.id.ivDel4)
    ImageView ivDel4;
    @BindView(R.id.rlPic4)
    RelativeLayout rlPic4;

    @BindView(R.id.ivAddPic5)
    ImageView ivAddPic5;
    @BindView(R.id.ivPic5)
    ImageView ivPic5;
    @BindView(R.id.ivDel5)
    ImageView ivDel5;
    @BindView(R.id.rlPic5)
    RelativeLayout rlPic5;

    @BindView(R.id.ivAddPic6)
    ImageView ivAddPic6;
    @BindView(R.id.ivPic6)
    ImageView ivPic6;
    @BindView(R.id.ivDel6)
    ImageView ivDel6;
    @BindView(R.id.rlPic6)
    RelativeLayout rlPic6;

    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvChooseResult)
    TextView tvChooseResult;

    @BindView(R.id.ivLocation)
    ImageView ivLocation;

    /**
     * Grid adapter built over mData in initSelectPic. The grid path refills its data list after
     * each picker result.
     */
    private GridImageAdapter mAdapter;
    private List<LocalMedia> mData = new ArrayList<>();//已选取的图片视频数据

    private CenterListPopup typeCenterListPopup;
    private CenterListPopup projectCenterListPopup;
    private CenterListPopup resultCenterListPopup;

    private String typeStr = "";//选择的类型名称
    private String projectStr = "";//选择的项目名称
    private String ResultStr = "";//选择的结果名称

    /**
     * The record being inspected, parsed from the jsonResult extra in initDetail. Its room,
     * voucher, operation ids and charge year go into the create request, the link call and any
     * saved resend record.
     */
    private CheckRoomGetOperationListBean2.DataBean detailBean;

    /**
     * Flags copied from the chosen item. I_IsAllowInput "1" unlocks etResult for typing and shows
     * tvChooseResult in place of ivResult. I_IsMustInput "1" makes submit refuse an empty result.
     * Any other value, including the starting empty string, leaves the result optional and chosen
     * only from the popup.
     */
    private String I_IsAllowInput = "";
    private String I_IsMustInput = "";

    /**
     * Items from the last project popup, in popup order, so the position in a CenterListClickEvent
     * indexes straight into it for the input flags. Only initProjectOptionsPicker sets it; the
     * default-item lookup does not.
     */
    private List<CheckRoomGetItemBean.DataBean> projectDataBeanList;//项目集合

    /**
     * Built in initLocationClient and started only once the fine-location permission is granted.
     * It stays null if construction threw, and every caller checks for that.
     */
    private LocationClient locationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Set only on a successful fix. While it is null, tapping ivLocation asks again, so a failed
     * attempt can be retried.
     */
    private BDLocation bdLocation;//定位数据

    /**
     * Last coordinates reported, written even when the fix failed. They are sent only while
     * locationSign is 1.
     */
    private double latitude;
    private double longitude;

    /**
     * Number made by AddCheck and kept so that failDialog stores the same value the create request
     * used.
     */
    private String sendNum = "";
    private File file;
    /**
     * filePaths and Names list the attachment paths and file names, comma-joined in mData order,
     * for the resend record. mediaids and FileNames hold the uploaded ids and names sent to the
     * link call.
     */
    private String filePaths = "";
    private String Names = "";
    /**
     * Stage that failed, set just before failDialog: "1" for the create request, "2" for an
     * attachment upload, "3" for the link call.
     */
    private String sendIndex = "";
    /**
     * Number of mData entries that have finished, counting successes, failures and skipped empty
     * slots. startPush and writeFileMessage reset it.
     */
    private int index = 0;
    private String mediaids = "";
    private String FileNames = "";
    /** Each upload's media id and file name under its position in mData, joined in that order. */
    private Map<Integer, String> slotMediaids = new TreeMap<>();
    private Map<Integer, String> slotNames = new TreeMap<>();
    /**
     * Set by the first failure of the create request or an upload. Later replies then return at
     * once, so a late success cannot reach the link step after the form was already saved for
     * resend.
     */
    private boolean isFail = false;
    /**
     * Lets failDialog run once per screen, so several failing uploads store one resend record and
     * show one dialog.
     */
    private boolean isFailShow = false;

    /**
     * Id returned by the create reply. The link call sends it as MD5 and the resend record keeps
     * it.
     */
    private String APPID = "";
    /**
     * Read from the intent in onCreate and passed as Type to the link call.
     */
    private String ImageType = "";

    private int locationSign = 0;//0未获取 1已获取 2获取失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        // bind must come before anything that touches a view. register pairs with unregister in
        // onDestroy and lets this screen receive popup click and preview delete events.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Until an item that allows input is chosen, the result can only come from the popup. So
        // the field starts disabled, and the arrow icon is shown instead of the text button.
        etResult.setEnabled(false);//无默认结果默认为灰色
        tvChooseResult.setVisibility(View.GONE);
        ivResult.setVisibility(View.VISIBLE);
        // Keeps ResultStr equal to whatever etResult shows. A setText("") elsewhere therefore also
        // clears the submitted result, and a popup choice written into etResult lands in ResultStr
        // as well.
        etResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ResultStr = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvTitle.setText("业务稽查详情");
        // initDetail needs the jsonResult extra. isHaveDefault may start a lookup that sets the
        // input flags. initSelectPic must build mAdapter before any picker opens, because both
        // pickers pass mAdapter.getData() as the list already selected.
        initDetail();
        isHaveDefault();//是否有默认选择
        initSelectPic();
        initLocationClient();

        initCompany();

        // Read last, but used only when the link call is built, well after onCreate.
        ImageType = getIntent().getStringExtra("ImageType");
    }

    private void initDetail() {
        // Gson maps the record JSON onto the bean, and its getters fill the header rows. Company
        // ID 147 also hides the rlNum row below.
        detailBean = getGson().fromJson(getIntent().getStringExtra("jsonResult"), CheckRoomGetOperationListBean2.DataBean.class);
        tvRoom.setText(detailBean.get大楼名称());
        tvNum.setText(detailBean.get房间编号());
        tvName.setText(detailBean.get业主名称());
        tvCard.setText(detailBean.get房间卡号());
        tvWang.setText(detailBean.get网所名称());
        tvZhan.setText(detailBean.get热站名称());
        tvWQu.setText(detailBean.get小区名称());
        tvTime.setText(detailBean.get优惠日期());
        tvMoney.setText(detailBean.get优惠金额());
        tvYear.setText(detailBean.get优惠年度());
        tvWay.setText(detailBean.get结算方式());
        tvGetType.setText(detailBean.get收费项目());
        tvWorkName.setText(detailBean.get操作员());

        if (getCompanyID().equals("147")) {
            rlNum.setVisibility(View.GONE);
        }

    }

    private void isHaveDefault() {
        // A default item is applied only when a default type exists, because the item lookup is
        // keyed by typeStr. Example: default type "A" and default item "B" show both, set typeStr
        // and projectStr, then fetch A's items to read B's input flags without opening a popup.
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


    private void isHaveType() {
        CheckRoomGetType();
    }

    private void CheckRoomGetType() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken());
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        // Every list request posts to the shared company endpoint. Method names the server action
        // and Paramters holds a JSON string of arguments. Type "0" is used for these reads, while
        // the create call sends "1".
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetType");
        params.put("Paramters", "");
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                // On a network error the last good reply, cached under a fixed key, is replayed so
                // the popup still opens offline. With nothing cached, only a toast is shown.
                if (TextUtils.isEmpty(SPStaticUtils.getString("获取稽查类型-"))) {
                    ToastUtils.showLong("网络错误，请稍后重试");
                    Logger.e(e.getMessage());
                } else {
                    CheckRoomGetTypeBean gtBean2 = getGson().fromJson(SPStaticUtils.getString("获取稽查类型-"), CheckRoomGetTypeBean.class);
                    initTypeOptionsPicker(gtBean2.getData());
                }
            }

            @Override
            public void onResponse(String response, int i) {
                dismissLoading();
                Logger.json(response);

                try {
                    CheckRoomGetTypeBean gtBean = getGson().fromJson(response, CheckRoomGetTypeBean.class);
                    // Errcode "0" means success, and only then is the raw reply cached, so the
                    // fallback never replays an error. An errmsg equal to Text.reLogin means the
                    // token expired: the login screen opens with reLogin "1" and this screen
                    // closes, dropping the unsaved form.
                    if (gtBean.getErrcode().equals("0")) {
                        SPStaticUtils.put("获取稽查类型-", response);
                        initTypeOptionsPicker(gtBean.getData());
                    } else if (gtBean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(WorkDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(gtBean.getErrmsg());
                    }
                } catch (Exception e) {
                    // A reply Gson cannot map, or one with a null errcode, lands here and shows a
                    // toast instead of crashing.
                    e.printStackTrace();
                    ToastUtils.showLong("稽查类型列表获取失败,请联系管理员");
                }
            }
        });
    }

    private void initTypeOptionsPicker(List<CheckRoomGetTypeBean.DataBean> dataBeanList) {
        ArrayList<String> typeList = new ArrayList<>();
        // Popup rows keep server order, and the click event carries each row's text and position.
        // The tag "WorkDetail-Type" is the string onEvent matches, so the two must stay equal.
        // maxHeight caps the popup at 1200.
        for (int i = 0; i < dataBeanList.size(); i++) {
            typeList.add(dataBeanList.get(i).getC_TypeName());
        }
        typeCenterListPopup = new CenterListPopup(this, "WorkDetail-Type", typeList, "请选择稽查类型");
        new XPopup.Builder(this)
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

    private void CheckRoomGetProject() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken());
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetItem");
        // Same flow as the type request, with the chosen type as the only argument. The cache key
        // ends in typeStr, so each type's items are cached apart: type "A" uses the prefix
        // followed by "A".
        Map<String, String> datas = new HashMap<>();
        datas.put("TypeName", typeStr);
        params.put("Paramters", new Gson().toJson(datas));
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                if (TextUtils.isEmpty(SPStaticUtils.getString("获取稽查项目-" + typeStr))) {
                    ToastUtils.showLong("网络错误，请稍后重试");
                    Logger.e(e.getMessage());
                } else {
                    CheckRoomGetItemBean gitBean2 = getGson().fromJson(SPStaticUtils.getString("获取稽查项目-" + typeStr), CheckRoomGetItemBean.class);
                    initProjectOptionsPicker(gitBean2.getData());
                }
            }

            @Override
            public void onResponse(String response, int i) {
                dismissLoading();
                Logger.json(response);

                try {
                    CheckRoomGetItemBean gitBean = getGson().fromJson(response, CheckRoomGetItemBean.class);
                    if (gitBean.getErrcode().equals("0")) {
                        SPStaticUtils.put("获取稽查项目-" + typeStr, response);
                        initProjectOptionsPicker(gitBean.getData());
                    } else if (gitBean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(WorkDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(gitBean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("稽查项目列表获取失败,请联系管理员");
                }
            }
        });
    }

    private void initProjectOptionsPicker(List<CheckRoomGetItemBean.DataBean> dataBeanList) {
        // The list is saved before the popup is built so that the click handler can look up flags
        // by position. The tag "CheckHistory-Project" is the string onEvent matches.
        this.projectDataBeanList = dataBeanList;
        ArrayList<String> projectList = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            projectList.add(dataBeanList.get(i).getC_ItemName());
        }
        projectCenterListPopup = new CenterListPopup(this, "CheckHistory-Project", projectList, "请选择稽查项目");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(projectCenterListPopup)
                .show();
    }

    /**
     * Sends the same request as CheckRoomGetProject() but serves the default item: instead of
     * opening a popup, it finds the item whose name equals defaultProject and applies its input
     * flags. Its cache key prefix differs from the popup's, so the two lookups keep separate
     * copies of the same reply.
     */
    private void CheckRoomGetProject(String defaultProject) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken());
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetItem");
        Map<String, String> datas = new HashMap<>();
        datas.put("TypeName", typeStr);
        params.put("Paramters", new Gson().toJson(datas));
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                if (TextUtils.isEmpty(SPStaticUtils.getString("有默认小类情况查询结果展示条件-" + typeStr))) {
                    ToastUtils.showLong("网络错误，请稍后重试");
                    Logger.e(e.getMessage());
                } else {
                    CheckRoomGetItemBean gitBean2 = getGson().fromJson(SPStaticUtils.getString("有默认小类情况查询结果展示条件-" + typeStr), CheckRoomGetItemBean.class);
                    if (gitBean2.getErrcode().equals("0")) {
                        // Every item is scanned, so if two share the default name the later one's
                        // flags win. When none match, the flags keep their earlier values.
                        for (int i = 0; i < gitBean2.getData().size(); i++) {
                            if (gitBean2.getData().get(i).getC_ItemName().equals(defaultProject)) {
                                I_IsAllowInput = gitBean2.getData().get(i).getI_IsAllowInput();
                                // Clearing etResult also clears ResultStr through the watcher, so
                                // a result left over from another item is not submitted.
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
                                I_IsMustInput = gitBean2.getData().get(i).getI_IsMustInput();
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponse(String response, int i) {
                dismissLoading();
                Logger.json(response);

                try {
                    CheckRoomGetItemBean gitBean = getGson().fromJson(response, CheckRoomGetItemBean.class);
                    if (gitBean.getErrcode().equals("0")) {
                        SPStaticUtils.put("有默认小类情况查询结果展示条件-" + typeStr, response);

                        for (int j = 0; j < gitBean.getData().size(); j++) {
                            if (gitBean.getData().get(j).getC_ItemName().equals(defaultProject)) {
                                I_IsAllowInput = gitBean.getData().get(j).getI_IsAllowInput();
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
                                I_IsMustInput = gitBean.getData().get(j).getI_IsMustInput();
                            }
                        }
                    } else if (gitBean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(WorkDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(gitBean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("稽查项目列表获取失败,请联系管理员");
                }
            }
        });
    }

    private void isHaveResult() {
        CheckRoomGetResult();
    }

    private void CheckRoomGetResult() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken());
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetResult");
        Map<String, String> datas = new HashMap<>();
        datas.put("TypeName", typeStr);
        // Results depend on both type and item, so both are sent, and the cache key joins them:
        // type "A" with item "B" uses the prefix followed by "AB".
        datas.put("ItemName", projectStr);
        params.put("Paramters", new Gson().toJson(datas));
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                if (TextUtils.isEmpty(SPStaticUtils.getString("获取稽查结果-" + typeStr + projectStr))) {
                    ToastUtils.showLong("网络错误，请稍后重试");
                    Logger.e(e.getMessage());
                } else {
                    CheckRoomGetResultBean grBean2 = getGson().fromJson(SPStaticUtils.getString("获取稽查结果-" + typeStr + projectStr), CheckRoomGetResultBean.class);
                    initResultOptionsPicker(grBean2.getData());
                }
            }

            @Override
            public void onResponse(String response, int i) {
                dismissLoading();
                Logger.json(response);

                try {
                    CheckRoomGetResultBean grBean = getGson().fromJson(response, CheckRoomGetResultBean.class);
                    if (grBean.getErrcode().equals("0")) {
                        SPStaticUtils.put("获取稽查结果-" + typeStr + projectStr, response);
                        initResultOptionsPicker(grBean.getData());
                    } else if (grBean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(WorkDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(grBean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("稽查结果列表获取失败,请联系管理员");
                }
            }
        });
    }

    private void initResultOptionsPicker(List<CheckRoomGetResultBean.DataBean> dataBeanList) {
        // Rows are each result's C_Result text. Choosing one fires a "CheckHistory-Result" event
        // that writes it into etResult.
        ArrayList<String> resultList = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            resultList.add(dataBeanList.get(i).getC_Result());
        }
        resultCenterListPopup = new CenterListPopup(this, "CheckHistory-Result", resultList, "请选择稽查结果");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(resultCenterListPopup)
                .show();
    }

    private void AddCheck() {
        // The record is created first. Attachments go up only after its reply, because the link
        // call needs the APPID that this reply returns.
        showLoading();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken());
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        // Type "1" for this write call, unlike the "0" used by the list reads.
        params.put("Type", "1");
        params.put("Method", "CheckRoomAddRecord");
        Map<String, String> datas = new HashMap<>();
        datas.put("RoomID", detailBean.getI_RoomID());
        datas.put("ChargeYear", detailBean.getC_ChargeYear());
        // The number is the current time in milliseconds followed by the phone, so 1700000000000
        // and "555" give "1700000000000555". It is kept in sendNum so a saved resend record
        // carries the same value.
        sendNum = System.currentTimeMillis() + getPhone();
        datas.put("Num", sendNum);
        datas.put("TaskID", "0");
        datas.put("OperationID", detailBean.getI_OperationID());
        datas.put("VoucherID", detailBean.getI_VoucherID());
        datas.put("OperatorName", getName());
        // Coordinates are sent only after a successful fix. A failed or missing fix sends empty
        // strings rather than 0.0.
        if (locationSign == 1) {
            datas.put("Longitude", "" + longitude);
            datas.put("Latitude", "" + latitude);
        } else {
            datas.put("Longitude", "");
            datas.put("Latitude", "");
        }
        datas.put("TypeName", typeStr);
        datas.put("ItemName", projectStr);
        datas.put("Result", ResultStr);
        datas.put("Remark", etText.getText().toString());
        datas.put("CheckRoomDate", DateUtil.getTodayString());
        datas.put("Operator", "");
        params.put("Paramters", new Gson().toJson(datas));
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed create saves the form with sendIndex "1". writeFileMessage first fills
                // filePaths and Names, so the resend record still lists every attachment even
                // though nothing was uploaded.
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
                sendIndex = "1";
                writeFileMessage();
                isFail = true;
                failDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                // Once isFail is set this late reply is ignored, so a form already saved for
                // resend is not also submitted.
                if (isFail) {
                    return;
                }
                dismissLoading();
                Logger.json(response);

                try {
                    AddCheckNewBean acBean = getGson().fromJson(response, AddCheckNewBean.class);
                    if (acBean.getErrcode().equals("0")) {
                        APPID = acBean.getData().getAppID();
                        if (mData.size() == 0) {
                            ToastUtils.showLong("稽查提交成功");
                            EventBus.getDefault().post(new TodoFinishEvent(getIntent().getStringExtra("position")));
                            finish();
                        } else {
                            startPush();
                        }
                    } else if (acBean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(WorkDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(acBean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("稽查提交失败,请联系管理员");
                }
            }
        });
    }

    /**
     * Starts one upload per image or video in mData, all at once; entries of any other MIME type
     * are skipped. Images use the watermarked file, else the compressed one when they exist, and
     * videos always use the real path.
     */
    private void startPush() {
        ToastUtils.showLong("开始上传图片，请稍后，请勿退出此界面");
        // The joined strings, the counter and both slot maps are reset first, because the upload
        // callbacks build on them and a leftover entry would reach the link call.
        mediaids = "";
        FileNames = "";
        filePaths = "";
        Names = "";
        index = 0;
        slotMediaids.clear();
        slotNames.clear();

        // The overlay stays up until the last upload answers or one fails.
        showLoading();
        for (int i = 0; i < mData.size(); i++) {
            if (PictureMimeType.isHasImage(mData.get(i).getMimeType())) {
                if (mData.get(i).isWatermarkPath()) {
                    file = new File(mData.get(i).getWatermarkPath());
                    // Images prefer the watermarked file, then the compressed one, then the real
                    // file. writeFileMessage uses the same order, so the resend record names the
                    // file that would have been uploaded.
                    filePaths = filePaths + "," + mData.get(i).getWatermarkPath();
                } else if (mData.get(i).isCompressed()) {
                    file = new File(mData.get(i).getCompressPath());
                    filePaths = filePaths + "," + mData.get(i).getCompressPath();
                } else {
                    file = new File(mData.get(i).getRealPath());
                    filePaths = filePaths + "," + mData.get(i).getRealPath();
                }
                Names = Names + "," + mData.get(i).getFileName();
                // The loop index i is passed as the slot, so each reply records its result under
                // its place in mData whatever order the replies arrive in.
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

        // substring(1) drops the leading comma: paths a and b build ",a,b" and end as "a,b". The
        // empty check keeps a list where every entry was skipped from throwing.
        if (!TextUtils.isEmpty(filePaths)) {
            filePaths = filePaths.substring(1);
        }
        if (!TextUtils.isEmpty(Names)) {
            Names = Names.substring(1);
        }
        Logger.i(filePaths);
        Logger.i(Names);
    }

    private void startUpload(File file, String type, String fileName, int position) {
        OkHttpUtils.post()
                .addFile("mFile", file.getName(), file)
                .url(ConstantUrl.upload)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failed upload still counts as finished. It marks the whole submit
                        // failed with sendIndex "2", drops the partial media ids and saves the
                        // form. Because failDialog runs once, later failures only raise index.
                        dismissLoading();
                        Logger.e(e.getMessage());
                        index++;
                        isFail = true;
                        sendIndex = "2";
                        mediaids = "";
                        FileNames = "";
                        failDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (isFail) {
                            return;
                        }
                        Logger.json(response);
                        index++;

                        try {
                            UpLoadBean upBean = getGson().fromJson(response, UpLoadBean.class);
                            if (upBean.getErrcode().equals("0")) {
                                slotMediaids.put(position, upBean.getData().getMediaid());
                                slotNames.put(position, fileName);

                                // Completion is counted, not tracked per file. The association
                                // call fires only when index reaches mData.size(), so every entry
                                // of mData must end in exactly one upload callback. mediaids and
                                // FileNames are joined in slot order, as the fixed names are.
                                if (index == mData.size()) {
                                    // Example: three files whose replies arrive for slots 2, 0 and
                                    // 1 raise index to 1, 2 and 3. At 3 the TreeMaps still give
                                    // the ids for slots 0, 1 and 2 in that order.
                                    mediaids = TextUtils.join(",", slotMediaids.values());
                                    FileNames = TextUtils.join(",", slotNames.values());
                                    ToastUtils.showLong("上传成功");
                                    dismissLoading();
                                    Logger.i("附件  " + mediaids);
                                    Logger.i("文件名  " + FileNames);

                                    // For company 147 the server gets fixed slot captions instead
                                    // of the picked files' names, chosen by how many entries mData
                                    // holds: four captions at size 4, plus one more caption each
                                    // for a fifth and sixth entry. Any other size keeps the joined
                                    // file names.
                                    if (getCompanyID().equals("147")) {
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
                                if (upBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(WorkDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(upBean.getErrmsg());
                                    // a refused file is saved for resending like a failed upload
                                    onError(null, new Exception(upBean.getErrmsg()), i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("附件上传失败,请联系管理员");
                            // A reply that cannot be parsed is treated as a failed upload too, so
                            // the failure flag and the resend record still follow.
                            onError(null, e, i);
                        }
                    }
                });
    }

    private void uploadfiletocompany() {
        // Links the uploaded media ids and their names to the record. Cid is the voucher id, MD5
        // is the APPID from the create reply, and Type is ImageType. Success ends the inspection
        // just like the path with no attachments.
        showLoading();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.uploadfiletocompany)
                .addHeader("token", getToken());
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("RoomID", detailBean.getI_RoomID());
        params.put("Cid", detailBean.getI_VoucherID());
        params.put("MD5", APPID);
        params.put("Type", ImageType);
        params.put("Operator", getName());
        params.put("MediaIDs", mediaids);
        params.put("FileNames", FileNames);
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
                // A failed link saves the form with sendIndex "3". At this point mediaids and
                // FileNames are filled, so the resend record holds the ids of the files already
                // uploaded.
                sendIndex = "3";
                failDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                dismissLoading();
                Logger.json(response);

                try {
                    UploadfiletocompanyBean uploadfiletocompanyBean = getGson().fromJson(response, UploadfiletocompanyBean.class);
                    if (uploadfiletocompanyBean.getErrcode().equals("0")) {
                        ToastUtils.showLong("稽查提交成功");
                        EventBus.getDefault().post(new TodoFinishEvent(getIntent().getStringExtra("position")));

                        finish();
                    } else if (uploadfiletocompanyBean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(WorkDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(uploadfiletocompanyBean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("附件关联失败,请联系管理员");
                }
            }
        });
    }

    /**
     * 控件点击事件
     */
    @OnClick({R.id.ivBack, R.id.tvSend, R.id.rlType, R.id.rlProject, R.id.tvChooseResult, R.id.ivResult,
            R.id.ivPic1, R.id.ivAddPic1, R.id.ivDel1,
            R.id.ivPic2, R.id.ivAddPic2, R.id.ivDel2,
            R.id.ivPic3, R.id.ivAddPic3, R.id.ivDel3,
            R.id.ivPic4, R.id.ivAddPic4, R.id.ivDel4,
            R.id.ivPic5, R.id.ivAddPic5, R.id.ivDel5,
            R.id.ivPic6, R.id.ivAddPic6, R.id.ivDel6,
            R.id.ivLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ivBack:
                finish();
                break;


            // Each fixed-slot add button records its slot (1 to 6) in selectMode before opening
            // the camera, and analyticalSelectResults reads it to place the photo.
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
                selectMode = 6;
                openPicture();
                break;
            // Deleting a fixed slot puts a fresh empty LocalMedia at its index instead of removing
            // it. The other slots keep their indexes, and the submit check sees an empty path
            // there.
            case R.id.ivDel1:
                LocalMedia localMedia1 = new LocalMedia();
                mData.set(0, localMedia1);
                ivPic1.setVisibility(View.GONE);
                ivDel1.setVisibility(View.GONE);
                break;
            case R.id.ivDel2:
                LocalMedia localMedia2 = new LocalMedia();
                mData.set(1, localMedia2);
                ivPic2.setVisibility(View.GONE);
                ivDel2.setVisibility(View.GONE);
                break;
            case R.id.ivDel3:
                LocalMedia localMedia3 = new LocalMedia();
                mData.set(2, localMedia3);
                ivPic3.setVisibility(View.GONE);
                ivDel3.setVisibility(View.GONE);
                break;
            case R.id.ivDel4:
                LocalMedia localMedia4 = new LocalMedia();
                mData.set(3, localMedia4);
                ivPic4.setVisibility(View.GONE);
                ivDel4.setVisibility(View.GONE);
                break;
            case R.id.ivDel5:
                LocalMedia localMedia5 = new LocalMedia();
                mData.set(4, localMedia5);
                ivPic5.setVisibility(View.GONE);
                ivDel5.setVisibility(View.GONE);
                break;
            case R.id.ivDel6:
                LocalMedia localMedia6 = new LocalMedia();
                mData.set(5, localMedia6);
                ivPic6.setVisibility(View.GONE);
                ivDel6.setVisibility(View.GONE);
                break;

            // Tapping a filled slot opens PictureActivity on that entry's real path.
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


            // The type list is fetched on every tap, so it follows the server and falls back to
            // the cache only on a network error.
            case R.id.rlType:
                isHaveType();
                break;
            case R.id.rlProject:
                // The shown text is compared with its placeholder to tell whether anything has
                // been chosen yet. onEvent restores this placeholder on the project row whenever
                // the type changes.
                if (tvType.getText().toString().equals("请选择稽查类型")) {
                    ToastUtils.showLong("请选择稽查类型");
                } else {
                    isHaveProject();
                }
                break;

            case R.id.ivResult:
            case R.id.tvChooseResult:
                // Both the arrow and the text button open the result popup, and only once an item
                // is shown.
                if (tvProject.getText().toString().equals("请选择稽查项目")) {
                    ToastUtils.showLong("请选择稽查项目");
                } else {
                    isHaveResult();
                }
                break;
            case R.id.ivLocation:
                // The overlay stays up until the location callback or the permission denial calls
                // dismissLoading.
                if (bdLocation == null) {
                    showLoading();
                    getLocatePermission();
                } else {
                    ToastUtils.showLong("已获取您的位置，无需重复获取位置");
                    Logger.i(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                }
                break;
            case R.id.tvSend:
                if (tvType.getText().toString().equals("请选择稽查类型")) {
                    ToastUtils.showLong("请选择稽查类型");
                } else if (tvProject.getText().toString().equals("请选择稽查项目")) {
                    ToastUtils.showLong("请选择稽查项目");
                } else if (I_IsMustInput.equals("1") && etResult.getText().toString().equals("")) {
                    ToastUtils.showLong("请选择或填写稽查结果");
                } else {
                    if (getCompanyID().equals("147")) {
                        // For company 147 the size check runs first, because the list is padded to
                        // six only on the first picker result. Slots 1 to 4 are then required and
                        // slots 5 and 6 are optional. A slot counts as empty when its path is
                        // empty, as after padding or a delete.
                        if (mData.size() == 0) {
                            ToastUtils.showLong("请选择图片或视频");
                            return;
                        } else {
                            if (TextUtils.isEmpty(mData.get(0).getPath()) ||
                                    TextUtils.isEmpty(mData.get(1).getPath()) ||
                                    TextUtils.isEmpty(mData.get(2).getPath()) ||
                                    TextUtils.isEmpty(mData.get(3).getPath())) {
                                ToastUtils.showLong("请补充必填的照片信息后再提交");
                                return;
                            } else {
                                for (int i = 0; i < mData.size(); i++) {
                                    TextUtils.isEmpty(mData.get(i).getPath());
                                }
                            }
                        }
                    } else if (ConstantOther.isMustPic && mData.size() == 0) {
                        // Other companies need an attachment only when ConstantOther.isMustPic is
                        // set.
                        ToastUtils.showLong("请选择图片或视频");
                        return;
                    }
                    // isMustLocation blocks only a location never asked for (0). A failed attempt
                    // (2) still lets the submit go ahead, without coordinates.
                    if (ConstantOther.isMustLocation && locationSign == 0) {
                        ToastUtils.showLong("位置未获取，请点击定位图标，获取位置后再进行提交");
                        return;
                    }
                    AddCheck();
                }
                break;
        }
    }

    /**
     * Fixed slot the next camera result fills, 1 to 6. It is 0 before any add button is tapped,
     * and then a result fills no slot.
     */
    private int selectMode = 0;

    private void initSelectPic() {
        // Four-column grid with 8 dp gaps. Change animations are turned off so refreshing an item
        // does not flash. setSelectMax(9) matches the picker's setMaxSelectNum(9).
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        if (rvPic.getItemAnimator() != null)
            ((SimpleItemAnimator) rvPic.getItemAnimator()).setSupportsChangeAnimations(false);
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(9);//定义9个图为选择上线
        rvPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // ConstantOther.isOnlyCamera limits the grid to camera photos. Otherwise the
                // gallery allows up to nine items with at most one video of up to 15 seconds, and
                // offers a camera tile. Both paths compress images with Luban and watermark them
                // when enabled.
                if (ConstantOther.isOnlyCamera) {
                    PictureSelectionCameraModel cameraModel = PictureSelector.create(WorkDetailActivity.this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .setSelectedData(mAdapter.getData());
                    forOnlyCameraResult(cameraModel);
                } else {
                    PictureSelectionModel mSelectionModel = PictureSelector.create(WorkDetailActivity.this)
                            .openGallery(SelectMimeType.ofAll())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .isWithSelectVideoImage(true)
                            .isDisplayCamera(true)
                            .isMaxSelectEnabledMask(true)
                            .setMaxSelectNum(9)//最大图片选择数量
                            .setMaxVideoSelectNum(1)//视频最大选择数量
                            .setRecordVideoMaxSecond(15)
                            .isGif(false)//是否显示gif
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setSelectedData(mAdapter.getData());
                    forSelectResult(mSelectionModel);
                }
            }

            @Override
            public void onItemClick(View v, int position) {
                // Tapping a grid item previews the current list from that position. Deleting there
                // goes through MyExternalPreviewEventListener.
                PictureSelector.create(WorkDetailActivity.this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                        .startActivityPreview(position, true, mAdapter.getData());
            }
        });
    }

    /**
     * 加水印
     */
    private OnBitmapWatermarkEventListener getAddBitmapWatermarkListener() {
        // Returning null turns watermarking off when ConstantOther.isWatermark is false. Otherwise
        // the listener writes into the Mark folder.
        return ConstantOther.isWatermark ? new MeBitmapWatermarkEventListener(getSandboxMarkDir()) : null;
    }

    /**
     * Answers the picker for each image through call, with the source path and the new watermarked
     * file path. The answer is an empty string when nothing was drawn, or null when writing
     * failed.
     */
    private static class MeBitmapWatermarkEventListener implements OnBitmapWatermarkEventListener {

        private final String targetPath;

        public MeBitmapWatermarkEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onAddBitmapWatermark(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
            // Remote files and videos are passed back unchanged with an empty path.
            if (PictureMimeType.isHasHttp(srcPath) || PictureMimeType.isHasVideo(mimeType)) {
                call.onCallback(srcPath, "");
                return;
            }
            // Glide decodes the image at 0.6 of its full size. The launcher icon is then drawn in
            // the top-right corner, with 15 and 15 passed to ImageUtil.
            Glide.with(context)
                    .asBitmap()
                    .sizeMultiplier(0.6f)
                    .load(srcPath)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            String outPutPath = null;
                            FileOutputStream outputStream = null;
                            ByteArrayOutputStream baos = null;
                            try {
                                baos = new ByteArrayOutputStream();
                                Bitmap watermarkBitmap = BitmapFactory.decodeResource(context.getResources(),
                                        R.mipmap.ic_launcher);
                                Bitmap newBitmap = ImageUtil.createWaterMaskRightTop(context, resource, watermarkBitmap, 15, 15);

                                // The bitmap is written as JPEG at quality 60 into memory and then
                                // recycled, since it is not used again. The bytes go to a Mark_
                                // file under targetPath.
                                newBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                                newBitmap.recycle();
                                File file = new File(targetPath, DateUtils.getCreateFileName("Mark_") + ".jpg");
                                outputStream = new FileOutputStream(file);
                                outputStream.write(baos.toByteArray());
                                outputStream.flush();
                                // outPutPath is set only after the write succeeds, so an
                                // IOException answers call with null.
                                outPutPath = file.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                PictureFileUtils.close(outputStream);
                                PictureFileUtils.close(baos);
                            }
                            if (call != null) {
                                call.onCallback(srcPath, outPutPath);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // If Glide clears the load before a bitmap arrives, the picker still
                            // gets an answer, with an empty path.
                            if (call != null) {
                                call.onCallback(srcPath, "");
                            }
                        }

                    });
        }
    }

    /**
     * Gives the app's external files folder plus Mark, created on first use, ending with a
     * separator.
     */
    private String getSandboxMarkDir() {
        File externalFilesDir = getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Mark");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    private void forSelectResult(PictureSelectionModel selectionModel) {
        // Both pickers report to MeOnResultCallbackListener, so grid results and fixed-slot
        // results all end in analyticalSelectResults.
        selectionModel.forResult(new MeOnResultCallbackListener());
    }

    private void forOnlyCameraResult(PictureSelectionCameraModel cameraModel) {
        cameraModel.forResult(new MeOnResultCallbackListener());
    }

    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            // Cancelling only logs, and mData stays as it was.
            Log.i("~!@", "PictureSelector Cancel");
        }
    }

    /**
     * Makes the six-entry padding happen once per screen.
     */
    private boolean isFirstResult = true;

    /**
     * Company 147 puts a single picked item into the slot chosen by selectMode and shows it with
     * Glide. Other companies take the whole result as the new attachment list and refresh the
     * grid.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        if (getCompanyID().equals("147")) {
            if (isFirstResult) {
                // On the first result only, mData is padded with six references to one shared
                // empty LocalMedia so that slots 0 to 5 exist before any set() call. The shared
                // instance is never changed, only replaced.
                LocalMedia localMedia = new LocalMedia();
                mData.add(localMedia);
                mData.add(localMedia);
                mData.add(localMedia);
                mData.add(localMedia);
                mData.add(localMedia);
                mData.add(localMedia);
                isFirstResult = false;
            }

            if (selectMode == 1) {
                // Only result.get(0) is kept, so any other picked items are ignored.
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
            // mData now refers to the picker's list, and the adapter's own list is refilled from
            // result below.
            mData = result;
            for (LocalMedia media : result) {
                // Entries missing a width or height are measured from the file, as an image or a
                // video, before they are shown.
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
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The grid removes its old rows and inserts the new ones. When the result
                    // fills all nine, one more row than the old count is removed: old 3 and new 9
                    // remove 4 and insert 9, while old 3 and new 5 remove 3 and insert 5.
                    int oldSize = mAdapter.getData().size();
                    boolean isMaxSize = result.size() == mAdapter.getSelectMax();
                    int newSize = isMaxSize ? oldSize + 1 : oldSize;
                    mAdapter.notifyItemRangeRemoved(0, newSize);
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(result);
                    mAdapter.notifyItemRangeInserted(0, result.size());
                }
            });

        }
    }


    /**
     * Handles the first report after start: it dismisses the loading overlay, stores the
     * coordinates and sets locationSign. It then stops the client, so the 1000 ms scan span yields
     * one report per tap.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            dismissLoading();

            latitude = location.getLatitude();
            longitude = location.getLongitude();
            String city = location.getCity();
            int errorCode = location.getLocType();
            // The criteria and network exception codes count as failure (2) and show the failure
            // icon. Any other code counts as success (1) and keeps the location.
            if (errorCode != BDLocation.TypeCriteriaException && errorCode != BDLocation.TypeNetWorkException) {
                locationSign = 1;
                bdLocation = location;
                ToastUtils.showLong("位置获取成功");
                ivLocation.setImageResource(R.mipmap.location_yes);
                Logger.i(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
            } else {
                ToastUtils.showLong("当前网络差，定位可能不精准，建议到信号较好的地方重新定位");
                locationSign = 2;
                ivLocation.setImageResource(R.mipmap.location_fail);
            }

            if (locationClient != null) {
                // Stopping here ends the repeating requests after one report, and a new tap starts
                // the client again through the permission check.
                locationClient.stop();
            }
        }
    }


    private void initLocationClient() {
        // Consent is set before the client is built. Construction sits in the try because it can
        // throw, which leaves locationClient null.
        LocationClient.setAgreePrivacy(true);
        try {
            // The application context is passed so the client does not hold on to this activity.
            locationClient = new LocationClient(BaseApplication.getInstance());//定位声明
            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //高精度定位模式

            option.setCoorType("bd09ll");
            //返回百度经纬度坐标

            option.setScanSpan(1000);
            //定位请求的间隔，单位ms

            option.setOpenGps(false);

            option.setLocationNotify(true);

            option.setIgnoreKillProcess(false);

            option.SetIgnoreCacheException(false);

            // 300000 ms is five minutes.
            option.setWifiCacheTimeOut(300000);

            option.setEnableSimulateGps(false);

            option.setIsNeedAddress(true);
            //需要地址信息

            if (null != locationClient) {
                locationClient.setLocOption(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestCode 200 ties these callbacks to the request made in getLocatePermission.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 200) {
                // The permission is checked again before starting. The listener is registered
                // here, on each grant, rather than when the client is built.
                if (AndPermission.hasPermission(WorkDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (locationClient != null) {
                        locationClient.registerLocationListener(myListener);
                        locationClient.start();
                    }
                }

            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 200) {
                // no location is coming, so the form is freed again
                dismissLoading();
                new XPopup.Builder(WorkDetailActivity.this).asConfirm("提示", "请开启位置权限以获取当前位置",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // API 26 and later read the package extra, while earlier
                                    // versions get app_package and app_uid. If that activity
                                    // cannot start, the fallback opens the same settings page by
                                    // package URI.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                        intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                                    } else {
                                        intent.putExtra("app_package", getPackageName());
                                        intent.putExtra("app_uid", getApplicationInfo().uid);
                                    }
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                }
                            }
                        }).show();
            }
        }
    };

    /**
     * Asks for fine location, and the answer reaches listener with code 200.
     */
    private void getLocatePermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(listener)
                .start();

    }

    /**
     * Fills filePaths and Names the same way startPush does, but uploads nothing, so a create
     * failure still saves the attachment list. mediaids and FileNames end empty because nothing
     * was uploaded.
     */
    private void writeFileMessage() {
        mediaids = "";
        FileNames = "";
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
     * Stores the whole form as one JSON record in preferences under the phone number plus
     * "resend", appending to earlier records. It then shows a dialog whose buttons both close the
     * screen.
     */
    private void failDialog() {
        if (isFailShow) {
            return;
        }
        isFailShow = true;

        // getParam supplies the base fields. The rest mirror the create request, plus the file
        // lists, upload results, room name and time, so the record holds every value the create,
        // upload and link calls used.
        Map<String, String> params = getParam();
        params.put("sendIndex", sendIndex);
        params.put("Company", getCompany());
        params.put("roomid", detailBean.getI_RoomID());
        params.put("ChargeYear", detailBean.getC_ChargeYear());
        params.put("Num", sendNum);
        params.put("TaskID", "0");
        params.put("OperationID", detailBean.getI_OperationID());
        params.put("VoucherID", detailBean.getI_VoucherID());
        params.put("OperatorName", getName());
        if (locationSign == 1) {
            params.put("Longitude", "" + longitude);
            params.put("Latitude", "" + latitude);
        } else {
            params.put("Longitude", "");
            params.put("Latitude", "");
        }
        params.put("TypeName", typeStr);
        params.put("ItemName", projectStr);
        params.put("Result", ResultStr);
        params.put("Remark", etText.getText().toString());
        params.put("CheckRoomDate", DateUtil.getTodayString());
        params.put("Operator", getName());
        params.put("filePaths", filePaths);
        params.put("Names", Names);
        params.put("ImageType", ImageType);
        params.put("APPID", APPID);
        params.put("mediaids", mediaids);
        params.put("FileNames", FileNames);
        params.put("room", tvRoom.getText().toString());
        params.put("time", DateUtil.getThisTime());
        String result = getGson().toJson(params);

        // Records are joined with "~!@~!@": a stored R1 and a new R2 become R1~!@~!@R2, and with
        // nothing stored the new record is saved alone.
        String sp = SharedPreferencesUtils.getParam(WorkDetailActivity.this, getPhone() + "resend", "").toString();
        if (TextUtils.isEmpty(sp)) {
            SharedPreferencesUtils.setParam(WorkDetailActivity.this, getPhone() + "resend", result);
        } else {
            sp = sp + "~!@~!@" + result;
            SharedPreferencesUtils.setParam(WorkDetailActivity.this, getPhone() + "resend", sp);
        }

        // dismissOnTouchOutside(false) forces a button press, and both buttons end the screen.
        new XPopup.Builder(WorkDetailActivity.this)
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

    @Subscribe
    public void onEvent(UserDetailDelPicEvent event) {
        // Posted by the preview delete, after the adapter has dropped its row, so the same index
        // is removed from mData.
        mData.remove(event.getPosition());
    }

    @Subscribe
    public void onEvent(CenterListClickEvent event) {
        // Choosing a type makes the item and result stale: the project row returns to its
        // placeholder and the result field is cleared and locked, so an item and a result must be
        // picked again.
        if (event.getType().equals("WorkDetail-Type")) {
            typeCenterListPopup.dismiss();
            typeStr = event.getText();
            tvType.setText(typeStr);

            tvProject.setText("请选择稽查项目");
            etResult.setText("");
            etResult.setEnabled(false);//无默认结果默认为灰色
            tvChooseResult.setVisibility(View.GONE);
            ivResult.setVisibility(View.VISIBLE);
        } else if (event.getType().equals("CheckHistory-Project")) {
            projectCenterListPopup.dismiss();
            projectStr = event.getText();
            tvProject.setText(projectStr);
            // The event position indexes projectDataBeanList, which works because the popup rows
            // were built in list order.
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
        } else if (event.getType().equals("CheckHistory-Result")) {
            resultCenterListPopup.dismiss();
            // setText fires the watcher, which writes the same text into ResultStr again.
            ResultStr = event.getText();
            etResult.setText(ResultStr);
        }
    }

    private void showLoading() {
        // setOnClickListener marks the view clickable even with a null listener, so the visible
        // overlay takes taps meant for the form beneath.
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // a location request still waiting for its fix ends with the screen
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Luban compresses the picker's images and skips files under 100 KB. Each output is named CMP_
     * plus a generated name and keeps the source extension. Every source is answered through call,
     * with the compressed path or null.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Example: "/x/IMG_1.png" keeps ".png", while a path with no dot gets ".jpg".
                    int index = filePath.lastIndexOf(".");
                    String postfix = index != -1 ? filePath.substring(index) : ".jpg";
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
                        // On failure the picker gets null for that source instead of a compressed
                        // path.
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * Keeps the adapter and the activity's list in step when a file is deleted in preview. The
     * adapter drops the row, and the posted event makes onEvent remove the same index from mData.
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
     * Company ID 147 gets the fixed slots and every other company gets the grid. The submit checks
     * and analyticalSelectResults branch on the same ID.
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
     * Used by the fixed slots: it always opens the camera for images only, whatever
     * ConstantOther.isOnlyCamera says. The target slot is already stored in selectMode.
     */
    private void openPicture() {
        PictureSelectionCameraModel cameraModel = PictureSelector.create(WorkDetailActivity.this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                .setSelectedData(mAdapter.getData());
        forOnlyCameraResult(cameraModel);
    }
}
