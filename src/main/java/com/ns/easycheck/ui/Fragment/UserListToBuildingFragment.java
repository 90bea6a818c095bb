/*
 * Shows one building as a grid: column captions in rvX, floor captions in rvY and room cells in
 * rvData, all loaded from JC_GetDBLayer for the building ID given to newInstance. Each room row of
 * the response becomes a map from field name to value. Each map is placed in the slot whose
 * floor*100+cell position equals its y*100+x. The fragment registers with EventBus when its layout
 * is created and unregisters in onDestroy. While registered, a BuildingClickEvent fetches the
 * building's room list and opens UserDetailActivity for the matching room. Loading is shown and
 * hidden by posting events tagged userList.
 */
package com.ns.easycheck.ui.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.ExcelDataAdapter;
import com.ns.easycheck.adapter.ExcelXAdapter;
import com.ns.easycheck.adapter.ExcelYAdapter;
import com.ns.easycheck.base.BaseLazyFragment;
import com.ns.easycheck.bean.BuildingExcelBean;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.bean.ExcelBean;
import com.ns.easycheck.event.BuildingClickEvent;
import com.ns.easycheck.event.ShowLoadingEvent;
import com.ns.easycheck.event.StopLoadingEvent;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.ui.Activity.UserDetailActivity;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.ns.easycheck.utils.net.PostUrlUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserListToBuildingFragment extends BaseLazyFragment {

  @BindView(R.id.rvY)
  RecyclerView rvY;
  @BindView(R.id.rvX)
  RecyclerView rvX;
  @BindView(R.id.rvData)
  RecyclerView rvData;

  private ExcelYAdapter excelYAdapter;
  private ExcelXAdapter excelXAdapter;
  private ExcelDataAdapter excelDataAdapter;
  /**
   * The last parsed JC_GetDBLayer response. The grid-building code reads every section from it.
   */
  private BuildingExcelBean dataBean;
  /**
   * One map per room row, from field name to value. Each successful response appends to it.
   */
  private List<HashMap<String, String>> dataList = new ArrayList<>();
  /**
   * The cells shown by rvData, in grid order. Each ExcelBean holds a position and either a room
   * map or null for an empty slot.
   */
  private List<ExcelBean> dataResultList = new ArrayList<>();
  /**
   * Building ID sent with both requests. It stays the empty string until initView finds arguments.
   */
  String ID = "";

  /**
   * The ID travels in the arguments Bundle under key ID so it is still there when Android
   * re-creates the fragment. initView reads it back.
   */
  public static UserListToBuildingFragment newInstance(String ID) {
    UserListToBuildingFragment fragment = new UserListToBuildingFragment();
    Bundle bundle = new Bundle();
    bundle.putString("ID", ID);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // Registration here is paired with unregister in onDestroy. EventBus throws if the same object
    // registers twice, so this must run once per fragment instance.
    View view = inflater.inflate(R.layout.fragment_user_building_to_list, null);
    //注册到事件主线
    EventBus.getDefault().register(this);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initView(View view) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      ID = bundle.getString("ID");
    }
  }

  @Override
  public void initData() {
    // JC_GetDBLayer sends the ID field, so it needs initView to have read the argument first.
    // Otherwise BuildingID goes out empty.
    JC_GetDBLayer();
  }

  @Override
  protected void setListener() {

  }

  //获取楼型
  private void JC_GetDBLayer() {
    showLoading();
    // Starts from the base class's common parameters and adds the company and building.
    // PostUrlUtil.getUrl puts the map into the GET URL, and the token goes in a header.
    Map<String, String> map = getParam();
    map.put("CompanyName", getCompany());
    map.put("BuildingID", ID);
    OkHttpUtils.get().url(PostUrlUtil.getUrl(ConstantUrl.JC_GetDBLayer, map)).addHeader("token", getToken()).build().execute(new StringCallback() {

      // On a network failure the indicator is hidden, a toast is shown and the error is logged.
      // The grid is left as it was.
      public void onError(Call call, Exception e, int id) {
        dismissLoading();
        ToastUtils.showLong("网络错误，请稍后重试");
        Logger.e(e.getMessage());
      }

      // The indicator is hidden before parsing, so it also goes away when the catch below handles
      // a failure.
      public void onResponse(String response, int id) {
        dismissLoading();
        Logger.json(response);
        try {
          // Any failure while parsing or building the grid is caught below and shown as one toast.
          // This includes a null result, a missing floor or Room section, a short value row or a
          // non-numeric x/y.
          dataBean = GsonUtils.getGson().fromJson(response, BuildingExcelBean.class);
          // Errcode "0" means success. Any other code goes to the error branch, which checks for
          // an expired session.
          if (dataBean.getErrcode().equals("0")) {
            // Each FieldValue row lines up with FieldName by index. With names [x, y, n] and row
            // ["2", "3", "a"], the map is {x=2, y=3, n=a}.
            for (int i = 0; i < dataBean.getData().getRoom().getFieldValue().size(); i++) {
              HashMap<String, String> data = new HashMap<>();
              for (int j = 0; j < dataBean.getData().getRoom().getFieldName().size(); j++) {
                data.put(dataBean.getData().getRoom().getFieldName().get(j), dataBean.getData().getRoom().getFieldValue().get(i).get(j));
              }
              dataList.add(data);
            }
            // Column headers are set up only when the cell section has captions. rvX then gets one
            // grid column per caption.
            if (dataBean.getData().getCell() != null && dataBean.getData().getCell().getCaption() != null && dataBean.getData().getCell().getCaption().size() != 0) {//一般房间的对应楼型
              GridLayoutManager gridLayoutManagerX = new GridLayoutManager(getContext(), dataBean.getData().getCell().getCaption().size());
              rvX.setLayoutManager(gridLayoutManagerX);
              excelXAdapter = new ExcelXAdapter(getContext(), dataBean.getData().getCell().getCaption());
              rvX.setAdapter(excelXAdapter);
            }
            // Floor captions go in a single column, one per row.
            GridLayoutManager gridLayoutManagerY = new GridLayoutManager(getContext(), 1);
            rvY.setLayoutManager(gridLayoutManagerY);
            excelYAdapter = new ExcelYAdapter(getContext(), dataBean.getData().getFloor().getCaption());
            rvY.setAdapter(excelYAdapter);
            // Creates one empty slot per floor and cell, with position = floor * 100 + cell,
            // counted from 1. With 2 floors and 3 cells the positions are 101, 102, 103, 201, 202,
            // 203, in row order. The keys stay distinct only while each floor has fewer than 100
            // cells. Without a cell section there are no slots.
            for (int i = 1; i <= dataBean.getData().getFloor().getY().size(); i++)
              for (int j = 1; dataBean.getData().getCell() != null && j <= dataBean.getData().getCell().getX().size(); j++) {
                dataResultList.add(new ExcelBean(i * 100 + j, null));
              }
            // Each slot is checked against every room, where a room's position is y*100+x. A room
            // with y=2 and x=3 fills slot 203, the third cell of the second floor. A later room
            // with the same x and y replaces an earlier one, and a room matching no slot is not
            // shown. The grid's column count comes from the caption count while the slots come
            // from X, so rows line up only when both have the same length.
            if (dataBean.getData().getCell() != null && dataBean.getData().getCell().getCaption().size() != 0) {
              for (int i = 0; i < dataResultList.size(); i++)
                for (int j = 0; j < dataList.size(); j++) {
                  int result = (Integer.valueOf(dataList.get(j).get("y")) * 100) + Integer.valueOf(dataList.get(j).get("x"));
                  if (dataResultList.get(i).getPosition() == result) {
                    dataResultList.set(i, new ExcelBean(result, dataList.get(j)));
                  }
                }
            } else {
              // With no cell section or no captions, rooms are appended in response order with
              // position 0.
              for (int j = 0; j < dataList.size(); j++)
                dataResultList.add(new ExcelBean(0, dataList.get(j)));
            }
            // Without columns the rooms are listed one per row. Otherwise rvData spans as many
            // columns as rvX, so each cell sits under its header.
            if (dataBean.getData().getCell() == null || dataBean.getData().getCell().getCaption().size() == 0) {
              GridLayoutManager gridLayoutManagerRoom = new GridLayoutManager(getContext(), 1);
              rvData.setLayoutManager(gridLayoutManagerRoom);
              excelDataAdapter = new ExcelDataAdapter(getContext(), dataResultList);
              rvData.setAdapter(excelDataAdapter);
            } else {
              GridLayoutManager gridLayoutManagerRoom = new GridLayoutManager(getContext(), dataBean.getData().getCell().getCaption().size());
              rvData.setLayoutManager(gridLayoutManagerRoom);
              excelDataAdapter = new ExcelDataAdapter(getContext(), dataResultList);
              rvData.setAdapter(excelDataAdapter);
            }
          } else {
            // Text.reLogin marks an expired session. The fragment then opens LoginActivity with
            // reLogin=1 and finishes the host. The host is reached by casting getContext() to
            // Activity.
            if (dataBean.getErrmsg().equals(Text.reLogin)) {
              ToastUtils.showLong("登录状态已过期，请重新登录");
              startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
              ((Activity) getContext()).finish();
              ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            } else {
              ToastUtils.showLong(dataBean.getErrmsg());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showLong("楼型图数据处理失败,请联系管理员");
        }
      }
    });
  }

  //查询用户列表
  private void JC_GetBuildingRoomList(String RoomID) {
    showLoading();
    Map<String, String> map = getParam();
    map.put("Company", getCompany());
    map.put("Type", "0");
    map.put("Method", "CheckRoomGetRoomList");
    Map<String, String> params = new HashMap<>();
    // The operator name comes from SharedPreferences and defaults to an empty string.
    params.put("OperatorName", SharedPreferencesUtils.getParam(getContext(), "OperatorName", "").toString());
    params.put("BuildingID", ID);
    params.put("CardNum", "");
    params.put("IsTotal", "0");
    params.put("IsStop", "0");
    params.put("RoomID", "0");
    map.put("Paramters", new Gson().toJson(params));
    OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost).addHeader("token", getToken()).params(map).build().execute(new StringCallback() {
      public void onError(Call call, Exception e, int id) {
        dismissLoading();
        ToastUtils.showLong("网络错误，请稍后重试");
        Logger.e(e.getMessage());
      }

      public void onResponse(String response, int id) {
        dismissLoading();
        Logger.json(response);
        try {
          CheckRoomGetRoomListBean checkRoomGetRoomListBean = GsonUtils.getGson().fromJson(response, CheckRoomGetRoomListBean.class);
          if (checkRoomGetRoomListBean.getErrcode().equals("0")) {
            for (int i = 0; i < checkRoomGetRoomListBean.getData().size(); i++) {
              // Each entry whose I_RoomID equals the clicked ID opens UserDetailActivity, with
              // type=click and the entry as JSON under jsonResult. If no entry matches, nothing
              // happens and no message is shown.
              if (checkRoomGetRoomListBean.getData().get(i).getI_RoomID().equals(RoomID)) {
                startActivity(new Intent(getContext(), UserDetailActivity.class).putExtra("type", "click").putExtra("jsonResult", new Gson().toJson(checkRoomGetRoomListBean.getData().get(i))));
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
              }
            }
          } else {
            if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
              ToastUtils.showLong("登录状态已过期，请重新登录");
              startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
              ((Activity) getContext()).finish();
              ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            } else {
              ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showLong("用户列表获取失败,请联系管理员");
        }
      }
    });
  }

  //开启等待
  private void showLoading() {
    // The userList tag travels with the event, and the matching stop event below uses the same
    // tag. Each request calls showLoading once and dismissLoading once in either callback.
    EventBus.getDefault().post(new ShowLoadingEvent("userList"));

  }

  //取消等待
  private void dismissLoading() {
    EventBus.getDefault().post(new StopLoadingEvent("userList"));

  }

  /**
   * With no thread mode given, EventBus calls this on the posting thread. Every BuildingClickEvent
   * triggers a room-list request while this fragment is registered.
   */
  @Subscribe
  public void onEvent(BuildingClickEvent event) {
    JC_GetBuildingRoomList(event.getRoomId());
  }
}
