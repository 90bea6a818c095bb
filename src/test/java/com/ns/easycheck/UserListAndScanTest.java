/*
 * Checks a building's users on UserListActivity in its three views — list, cards and floor plan —
 * with badges, filters, charge-year switching, the offline cache and server replies missing parts,
 * then the main screen's scan flow from permission to a decoded QR code opening the user. list()
 * looks a view up inside the first fragment of a given class whose view already exists and returns
 * null before that, which is why the waits on the card and plan pages also test for null. rooms()
 * joins the room numbers shown, and opened() reads the room JSON handed to the next started
 * screen.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ns.easycheck.ui.Activity.MainActivity;
import com.ns.easycheck.ui.Activity.ScanActivity;
import com.ns.easycheck.ui.Activity.UserAddActivity;
import com.ns.easycheck.ui.Activity.UserDetailActivity;
import com.ns.easycheck.ui.Activity.UserListActivity;
import com.ns.easycheck.ui.Fragment.UserListToBuildingFragment;
import com.ns.easycheck.ui.Fragment.UserListToCardFragment;
import com.ns.easycheck.ui.Fragment.UserListToListFragment;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.yanzhenjie.permission.PermissionActivity;

import cn.hutool.core.codec.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J11 a building's users as list, cards and floor plan, and J12 scanning a room's code. */
public class UserListAndScanTest extends AppTest {

    private UserListActivity openBuilding(String mobile, String building) throws Exception {
        login(mobile);
        // The title, level and parent are fixed, so only the building id decides which rooms load.
        return launch(UserListActivity.class, new Intent().putExtra("title", "阳光小区1号楼")
                .putExtra("LevelID", "5").putExtra("ParentID", "4001").putExtra("BushuID", building));
    }

    private static <T extends View> T list(UserListActivity users, Class<? extends Fragment> page, int id) {
        for (Fragment fragment : users.getSupportFragmentManager().getFragments()) {
            // A page fragment has no view until it is shown, so such fragments are skipped.
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        // Returns null when no page of that class has a view yet.
        return null;
    }

    private static String rooms(RecyclerView list) {
        StringBuilder rooms = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A comma goes before every number but the first, giving for example "1-101,1-102".
            rooms.append(rooms.length() == 0 ? "" : ",").append(text(row(list, i, R.id.tvNum)));
        }
        return rooms.toString();
    }

    private static JsonObject opened(Activity from, Class<? extends Activity> screen) {
        // The room row reaches the next screen as JSON text in the "jsonResult" extra.
        return JsonParser.parseString(waitForStart(from, screen).getStringExtra("jsonResult")).getAsJsonObject();
    }

    @Test
    public void theListShowsBadgesFiltersAndOpensAUser() throws Exception {
        UserListActivity users = openBuilding("13800000001", "5001");
        RecyclerView list = list(users, UserListToListFragment.class, R.id.rvData);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("1-101,1-102,1-201,1-202,1-301,1-302", rooms(list));
        // Row 2 (1-201) carries the 停 badge, row 0 hides its badge, and areas show with an M²
        // suffix.
        assertEquals("停", text(row(list, 2, R.id.tvType)));
        assertEquals(View.GONE, row(list, 0, R.id.rlType).getVisibility());
        assertEquals("85.5M²", text(row(list, 0, R.id.tvSum)));

        // Each filter icon toggles, so every filter is clicked again to clear it before the next
        // one; stop leaves 1-201, owe 1-202, break 1-301.
        click(users.findViewById(R.id.ivStop));
        assertEquals("1-201", rooms(list));
        click(users.findViewById(R.id.ivStop));
        click(users.findViewById(R.id.ivOwe));
        assertEquals("1-202", rooms(list));
        click(users.findViewById(R.id.ivOwe));
        click(users.findViewById(R.id.ivBreak));
        assertEquals("1-301", rooms(list));
        click(users.findViewById(R.id.ivBreak));

        // Row 3 is 1-202, whose room id is 10004; with isAdd set, the same tap opens the add
        // screen instead.
        click(row(list, 3, R.id.rlAll));
        JsonObject room = opened(users, UserDetailActivity.class);
        assertEquals("10004", room.get("I_RoomID").getAsString());
        ConstantOther.isAdd = true;
        click(row(list, 3, R.id.rlAll));
        opened(users, UserAddActivity.class);

        // A copy of the first room with a new id and number is added on the server, and a
        // 600-pixel pull on the refresh layout reloads the list to seven rows.
        JsonObject added = server.table("rooms").get(0).getAsJsonObject().deepCopy();
        added.addProperty("I_RoomID", "10007");
        added.addProperty("房间编号", "1-401");
        server.table("rooms").add(added);
        drag(list(users, UserListToListFragment.class, R.id.refreshLayout), 600);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void company147ListsInspectionCountAndLastTime() throws Exception {
        UserListActivity users = openBuilding("13800000147", "5101");
        RecyclerView list = list(users, UserListToListFragment.class, R.id.rvData);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // For company 147 the row shows its inspection count in tvStatus and 无 as the last time
        // when there was none.
        assertEquals("0", text(row(list, 0, R.id.tvStatus)));
        assertEquals("无", text(row(list, 0, R.id.tvSum)));
    }

    @Test
    public void theListComesFromTheDownloadOffline() throws Exception {
        login("13800000001");
        // The cache key is "大楼下用户列表-" plus the building id and holds a full list reply with one
        // room for building 5002.
        SPStaticUtils.put("大楼下用户列表-5002", "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":[{\"I_RoomID\":\"20001\",\"房间编号\":\"2-101\","
                + "\"业主名称\":\"孙七\",\"本年开停\":\"开\",\"本年欠费金额\":\"0\",\"计费面积\":\"78.0\",\"I_IsMajorUser\":\"0\"}]}");
        ConstantShareKey.isOffline = true;
        UserListActivity cached = openBuilding("13800000001", "5002");
        // Offline, the title gains the offline suffix and the list comes from the cached reply.
        assertEquals("阳光小区1号楼（离线数据）", text(cached.findViewById(R.id.tvTitle)));
        waitFor(() -> ((RecyclerView) list(cached, UserListToListFragment.class, R.id.rvData)).getAdapter().getItemCount() == 1);

        // Building 5001 has no cached entry, so the no-data view shows along with a dialog asking
        // for a download.
        UserListActivity missing = openBuilding("13800000001", "5001");
        waitFor(() -> list(missing, UserListToListFragment.class, R.id.ivNoData).getVisibility() == View.VISIBLE);
        assertNotNull(findText(waitForDialog().getWindow().getDecorView(), "暂无离线数据，请联网后在对应页面下载数据"));
    }

    @Test
    public void cardsShowTheSameRooms() throws Exception {
        UserListActivity users = openBuilding("13800000001", "5001");
        // The card page is created only when its tab is tapped, so the wait first checks that
        // list() finds it.
        click(users.findViewById(R.id.tvCard));
        waitFor(() -> list(users, UserListToCardFragment.class, R.id.rvData) != null
                && ((RecyclerView) list(users, UserListToCardFragment.class, R.id.rvData)).getAdapter().getItemCount() == 6);
        RecyclerView cards = list(users, UserListToCardFragment.class, R.id.rvData);
        assertEquals("1-101,1-102,1-201,1-202,1-301,1-302", rooms(cards));
        // Card 5 is 1-302, whose owner is 赵六.
        click(row(cards, 5, R.id.llAll));
        assertEquals("赵六", opened(users, UserDetailActivity.class).get("业主名称").getAsString());
    }

    @Test
    public void theFloorPlanShowsEachRoomInItsCellAndOpensIt() throws Exception {
        // One room row is dropped on the server before the plan loads.
        server.table("rooms").remove(5);
        UserListActivity users = openBuilding("13800000001", "5001");
        click(users.findViewById(R.id.tvBuilding));
        waitFor(() -> list(users, UserListToBuildingFragment.class, R.id.rvData) != null
                && ((RecyclerView) list(users, UserListToBuildingFragment.class, R.id.rvData)).getAdapter() != null);
        RecyclerView cells = list(users, UserListToBuildingFragment.class, R.id.rvData);
        RecyclerView across = list(users, UserListToBuildingFragment.class, R.id.rvX);
        RecyclerView down = list(users, UserListToBuildingFragment.class, R.id.rvY);
        // Columns are named like 1号 and floors run from the top, 3层 first down to 1层, so cells
        // start with the top floor.
        assertEquals("1号", text(row(across, 0, R.id.tvText)));
        assertEquals("3层", text(row(down, 0, R.id.tvText)));
        assertEquals("1层", text(row(down, 2, R.id.tvText)));
        // The plan still lays out six cells; cell 0 is 1-301 and cell 2 is 1-201, each coloured
        // from the plan's C_Mark.
        assertEquals(6, cells.getAdapter().getItemCount());
        assertEquals("1-301", text(row(cells, 0, R.id.tvNum)));
        assertEquals("1-201", text(row(cells, 2, R.id.tvNum)));
        assertEquals(Color.parseColor("#fa6060"), ((ColorDrawable) row(cells, 2, R.id.rlAll).getBackground()).getColor());
        assertEquals(Color.parseColor("#d668ea"), ((ColorDrawable) row(cells, 0, R.id.rlAll).getBackground()).getColor());
        // The test expects tapping cell 1 to start no screen, while cell 2 opens room 10003.
        click(row(cells, 1, R.id.rlAll));
        assertNull(shadowOf(users).getNextStartedActivity());
        click(row(cells, 2, R.id.rlAll));
        assertEquals("10003", opened(users, UserDetailActivity.class).get("I_RoomID").getAsString());
    }

    @Test
    public void choosingAYearReloadsTheListAndCardsOfThatYear() throws Exception {
        // A copy of the room at index 6 is tagged 2024-2025, so building 5002 lists two rooms now
        // and one after that year is chosen.
        JsonObject lastYear = server.table("rooms").get(6).getAsJsonObject().deepCopy();
        lastYear.addProperty("年度", "2024-2025");
        server.table("rooms").add(lastYear);
        UserListActivity users = openBuilding("13800000001", "5002");
        RecyclerView list = list(users, UserListToListFragment.class, R.id.rvData);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(users.findViewById(R.id.rlTime));
        clickText(waitForDialog(), "2024-2025");
        assertEquals("2024-2025", text(users.findViewById(R.id.tvTime)));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("2-101", rooms(list));
        // The card page, created after the year change, is expected to show that year's single
        // room too.
        click(users.findViewById(R.id.tvCard));
        waitFor(() -> list(users, UserListToCardFragment.class, R.id.rvData) != null
                && ((RecyclerView) list(users, UserListToCardFragment.class, R.id.rvData)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void answersLeavingPartsOutAreShown() throws Exception {
        UserListActivity users = openBuilding("13800000001", "5001");
        RecyclerView list = list(users, UserListToListFragment.class, R.id.rvData);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // A success reply without data empties the list, and an owe filter over the empty list
        // leaves it at zero.
        serverAnswers("CheckRoomGetRoomList", reply -> "{\"errcode\":\"0\",\"errmsg\":\"\"}");
        drag(list(users, UserListToListFragment.class, R.id.refreshLayout), 600);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        click(users.findViewById(R.id.ivOwe));
        assertEquals(0, list.getAdapter().getItemCount());

        // a floor plan whose rooms carry no mark, and one without cells across
        serverAnswers("/JC_GetDBLayer", reply -> reply.replace("\"C_Mark\"", "\"Mark\""));
        UserListActivity unmarked = openBuilding("13800000001", "5001");
        click(unmarked.findViewById(R.id.tvBuilding));
        waitFor(() -> list(unmarked, UserListToBuildingFragment.class, R.id.rvData) != null
                && ((RecyclerView) list(unmarked, UserListToBuildingFragment.class, R.id.rvData)).getAdapter() != null);
        RecyclerView cells = list(unmarked, UserListToBuildingFragment.class, R.id.rvData);
        assertEquals("1-201", text(row(cells, 2, R.id.tvNum)));
        assertEquals(Color.WHITE, ((ColorDrawable) row(cells, 2, R.id.rlAll).getBackground()).getColor());

        // Dropping "cell" from the plan reply still leaves both rooms of building 5002 listed in
        // the plan's grid.
        serverAnswers("/JC_GetDBLayer", reply -> {
            JsonObject plan = JsonParser.parseString(reply).getAsJsonObject();
            plan.getAsJsonObject("data").remove("cell");
            return plan.toString();
        });
        UserListActivity uncelled = openBuilding("13800000001", "5002");
        click(uncelled.findViewById(R.id.tvBuilding));
        waitFor(() -> list(uncelled, UserListToBuildingFragment.class, R.id.rvData) != null
                && ((RecyclerView) list(uncelled, UserListToBuildingFragment.class, R.id.rvData)).getAdapter() != null);
        assertEquals("2-101,2-102", rooms(list(uncelled, UserListToBuildingFragment.class, R.id.rvData)));
    }

    /** A QR code of Base64 text, as printed on the room's card. */
    private static Bitmap code(String text) throws Exception {
        // The text is Base64-encoded before being drawn as a QR code, and the 300 by 300 matrix is
        // copied pixel by pixel in black and white.
        BitMatrix matrix = new QRCodeWriter().encode(Base64.encode(text), BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** The scanner shows the camera this picture and returns what it read. */
    private Intent scan(Intent scanner, Bitmap seen) throws Exception {
        ScanActivity scan = launch(ScanActivity.class, scanner);
        // The bitmap is handed in as the camera preview frame; the scanner finishes once it has
        // read it, and its result intent is returned.
        CameraManager.get().setPreviewFrame(seen);
        waitFor(scan::isFinishing);
        return shadowOf(scan).getResultIntent();
    }

    @Test
    public void scanningARoomsCodeOpensTheUser() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rlScan));
        // The scan tap first goes through the permission screen; the camera grant is reported back
        // with request code 200 and result 0, PERMISSION_GRANTED.
        PermissionActivity permission = launch(PermissionActivity.class, waitForStart(main, PermissionActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permission.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        ShadowActivity.IntentForResult[] scanner = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda keep the for-result start it found, and the wait
        // goes on until that start is for ScanActivity.
        waitFor(() -> (scanner[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && ScanActivity.class.getName().equals(scanner[0].intent.getComponent().getClassName()));
        // A three-part "ROOM,10006,1001" code opens room 10006, whose owner is 赵六.
        Intent result = scan(scanner[0].intent, code("ROOM,10006,1001"));
        shadowOf(main).receiveResult(scanner[0].intent, Activity.RESULT_OK, result);
        JsonObject room = opened(main, UserDetailActivity.class);
        assertEquals("10006", room.get("I_RoomID").getAsString());
        assertEquals("赵六", room.get("业主名称").getAsString());

        click(main.findViewById(R.id.rlScan));
        waitFor(() -> (scanner[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        // A code with only two parts must not open the user, so every screen started afterwards is
        // drained and none may be UserDetailActivity.
        shadowOf(main).receiveResult(scanner[0].intent, Activity.RESULT_OK, scan(scanner[0].intent, code("ROOM,10006")));
        waitFor(() -> true);
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(UserDetailActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
