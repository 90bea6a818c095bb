/*
 * Tests the user detail screen reached by searching for a room's card number, its submission and
 * resend saving, company-specific fields and photo slots, offline opening of a downloaded room,
 * the history screen by charge year, and the add-attachment screen. findByCard logs in, searches
 * by 房间卡号 and returns the intent the search starts without launching it, so a test can launch
 * either the detail or the add screen with it. openUser launches the detail and waits for the
 * loading overlay to hide. inspect fills a type, item and result that need no typing, and record
 * inserts history rows into the server before a screen loads them.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.ui.Activity.UserAddActivity;
import com.ns.easycheck.ui.Activity.UserDetailActivity;
import com.ns.easycheck.ui.Activity.UserHistoryActivity;
import com.ns.easycheck.ui.Activity.UserSearchTypeActivity;
import com.ns.easycheck.utils.DateUtil;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;

import companyserver.CompanyServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J13 inspecting a user, J14 the room's history by year, J18 attaching files to a user. */
public class UserDetailTest extends AppTest {

    /** Finds the room by its card number as the user search does and returns the screen it opens. */
    private Intent findByCard(String mobile, String card) throws Exception {
        login(mobile);
        UserSearchTypeActivity search = launch(UserSearchTypeActivity.class, new Intent());
        click(search.findViewById(R.id.rlType));
        // The search type has to be set to 房间卡号 before the number typed next is searched as a
        // card.
        clickText(waitForDialog(), "房间卡号");
        ((EditText) search.findViewById(R.id.etSearch)).setText(card);
        click(search.findViewById(R.id.tvSearch));
        // This returns the intent the search started; the caller launches it, so one helper serves
        // both UserDetailActivity and UserAddActivity.
        return waitForStart(search);
    }

    private UserDetailActivity openUser(String mobile, String card) throws Exception {
        UserDetailActivity detail = launch(UserDetailActivity.class, findByCard(mobile, card));
        // The loading overlay going to GONE is the signal that the room's data has arrived and the
        // fields can be read.
        waitFor(() -> detail.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        return detail;
    }

    private static void pick(UserDetailActivity detail, int opener, String choice) {
        click(detail.findViewById(opener));
        clickText(waitForDialog(), choice);
    }

    private static void inspect(UserDetailActivity detail) {
        // The 阀门状态 item offers a fixed result chooser on ivResult, so no text needs to be typed.
        pick(detail, R.id.rlType, "阀门检查");
        pick(detail, R.id.rlProject, "阀门状态");
        pick(detail, R.id.ivResult, "开启");
    }

    private static JsonObject lastRecord() {
        return server.table("records").get(server.table("records").size() - 1).getAsJsonObject();
    }

    @Test
    public void aUserInspectionIsRecordedWithItsDateMarkedPhoto() throws Exception {
        ConstantOther.isOnlyCamera = true;
        ConstantOther.isWatermark = true;
        UserDetailActivity detail = openUser("13800000001", "100202");
        assertEquals("用户详情", text(detail.findViewById(R.id.tvTitle)));
        assertEquals("李四", text(detail.findViewById(R.id.tvName)));
        // Room 100202 is expected to show the balance 1200.5 and 0次 this year; ll_part is hidden
        // for this operator's company.
        assertEquals("1200.5", text(detail.findViewById(R.id.tvMoney)));
        assertEquals("0次", text(detail.findViewById(R.id.tvYearNum)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_part).getVisibility());

        RecyclerView photos = detail.findViewById(R.id.rvPic);
        File photo = takePhoto(detail, row(photos, 0));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        inspect(detail);
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        assertTrue(detail.isFinishing());

        JsonObject record = lastRecord();
        assertEquals("10004", record.get("RoomID").getAsString());
        // TaskID 0 marks an inspection made from the user screen rather than from a task.
        assertEquals("0", record.get("TaskID").getAsString());
        assertEquals("2025-2026", record.get("ChargeYear").getAsString());
        assertEquals("开启", record.get("Result").getAsString());
        // With ll_part hidden, CRPerson is sent empty and CheckRoomDate is today's date.
        assertEquals("", record.get("CRPerson").getAsString());
        assertEquals(DateUtil.getTodayString(), record.get("CheckRoomDate").getAsString());
        JsonObject attachment = server.table("attachments").get(0).getAsJsonObject();
        assertEquals(record.get("ID").getAsString(), attachment.get("Cid").getAsString());
        assertEquals("YHJC", attachment.get("Type").getAsString());
        assertEquals(photo.getName(), attachment.get("FileName").getAsString());
        // what was sent is the date-marked copy, at 60% of the photo's size
        byte[] sent = Base64.decode(server.table("media").get(0).getAsJsonObject().get("Bytes").getAsString(), Base64.DEFAULT);
        // The width is read from the Bitmap decoded from the Base64 Bytes the media table stored.
        assertEquals(192, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void company1145NeedsTheInspectorAndDateAndSendsItsExtraFields() throws Exception {
        UserDetailActivity detail = openUser("13800001145", "520101");
        // Company 1145 shows ll_part, and its inspector and date become required before anything
        // is sent.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_part).getVisibility());
        inspect(detail);
        click(detail.findViewById(R.id.tvSend));
        waitForToast("请选择稽查人员！");
        pick(detail, R.id.rlPerson, "赵工");
        assertEquals("赵工", text(detail.findViewById(R.id.tvPerson)));
        click(detail.findViewById(R.id.tvSend));
        waitForToast("请选择稽查日期！");

        click(detail.findViewById(R.id.tvDate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 10 is November and the date shows as
        // 2026-11-5, with no zero padding.
        date.updateDate(2026, 10, 5);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2026-11-5", text(detail.findViewById(R.id.tvDate)));

        pick(detail, R.id.rlPrice, "27.0");
        ((EditText) detail.findViewById(R.id.etArea)).setText("80");
        ((EditText) detail.findViewById(R.id.etReceivable)).setText("未知");
        ((EditText) detail.findViewById(R.id.etIncome)).setText("1000.5");
        ((EditText) detail.findViewById(R.id.etCircumstances)).setText("正常供热");
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");

        JsonObject record = lastRecord();
        assertEquals("赵工", record.get("CRPerson").getAsString());
        assertEquals("27.0", record.get("CRPrice").getAsString());
        assertEquals("80", record.get("CRArea").getAsString());
        assertEquals("0", record.get("CRAccount").getAsString());
        assertEquals("1000.5", record.get("CRPayment").getAsString());
        assertEquals("正常供热", record.get("CRSituation").getAsString());
        assertEquals("2026-11-5", record.get("CheckRoomDate").getAsString());
    }

    @Test
    public void aFailedUserInspectionIsSavedForResending() throws Exception {
        UserDetailActivity detail = openUser("13800000001", "100101");
        pick(detail, R.id.rlType, "入户检查");
        pick(detail, R.id.rlProject, "室温测量");
        ((EditText) detail.findViewById(R.id.etResult)).setText("21℃");
        // Only the record post fails here, so the entry is saved at sendIndex 1 with the room
        // 10001 and the typed result.
        networkFails("/CommonCompanyPost");
        click(detail.findViewById(R.id.tvSend));
        assertNotNull(findText(waitForDialog().getWindow().getDecorView(),
                "提交失败，附件资料已保存，请稍后网络通畅时，在我的界面稽查提交中重新提交"));
        // The entry sits under the mobile followed by "resend", the same key the task screen uses.
        JsonObject saved = JsonParser.parseString(SharedPreferencesUtils.getParam(
                BaseApplication.getInstance(), "13800000001resend", "").toString()).getAsJsonObject();
        assertEquals("1", saved.get("sendIndex").getAsString());
        assertEquals("10001", saved.get("roomid").getAsString());
        assertEquals("21℃", saved.get("Result").getAsString());
    }

    @Test
    public void aRefusedUploadIsSavedForResending() throws Exception {
        ConstantOther.isOnlyCamera = true;
        UserDetailActivity detail = openUser("13800000001", "100202");
        RecyclerView photos = detail.findViewById(R.id.rvPic);
        takePhoto(detail, row(photos, 0));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        inspect(detail);
        // A refused upload after a successful record post is saved at sendIndex 2; here the
        // failure dialog is also shown, and no attachment is linked.
        network("/upload", "r");
        click(detail.findViewById(R.id.tvSend));
        assertNotNull(findText(waitForDialog().getWindow().getDecorView(),
                "提交失败，附件资料已保存，请稍后网络通畅时，在我的界面稽查提交中重新提交"));
        assertEquals("2", JsonParser.parseString(SharedPreferencesUtils.getParam(BaseApplication.getInstance(),
                "13800000001resend", "").toString()).getAsJsonObject().get("sendIndex").getAsString());
        assertEquals(0, server.table("attachments").size());
    }

    /** Takes a photo into company 147's fixed slot opened by opener and shown in picture. */
    private static File slot(UserDetailActivity detail, int opener, int picture) throws Exception {
        // The opener view starts the camera for the slot, and the visible picture view shows that
        // the slot now holds the photo.
        File photo = takePhoto(detail, detail.findViewById(opener));
        waitFor(() -> detail.findViewById(picture).getVisibility() == View.VISIBLE);
        return photo;
    }

    @Test
    public void company147PhotosAreLinkedUnderTheirSlotsLabels() throws Exception {
        UserDetailActivity detail = openUser("13800000147", "510101");
        inspect(detail);
        File first = slot(detail, R.id.ivAddPic1, R.id.ivPic1);
        slot(detail, R.id.ivAddPic2, R.id.ivPic2);
        slot(detail, R.id.ivAddPic3, R.id.ivPic3);
        slot(detail, R.id.ivAddPic4, R.id.ivPic4);
        // slot 5 is filled three times and slot 6 twice, each emptied in between; slot 6 ends empty
        File other = slot(detail, R.id.ivAddPic5, R.id.ivPic5);
        // Each pass empties slot 5 with ivDel5 and refills it, so other ends as the third photo
        // taken for that slot.
        for (int i = 0; i < 2; i++) {
            click(detail.findViewById(R.id.ivDel5));
            other = slot(detail, R.id.ivAddPic5, R.id.ivPic5);
        }
        // Each pass fills and empties slot 6, so it holds nothing at submission.
        for (int i = 0; i < 2; i++) {
            slot(detail, R.id.ivAddPic6, R.id.ivPic6);
            click(detail.findViewById(R.id.ivDel6));
        }

        // the first photo's upload finishes last
        network(first.getName(), "w");
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        // Five attachments means slots 1 to 5; the empty slot 6 adds none.
        assertEquals(5, server.table("attachments").size());
        JsonObject overall = server.table("attachments").get(0).getAsJsonObject();
        // On this screen the slot label is stored without the .jpg ending that the task screen
        // adds.
        assertEquals("管道现场总体照片", overall.get("FileName").getAsString());
        assertEquals(first.getName(), CompanyServer.find(server.table("media"), "mediaid", overall.get("mediaid").getAsString()).get("FileName").getAsString());
        JsonObject fifth = server.table("attachments").get(4).getAsJsonObject();
        assertEquals("其他照片", fifth.get("FileName").getAsString());
        // The fifth attachment leads to the last photo placed in slot 5, not to any deleted one.
        assertEquals(other.getName(), CompanyServer.find(server.table("media"), "mediaid", fifth.get("mediaid").getAsString()).get("FileName").getAsString());
    }

    @Test
    public void aDownloadedUserIsOpenedOfflineByCardNumber() throws Exception {
        // isShowDownload makes tvRight offer the download; confirming it stores the room until
        // 缓存完成 is shown.
        ConstantShareKey.isShowDownload = true;
        UserDetailActivity online = openUser("13800000001", "100301");
        click(online.findViewById(R.id.tvRight));
        clickText(waitForDialog(), "确定");
        waitForToast("缓存完成");

        // In offline mode the screen is launched with the search extras directly, without the
        // search screen, and reads the stored room.
        ConstantShareKey.isOffline = true;
        UserDetailActivity offline = launch(UserDetailActivity.class,
                new Intent().putExtra("type", "search").putExtra("房间卡号", "100301"));
        assertEquals("用户详情（离线数据）", text(offline.findViewById(R.id.tvTitle)));
        assertEquals("王五", text(offline.findViewById(R.id.tvName)));

        // Card 100302 was never downloaded, so the no-data view shows and the scroll view is
        // hidden.
        UserDetailActivity missing = launch(UserDetailActivity.class,
                new Intent().putExtra("type", "search").putExtra("房间卡号", "100302"));
        assertEquals(View.VISIBLE, missing.findViewById(R.id.ivNoData).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.scrollView).getVisibility());
    }

    private static void record(String room, String year, String date, String item) {
        JsonObject record = new JsonObject();
        // The ID is 20000 plus the row count before adding, so ids differ; a table of 3 rows gives
        // 20003 to the new row.
        record.addProperty("ID", String.valueOf(20000 + server.table("records").size()));
        record.addProperty("customer_id", "1001");
        record.addProperty("RoomID", room);
        record.addProperty("ChargeYear", year);
        record.addProperty("OperatorName", "李工");
        record.addProperty("TypeName", "入户检查");
        record.addProperty("ItemName", item);
        // An empty Result is what the history screen is expected to show as 无.
        record.addProperty("Result", "");
        record.addProperty("CheckRoomDate", date);
        record.addProperty("OperationID", "0");
        server.table("records").add(record);
    }

    @Test
    public void theRoomsHistoryIsListedByChargeYear() throws Exception {
        // Room 10002 gets one row in each of two years and room 10001 one row; each year's list
        // for the opened room is expected to hold exactly one of them.
        record("10002", "2025-2026", "2025-12-01", "室温测量");
        record("10002", "2024-2025", "2024-12-01", "私接管道");
        record("10001", "2025-2026", "2025-12-02", "封条");
        UserDetailActivity detail = openUser("13800000001", "100102");

        click(detail.findViewById(R.id.rlHistoryThisYear));
        // The chosen year travels to the history screen in the "chargeyear" extra.
        Intent thisYear = waitForStart(detail, UserHistoryActivity.class);
        assertEquals("2025-2026", thisYear.getStringExtra("chargeyear"));
        UserHistoryActivity history = launch(UserHistoryActivity.class, thisYear);
        RecyclerView rows = history.findViewById(R.id.rvData);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("室温测量", text(row(rows, 0, R.id.tvType)));
        assertEquals("无", text(row(rows, 0, R.id.tvResult)));

        // rlHistory opens a year chooser; the history screen it starts is then launched by hand.
        click(detail.findViewById(R.id.rlHistory));
        clickText(waitForDialog(), "2024-2025");
        UserHistoryActivity earlier = launch(UserHistoryActivity.class, waitForStart(detail, UserHistoryActivity.class));
        RecyclerView earlierRows = earlier.findViewById(R.id.rvData);
        waitFor(() -> earlierRows.getAdapter().getItemCount() == 1);
        assertEquals("私接管道", text(row(earlierRows, 0, R.id.tvType)));
    }

    @Test
    public void filesAreAttachedToAUserUnderTheChosenKind() throws Exception {
        ConstantOther.isOnlyCamera = true;
        // With isAdd set, the card search leads to the add-attachment screen instead of the
        // detail.
        ConstantOther.isAdd = true;
        UserAddActivity add = launch(UserAddActivity.class, findByCard("13800000001", "200101"));
        assertEquals("孙七", text(add.findViewById(R.id.tvName)));
        // Sending before a kind is chosen and before any file is added is refused.
        click(add.findViewById(R.id.tvSend));
        waitForToast("请选择附件");
        click(add.findViewById(R.id.rlType));
        clickText(waitForDialog(), "房产证");
        assertEquals("房产证", text(add.findViewById(R.id.tvType)));
        RecyclerView photos = add.findViewById(R.id.rvPic);
        File photo = takePhoto(add, row(photos, 0));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        click(add.findViewById(R.id.tvSend));
        waitForToast("附件添加成功");
        assertTrue(add.isFinishing());

        JsonObject attachment = server.table("attachments").get(0).getAsJsonObject();
        // Both RoomID and Cid are the room id 20001 and MD5 is empty, unlike an inspection photo,
        // whose Cid is the record's ID; Type is the chosen kind.
        assertEquals("20001", attachment.get("RoomID").getAsString());
        assertEquals("20001", attachment.get("Cid").getAsString());
        assertEquals("", attachment.get("MD5").getAsString());
        assertEquals("房产证", attachment.get("Type").getAsString());
        assertEquals(photo.getName(), attachment.get("FileName").getAsString());
    }

    @Test
    public void filesAreLinkedToAUserOnlyWhenEachWasTaken() throws Exception {
        ConstantOther.isOnlyCamera = true;
        ConstantOther.isAdd = true;
        UserAddActivity add = launch(UserAddActivity.class, findByCard("13800000001", "200101"));
        RecyclerView photos = add.findViewById(R.id.rvPic);
        for (int i = 0; i < 2; i++) {
            takePhoto(add, row(photos, i));
            // A fresh final copy of the expected count is needed for the lambda; after photo i the
            // list holds i + 1 photos plus the add tile.
            int shown = i + 2;
            waitFor(() -> photos.getAdapter().getItemCount() == shown);
        }
        // one file is refused, then the other is taken
        network("/upload", "h", "r");
        click(add.findViewById(R.id.tvSend));
        waitForToast("文件不合要求");
        // After the refusal toast, release lets the held answer through; the two waits cover that
        // answer and the link request it would lead to.
        release();
        // the answer, then the link it would ask for
        waitForAnswers();
        waitForAnswers();
        // No attachment is linked and the screen stays open, so a partly refused batch is not
        // linked at all.
        assertEquals(0, server.table("attachments").size());
        assertFalse(add.isFinishing());

        // one upload fails on the network: the user is told
        network("/upload", "f");
        click(add.findViewById(R.id.tvSend));
        waitForToast("网络错误，请稍后重试");
    }
}
