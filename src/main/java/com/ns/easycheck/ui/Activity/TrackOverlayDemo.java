/*
 * Shows a Baidu map that centres once on the device's own position and places one marker per
 * colleague returned by the CheckRoomQueryLocationLastAll request; tapping a marker opens an info
 * window holding that colleague's operator name. Markers and names are appended to two parallel
 * lists in the same loop iteration, so the click handler can map a marker to its name by index.
 * addLoc queries one operator's positions between BeginDate and EndDate and draws them as an
 * animated trace overlay, then zooms the map to fit it. The map view's lifecycle calls are
 * forwarded from onResume, onPause and onDestroy, and onDestroy also stops location and removes
 * any trace.
 */
package com.ns.easycheck.ui.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.LocBean;
import com.ns.easycheck.bean.PersonalLocBean;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.UtilsContext;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 轨迹覆盖物示例
 */
public class TrackOverlayDemo extends BaseActivity implements TraceAnimationListener {
    private static final String TAG = "TrackOverlayDemo";
    private LocationClient locationClient = null;
    private LocBean locBean;
    private MapView mMapView;
    private BaiduMap mBaiDuMap;
    private TraceOverlay mTraceOverlay;
    /**
     * Two fixed sample coordinates, copied into a fresh list by getTraceLocation.
     */
    private static final LatLng[] latlngs = new LatLng[] {
            new LatLng(40.055916, 116.308455),
            new LatLng(40.056816, 116.308352)
    };
    private Marker mMarker;
    /**
     * Sent unchanged as DateTimeBegin and DateTimeEnd by addLoc, so the request always carries
     * whatever these hold at call time.
     */
    private String BeginDate="",EndDate="";
    /**
     * Kept index-aligned with names: entry i of markers belongs to the operator in entry i of
     * names, and the marker click handler depends on this.
     */
    private List<Marker> markers=new ArrayList<>();
    private List<String> names=new ArrayList<>();

    private InfoWindow mInfoWindow;

    /**
     * Overwritten on every iteration in getList, so after a response it holds the last colleague's
     * position.
     */
    LatLng point;

    //构建Marker图标
    BitmapDescriptor bitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_loc);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_track_overlay_demo);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        TextView textView = findViewById(R.id.tvTitle);
        textView.setText("定位轨迹");

        mMapView = findViewById(R.id.bmapView);
        mBaiDuMap = mMapView.getMap();
        mBaiDuMap.setMyLocationEnabled(true);
        try {
            locationClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        // The client is configured before start(): GPS on, and Baidu's bd09ll coordinates so the
        // fixes line up with the map without conversion.
        option.setOpenGps(true); // 打开gps

        option.setCoorType("bd09ll"); // 设置坐标类型

        // A span of 0 asks for a single fix instead of periodic updates, so MyLocationListener
        // normally runs once per start().
        option.setScanSpan(0);

        //设置locationClientOption
        locationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);

        locationClient.start();

        // Fires the colleague-location request right away; markers appear asynchronously when the
        // response arrives.
        getList();

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        /**
         * 为每个marker设置点击事件，点击之后弹出infowindow
         */
        mBaiDuMap.setOnMarkerClickListener(marker -> {

            // Compares by reference against every stored marker; the matching index i selects the
            // operator name, so a marker not in the list gets no info window.
            for (int i=0;i<markers.size();i++){
                if (marker==markers.get(i)){
                    Button btn = new Button(getApplicationContext());
                    //设置infowindow背景资源
                    btn.setBackgroundResource(R.drawable.popup);
                    //设置infowindow点击文本，用于监听是点击那个marker
                    btn.setText(names.get(i));
                    //设置infowindow文本颜色
                    btn.setTextColor(Color.BLACK);
                    Log.e("点击",names.get(i));
                    // Clicking the window reassigns the marker its own coordinates, so it does not
                    // move, and then hides the window.
                    InfoWindow.OnInfoWindowClickListener listener = () -> {
                        LatLng ll = marker.getPosition();
                        marker.setPosition(new LatLng(ll.latitude, ll.longitude));
                        //点击后隐藏infowindow
                        mBaiDuMap.hideInfoWindow();
                    };
                    LatLng ll = marker.getPosition();
                    // The -47 is a vertical pixel offset that lifts the window above the marker
                    // icon.
                    mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(btn), ll, -47, listener);
                    //显示infowindow
                    mBaiDuMap.showInfoWindow(mInfoWindow);
                }
            }

            // Returning true consumes the tap so the map does not run its default marker handling.
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        locationClient.stop();
        // 关闭定位图层
        mBaiDuMap.setMyLocationEnabled(false);
        removeTrace();
        mMapView.onDestroy();
    }

    /**
     * 初始化轨迹覆盖物
     */
    private TraceOptions initTraceOptions(List<LatLng> points) {
        // Builds a 5-second linear-eased animated polyline through the given points; 0xAAFF0000 is
        // ARGB, meaning red at alpha 0xAA (about two-thirds opaque), 10 pixels wide.
        TraceOptions options = new TraceOptions();
        // 设置轨迹动画的持续时间，单位是毫秒
        options.animationTime(5000);
        // 开启轨迹动画
        options.animate(true);
        // 设置动画的类型
        options.animationType(TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveLinear);
        // 設置線條顏色
        options.color(0xAAFF0000);
        // 設置線條寬度
        options.width(10);
        // 軌跡的各個坐標點
        options.points(points);

        return options;
    }

    private void removeTrace() {
        // No-op when no trace has been drawn; otherwise clears the overlay's contents and then
        // detaches it from the map.
        if (mTraceOverlay != null) {
            mTraceOverlay.clear();
            mTraceOverlay.remove();
        }
    }

    /**
     * 更新地圖狀態以顯示區域
     */
    private void upDataMapStatus() {
        // Needs both a drawn trace and a map; otherwise the camera is left unchanged.
        if (mTraceOverlay == null) {
            return;
        }

        if (null == mBaiDuMap) {
            return;
        }

        // Fits the camera to the rectangle enclosing every trace point, so the whole path is
        // visible at once.
        LatLngBounds bounds = mTraceOverlay.getLatLngBounds();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds);
        mBaiDuMap.setMapStatus(u);
    }

    /**
     * 獲取線路坐標點
     */
    private List<LatLng> getTraceLocation() {
        // Returns a new mutable list on each call, so callers can change it without touching the
        // static array.
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < latlngs.length; i++) {
            points.add(latlngs[i]);
        }
        return points;
    }

    @Override
    public void onTraceAnimationUpdate(int currentTime) {
        // These three callbacks only log animation progress, the current head point and the finish
        // event.
        Log.e("TAG==","onTraceAnimationUpdate: " + currentTime);
    }

    @Override
    public void onTraceUpdatePosition(LatLng currentPoint) {
        Log.e("TAG==","onTraceUpdatePosition: " + currentPoint.toString());
    }

    @Override
    public void onTraceAnimationFinish() {
        Log.e("TAG==","onTraceAnimationFinish: " );
    }



    /**
     * Form fields: Company and token come from shared preferences, Type is "0", Method selects the
     * query, and Paramters carries a JSON object with the operator name and the date range.
     */
    private void addLoc(){
        Map<String,String> params=new HashMap<>();
        params.put("Company",SharedPreferencesUtils.getParam(UtilsContext.getContext(),"company","").toString());
        params.put("Type","0");
        params.put("Method","CheckRoomQueryLocation");

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("OperatorName",SharedPreferencesUtils.getParam(UtilsContext.getContext(),"OperatorName","").toString());
        paramMap.put("DateTimeBegin",BeginDate);
        paramMap.put("DateTimeEnd",EndDate);
        params.put("Paramters",new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", SharedPreferencesUtils.getParam(TrackOverlayDemo.this,"token","").toString())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onResponse111", "onResponse: "+response.toString());
                        try {

                            JSONObject j=new JSONObject(response);
                            int code=j.getInt("errcode");
                            // Only errcode 0 is handled; any other code does nothing and shows no
                            // message.
                            if (code==0){
                                ToastUtils.showShort("位置查询成功!");
                                locBean=new Gson().fromJson(response,LocBean.class);

                                List<LatLng> points=new ArrayList<>();
                                // A marker is placed at the first returned point; with three
                                // entries, the marker sits on entry 0 and the trace runs through
                                // all three.
                                LatLng latLng = new LatLng(Double.valueOf(locBean.getData().get(0).getC_Latitude()),Double.valueOf(locBean.getData().get(0).getC_Longitude()));

                                BitmapDescriptor bit = BitmapDescriptorFactory.fromResource(R.mipmap.icon_loc);

                                OverlayOptions options =
                                        new MarkerOptions().position(latLng).icon(bit);
                                mBaiDuMap.addOverlay(options);

                                if (locBean.getData() != null) {
                                    // Latitude and longitude arrive as strings; Double.valueOf
                                    // turns them into map coordinates, and a non-numeric value
                                    // throws into the silent catch below.
                                    for (int j1 = 0; j1 < locBean.getData().size(); j1++){
                                        LatLng latLng1 = new LatLng(Double.valueOf(locBean.getData().get(j1).getC_Latitude()),Double.valueOf(locBean.getData().get(j1).getC_Longitude()));
                                        points.add(latLng1);
                                    }

                                    // Clears the previous trace's points before a new overlay is
                                    // created and assigned to mTraceOverlay.
                                    if (mTraceOverlay != null) {
                                        mTraceOverlay.clear();
                                    }
                                    // This anonymous listener has empty callbacks, so the
                                    // activity's own logging callbacks are not the ones used for
                                    // this trace.
                                    mTraceOverlay = mBaiDuMap.addTraceOverlay(initTraceOptions(points), new TraceAnimationListener() {
                                        @Override
                                        public void onTraceAnimationUpdate(int i) {

                                        }

                                        @Override
                                        public void onTraceUpdatePosition(LatLng latLng) {

                                        }

                                        @Override
                                        public void onTraceAnimationFinish() {

                                        }
                                    });
                                    // Runs after mTraceOverlay is assigned, because it reads that
                                    // overlay's bounds.
                                    upDataMapStatus();
                                }else {
                                    ToastUtils.showShort("定位数据异常");
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Same request shape as addLoc, but with the LastAll method and no date range, asking for the
     * latest position of each colleague.
     */
    private void getList() {
        Map<String,String> params=new HashMap<>();
        params.put("Company",SharedPreferencesUtils.getParam(UtilsContext.getContext(),"company","").toString());
        params.put("Type","0");
        params.put("Method","CheckRoomQueryLocationLastAll");

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("OperatorName",SharedPreferencesUtils.getParam(UtilsContext.getContext(),"OperatorName","").toString());
        params.put("Paramters",new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", SharedPreferencesUtils.getParam(TrackOverlayDemo.this,"token","").toString())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike addLoc, a network failure here is reported to the user.
                        ToastUtils.showLong("网络错误，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onResponse222", "onResponse: "+response.toString());
                        try {
                            JSONObject j=new JSONObject(response);
                            int code=j.getInt("errcode");
                            // Counts processed entries for logging only; it ends equal to the list
                            // size unless parsing fails part-way.
                            int sum=0;
                            if (code==0){
                                PersonalLocBean personalLocBean=new Gson().fromJson(response,PersonalLocBean.class);
                                if (personalLocBean.getData() != null ) {
                                    Log.d("onResponse222", "size: "+personalLocBean.getData().size());
                                    for (int j1 = 0; j1 < personalLocBean.getData().size(); j1++){
                                        sum=sum+1;
                                        Log.d("onResponse222", "sum: "+sum);
                                         // Double.parseDouble throws on a non-numeric field; the
                                         // catch then shows an error toast, and markers added for
                                         // earlier entries stay on the map.
                                         point = new LatLng(Double.parseDouble(personalLocBean.getData().get(j1).getC_Latitude()),Double.parseDouble(personalLocBean.getData().get(j1).getC_Longitude()));
                                        Log.d("onResponse222", "onResponse: "+personalLocBean.getData().get(j1).getC_OperatorName()+"----"+personalLocBean.getData().get(j1).getC_Latitude()
                                                +"-----"+personalLocBean.getData().get(j1).getC_Longitude());
                                        //新建OverlayOptions option对象
                                        OverlayOptions option = new MarkerOptions()
                                                .position(point)
                                                .icon(bitmap);
                                        //在地图上添加Marker并显示
                                        mMarker= (Marker) mBaiDuMap.addOverlay(option);
                                        markers.add(mMarker);
                                        // Added in the same iteration as its marker, which keeps
                                        // the two lists the same length and aligned.
                                        names.add(personalLocBean.getData().get(j1).getC_OperatorName());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("同事位置获取失败,请联系管理员");
                        }
                    }
                });
    }

    public void initListener() {
        // An alternative click handler: it shows a blank-labelled window, and clicking that window
        // moves the marker by 0.005 degrees in both axes, for example 40.055916 to 40.060916 in
        // latitude.
        mBaiDuMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Button btn = new Button(getApplicationContext());
                //设置infowindow背景资源
                btn.setBackgroundResource(R.drawable.popup);
                btn.setText("");
                //设置infowindow文本颜色
                btn.setTextColor(Color.BLACK);
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                        LatLng ll = marker.getPosition();                // 修改 marker 的位置
                        LatLng llNew = new LatLng(ll.latitude + 0.005,
                                ll.longitude + 0.005);
                        marker.setPosition(llNew);
                        //点击后隐藏infowindow
                        mBaiDuMap.hideInfoWindow();
                    }
                };
                LatLng ll = marker.getPosition();
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(btn), ll, -47, listener);
                //显示infowindow
                mBaiDuMap.showInfoWindow(mInfoWindow);

                return true;
            }
        });
    }
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location){
            // Skips the update when there is no fix or the map view is gone.
            if (location == null || mMapView == null) {
                return;
            }
            LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);

            // Centres the camera on the fix with animation, then feeds the same fix, with accuracy
            // radius and heading, to the my-location layer.
            mBaiDuMap.animateMapStatus(mapStatusUpdate);

            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiDuMap.setMyLocationData(locationData);
        }
    }
}
