/*
 * Drives the Mine page of MainActivity against the test server and checks the result on screen, in
 * the static settings of ConstantOther and ConstantShareKey, and in saved preferences. Most tests
 * start with openMine, which logs in and opens the Mine tab. Changes to the server's operator row
 * must be made before that call, because the page reads the row when it loads. Tests that restart
 * the app relaunch an activity and check that values come back from preferences rather than from
 * memory.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.ui.Activity.MainActivity;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.suke.widget.SwitchButton;

import companyserver.CompanyServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** J23 the operator's settings and permissions, J22 the offline and download switches, J24 display and housekeeping. */
public class MineTest extends AppTest {

    /**
     * The first row of the server's operators table. Tests change this live object, so the server
     * answers with the changed values and the app's writes show up on it.
     */
    private JsonObject operator;

    /**
     * Logs in as the first operator, launches MainActivity and switches to the Mine tab. Any setup
     * of the server rows has to happen before this.
     */
    private MainActivity openMine() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tvMine));
        return main;
    }

    @Test
    public void theOperatorsSettingsAndPermissionsComeFromTheServer() throws Exception {
        // The server sends its flags as "1" and "0" strings. I_IsAllowQueryRoom is sent as the
        // number 0, so a numeric value is handled too.
        operator = server.table("operators").get(0).getAsJsonObject();
        operator.addProperty("C_DefaultType", "阀门检查");
        operator.addProperty("C_DefaultItem", "封条");
        operator.addProperty("I_IsAddBackGround", "1");
        operator.addProperty("I_IsAllowSelectImage", "0");
        operator.addProperty("I_IsMustUpLoadImage", "1");
        operator.addProperty("I_IsMustUpLoadPosition", "1");
        operator.addProperty("I_IsAllowQueryRoom", 0);
        MainActivity main = openMine();
        // The app clears allowQueryRoom only after the operator's settings arrive. Waiting for
        // that keeps the assertions below from reading the defaults.
        waitFor(() -> !ConstantOther.allowQueryRoom);
        assertEquals("张工", text(main.findViewById(R.id.tvName)));
        assertEquals("稽查员", text(main.findViewById(R.id.tvJob)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlLoc).getVisibility());
        assertEquals("阀门检查", text(main.findViewById(R.id.tvDefaultType)));
        assertEquals("封条", text(main.findViewById(R.id.tvDefaultProject)));
        assertEquals("阀门检查", ConstantOther.defaultType);
        assertEquals("封条", ConstantOther.defaultProject);
        assertTrue(ConstantOther.isWatermark);
        // I_IsAllowSelectImage is "0" here, and isOnlyCamera comes out true, so the app inverts
        // this flag.
        assertTrue(ConstantOther.isOnlyCamera);
        assertTrue(ConstantOther.isMustPic);
        assertTrue(ConstantOther.isMustLocation);
    }

    @Test
    public void anExpiredLoginOnTheMinePageSendsTheUserToLogin() throws Exception {
        login("13800000001");
        // errcode 1000 together with the RELOGIN message is the reply that ends the session.
        serverAnswers("CheckRoomGetOperatorInfo", reply -> "{\"errcode\":\"1000\",\"errmsg\":\"" + CompanyServer.RELOGIN + "\",\"data\":[]}");
        // The Mine tab is never clicked here, so launching MainActivity is enough to request the
        // operator info.
        MainActivity main = launch(MainActivity.class, new Intent());
        assertEquals("1", waitForStart(main, LoginActivity.class).getStringExtra("reLogin"));
        waitForToast("登录状态已过期，请重新登录");
    }

    @Test
    public void aColleagueWithoutTheLocationPermissionSeesNoMap() throws Exception {
        // The second operator has no location permission in the seeded data.
        login("13800000002");
        MainActivity main = launch(MainActivity.class, new Intent());
        // The default type showing "未设置" means the operator info has loaded. Only after that can
        // the map row's visibility be trusted.
        waitFor(() -> text(main.findViewById(R.id.tvDefaultType)).equals("未设置"));
        assertEquals(View.GONE, main.findViewById(R.id.rlLoc).getVisibility());
    }

    @Test
    public void theDefaultTypeAndItemAreChosenAndSaved() throws Exception {
        operator = server.table("operators").get(0).getAsJsonObject();
        MainActivity main = openMine();
        waitFor(() -> text(main.findViewById(R.id.tvDefaultType)).equals("未设置"));
        // Picking a default item before any default type is set is refused with a toast.
        click(main.findViewById(R.id.rlDefaultProject));
        waitForToast("请设置默认稽查类型");

        click(main.findViewById(R.id.rlDefaultType));
        clickText(waitForDialog(), "入户检查");
        waitFor(() -> text(main.findViewById(R.id.tvDefaultType)).equals("入户检查"));
        // The choice is written back to the server's operator row, not only shown on screen.
        assertEquals("入户检查", operator.get("C_DefaultType").getAsString());

        click(main.findViewById(R.id.rlDefaultProject));
        clickText(waitForDialog(), "暖气片数量");
        waitFor(() -> text(main.findViewById(R.id.tvDefaultProject)).equals("暖气片数量"));
        assertEquals("暖气片数量", operator.get("C_DefaultItem").getAsString());

        click(main.findViewById(R.id.rlDefaultType));
        clickText(waitForDialog(), "不设置");
        waitFor(() -> text(main.findViewById(R.id.tvDefaultType)).equals("未设置"));
        // Choosing "不设置" for the type also empties the saved item on the server and clears the
        // in-memory default type.
        assertEquals("", operator.get("C_DefaultItem").getAsString());
        assertEquals("", ConstantOther.defaultType);
    }

    /**
     * Reads a preference through the app's own helper with "" as the default, so a missing key and
     * an empty value read the same.
     */
    private static String saved(String key) {
        return SharedPreferencesUtils.getParam(BaseApplication.getInstance(), key, "").toString();
    }

    @Test
    public void theSwitchesSetOfflineModeAndDownloadsAndAreKept() throws Exception {
        MainActivity main = openMine();
        SwitchButton offline = main.findViewById(R.id.swOffline);
        SwitchButton online = main.findViewById(R.id.swOnline);
        // The online switch starts on, and the two switches exclude each other: turning offline on
        // turns online off.
        assertTrue(online.isChecked());
        offline.toggle();
        waitFor(() -> ConstantShareKey.isOffline);
        waitFor(() -> !online.isChecked());
        // Offline mode is also kept as "1" under the key "showDialog".
        assertEquals("1", saved("showDialog"));
        ((SwitchButton) main.findViewById(R.id.swDownload)).toggle();
        waitFor(() -> ConstantShareKey.isShowDownload);
        // ConstantOther.isCanDownload holds the preference key the download switch writes to.
        assertEquals("1", saved(ConstantOther.isCanDownload));

        // Both static flags are cleared before the relaunch, so the assertions after it can only
        // pass if the app restores them from preferences.
        ConstantShareKey.isOffline = false;
        ConstantShareKey.isShowDownload = false;
        MainActivity again = launch(MainActivity.class, new Intent());
        click(again.findViewById(R.id.tvMine));
        assertTrue(((SwitchButton) again.findViewById(R.id.swOffline)).isChecked());
        assertTrue(ConstantShareKey.isOffline);
        assertTrue(ConstantShareKey.isShowDownload);

        ((SwitchButton) again.findViewById(R.id.swOnline)).toggle();
        waitFor(() -> !ConstantShareKey.isOffline);
        // Turning online back on empties the "showDialog" preference rather than removing it.
        assertEquals("", saved("showDialog"));
    }

    @Test
    public void theTextSizeIsSavedAndAppliedAtTheNextStart() throws Exception {
        MainActivity main = openMine();
        // The current text size of the name, used to show the small mode really is smaller.
        float big = ((TextView) main.findViewById(R.id.tvName)).getTextSize();
        click(main.findViewById(R.id.rlTextMode));
        clickText(waitForDialog(), "小");
        assertEquals("1", saved("textMode"));
        // The change only takes effect after a restart, so the app asks whether to close now.
        assertNotNull(findText(waitForDialog().getWindow().getDecorView(), "字体生效需要重启，是否现在关闭应用"));

        LoginActivity next = launch(LoginActivity.class, new Intent());
        // A fresh LoginActivity reads the saved mode "1" into ConstantOther.textMode.
        assertEquals(1, ConstantOther.textMode);
        TextView label = next.findViewById(R.id.tvForget);
        // In small mode the forgot-password label is 13sp. The expected pixel size uses the same
        // conversion the framework applies.
        float small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, next.getResources().getDisplayMetrics());
        assertEquals(small, label.getTextSize(), 0.01);
        assertTrue(small < big);
        MainActivity restarted = launch(MainActivity.class, new Intent());
        assertEquals("小", text(restarted.findViewById(R.id.tvTextMode)));
    }

    @Test
    public void theCacheAndTheOfflineDataAreCleared() throws Exception {
        File cached = new File(BaseApplication.getInstance().getCacheDir(), "thumbs.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 512 × 1024 = 1,572,864 bytes, exactly 1.5 × 1024 × 1024, which the page shows as
            // "1.5MB".
            out.write(new byte[3 * 512 * 1024]);
        }
        // Seeds an offline user list for one building, which the data-clearing step below must
        // remove.
        SPStaticUtils.put("大楼下用户列表-5001", "{}");
        MainActivity main = openMine();
        assertEquals("1.0.0", text(main.findViewById(R.id.tvVersion)));
        assertEquals("1.5MB", text(main.findViewById(R.id.tvCache)));
        click(main.findViewById(R.id.rlCache));
        clickText(waitForDialog(), "确定");
        // After clearing, the size reads "0K" and the file written above is gone.
        assertEquals("0K", text(main.findViewById(R.id.tvCache)));
        assertFalse(cached.exists());

        click(main.findViewById(R.id.rlData));
        clickText(waitForDialog(), "确定");
        waitForToast("离线数据清除成功");
        assertEquals("", SPStaticUtils.getString("大楼下用户列表-5001"));
        // Clearing offline data leaves the login preferences, such as the operator name, in place.
        assertEquals("张工", saved("OperatorName"));
    }
}
