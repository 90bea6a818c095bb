/*
 * Drives the business-inspection screens of the app against the test server object `server`. Each
 * test logs in and opens the home tile, then picks one of the five operations. From there it
 * checks either the voucher list or one voucher's detail form. The list tests cover filtering by
 * year and by date, paging after pull gestures, a failed refresh and the offline cache. The detail
 * tests submit inspections with photos and then read back the records, attachments and media rows
 * the server stored, or the resend entry kept in shared preferences when a step fails. Server
 * tables and static flags are changed before a screen opens, because the screens read them when
 * they start.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.ui.Activity.MainActivity;
import com.ns.easycheck.ui.Activity.WorkActivity;
import com.ns.easycheck.ui.Activity.WorkDetailActivity;
import com.ns.easycheck.ui.Activity.WorkListActivity;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.yanzhenjie.permission.PermissionActivity;

import companyserver.CompanyServer;

import java.io.File;

import org.junit.Test;

/** J19 the business operations and their vouchers, J20 inspecting a voucher. */
public class WorkTest extends AppTest {

    /**
     * Joins the text of view `id` in every adapter row with commas and no leading comma, so three
     * rows give "李四,孙七,吴九". It walks the adapter's item count rather than the attached children.
     */
    private static String names(RecyclerView list, int id) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(text(row(list, i, id)));
        }
        return names.toString();
    }

    /** Home's 业务稽查 tile, then the operation with this name. */
    private WorkListActivity openOperation(String name) throws Exception {
        return openOperation("13800000001", name);
    }

    /**
     * Logs in as `mobile` and opens the home screen, then taps the work tile. Once the five
     * operations have loaded and their order is checked, it taps the one named `name` and returns
     * the list screen that tap starts.
     */
    private WorkListActivity openOperation(String mobile, String name) throws Exception {
        login(mobile);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rlWork));
        WorkActivity work = launch(WorkActivity.class, waitForStart(main, WorkActivity.class));
        RecyclerView operations = work.findViewById(R.id.rvData);
        waitFor(() -> operations.getAdapter().getItemCount() == 5);
        assertEquals("用户稽查,停供稽查,欠费稽查,优惠稽查,退费稽查", names(operations, R.id.tvName));
        // Every row is compared, and only a row whose name matches is tapped.
        for (int i = 0; i < 5; i++) {
            if (text(row(operations, i, R.id.tvName)).equals(name)) {
                click(row(operations, i, R.id.rlAll));
            }
        }
        return launch(WorkListActivity.class, waitForStart(work, WorkListActivity.class));
    }

    @Test
    public void anOperationsVouchersAreListedByYearAndDateAndPaged() throws Exception {
        WorkListActivity list = openOperation("优惠稽查");
        RecyclerView vouchers = list.findViewById(R.id.rvData);
        waitFor(() -> vouchers.getAdapter().getItemCount() == 3);
        assertEquals("李四,孙七,吴九", names(vouchers, R.id.tvName));
        assertEquals("200", text(row(vouchers, 0, R.id.tvMoney)));
        assertEquals("现金", text(row(vouchers, 0, R.id.tvType)));

        // Choosing the year 2025-2026 cuts the three vouchers to two, and the start date
        // 2025-12-01 then leaves only 孙七. Moving the end date to 2025-12-02 empties the list, so
        // the no-data image shows.
        click(list.findViewById(R.id.rlType));
        clickText(waitForDialog(), "2025-2026");
        assertEquals("优惠年度：2025-2026", text(list.findViewById(R.id.tvType)));
        waitFor(() -> vouchers.getAdapter().getItemCount() == 2);
        chooseDate(list, R.id.rlTimeStart, 2025, 12, 1);
        waitFor(() -> names(vouchers, R.id.tvName).equals("孙七"));
        chooseDate(list, R.id.rlTimeEnd, 2025, 12, 2);
        waitFor(() -> list.findViewById(R.id.ivNoData).getVisibility() == View.VISIBLE);

        // Widening the end date brings back the single matching row, and the RecyclerView must be
        // visible again after being hidden for the empty case.
        chooseDate(list, R.id.rlTimeEnd, 2026, 12, 31);
        waitFor(() -> vouchers.getAdapter().getItemCount() == 1 && vouchers.getVisibility() == View.VISIBLE);
        // Adds 60 copies of the second voucher row with distinct IDs 8000 to 8059. Only the ID
        // fields change, so every copy passes the same filter as the original.
        for (int i = 0; i < 60; i++) {
            JsonObject voucher = server.table("vouchers").get(1).getAsJsonObject().deepCopy();
            voucher.addProperty("ID", String.valueOf(8000 + i));
            voucher.addProperty("I_VoucherID", String.valueOf(8000 + i));
            server.table("vouchers").add(voucher);
        }
        drag(list.findViewById(R.id.refreshLayout), 600);
        // A pull-to-refresh shows only the first 50 of the 61 matching vouchers. The opposite drag
        // then loads the remaining 11, giving 61.
        waitFor(() -> vouchers.getAdapter().getItemCount() == 50);
        drag(list.findViewById(R.id.refreshLayout), -600);
        waitFor(() -> vouchers.getAdapter().getItemCount() == 61);

        // a refresh that fails leaves no rows of the list it cleared to scroll to
        network("CheckRoomGetOperationList", "f");
        drag(list.findViewById(R.id.refreshLayout), 600);
        waitForToast("网络错误，请稍后重试");
        // Scrolling far down and finding no child views shows the adapter holds no rows at all,
        // not just rows that are off screen.
        vouchers.scrollBy(0, 3000);
        assertEquals(0, vouchers.getChildCount());
    }

    @Test
    public void vouchersDownloadedForAnOperationAreListedOffline() throws Exception {
        // This static flag has to be set before the list opens for the download action behind
        // tvRight to be usable here.
        ConstantShareKey.isShowDownload = true;
        WorkListActivity list = openOperation("退费稽查");
        RecyclerView vouchers = list.findViewById(R.id.rvData);
        waitFor(() -> vouchers.getAdapter().getItemCount() == 1);
        // more pages were asked for before the download, which takes the whole list all the same
        drag(list.findViewById(R.id.refreshLayout), -600);
        // Lets the pending load-more answer arrive before the download is started.
        waitForAnswers();
        click(list.findViewById(R.id.tvRight));
        clickText(waitForDialog(), "确定");
        waitForToast("缓存完成");

        // With the offline flag set, the list is opened straight from extras. TFJC with id 5 is
        // the operation just downloaded, since 退费稽查 is the fifth operation, just as 优惠稽查 is fourth
        // and is recorded with OperationID 4.
        ConstantShareKey.isOffline = true;
        WorkListActivity offline = launch(WorkListActivity.class, new Intent().putExtra("type", "TFJC").putExtra("id", "5"));
        RecyclerView cached = offline.findViewById(R.id.rvData);
        assertEquals(1, cached.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(cached, 0, R.id.tvOffline).getVisibility());
        // Nothing was downloaded for YHUI with id 4, so the empty image and the dialog asking for
        // a download must appear.
        WorkListActivity missing = launch(WorkListActivity.class, new Intent().putExtra("type", "YHUI").putExtra("id", "4"));
        assertEquals(View.VISIBLE, missing.findViewById(R.id.ivNoData).getVisibility());
        assertNotNull(findText(waitForDialog().getWindow().getDecorView(), "暂无离线数据，请联网后在对应页面下载数据"));
    }

    /** The operator may take photos with the camera only (the Mine page reads it at the start). */
    private static void cameraOnly() {
        server.table("operators").get(0).getAsJsonObject().addProperty("I_IsAllowSelectImage", "0");
    }

    /**
     * Opens the 优惠稽查 list and taps the row whose name is `owner`. It returns only after the
     * loading overlay is gone, so the form is filled before a test reads or edits it.
     */
    private WorkDetailActivity openVoucher(String owner) throws Exception {
        WorkListActivity list = openOperation("优惠稽查");
        RecyclerView vouchers = list.findViewById(R.id.rvData);
        waitFor(() -> vouchers.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 3; i++) {
            if (text(row(vouchers, i, R.id.tvName)).equals(owner)) {
                click(row(vouchers, i, R.id.llAll));
            }
        }
        WorkDetailActivity detail = launch(WorkDetailActivity.class, waitForStart(list, WorkDetailActivity.class));
        waitFor(() -> detail.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        return detail;
    }

    /**
     * Fills the form through the pickers alone, answering 否, so no free text is typed.
     */
    private static void inspect(WorkDetailActivity detail) {
        click(detail.findViewById(R.id.rlType));
        clickText(waitForDialog(), "违章用热");
        click(detail.findViewById(R.id.rlProject));
        clickText(waitForDialog(), "私自开栓");
        click(detail.findViewById(R.id.ivResult));
        clickText(waitForDialog(), "否");
    }

    @Test
    public void aVoucherIsInspectedWithPhotosLinkedToIt() throws Exception {
        cameraOnly();
        // Sets the flag on the same first operator. The final check on the media row shows the
        // sent photo was a watermarked copy.
        server.table("operators").get(0).getAsJsonObject().addProperty("I_IsAddBackGround", "1");
        WorkDetailActivity detail = openVoucher("李四");
        assertEquals("业务稽查详情", text(detail.findViewById(R.id.tvTitle)));
        assertEquals("阳光小区1号楼", text(detail.findViewById(R.id.tvRoom)));
        assertEquals("1-202", text(detail.findViewById(R.id.tvNum)));
        RecyclerView photos = detail.findViewById(R.id.rvPic);
        // The photo grid grows from one cell to two once the photo is in.
        File photo = takePhoto(detail, row(photos, 0));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        click(detail.findViewById(R.id.rlType));
        clickText(waitForDialog(), "入户检查");
        click(detail.findViewById(R.id.rlProject));
        clickText(waitForDialog(), "暖气片数量");
        ((EditText) detail.findViewById(R.id.etResult)).setText("6组");
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        assertTrue(detail.isFinishing());

        JsonObject record = server.table("records").get(0).getAsJsonObject();
        // TaskID is "0" because the voucher was reached from an operation and not from a task.
        // OperationID 4 and VoucherID 7001 belong to 李四's 优惠稽查 voucher.
        assertEquals("10004", record.get("RoomID").getAsString());
        assertEquals("0", record.get("TaskID").getAsString());
        assertEquals("4", record.get("OperationID").getAsString());
        assertEquals("7001", record.get("VoucherID").getAsString());
        assertEquals("2025-2026", record.get("ChargeYear").getAsString());
        assertEquals("6组", record.get("Result").getAsString());
        JsonObject attachment = server.table("attachments").get(0).getAsJsonObject();
        assertEquals("7001", attachment.get("Cid").getAsString());
        // The attachment is tied to the saved record by carrying the record's ID in its MD5 field
        // and the voucher ID in Cid.
        assertEquals(record.get("ID").getAsString(), attachment.get("MD5").getAsString());
        assertEquals("YHUI", attachment.get("Type").getAsString());
        assertEquals(photo.getName(), attachment.get("FileName").getAsString());
        // the watermarked copy is what was sent
        assertTrue(server.table("media").get(0).getAsJsonObject().get("FileName").getAsString().startsWith("Mark_"));
    }

    @Test
    public void company147FillsItsFixedSlotsUpToTheSixth() throws Exception {
        // Operator row 2 is the one that logs in below as 13800000147, so only that operator is
        // restricted to the camera.
        server.table("operators").get(2).getAsJsonObject().addProperty("I_IsAllowSelectImage", "0");
        WorkListActivity list = openOperation("13800000147", "优惠稽查");
        RecyclerView vouchers = list.findViewById(R.id.rvData);
        waitFor(() -> vouchers.getAdapter().getItemCount() == 1);
        click(row(vouchers, 0, R.id.llAll));
        WorkDetailActivity detail = launch(WorkDetailActivity.class, waitForStart(list, WorkDetailActivity.class));
        inspect(detail);
        // Five fixed slots are filled, and slot 5 is skipped. Each pair is the add button to tap
        // and the image view that must become visible once the photo is in.
        int[][] slots = {{R.id.ivAddPic1, R.id.ivPic1}, {R.id.ivAddPic2, R.id.ivPic2}, {R.id.ivAddPic3, R.id.ivPic3},
                {R.id.ivAddPic4, R.id.ivPic4}, {R.id.ivAddPic6, R.id.ivPic6}};
        File first = null;
        for (int[] slot : slots) {
            File photo = takePhoto(detail, detail.findViewById(slot[0]));
            first = first == null ? photo : first;
            waitFor(() -> detail.findViewById(slot[1]).getVisibility() == View.VISIBLE);
        }
        // the first photo's upload finishes last
        network(first.getName(), "w");
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        // One attachment per filled slot, and each one's Cid is the voucher ID, 7005 here.
        assertEquals(5, server.table("attachments").size());
        assertEquals("7005", server.table("attachments").get(4).getAsJsonObject().get("Cid").getAsString());
        JsonObject overall = server.table("attachments").get(0).getAsJsonObject();
        assertEquals("管道现场总体照片.jpg", overall.get("FileName").getAsString());
        assertEquals(first.getName(), CompanyServer.find(server.table("media"), "mediaid", overall.get("mediaid").getAsString()).get("FileName").getAsString());
    }

    /** Submits the voucher of 孙七 with a photo while the network treats the requests to what as plan says; returns what is saved for resending. */
    private JsonObject failVoucher(String what, String plan) throws Exception {
        cameraOnly();
        WorkDetailActivity detail = openVoucher("孙七");
        RecyclerView photos = detail.findViewById(R.id.rvPic);
        takePhoto(detail, row(photos, 0));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        inspect(detail);
        network(what, plan);
        click(detail.findViewById(R.id.tvSend));
        // A one-element array lets the lambda store the value it read. The wait ends once the key
        // made from the mobile plus "resend" holds a non-empty entry, which is then parsed as
        // JSON.
        String[] saved = new String[1];
        waitFor(() -> !(saved[0] = SharedPreferencesUtils.getParam(BaseApplication.getInstance(), "13800000001resend", "").toString()).isEmpty());
        return JsonParser.parseString(saved[0]).getAsJsonObject();
    }

    @Test
    public void aFailedLinkIsSavedWithTheUploadedFiles() throws Exception {
        JsonObject record = failVoucher("/uploadfiletocompany", "f");
        // The upload itself succeeded, so the saved entry carries the returned media ID and
        // sendIndex 3. Compare 2 in the test below, where the upload was refused.
        assertEquals("3", record.get("sendIndex").getAsString());
        assertEquals(server.table("media").get(0).getAsJsonObject().get("mediaid").getAsString(), record.get("mediaids").getAsString());
        assertEquals("7002", record.get("VoucherID").getAsString());
        assertEquals("YHUI", record.get("ImageType").getAsString());
    }

    @Test
    public void aRefusedUploadIsSavedForResending() throws Exception {
        JsonObject record = failVoucher("/upload", "r");
        // A refused upload stops before any attachment is created, and the entry is saved with
        // sendIndex 2.
        assertEquals("2", record.get("sendIndex").getAsString());
        assertEquals(0, server.table("attachments").size());
    }

    @Test
    public void aDeniedLocationLeavesTheFormUsable() throws Exception {
        WorkDetailActivity detail = openVoucher("李四");
        click(detail.findViewById(R.id.ivLocation));
        PermissionActivity permission = launch(PermissionActivity.class, waitForStart(detail, PermissionActivity.class));
        // Answers the permission request directly with request code 200 and a denial. The form
        // must show the location-permission dialog and keep the loading overlay hidden.
        permission.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotNull(findText(waitForDialog().getWindow().getDecorView(), "请开启位置权限以获取当前位置"));
        assertEquals(View.GONE, detail.findViewById(R.id.rlLoading).getVisibility());
    }
}
