/*
 * Tests the account flows against the server that AppTest starts: where the splash screen leads,
 * the login form's checks, registration, logout, token expiry and the main screen's loading view.
 * Each test drives real activities through Robolectric, then waits for a toast or for the next
 * intent the app starts. Results are checked in the saved preferences, in the server's tables and
 * in the requests list, which AppTest fills for each test. Many tests first call login to store a
 * session as the login screen would, then change server data or preferences before they launch a
 * screen.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.event.MainLoadingEvent;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.ui.Activity.MainActivity;
import com.ns.easycheck.ui.Activity.RegisterActivity;
import com.ns.easycheck.ui.Activity.SplashActivity;
import com.ns.easycheck.ui.Activity.TodoActivity;
import com.ns.easycheck.utils.SharedPreferencesUtils;

import java.time.Duration;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** J1 start, J2 log in, J3 register, J4 leave, and the main screen that hosts the pages. */
public class AccountTest extends AppTest {

    /**
     * The intent a tap on the launcher icon sends, so the splash screen starts as it would from
     * the home screen.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /**
     * A missing key reads as "", so the checks after a refused login and after logout compare
     * against "".
     */
    private static String saved(String key) {
        return SharedPreferencesUtils.getParam(BaseApplication.getInstance(), key, "").toString();
    }

    @Test
    public void startWithoutTokenOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class, LAUNCHER);
        // Moves the main looper's clock on two seconds without a real wait, so work the splash
        // screen posted with a delay up to then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithTokenLogsInAgainAndOpensMain() throws Exception {
        // The stored token comes from an earlier login, so a changed token afterwards proves that
        // the start logged in again.
        login("13800000001");
        String oldToken = saved("token");
        SplashActivity splash = launch(SplashActivity.class, LAUNCHER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
        assertNotEquals(oldToken, saved("token"));
        assertEquals("张工", saved("OperatorName"));
        assertCredentialsOutOfTheUrl();
    }

    @Test
    public void startWithAnAccountTheServerRefusesOpensLogin() throws Exception {
        login("13800000001");
        // The first operator row's password no longer matches the stored one, so the login at
        // start is refused.
        server.table("operators").get(0).getAsJsonObject().addProperty("Password", "changed");
        SplashActivity splash = launch(SplashActivity.class, LAUNCHER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
        waitForToast("手机号或密码错误");
    }

    /**
     * Every request in this test must keep Password out of its query string. The final check shows
     * a login request was really sent, so the loop over requests did not pass on an empty list.
     */
    private static void assertCredentialsOutOfTheUrl() {
        for (Request request : requests) {
            assertNull(request.url().queryParameter("Password"));
        }
        assertTrue(requests.stream().anyMatch(request -> request.url().encodedPath().equals("/LoginByAccount")));
    }

    @Test
    public void loginChecksItsFieldsThenLogsIn() {
        LoginActivity activity = launch(LoginActivity.class, new Intent());
        EditText phone = activity.findViewById(R.id.etPhone);
        EditText password = activity.findViewById(R.id.etPw);
        View send = activity.findViewById(R.id.tvSend);

        // Each click meets the next check in turn: phone, password, password format, then the
        // agreement. Each step fills just enough for the click to reach the following one.
        click(send);
        waitForToast("请输入手机号");
        phone.setText("13800000001");
        click(send);
        waitForToast("请输入密码");
        password.setText("abcdef");
        click(send);
        waitForToast("密码格式不正确");
        password.setText("abc124");
        click(send);
        waitForToast("请阅读并同意《服务协议》和《隐私协议》");

        // Ticks the agreement, so the next click reaches the server and the server refuses the
        // wrong password.
        click(activity.findViewById(R.id.rlCb));
        click(send);
        waitForToast("手机号或密码错误");
        // A refused login must leave no token behind.
        assertEquals("", saved("token"));

        password.setText("abc123");
        click(send);
        assertEquals(MainActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        waitForToast("登录成功");
        assertEquals("示例供热公司", saved("company"));
        assertEquals("1001", saved("companyid"));
        assertTrue(!saved("token").isEmpty());
        // The password is kept, but not as its plain text.
        assertFalse(saved("password").isEmpty());
        assertFalse(saved("password").contains("abc123"));
        assertCredentialsOutOfTheUrl();
    }

    @Test
    public void registerCreatesAnOperatorAwaitingApproval() {
        RegisterActivity activity = launch(RegisterActivity.class, new Intent());
        click(activity.findViewById(R.id.tvSend));
        waitForToast("请选择所在供热公司");

        // The company is picked from a dialog, and the chosen name shows in tvCompany.
        click(activity.findViewById(R.id.rlCompany));
        Dialog companies = waitForDialog();
        clickText(companies, "第二供热公司");
        assertEquals("第二供热公司", ((TextView) activity.findViewById(R.id.tvCompany)).getText().toString());

        ((EditText) activity.findViewById(R.id.etName)).setText("孙工");
        ((EditText) activity.findViewById(R.id.etJob)).setText("稽查员");
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13800000077");
        ((EditText) activity.findViewById(R.id.etCode)).setText("1234");
        ((EditText) activity.findViewById(R.id.etPw)).setText("pass99");
        click(activity.findViewById(R.id.tvSend));
        waitForToast("注册成功，请联系管理人员进行审核");
        assertTrue(activity.isFinishing());

        // The new operator row is found by its mobile number. It is tied to the chosen company's
        // id and starts unapproved.
        JsonObject operator = companyserver.CompanyServer.find(server.table("operators"), "Mobile", "13800000077");
        assertEquals("孙工", operator.get("OperatorName").getAsString());
        assertEquals("147", operator.get("customer_id").getAsString());
        assertEquals("0", operator.get("approved").getAsString());
        // The last request is the registration call.
        assertNull(requests.get(requests.size() - 1).url().queryParameter("Password"));
    }

    @Test
    public void loginOfAnOperatorAwaitingApprovalShowsTheServersMessage() {
        // Marks the seeded operator as awaiting approval, so the server's login answer carries
        // that message and the app shows it.
        server.table("operators").get(0).getAsJsonObject().addProperty("approved", "0");
        LoginActivity activity = launch(LoginActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.etPw)).setText("abc123");
        click(activity.findViewById(R.id.rlCb));
        click(activity.findViewById(R.id.tvSend));
        waitForToast("账号正在审核中，请联系管理人员");
    }

    @Test
    public void logoutFromMinePageReturnsToLogin() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tvMine));
        // On the mine page tvSend is the logout button, and it asks for confirmation in a dialog
        // first.
        click(main.findViewById(R.id.tvSend));
        Dialog confirm = waitForDialog();
        assertTrue(findText(confirm.getWindow().getDecorView(), "是否确认退出登录") != null);
        clickText(confirm, "确定");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("reLogin"));
        assertTrue(main.isFinishing());

        // Starting the login screen with reLogin set is what clears the stored token and password,
        // as the two checks after it expect.
        launch(LoginActivity.class, login);
        assertEquals("", saved("token"));
        assertEquals("", saved("password"));
    }

    @Test
    public void anExpiredTokenSendsTheUserToLogin() throws Exception {
        login("13800000001");
        // A token the server does not know, so the task list's first request comes back as
        // expired.
        SharedPreferencesUtils.setParam(BaseApplication.getInstance(), "token", "expired");
        TodoActivity todo = launch(TodoActivity.class, new Intent());
        Intent login = waitForStart(todo);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("reLogin"));
        waitForToast("登录状态已过期，请重新登录");
    }

    @Test
    public void mainScreenShowsItsLoadingViewOnRequest() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        View loading = main.findViewById(R.id.rlLoading);
        // Event value "1" shows the loading view and "2" hides it.
        EventBus.getDefault().post(new MainLoadingEvent("1"));
        assertEquals(View.VISIBLE, loading.getVisibility());
        EventBus.getDefault().post(new MainLoadingEvent("2"));
        assertEquals(View.GONE, loading.getVisibility());
    }
}
