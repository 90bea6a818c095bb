/*
 * Drives the task detail screen under Robolectric, from tapping a pending task in the task list,
 * through choosing type, item and result, adding photos and fixing the location, to submitting,
 * then reads the in-process server's tables to see what was stored. Shared helpers log in and open
 * the task, pick a choice from the dialog an opener shows, and read the newest records row or the
 * per-mobile resend entry in shared preferences. Tests set static switches on ConstantOther before
 * opening the screen. Failure tests break or refuse one server call and expect a resend entry
 * whose sendIndex tells how far the submission got.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.ui.Activity.PictureActivity;
import com.ns.easycheck.ui.Activity.TodoActivity;
import com.ns.easycheck.ui.Activity.TodoDetailActivity;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.net.ConstantOther;

import companyserver.CompanyServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J7 carrying out a pending task, with J26's photos, the location and the submission chain. */
public class TodoDetailTest extends AppTest {

    /**
     * Kept after openTask so the photo test can read the task list again once the detail screen
     * has finished and check that the submitted room is gone.
     */
    private TodoActivity todo;
    /**
     * Set by taskWithPhoto so the upload failure tests can compare the saved paths and names with
     * the file actually taken.
     */
    private File photo;

    /** Opens the pending task on this room from the task list, as a tap on its row does. */
    private TodoDetailActivity openTask(String mobile, String room) throws Exception {
        // Login has to come first because the task list is launched for whoever is logged in.
        login(mobile);
        todo = launch(TodoActivity.class, new Intent());
        // Hands the live list to the two-argument openTask, which taps the row for this room.
        return openTask(todo, room);
    }

    /**
     * The opener must open a dialog that lists choice; the same helper serves type, item, result
     * and the result chooser.
     */
    private static void pick(TodoDetailActivity detail, int opener, String choice) {
        click(detail.findViewById(opener));
        clickText(waitForDialog(), choice);
    }

    private static JsonObject lastRecord() {
        // This is the last row of the records table, the one the latest submission added; on an
        // empty table size() - 1 is -1 and get throws, so call it only after a submission
        // succeeded.
        return server.table("records").get(server.table("records").size() - 1).getAsJsonObject();
    }

    private static String resend() {
        // The key joins the mobile 13800000001 with "resend", so this reads only that operator's
        // entry; the default "" means nothing has been saved yet, which the upload tests poll for.
        return SharedPreferencesUtils.getParam(BaseApplication.getInstance(), "13800000001resend", "").toString();
    }

    @Test
    public void formShowsTheTaskAndPicksTypeItemAndResult() throws Exception {
        TodoDetailActivity detail = openTask("13800000001", "1-101");
        assertEquals("阳光小区1号楼", text(detail.findViewById(R.id.tvRoom)));
        assertEquals("刘一", text(detail.findViewById(R.id.tvName)));
        assertEquals("100101", text(detail.findViewById(R.id.tvCard)));
        assertEquals("城东网所", text(detail.findViewById(R.id.tvWang)));
        assertEquals("东一热站", text(detail.findViewById(R.id.tvZhan)));

        // Tapping the item before any type is chosen is refused with a toast, so the item list can
        // only open once a type is set.
        click(detail.findViewById(R.id.rlProject));
        waitForToast("请选择稽查类型");
        pick(detail, R.id.rlType, "入户检查");
        assertEquals("入户检查", text(detail.findViewById(R.id.tvType)));
        EditText result = detail.findViewById(R.id.etResult);
        // The result box stays disabled while no item is chosen.
        assertFalse(result.isEnabled());

        // Choosing 室温测量 enables free text and shows tvChooseResult, whose pick is written into the
        // same box.
        pick(detail, R.id.rlProject, "室温测量");
        assertTrue(result.isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvChooseResult).getVisibility());
        pick(detail, R.id.tvChooseResult, "20℃");
        assertEquals("20℃", result.getText().toString());

        // Switching to 私接管道 disables the box, shows the ivResult chooser instead and clears the
        // 20℃ picked before.
        pick(detail, R.id.rlProject, "私接管道");
        assertFalse(result.isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivResult).getVisibility());
        assertEquals("", result.getText().toString());
    }

    @Test
    public void addingPhotosOpensTheGalleryUnlessOnlyTheCameraIsAllowed() throws Exception {
        TodoDetailActivity detail = openTask("13800000001", "1-101");
        // With isOnlyCamera left off, tapping the add tile at row 0 starts the picture library's
        // gallery activity.
        tapPicker(row((RecyclerView) detail.findViewById(R.id.rvPic), 0));
        waitForStart(detail, PictureSelectorSupporterActivity.class);
    }

    @Test
    public void theOperatorsDefaultTypeAndItemArePresetWithTheItemsRule() throws Exception {
        // These defaults are set before the screen opens, and the test expects to find them
        // already filled in on it.
        ConstantOther.defaultType = "入户检查";
        ConstantOther.defaultProject = "室温测量";
        TodoDetailActivity detail = openTask("13800000001", "1-101");
        assertEquals("入户检查", text(detail.findViewById(R.id.tvType)));
        assertEquals("室温测量", text(detail.findViewById(R.id.tvProject)));
        // Even with type and item preset, a submission without a result is rejected.
        click(detail.findViewById(R.id.tvSend));
        waitForToast("请选择或填写稽查结果");
        EditText result = detail.findViewById(R.id.etResult);
        // The box is polled rather than asserted because the test does not expect it to be enabled
        // at once after the preset item is applied.
        waitFor(result::isEnabled);
        result.setText("21℃");
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        assertEquals("21℃", lastRecord().get("Result").getAsString());
    }

    @Test
    public void submitChecksItsRulesThenRecordsTheInspectionWhereItWasMade() throws Exception {
        TodoDetailActivity detail = openTask("13800000001", "1-101");
        View send = detail.findViewById(R.id.tvSend);
        // Each click stops at the first rule still unmet, so the toasts come in this order: type,
        // item, result, photo when isMustPic is set, location when isMustLocation is set.
        click(send);
        waitForToast("请选择稽查类型");
        pick(detail, R.id.rlType, "入户检查");
        click(send);
        waitForToast("请选择稽查项目");
        pick(detail, R.id.rlProject, "私接管道");
        click(send);
        waitForToast("请选择或填写稽查结果");
        pick(detail, R.id.ivResult, "无");
        ConstantOther.isMustPic = true;
        click(send);
        waitForToast("请选择图片或视频");
        // isMustPic is cleared again so that the next click reaches the location check rather than
        // stopping at the photo rule.
        ConstantOther.isMustPic = false;
        ConstantOther.isMustLocation = true;
        click(send);
        waitForToast("位置未获取，请点击定位图标，获取位置后再进行提交");

        // Granting fine location and seeding a GPS last-known fix of 39.9, 116.4 is what lets the
        // ivLocation tap report success.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(detail.findViewById(R.id.ivLocation));
        waitForToast("位置获取成功");

        ((EditText) detail.findViewById(R.id.etText)).setText("管道完好");
        click(send);
        waitForToast("稽查提交成功");
        assertTrue(detail.isFinishing());
        // The record keeps the room and task ids, the chosen type, item and result, the etText
        // remark and the fix's coordinates as strings.
        JsonObject record = lastRecord();
        assertEquals("10001", record.get("RoomID").getAsString());
        assertEquals("1", record.get("TaskID").getAsString());
        assertEquals("入户检查", record.get("TypeName").getAsString());
        assertEquals("私接管道", record.get("ItemName").getAsString());
        assertEquals("无", record.get("Result").getAsString());
        assertEquals("管道完好", record.get("Remark").getAsString());
        assertEquals("39.9", record.get("Latitude").getAsString());
        assertEquals("116.4", record.get("Longitude").getAsString());
        // The task row's 是否已稽查 is expected to read 1, and the operator 张工 is expected to carry the
        // fix's latitude in C_Latitude.
        assertEquals("1", CompanyServer.find(server.table("tasks"), "I_TaskID", "1").get("是否已稽查").getAsString());
        assertEquals("39.9", CompanyServer.find(server.table("operators"), "OperatorName", "张工").get("C_Latitude").getAsString());
    }

    @Test
    public void aPoorFixIsNotSent() throws Exception {
        TodoDetailActivity detail = openTask("13800000001", "1-101");
        // Permission is granted but no last-known fix is seeded, so the location tap ends in the
        // poor-signal toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(detail.findViewById(R.id.ivLocation));
        waitForToast("当前网络差，定位可能不精准，建议到信号较好的地方重新定位");
        pick(detail, R.id.rlType, "违章用热");
        pick(detail, R.id.rlProject, "私自开栓");
        pick(detail, R.id.ivResult, "否");
        // With isMustLocation switched on only after the tap, the test still expects the
        // submission to go through and the record's Latitude to be empty, so the poor fix is not
        // sent.
        ConstantOther.isMustLocation = true;
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        assertEquals("", lastRecord().get("Latitude").getAsString());
    }

    @Test
    public void photosAreUploadedAndLinkedToTheRecordAndTheTaskLeavesTheList() throws Exception {
        // isOnlyCamera lets takePhoto go through the camera path; isWatermark is what the Mark_
        // check on the media table depends on.
        ConstantOther.isOnlyCamera = true;
        ConstantOther.isWatermark = true;
        TodoDetailActivity detail = openTask("13800000001", "1-101");
        RecyclerView photos = detail.findViewById(R.id.rvPic);
        File photo = takePhoto(detail, row(photos, 0));
        // A count of 2 is the one photo plus the add tile, which stays last in the list.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        pick(detail, R.id.rlType, "阀门检查");
        pick(detail, R.id.rlProject, "封条");
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        assertTrue(detail.isFinishing());

        JsonObject record = lastRecord();
        JsonObject attachment = server.table("attachments").get(0).getAsJsonObject();
        // Both Cid and MD5 of the attachment carry the record's ID, tying the photo to this
        // inspection; Type is YHJC for this room.
        assertEquals(record.get("ID").getAsString(), attachment.get("Cid").getAsString());
        assertEquals(record.get("ID").getAsString(), attachment.get("MD5").getAsString());
        assertEquals("YHJC", attachment.get("Type").getAsString());
        assertEquals("10001", attachment.get("RoomID").getAsString());
        assertEquals(photo.getName(), attachment.get("FileName").getAsString());
        assertEquals(1, server.table("media").size());
        // the watermarked copy is what was sent
        assertTrue(server.table("media").get(0).getAsJsonObject().get("FileName").getAsString().startsWith("Mark_"));
        // The task list activity is still alive behind the finished detail screen; it is expected
        // to hold three rows with 1-102 first, so 1-101 has left it.
        RecyclerView list = todo.findViewById(R.id.rvTodo);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1-102", text(row(list, 0, R.id.tvRoom)));
    }

    @Test
    public void aPhotoDeletedInThePreviewIsNotSent() throws Exception {
        ConstantOther.isOnlyCamera = true;
        TodoDetailActivity detail = openTask("13800000001", "1-101");
        RecyclerView photos = detail.findViewById(R.id.rvPic);
        takePhoto(detail, row(photos, 0));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        // After the first photo the add tile sits at row 1, so this tap takes a second photo.
        File kept = takePhoto(detail, row(photos, 1));
        waitFor(() -> photos.getAdapter().getItemCount() == 3);

        // Row 0 is now the first photo, and tapping it opens the library's preview screen.
        // Robolectric only records the start, so the recorded intent is launched by hand.
        tapPicker(row(photos, 0));
        Activity preview = launch(PictureSelectorTransparentActivity.class,
                shadowOf(detail).getNextStartedActivity());
        // A one-element array lets the lambda keep the delete view it found, for the click that
        // follows.
        View[] delete = new View[1];
        waitFor(() -> (delete[0] = preview.findViewById(com.luck.picture.lib.R.id.ps_iv_delete)) != null && delete[0].isShown());
        click(delete[0]);
        // Deleting in the preview drops the adapter back to one photo plus the add tile.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        pick(detail, R.id.rlType, "阀门检查");
        pick(detail, R.id.rlProject, "封条");
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        // Only the photo kept on the screen is uploaded and linked.
        assertEquals(1, server.table("attachments").size());
        assertEquals(kept.getName(), server.table("attachments").get(0).getAsJsonObject().get("FileName").getAsString());
    }

    @Test
    public void aFailedRecordIsSavedForResending() throws Exception {
        TodoDetailActivity detail = openTask("13800000001", "1-202");
        pick(detail, R.id.rlType, "违章用热");
        pick(detail, R.id.rlProject, "私自开栓");
        pick(detail, R.id.ivResult, "是");
        // With the server down, the record post itself fails, and the screen shows a dialog
        // instead of a toast.
        serverDown();
        click(detail.findViewById(R.id.tvSend));
        Dialog dialog = waitForDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "提交失败，附件资料已保存，请稍后网络通畅时，在我的界面稽查提交中重新提交"));
        JsonObject saved = JsonParser.parseString(resend()).getAsJsonObject();
        // sendIndex 1 marks a stop at the record step; the entry also keeps room 10004, task 3,
        // voucher 7001, the result and ImageType QFJC for room 1-202.
        assertEquals("1", saved.get("sendIndex").getAsString());
        assertEquals("10004", saved.get("roomid").getAsString());
        assertEquals("3", saved.get("TaskID").getAsString());
        assertEquals("7001", saved.get("VoucherID").getAsString());
        assertEquals("是", saved.get("Result").getAsString());
        assertEquals("QFJC", saved.get("ImageType").getAsString());
        // Confirming the dialog closes the detail screen even though nothing reached the server.
        clickText(dialog, "确定");
        assertTrue(detail.isFinishing());
    }

    /** Opens the task on 1-202 with a photo and its form filled in, ready to submit. */
    private TodoDetailActivity taskWithPhoto() throws Exception {
        // The camera-only switch has to be set before opening, as in the other photo tests, so
        // that takePhoto can fill row 0.
        ConstantOther.isOnlyCamera = true;
        TodoDetailActivity detail = openTask("13800000001", "1-202");
        RecyclerView photos = detail.findViewById(R.id.rvPic);
        photo = takePhoto(detail, row(photos, 0));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        pick(detail, R.id.rlType, "违章用热");
        pick(detail, R.id.rlProject, "私自开栓");
        pick(detail, R.id.ivResult, "是");
        return detail;
    }

    @Test
    public void aFailedUploadIsSavedWithItsRecordAndFiles() throws Exception {
        TodoDetailActivity detail = taskWithPhoto();
        // Only upload calls fail here, so the record post goes through and the entry is saved at
        // sendIndex 2 with a non-empty APPID.
        networkFails("/upload");
        click(detail.findViewById(R.id.tvSend));
        // The save happens after the asynchronous upload fails, so the test polls until the entry
        // is no longer empty.
        waitFor(() -> !resend().isEmpty());
        JsonObject saved = JsonParser.parseString(resend()).getAsJsonObject();
        assertEquals("2", saved.get("sendIndex").getAsString());
        assertFalse(saved.get("APPID").getAsString().isEmpty());
        // filePaths and Names hold the single photo's absolute path and file name so that it can
        // be sent again later.
        assertEquals(photo.getAbsolutePath(), saved.get("filePaths").getAsString());
        assertEquals(photo.getName(), saved.get("Names").getAsString());
    }

    @Test
    public void aRefusedUploadIsSavedForResendingToo() throws Exception {
        TodoDetailActivity detail = taskWithPhoto();
        // A refused upload is saved at the same stage as a failed one, and no attachment is linked
        // on the server.
        network("/upload", "r");
        click(detail.findViewById(R.id.tvSend));
        waitFor(() -> !resend().isEmpty());
        assertEquals("2", JsonParser.parseString(resend()).getAsJsonObject().get("sendIndex").getAsString());
        assertEquals(0, server.table("attachments").size());
    }

    @Test
    public void company147FillsSixFixedPhotoSlotsAndNeedsTheFirstFour() throws Exception {
        TodoDetailActivity detail = openTask("13800000147", "1-101");
        // For company 147 rlNum is hidden and six fixed photo slots are used instead of the photo
        // list.
        assertEquals(View.GONE, detail.findViewById(R.id.rlNum).getVisibility());
        pick(detail, R.id.rlType, "阀门检查");
        pick(detail, R.id.rlProject, "封条");
        File first = takePhoto(detail, detail.findViewById(R.id.ivAddPic1));
        waitFor(() -> detail.findViewById(R.id.ivPic1).getVisibility() == View.VISIBLE);
        // With only slot 1 filled, the submission is rejected until slots 1 to 4 all hold photos.
        click(detail.findViewById(R.id.tvSend));
        waitForToast("请补充必填的照片信息后再提交");

        // Each pair is a slot's add view and the picture view that becomes visible once that slot
        // holds a photo.
        int[][] slots = {{R.id.ivAddPic2, R.id.ivPic2}, {R.id.ivAddPic3, R.id.ivPic3}, {R.id.ivAddPic4, R.id.ivPic4}};
        for (int[] slot : slots) {
            takePhoto(detail, detail.findViewById(slot[0]));
            waitFor(() -> detail.findViewById(slot[1]).getVisibility() == View.VISIBLE);
        }
        // Tapping a filled slot starts PictureActivity with the photo's absolute path in the "url"
        // extra.
        click(detail.findViewById(R.id.ivPic1));
        Intent picture = shadowOf(detail).getNextStartedActivity();
        assertEquals(first.getAbsolutePath(), picture.getStringExtra("url"));
        PictureActivity shown = launch(PictureActivity.class, picture);

        // the first photo's upload finishes last
        network(first.getName(), "w");
        click(detail.findViewById(R.id.tvSend));
        waitForToast("稽查提交成功");
        // Four attachments are expected, in slot order rather than upload-finish order: attachment
        // 0 carries slot 1's label as its file name, and its mediaid leads to the first photo in
        // the media table.
        assertEquals(4, server.table("attachments").size());
        JsonObject overall = server.table("attachments").get(0).getAsJsonObject();
        assertEquals("管道现场总体照片.jpg", overall.get("FileName").getAsString());
        assertEquals(first.getName(), CompanyServer.find(server.table("media"), "mediaid", overall.get("mediaid").getAsString()).get("FileName").getAsString());
        // Attachment 3 carries slot 4's label, so each slot's label travels with its photo.
        assertEquals("回水封条（编号及日期）照片.jpg", server.table("attachments").get(3).getAsJsonObject().get("FileName").getAsString());
        // The picture screen opened earlier is expected to end up showing the image.
        waitFor(() -> ((ImageView) shown.findViewById(R.id.ivPicture)).getDrawable() != null);
    }
}
