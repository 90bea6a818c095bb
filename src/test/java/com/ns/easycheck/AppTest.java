package com.ns.easycheck;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.provider.MediaStore;
import android.security.keystore.KeyGenParameterSpec;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;
import com.google.gson.JsonParser;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.ui.Activity.TodoActivity;
import com.ns.easycheck.ui.Activity.TodoDetailActivity;
import com.ns.easycheck.utils.PasswordUtil;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;

import com.zhy.http.okhttp.OkHttpUtils;

import companyserver.CompanyServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app in Robolectric against the company server's stand-in (stubs/server), started once
 * on a free port; the app finds it through the "easycheck.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static CompanyServer server;
    private static int port;

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** the app's HTTP client, as BaseApplication makes it; every call the app makes goes through it */
    private static OkHttpClient client;
    /** the requests the app has sent in this test */
    protected static final List<Request> requests = new CopyOnWriteArrayList<>();
    private static CountDownLatch gate = new CountDownLatch(0);

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            serverUp();
        }
        server.reset();
        requests.clear();
        client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    requests.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        OkHttpUtils.initClient(client);
        // the phone has a camera app
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Security.removeProvider(KeyStoreProvider.NAME);
        Security.addProvider(new KeyStoreProvider());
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

    /** Starts the server again, on the port the app knows, with the data it was seeded with. */
    protected static void serverUp() throws Exception {
        server = new CompanyServer(port);
        port = server.port();
        System.setProperty("easycheck.server", "http://127.0.0.1:" + port + "/");
    }

    /** From now on the network fails every request to this path of the server. */
    protected static void networkFails(String path) {
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().equals(path)) {
                throw new IOException("network down");
            }
            return chain.proceed(chain.request());
        }).build());
    }

    /**
     * From now on the network takes the requests to what (a path, a Method of the server's gateway
     * or the name of an uploaded file) in turn, one step of plan each, of letters: 'w' waits half a
     * second, 'h' waits until release(), 'f' fails, 'r' gets the server's refusal (errcode "1"); an
     * empty step, or a request past the plan, goes through.
     */
    protected static void network(String what, String... plan) {
        AtomicInteger count = new AtomicInteger();
        CountDownLatch held = gate = new CountDownLatch(1);
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            int n = is(chain.request(), what) ? count.getAndIncrement() : plan.length;
            String step = n < plan.length ? plan[n] : "";
            try {
                // a wait in real time: Robolectric's SystemClock.sleep only moves its own clock on
                if (step.contains("w")) {
                    Thread.sleep(500);
                }
                held.await(step.contains("h") ? 10 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (step.contains("f")) {
                throw new IOException("network down");
            }
            if (step.contains("r")) {
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json"), "{\"errcode\":\"1\",\"errmsg\":\"文件不合要求\"}")).build();
            }
            return chain.proceed(chain.request());
        }).build());
    }

    /** The requests held back by the last plan go on. */
    protected static void release() {
        gate.countDown();
    }

    private static boolean is(Request request, String what) {
        boolean found = request.url().encodedPath().equals(what);
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                found |= form.name(i).equals("Method") && form.value(i).equals(what);
            }
        } else if (request.body() instanceof MultipartBody) {
            for (MultipartBody.Part part : ((MultipartBody) request.body()).parts()) {
                found |= String.valueOf(part.headers()).contains("filename=\"" + what + "\"");
            }
        }
        return found;
    }

    /** The network works again. */
    protected static void networkBack() {
        OkHttpUtils.initClient(client);
    }

    /** The server goes away, as when the network fails; the next test starts it again. */
    protected static void serverDown() {
        server.stop();
        server = null;
    }

    /**
     * The phone's media store: an entry the app inserts gets a file under external storage, at its
     * relative path and display name, which queries (_data) and reads go to.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private static final List<File> files = new ArrayList<>();

        static File file(Uri uri) {
            return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (!name.contains(".")) {
                name += "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            }
            files.add(new File(Environment.getExternalStorageDirectory(), (folder == null ? "" : folder) + "/" + name));
            return Uri.withAppendedPath(uri, String.valueOf(files.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            files.clear();
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone's key store, which Robolectric lacks: the AES keys made in it, kept in memory. */
    public static class KeyStoreProvider extends Provider {
        static final String NAME = "AndroidKeyStore";
        private static final Map<String, Key> keys = new HashMap<>();

        KeyStoreProvider() {
            super(NAME, 1.0, "the phone's key store");
            put("KeyStore." + NAME, Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override
            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }

            @Override
            protected void engineInit(SecureRandom random) {
            }

            @Override
            protected void engineInit(int size, SecureRandom random) {
            }

            @Override
            protected SecretKey engineGenerateKey() {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                keys.put(alias, key);
                return key;
            }
        }

        public static class Store extends KeyStoreSpi {
            @Override
            public Key engineGetKey(String alias, char[] password) {
                return keys.get(alias);
            }

            @Override
            public boolean engineContainsAlias(String alias) {
                return keys.containsKey(alias);
            }

            @Override
            public boolean engineIsKeyEntry(String alias) {
                return keys.containsKey(alias);
            }

            @Override
            public Enumeration<String> engineAliases() {
                return Collections.enumeration(keys.keySet());
            }

            @Override
            public int engineSize() {
                return keys.size();
            }

            @Override
            public void engineLoad(InputStream stream, char[] password) {
            }

            @Override
            public void engineDeleteEntry(String alias) {
                keys.remove(alias);
            }

            @Override
            public Certificate[] engineGetCertificateChain(String alias) {
                return null;
            }

            @Override
            public Certificate engineGetCertificate(String alias) {
                return null;
            }

            @Override
            public Date engineGetCreationDate(String alias) {
                return null;
            }

            @Override
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
                keys.put(alias, key);
            }

            @Override
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineSetCertificateEntry(String alias, Certificate cert) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean engineIsCertificateEntry(String alias) {
                return false;
            }

            @Override
            public String engineGetCertificateAlias(Certificate cert) {
                return null;
            }

            @Override
            public void engineStore(OutputStream stream, char[] password) {
                throw new UnsupportedOperationException();
            }
        }
    }

    /** Taps a view that opens the photo picker or its preview. */
    protected static void tapPicker(View view) {
        // the picker ignores a tap within 600 ms of the last one, which it remembers across tests
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    /**
     * Taps the view that opens the camera and answers as the camera app: the photo goes where the
     * media store keeps the entry the app asked for, and the camera returns RESULT_OK. Returns the
     * photo's file.
     */
    protected static File takePhoto(Activity activity, View opener) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapPicker(opener);
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // the started activities are recorded app-wide: skip the ones started before
            while ((capture[0] = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(capture[0].intent.getAction())) {
                    return true;
                }
            }
            return false;
        });
        // where to put the photo: EXTRA_OUTPUT, also granted through the clip data
        Uri output = capture[0].intent.getClipData().getItemAt(0).getUri();
        File photo = MediaStoreProvider.file(output);
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2db36b);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture[0].intent, Activity.RESULT_OK, new Intent());
        return photo;
    }

    /** Waits until the server has answered every request and the app has taken the answers. */
    protected static void waitForAnswers() {
        waitFor(() -> client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeActivities() {
        // the answers still on their way are taken while the screens that asked are there
        release();
        waitForAnswers();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** Logs in at the server as LoginActivity does and keeps what it keeps. */
    protected void login(String mobile) throws Exception {
        String reply = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + port + "/LoginByAccount")
                .post(new FormBody.Builder().add("Source", "ZSJC").add("Mobile", mobile).add("Password", "abc123").build())
                .build()).execute().body().string();
        JsonObject data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        BaseApplication app = BaseApplication.getInstance();
        SharedPreferencesUtils.setParam(app, "phone", mobile);
        SharedPreferencesUtils.setParam(app, "password", PasswordUtil.encrypt("abc123"));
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
        View content = ((ViewGroup) layout).getChildAt(0);
        if (content instanceof RecyclerView) {
            // the user has scrolled to the top of the list, or to its end, first
            RecyclerView list = (RecyclerView) content;
            list.scrollToPosition(distance > 0 ? 0 : list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** The list's row at this position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with this id in the list's row at this position. */
    protected static <T extends View> T row(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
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
        try {
            waitFor(() -> ShadowToast.getLatestToast() != null
                    && findText(ShadowToast.getLatestToast().getView(), text) != null);
        } catch (AssertionError e) {
            View last = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
            throw new AssertionError("no toast " + text + ", the last one: "
                    + (last == null ? null : ((TextView) findText(last)).getText()));
        }
    }

    /** The next activity the app asked to start, once it has asked. */
    protected static Intent waitForStart(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The next start of this screen, once the app has asked for it (other starts are passed over). */
    protected static Intent waitForStart(Activity from, Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            while ((started[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (screen.getName().equals(started[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    protected static Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the date picker with opener and confirms this day (month from 1). */
    protected static void chooseDate(Activity screen, int opener, int year, int month, int day) {
        click(screen.findViewById(opener));
        Dialog picker = waitForDialog();
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        clickText(picker, "确定");
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the pending task on this room from the task list, as a tap on its row does. */
    protected TodoDetailActivity openTask(TodoActivity todo, String room) {
        RecyclerView list = todo.findViewById(R.id.rvTodo);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i, R.id.tvRoom)).equals(room)) {
                click(row(list, i, R.id.llAll));
                TodoDetailActivity detail = launch(TodoDetailActivity.class, waitForStart(todo, TodoDetailActivity.class));
                waitFor(() -> detail.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
                return detail;
            }
        }
        throw new AssertionError("no task on " + room);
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

    /** The first text view, or the first showing this text. */
    protected static View findText(View view) {
        return findText(view, null);
    }

    protected static View findText(View view, String text) {
        if (view instanceof TextView && (text == null || text.contentEquals(((TextView) view).getText()))) {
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
