/*
 * Covers the operator's inspection history in CheckHistoryActivity, a record's details in
 * HistoryDetailActivity, and adding photos to a record in AddPicActivity. Records and attachments
 * are seeded straight into the server's records, media and attachments tables with record and
 * attach. The tests then drive the screens and check both the rows shown and the rows the server
 * ends up with. Dates are relative to today through daysAgo and chooseDaysAgo, so the date filters
 * behave the same on any run.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ns.easycheck.ui.Activity.AddPicActivity;
import com.ns.easycheck.ui.Activity.CheckHistoryActivity;
import com.ns.easycheck.ui.Activity.HistoryDetailActivity;
import com.ns.easycheck.utils.DateUtil;
import com.ns.easycheck.utils.net.ConstantOther;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** J15 the operator's records, J16 a record's details and attachments, J17 adding photos to a record. */
public class RecordsTest extends AppTest {

    /** Picks the day so many days ago in the date picker opened by opener. */
    private static void chooseDaysAgo(CheckHistoryActivity history, int opener, int days) {
        // Calendar.add rolls back across month and year boundaries. Calendar.MONTH counts from 0,
        // so 1 is added to give the calendar month the picker expects.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        chooseDate(history, opener, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The same day arithmetic as chooseDaysAgo, formatted as yyyy-MM-dd. Locale.US keeps the
     * digits ASCII whatever the default locale is.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** An inspection 张工 recorded earlier at room 10002 (card 100102). */
    private static JsonObject record(String date, String type, String item, String result) {
        JsonObject record = new JsonObject();
        // The ID is 30000 plus the current row count, so the first record gets "30000" and the
        // next "30001". IDs stay unique as long as no row is removed.
        record.addProperty("ID", String.valueOf(30000 + server.table("records").size()));
        record.addProperty("customer_id", "1001");
        record.addProperty("RoomID", "10002");
        record.addProperty("OperatorName", "张工");
        record.addProperty("OperationID", "0");
        record.addProperty("ChargeYear", "2025-2026");
        record.addProperty("TypeName", type);
        record.addProperty("ItemName", item);
        record.addProperty("Result", result);
        record.addProperty("Remark", "复查");
        record.addProperty("CheckRoomDate", date);
        server.table("records").add(record);
        return record;
    }

    /** A file linked to the record, as uploadfiletocompany keeps it. */
    private static void attach(JsonObject record, String name, byte[] bytes) {
        JsonObject media = new JsonObject();
        media.addProperty("mediaid", "seed" + name);
        media.addProperty("FileName", name);
        // The file content is kept Base64-encoded in the media row.
        media.addProperty("Bytes", java.util.Base64.getEncoder().encodeToString(bytes));
        server.table("media").add(media);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("ID", "1");
        attachment.addProperty("RoomID", record.get("RoomID").getAsString());
        // Both Cid and MD5 carry the record's ID, which ties the attachment to the record. The
        // attachment ID is always "1", so seeding more than one attachment gives duplicate IDs.
        attachment.addProperty("Cid", record.get("ID").getAsString());
        attachment.addProperty("MD5", record.get("ID").getAsString());
        attachment.addProperty("Type", "YHJC");
        attachment.addProperty("mediaid", "seed" + name);
        attachment.addProperty("FileName", name);
        server.table("attachments").add(attachment);
    }

    /**
     * Logs in as the first operator and opens the history list. Records have to be seeded before
     * this, because the list loads on launch.
     */
    private CheckHistoryActivity openRecords() throws Exception {
        login("13800000001");
        return launch(CheckHistoryActivity.class, new Intent());
    }

    @Test
    public void theLastMonthsRecordsAreListedByDateAndTypeAndPaged() throws Exception {
        record(daysAgo(40), "入户检查", "室温测量", "20℃");
        record(daysAgo(3), "阀门检查", "封条", "");
        record(daysAgo(1), "入户检查", "私接管道", "无");
        CheckHistoryActivity history = openRecords();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        // The record from 40 days ago is left out because the default start is one month back, as
        // the start label checked below shows.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Newest first: row 0 is the record from one day ago.
        assertEquals("私接管道", text(row(rows, 0, R.id.tvType)));
        assertEquals("阳光小区1号楼1-102", text(row(rows, 0, R.id.tvRoom)));
        assertEquals("无", text(row(rows, 1, R.id.tvResult)));
        assertEquals("开始时间：" + DateUtil.getLastMonthString(), text(history.findViewById(R.id.tvTimeStart)));

        click(history.findViewById(R.id.rlType));
        clickText(waitForDialog(), "阀门检查");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("封条", text(row(rows, 0, R.id.tvType)));
        click(history.findViewById(R.id.rlType));
        clickText(waitForDialog(), "所有");
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        chooseDaysAgo(history, R.id.rlTimeStart, 50);
        assertEquals("开始时间：" + daysAgo(50), text(history.findViewById(R.id.tvTimeStart)));
        // Moving the start back to 50 days brings in the 40-day-old record: 3 rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        chooseDaysAgo(history, R.id.rlTimeEnd, 2);
        // An end date 2 days back drops the record from yesterday, leaving the records from 3 and
        // 40 days ago, newest first.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("封条", text(row(rows, 0, R.id.tvType)));

        // 25 more records at 10 days ago fall inside the chosen range, so 27 records now match.
        for (int i = 0; i < 25; i++) {
            record(daysAgo(10), "入户检查", "暖气片数量", "4");
        }
        drag(history.findViewById(R.id.refreshLayout), 600);
        // Pulling down reloads only the first page, which holds 20 rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        drag(history.findViewById(R.id.refreshLayout), -600);
        // Pulling up loads the remaining 7, giving 27.
        waitFor(() -> rows.getAdapter().getItemCount() == 27);
    }

    @Test
    public void photosAddedToARecordAreShownWithIt() throws Exception {
        JsonObject record = record(daysAgo(1), "阀门检查", "封条", "完好");
        CheckHistoryActivity history = openRecords();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        click(row(rows, 0, R.id.llAll));
        // The detail screen is launched with the intent the list tried to start, so it receives
        // the same extras.
        HistoryDetailActivity empty = launch(HistoryDetailActivity.class, waitForStart(history, HistoryDetailActivity.class));
        // With no attachments on the server, the detail screen warns that attachments may appear
        // late.
        waitForToast("暂未查到附件，查询附件可能会有延迟，请您稍后再试");
        assertEquals("封条", text(empty.findViewById(R.id.tvCheckProject)));
        assertEquals("完好", text(empty.findViewById(R.id.tvCheckResult)));
        assertEquals("陈二", text(empty.findViewById(R.id.tvName)));

        click(row(rows, 0, R.id.tvAddPic));
        AddPicActivity add = launch(AddPicActivity.class, waitForStart(history, AddPicActivity.class));
        click(add.findViewById(R.id.tvSend));
        // Sending with no photo chosen is refused.
        waitForToast("请选择附件");
        // Both flags are set before the photo is taken, so the camera is used and the picture gets
        // a watermark.
        ConstantOther.isOnlyCamera = true;
        ConstantOther.isWatermark = true;
        RecyclerView photos = add.findViewById(R.id.rvPic);
        File photo = takePhoto(add, row(photos, 0));
        // The photo list always has one extra cell for adding, so one photo makes 2 items.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        click(add.findViewById(R.id.tvSend));
        waitForToast("补传成功");
        JsonObject attachment = server.table("attachments").get(0).getAsJsonObject();
        assertEquals(record.get("ID").getAsString(), attachment.get("Cid").getAsString());
        // The record's business type is sent as the attachment Type.
        assertEquals("用户稽查", attachment.get("Type").getAsString());
        // the watermarked copy is what was sent
        assertTrue(server.table("media").get(0).getAsJsonObject().get("FileName").getAsString().startsWith("Mark_"));

        // Restores the camera-only flag set above before the list is used again.
        ConstantOther.isOnlyCamera = false;
        click(row(rows, 0, R.id.llAll));
        HistoryDetailActivity detail = launch(HistoryDetailActivity.class, waitForStart(history, HistoryDetailActivity.class));
        RecyclerView files = detail.findViewById(R.id.rvPic);
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        // The detail screen lists the photo under its own file name, even though the stored copy
        // carries the "Mark_" prefix.
        assertEquals(photo.getName(), text(row(files, 0, R.id.tvName)));
        assertNotNull(((ImageView) row(files, 0, R.id.ivPic)).getDrawable());
    }

    @Test
    public void noPhotoIsAddedToARecordWhenOneFailsToUpload() throws Exception {
        JsonObject record = record(daysAgo(1), "阀门检查", "封条", "完好");
        login("13800000001");
        ConstantOther.isOnlyCamera = true;
        // Opens the add-photo screen directly with the extras the list would pass: card ID,
        // business type and record ID.
        AddPicActivity add = launch(AddPicActivity.class, new Intent().putExtra("roomCardId", "100102")
                .putExtra("type", "用户稽查").putExtra("id", record.get("ID").getAsString()));
        RecyclerView photos = add.findViewById(R.id.rvPic);
        for (int i = 0; i < 2; i++) {
            takePhoto(add, row(photos, i));
            // i + 2 accounts for the extra add cell: 2 items after the first photo, 3 after the
            // second.
            int shown = i + 2;
            waitFor(() -> photos.getAdapter().getItemCount() == shown);
        }
        // one upload fails, then the other is taken
        network("/upload", "h", "f");
        click(add.findViewById(R.id.tvSend));
        waitForToast("上传失败，请稍后重试");
        release();
        // the answer, then the link it would ask for
        waitForAnswers();
        waitForAnswers();
        // Because one upload failed, no attachment is linked to the record, even for the photo
        // that did upload.
        assertEquals(0, server.table("attachments").size());
        // The screen stays open so the user can retry.
        assertFalse(add.isFinishing());
    }

    @Test
    public void theAddPhotoButtonIsHiddenForCameraOnlyOperators() throws Exception {
        record(daysAgo(1), "阀门检查", "封条", "完好");
        ConstantOther.isOnlyCamera = true;
        CheckHistoryActivity history = openRecords();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // llBottom is the row that holds the add-photo action, and camera-only operators do not
        // see it.
        assertEquals(View.GONE, row(rows, 0, R.id.llBottom).getVisibility());
    }

    @Test
    public void aVideoAttachmentIsSavedAndOpened() throws Exception {
        JsonObject record = record(daysAgo(1), "阀门检查", "封条", "完好");
        // the phone's shared storage, with its Download folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        byte[] video = "a short video".getBytes(StandardCharsets.UTF_8);
        attach(record, "clip.mp4", video);
        login("13800000001");
        HistoryDetailActivity detail = launch(HistoryDetailActivity.class, new Intent()
                .putExtra("id", record.get("ID").getAsString()).putExtra("BusinessType", "用户稽查")
                .putExtra("RoomId", "10002").putExtra("roomCardId", "100102"));
        RecyclerView files = detail.findViewById(R.id.rvPic);
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        // A video file is marked with the video indicator in the attachment list.
        assertEquals(View.VISIBLE, row(files, 0, R.id.tvVideo).getVisibility());

        // Storage permission is granted first, so saving goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(files, 0, R.id.llAll));
        clickText(waitForDialog(), "确定");
        Intent view = waitForStart(detail);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The saved file is opened with a view intent typed by its .mp4 extension.
        assertEquals("video/mp4", view.getType());
        Uri saved = view.getData();
        assertTrue(saved.toString().endsWith("clip.mp4"));
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(saved)) {
            byte[] read = new byte[video.length];
            // Reads back exactly the 13 bytes seeded with attach, proving the downloaded file
            // holds the server's content.
            assertEquals(video.length, in.read(read));
            assertArrayEquals(video, read);
        }
    }
}
