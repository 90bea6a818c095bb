/*
 * Robolectric tests drive user search, the browse chain from network office to station to
 * community to building, and the offline downloads, through the server whose tables the tests
 * edit. Each test logs in, then sets static flags such as ConstantShareKey.isShowDownload,
 * ConstantShareKey.isOffline or ConstantOther.isAdd before launching the screens those flags
 * change. Results are checked through list rows, toasts, dialogs, recorded activity starts and
 * SPStaticUtils entries. The helpers read the next recorded start, pick a search type from its
 * dialog, join a list's row names, fetch a pager page's list, and confirm a download while waiting
 * for its overlay to hide. Server answers are refused or failed for one method at a time to test
 * the error paths.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonParser;
import com.ns.easycheck.ui.Activity.BuildingListActivity;
import com.ns.easycheck.ui.Activity.CommunityOrBuildingActivity;
import com.ns.easycheck.ui.Activity.HotStationActivity;
import com.ns.easycheck.ui.Activity.RegionActivity;
import com.ns.easycheck.ui.Activity.UserAddActivity;
import com.ns.easycheck.ui.Activity.UserDetailActivity;
import com.ns.easycheck.ui.Activity.UserListActivity;
import com.ns.easycheck.ui.Activity.UserSearchTypeActivity;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;

import org.junit.Test;

/** J8 the user search, J9 browsing the network, J10 a community's buildings, and their downloads. */
public class FindUsersTest extends AppTest {

    /**
     * Pops the next start the activity recorded under Robolectric's shadow; each call consumes
     * one, so a second call for the same click returns a later start or null.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Clicks the type row, then picks the dialog entry whose label matches type, then fills the
     * search box; it never presses search, so callers click tvSearch themselves.
     */
    private static void choose(UserSearchTypeActivity search, String type, String text) {
        click(search.findViewById(R.id.rlType));
        clickText(waitForDialog(), type);
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
    }

    /**
     * Joins every adapter row's tvName with commas and no spaces, so two rows give "a,b" and an
     * empty adapter gives an empty string, which lets tests wait for an exact list.
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(text(row(list, i, R.id.tvName)));
        }
        return names.toString();
    }

    /**
     * Takes the fragment at index in the fragment manager's order and returns its rvData list;
     * callers first wait for both fragments, because get(index) throws before a fragment is added.
     */
    private static RecyclerView page(CommunityOrBuildingActivity activity, int index) {
        Fragment page = activity.getSupportFragmentManager().getFragments().get(index);
        return page.getView().findViewById(R.id.rvData);
    }

    /** Confirms the download this view offers; the screen's loading overlay shows until the download ends. */
    private static void download(Activity screen, View offer) {
        click(offer);
        clickText(waitForDialog(), "确定");
        // Waiting on the overlay rather than on a toast lets this helper cover downloads that
        // finish, are refused or fail on the network.
        waitFor(() -> screen.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
    }

    /**
     * A reply with a non-zero errcode and a message; serverAnswers hands it back for one method so
     * that call is refused, and the screens show the message as a toast.
     */
    private static final String REFUSED = "{\"errcode\":\"1\",\"errmsg\":\"服务器忙\"}";

    @Test
    public void searchByNameListsTheMatchingLevelAndOpensARow() throws Exception {
        login("13800000001");
        UserSearchTypeActivity search = launch(UserSearchTypeActivity.class, new Intent());
        assertEquals("用户稽查", text(search.findViewById(R.id.tvTitle)));
        // Searching before a type is chosen gives one toast, and searching with a type but an
        // empty box gives another.
        click(search.findViewById(R.id.tvSearch));
        waitForToast("请选择部署条件");
        choose(search, "热站名称", "");
        assertEquals("稽查类型：热站名称", text(search.findViewById(R.id.tvType)));
        click(search.findViewById(R.id.tvSearch));
        waitForToast("请输入搜索内容");

        RecyclerView list = search.findViewById(R.id.rvUserCheck);
        ((EditText) search.findViewById(R.id.etSearch)).setText("东");
        click(search.findViewById(R.id.tvSearch));
        // The search runs asynchronously, so the adapter count is polled instead of being asserted
        // right after the click.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("东一热站,东二热站", names(list));
        // Renaming one more tree entry to a matching station name makes a third row appear only
        // after the pull-to-refresh, so the refresh must run the search on the server again.
        server.table("tree").get(4).getAsJsonObject().addProperty("BushuName", "东三热站");
        drag(search.findViewById(R.id.refreshLayout), 600);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 0, R.id.rlAll));
        Intent station = next(search);
        assertEquals(CommunityOrBuildingActivity.class.getName(), station.getComponent().getClassName());
        // A station row passes its id under the lower-case key bushuid, while the building row
        // below passes BushuID.
        assertEquals("3001", station.getStringExtra("bushuid"));

        // Community results open the building list, and building results open the user list.
        choose(search, "小区名称", "阳光");
        click(search.findViewById(R.id.tvSearch));
        waitFor(() -> names(list).equals("阳光小区"));
        click(row(list, 0, R.id.rlAll));
        assertEquals(BuildingListActivity.class.getName(), next(search).getComponent().getClassName());

        choose(search, "大楼名称", "2号楼");
        click(search.findViewById(R.id.tvSearch));
        waitFor(() -> names(list).equals("阳光小区2号楼"));
        click(row(list, 0, R.id.rlAll));
        Intent building = next(search);
        assertEquals(UserListActivity.class.getName(), building.getComponent().getClassName());
        assertEquals("5002", building.getStringExtra("BushuID"));

        ((EditText) search.findViewById(R.id.etSearch)).setText("不存在的楼");
        click(search.findViewById(R.id.tvSearch));
        waitForToast("暂无数据");

        // The network-office type starts the region browser as soon as it is picked, with no
        // search text and no search click.
        choose(search, "网所名称", "");
        assertEquals(RegionActivity.class.getName(), next(search).getComponent().getClassName());
    }

    @Test
    public void searchByCardNumberOpensTheUserOrItsAttachments() throws Exception {
        login("13800000001");
        UserSearchTypeActivity search = launch(UserSearchTypeActivity.class, new Intent());
        // An unknown card number gives a not-found toast, while a known one opens the details with
        // type "search" and the record as JSON in jsonResult.
        choose(search, "房间卡号", "999999");
        click(search.findViewById(R.id.tvSearch));
        waitForToast("未查到此用户");

        ((EditText) search.findViewById(R.id.etSearch)).setText("100202");
        click(search.findViewById(R.id.tvSearch));
        // waitForStart is used because the online lookup answers later; the offline case below
        // reads the start right after the click.
        Intent user = waitForStart(search);
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("search", user.getStringExtra("type"));
        assertEquals("李四", JsonParser.parseString(user.getStringExtra("jsonResult")).getAsJsonObject().get("业主名称").getAsString());

        // With isAdd set, the same found card opens the add-user screen instead; the flag is
        // cleared again so the offline case depends on isOffline alone.
        ConstantOther.isAdd = true;
        click(search.findViewById(R.id.tvSearch));
        assertEquals(UserAddActivity.class.getName(), waitForStart(search).getComponent().getClassName());

        ConstantOther.isAdd = false;
        // Offline, details open with only the card number as an extra, with no user record
        // attached.
        ConstantShareKey.isOffline = true;
        click(search.findViewById(R.id.tvSearch));
        Intent offline = next(search);
        assertEquals(UserDetailActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("100202", offline.getStringExtra("房间卡号"));
    }

    @Test
    public void browseFromNetworkOfficeToStationToCommunitiesAndBuildings() throws Exception {
        login("13800000001");
        RegionActivity region = launch(RegionActivity.class, new Intent());
        RecyclerView offices = region.findViewById(R.id.rvData);
        // Offices and then stations load asynchronously; each screen is launched with the intent
        // the previous row click recorded, so the extras pass down the chain as the app sends
        // them.
        waitFor(() -> offices.getAdapter().getItemCount() == 2);
        assertEquals("城东网所,城西网所", names(offices));
        click(row(offices, 0, R.id.rlAll));

        HotStationActivity stations = launch(HotStationActivity.class, next(region));
        RecyclerView stationList = stations.findViewById(R.id.rvData);
        waitFor(() -> stationList.getAdapter().getItemCount() == 2);
        assertEquals("东一热站,东二热站", names(stationList));
        click(row(stationList, 0, R.id.rlAll));
        Intent station = next(stations);
        assertEquals("东一热站", station.getStringExtra("title"));

        CommunityOrBuildingActivity communities = launch(CommunityOrBuildingActivity.class, station);
        ViewPager pager = communities.findViewById(R.id.viewpager);
        // The pager gets its adapter and both fragments only after loading, so both are awaited
        // before any page list is read.
        waitFor(() -> pager.getAdapter() != null && communities.getSupportFragmentManager().getFragments().size() == 2);
        waitFor(() -> page(communities, 0).getAdapter().getItemCount() == 2);
        assertEquals("阳光小区,和平小区", names(page(communities, 0)));
        click(row(page(communities, 0), 0, R.id.rlAll));
        assertEquals(BuildingListActivity.class.getName(), next(communities).getComponent().getClassName());

        // The building tab moves the pager to page 1 and swaps the tab indicators; setting the
        // pager back to page 0 swaps them back, so the indicators follow the pager and not only
        // tab clicks.
        click(communities.findViewById(R.id.tvBuilding));
        waitFor(() -> communities.findViewById(R.id.ivBuilding).getVisibility() == View.VISIBLE
                && communities.findViewById(R.id.ivCommunity).getVisibility() != View.VISIBLE);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> page(communities, 1).getAdapter().getItemCount() == 1);
        assertEquals("东一热站独栋楼", names(page(communities, 1)));
        click(row(page(communities, 1), 0, R.id.rlAll));
        assertEquals(UserListActivity.class.getName(), next(communities).getComponent().getClassName());

        pager.setCurrentItem(0);
        waitFor(() -> communities.findViewById(R.id.ivCommunity).getVisibility() == View.VISIBLE);
    }

    @Test
    public void buildingsShowTheirArrearsStoppedAndAllRooms() throws Exception {
        login("13800000001");
        // The extras give level 4, the station as parent and the community id, the same keys the
        // app passes from a community row.
        BuildingListActivity buildings = launch(BuildingListActivity.class, new Intent().putExtra("title", "阳光小区")
                .putExtra("LevelID", "4").putExtra("ParentID", "3001").putExtra("BushuID", "4001"));
        RecyclerView list = buildings.findViewById(R.id.rvBuilding);
        // The totals fill in after the rows appear, so the wait also needs the first row's total
        // to be non-empty.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !text(row(list, 0, R.id.tvAll)).isEmpty());
        assertEquals("阳光小区1号楼", text(row(list, 0, R.id.tvName)));
        // The first building shows 1 in arrears, 1 stopped and 6 rooms in all, and the second
        // shows a total of 2.
        assertEquals("1", text(row(list, 0, R.id.tvArrears)));
        assertEquals("1", text(row(list, 0, R.id.tvStop)));
        assertEquals("6", text(row(list, 0, R.id.tvAll)));
        assertEquals("2", text(row(list, 1, R.id.tvAll)));
        click(row(list, 1, R.id.rlAll));
        Intent users = next(buildings);
        assertEquals(UserListActivity.class.getName(), users.getComponent().getClassName());
        assertEquals("5002", users.getStringExtra("BushuID"));
    }

    @Test
    public void aCommunityDownloadedFromTheSearchIsBrowsedOffline() throws Exception {
        login("13800000001");
        // Row download controls are tested with isShowDownload set, as in every download test
        // here.
        ConstantShareKey.isShowDownload = true;
        UserSearchTypeActivity search = launch(UserSearchTypeActivity.class, new Intent());
        choose(search, "小区名称", "阳光");
        click(search.findViewById(R.id.tvSearch));
        RecyclerView list = search.findViewById(R.id.rvUserCheck);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0, R.id.tvDownload));
        clickText(waitForDialog(), "确定");
        // After the done toast, each building's user list is stored under a key made from the
        // building id, checked here by a room number it contains.
        waitForToast("缓存完成");
        assertTrue(SPStaticUtils.getString("大楼下用户列表-5001").contains("1-301"));
        assertTrue(SPStaticUtils.getString("大楼下用户列表-5002").contains("2-102"));

        ConstantShareKey.isOffline = true;
        BuildingListActivity offline = launch(BuildingListActivity.class, new Intent().putExtra("title", "阳光小区")
                .putExtra("LevelID", "4").putExtra("ParentID", "3001").putExtra("BushuID", "4001"));
        // Offline, the building list is filled from stored data with no wait, the title gains an
        // offline marker, and the totals match the online ones.
        assertEquals("阳光小区（离线数据）", text(offline.findViewById(R.id.tvTitle)));
        RecyclerView buildings = offline.findViewById(R.id.rvBuilding);
        assertEquals(2, buildings.getAdapter().getItemCount());
        assertEquals("6", text(row(buildings, 0, R.id.tvAll)));

        // A community that was never downloaded shows the no-data image and a dialog asking the
        // user to download while online.
        BuildingListActivity missing = launch(BuildingListActivity.class, new Intent().putExtra("title", "和平小区")
                .putExtra("LevelID", "4").putExtra("ParentID", "3001").putExtra("BushuID", "4002"));
        assertEquals(View.VISIBLE, missing.findViewById(R.id.ivNoData).getVisibility());
        assertNotNull(findText(waitForDialog().getWindow().getDecorView(), "暂无离线数据，请联网后在对应页面下载数据"));
    }

    @Test
    public void aStationsCommunitiesAndBuildingsAreDownloadedFromItsPage() throws Exception {
        login("13800000001");
        ConstantShareKey.isShowDownload = true;
        CommunityOrBuildingActivity communities = launch(CommunityOrBuildingActivity.class, new Intent()
                .putExtra("title", "东一热站").putExtra("LevelID", "3").putExtra("ParentID", "2001").putExtra("bushuid", "3001"));
        waitFor(() -> communities.getSupportFragmentManager().getFragments().size() == 2);
        // On the community tab, the title-bar download stores each community's buildings, keyed by
        // level and community id, and each building's users, keyed by building id.
        click(communities.findViewById(R.id.tvRight));
        clickText(waitForDialog(), "确定");
        waitForToast("缓存完成");
        assertTrue(SPStaticUtils.getString("小区下的大楼-4-4002").contains("和平小区1号楼"));
        assertTrue(SPStaticUtils.getString("大楼下用户列表-5003").contains("30002"));

        // The same control on the building tab downloads that tab's buildings; no toast is
        // awaited, so the stored entry is polled instead.
        click(communities.findViewById(R.id.tvBuilding));
        click(communities.findViewById(R.id.tvRight));
        clickText(waitForDialog(), "确定");
        waitFor(() -> SPStaticUtils.getString("大楼下用户列表-5004").contains("400101"));
    }

    @Test
    public void aCommunitysBuildingsAreDownloadedFromItsList() throws Exception {
        login("13800000001");
        ConstantShareKey.isShowDownload = true;
        BuildingListActivity buildings = launch(BuildingListActivity.class, new Intent().putExtra("title", "和平小区")
                .putExtra("LevelID", "4").putExtra("ParentID", "3001").putExtra("BushuID", "4002"));
        RecyclerView list = buildings.findViewById(R.id.rvBuilding);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A download started from a single community's building list stores the user lists of that
        // community's buildings.
        click(buildings.findViewById(R.id.tvRight));
        clickText(waitForDialog(), "确定");
        waitForToast("缓存完成");
        assertTrue(SPStaticUtils.getString("大楼下用户列表-5003").contains("300101"));
    }

    @Test
    public void reusedBuildingRowsShowOnlyTheirOwnCounts() throws Exception {
        login("13800000001");
        ConstantShareKey.isOffline = true;
        StringBuilder buildings = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        // Twenty buildings, 6001 to 6020, are stored as an offline community; the count record,
        // keyed by all their ids joined with commas, has a total of 9 only for 6001.
        for (int i = 1; i <= 20; i++) {
            buildings.append(i == 1 ? "" : ",").append("{\"LevelID\":\"5\",\"BushuID\":\"" + (6000 + i) + "\",\"BushuName\":\"" + i + "号楼\"}");
            ids.append(i == 1 ? "" : ",").append(6000 + i);
        }
        SPStaticUtils.put("小区下的大楼-4-4009", "{\"errcode\":\"0\",\"data\":[" + buildings + "]}");
        SPStaticUtils.put("大楼用户数据情况-" + ids, "{\"errcode\":\"0\",\"data\":[{\"I_BuildingID\":\"6001\",\"I_AllCount\":\"9\"}]}");
        BuildingListActivity offline = launch(BuildingListActivity.class, new Intent().putExtra("title", "新区")
                .putExtra("LevelID", "4").putExtra("ParentID", "3001").putExtra("BushuID", "4009"));
        RecyclerView list = offline.findViewById(R.id.rvBuilding);
        // a screen with room for a few rows: the rows scrolled in reuse the views of those scrolled out
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        // Before any scroll, row 0 shows its own total of 9.
        assertEquals("9", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAll)));
        for (int step = 0; step < 20; step++) {
            // Each 20-pixel step scrolls rows in and out; each visible row must show 9 only at
            // position 0 and be empty elsewhere, so a reused view must not keep the total of the
            // row it showed before.
            list.scrollBy(0, 20);
            for (int i = 0; i < list.getChildCount(); i++) {
                View shown = list.getChildAt(i);
                assertEquals(list.getChildAdapterPosition(shown) == 0 ? "9" : "", text(shown.findViewById(R.id.tvAll)));
            }
        }
    }

    @Test
    public void aCommunitysDownloadNeedsItsBuildingsAndEndsWhenRefused() throws Exception {
        login("13800000001");
        ConstantShareKey.isShowDownload = true;
        Intent community = new Intent().putExtra("title", "和平小区")
                .putExtra("LevelID", "4").putExtra("ParentID", "3001").putExtra("BushuID", "4002");
        // With the level query refused, the building list toasts the server message, and a later
        // download ends with a no-data toast.
        serverAnswers("CheckRoomGetBushuLevel", reply -> REFUSED);
        BuildingListActivity refused = launch(BuildingListActivity.class, community);
        waitForToast("服务器忙");
        click(refused.findViewById(R.id.tvRight));
        clickText(waitForDialog(), "确定");
        waitForToast("无数据");

        // Now only the room-list call is refused; the single building still loads, but its user
        // list is never stored, so getString returns its empty default.
        serverAnswers("CheckRoomGetRoomList", reply -> REFUSED);
        BuildingListActivity buildings = launch(BuildingListActivity.class, community);
        RecyclerView list = buildings.findViewById(R.id.rvBuilding);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        download(buildings, buildings.findViewById(R.id.tvRight));
        assertEquals("", SPStaticUtils.getString("大楼下用户列表-5003"));
    }

    @Test
    public void downloadsFromTheSearchThatFailLiftTheOverlay() throws Exception {
        login("13800000001");
        ConstantShareKey.isShowDownload = true;
        UserSearchTypeActivity search = launch(UserSearchTypeActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.rvUserCheck);
        choose(search, "小区名称", "阳光");
        click(search.findViewById(R.id.tvSearch));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Each call in the download chain is refused in turn, and then the stop totals fail on the
        // network; the helper returns only after the overlay hides, so each failure must still end
        // the download.
        for (String method : new String[]{"CheckRoomGetBushuLevel", "CheckRoomGetRoomList"}) {
            serverAnswers(method, reply -> REFUSED);
            download(search, row(list, 0, R.id.tvDownload));
        }
        networkFails("CheckRoomGetBuildingTotalStop");
        download(search, row(list, 0, R.id.tvDownload));

        // networkBack lets requests through again before the building search and its refused
        // room-list download.
        networkBack();
        choose(search, "大楼名称", "2号楼");
        click(search.findViewById(R.id.tvSearch));
        waitFor(() -> names(list).equals("阳光小区2号楼"));
        serverAnswers("CheckRoomGetRoomList", reply -> REFUSED);
        download(search, row(list, 0, R.id.tvDownload));
    }

    @Test
    public void communitiesWithoutBuildingsAreDownloaded() throws Exception {
        login("13800000001");
        ConstantShareKey.isShowDownload = true;
        // A tree entry is removed before the search, so the community found has no buildings, as
        // the test name says; its download must still report completion, and the station's
        // download must still lift the overlay.
        server.table("tree").remove(12);
        UserSearchTypeActivity search = launch(UserSearchTypeActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.rvUserCheck);
        choose(search, "小区名称", "西苑");
        click(search.findViewById(R.id.tvSearch));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        download(search, row(list, 0, R.id.tvDownload));
        waitForToast("缓存完成");

        CommunityOrBuildingActivity station = launch(CommunityOrBuildingActivity.class, new Intent()
                .putExtra("title", "西一热站").putExtra("LevelID", "3").putExtra("ParentID", "2002").putExtra("bushuid", "3003"));
        waitFor(() -> station.getSupportFragmentManager().getFragments().size() == 2);
        download(station, station.findViewById(R.id.tvRight));
    }
}
