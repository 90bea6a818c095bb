package com.ns.easycheck;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;

import companyserver.CompanyServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric against the company server's stand-in (stubs/server), started once
 * on a free port; the app finds it through the "easycheck.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static CompanyServer server;

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new CompanyServer(0);
            System.setProperty("easycheck.server", "http://127.0.0.1:" + server.port() + "/");
        }
        server.reset();
        SPStaticUtils.clear();
        ConstantShareKey.isOffline = false;
        ConstantShareKey.isShowDownload = false;
        ConstantOther.isAdd = false;
        ConstantOther.allowQueryRoom = true;
        ConstantOther.defaultType = "";
        ConstantOther.defaultProject = "";
        ConstantOther.isWatermark = false;
        ConstantOther.isOnlyCamera = false;
        ConstantOther.isMustPic = false;
        ConstantOther.isMustLocation = false;
        ConstantOther.textMode = 3;
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** Logs in at the server as LoginActivity does and keeps what it keeps. */
    protected void login(String mobile) throws Exception {
        String url = System.getProperty("easycheck.server") + "LoginByAccount?Source=ZSJC&Mobile=" + mobile + "&Password=abc123";
        String reply = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(null, new byte[0])).build()).execute().body().string();
        JsonObject data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        BaseApplication app = BaseApplication.getInstance();
        SharedPreferencesUtils.setParam(app, "phone", mobile);
        SharedPreferencesUtils.setParam(app, "password", "abc123");
        for (String key : new String[]{"token", "contacts_id", "company", "OperatorName", "Post", "companyid"}) {
            SharedPreferencesUtils.setParam(app, key, data.get(key).getAsString());
        }
        BaseApplication.APP_STATUS = BaseApplication.APP_STATUS_NORMAL;
    }

    /** Creates, starts and resumes the activity, and destroys it after the test. */
    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Clicks the view, then lets the main looper run (ButterKnife drops a second click queued behind the first). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags down on a pull-to-refresh layout (distance > 0) or up at the end of its list (< 0). */
    protected static void drag(View layout, int distance) {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = distance > 0 ? 50 : 600;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + distance * step / 5f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in the list's row at this position. */
    protected static <T extends View> T row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast with this text (the app's toasts show their text in a view of their own). */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.getLatestToast() != null
                && findText(ShadowToast.getLatestToast().getView(), text) != null);
    }

    /** The next activity the app asked to start, once it has asked. */
    protected static Intent waitForStart(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the first view showing this text in the dialog, or the row holding it. */
    protected static void clickText(Dialog dialog, String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
