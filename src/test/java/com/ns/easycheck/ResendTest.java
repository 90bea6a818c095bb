/*
 * Covers the resend queue: submissions that failed are saved per account and sent again from
 * ResendActivity. failTask makes a submission fail at a chosen request, and the tests then check
 * how far it got. CommonCompanyPost creates the record, /upload stores each file, and
 * /uploadfiletocompany links the files to the record. The server tables show that a resend repeats
 * only the steps still missing. The queue is read straight from preferences to check the saved
 * step and location, and to check that it empties once everything is sent.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.ui.Activity.MainActivity;
import com.ns.easycheck.ui.Activity.ResendActivity;
import com.ns.easycheck.ui.Activity.TodoActivity;
import com.ns.easycheck.ui.Activity.TodoDetailActivity;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.net.ConstantOther;

import companyserver.CompanyServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J21 resending the submissions that failed, from the step where each one stopped. */
public class ResendTest extends AppTest {

    /**
     * Submits the pending task on this room with this many photos while the network fails
     * requests to failingPath; returns the last photo.
     */
    private File failTask(String room, String failingPath, int photos) throws Exception {
        // Opens the task list and then the pending task for this room.
        TodoDetailActivity detail = openTask(launch(TodoActivity.class, new Intent()), room);
        File photo = null;
        RecyclerView list = detail.findViewById(R.id.rvPic);
        for (int i = 0; i < photos; i++) {
            // Returns the last photo taken, or null when photos is 0.
            photo = takePhoto(detail, row(list, i));
            int shown = i + 2;
            // The count includes the extra add cell, hence i + 2.
            waitFor(() -> list.getAdapter().getItemCount() == shown);
        }
        click(detail.findViewById(R.id.rlType));
        clickText(waitForDialog(), "阀门检查");
        click(detail.findViewById(R.id.rlProject));
        clickText(waitForDialog(), "封条");
        // Only requests to failingPath fail. Requests made before it still reach the server, which
        // is what leaves a submission part-done.
        networkFails(failingPath);
        click(detail.findViewById(R.id.tvSend));
        waitFor(() -> findText(waitForDialog().getWindow().getDecorView(),
                "提交失败，附件资料已保存，请稍后网络通畅时，在我的界面稽查提交中重新提交") != null);
        clickText(waitForDialog(), "确定");
        // Restores the network so later requests succeed.
        networkBack();
        return photo;
    }

    private static String saved() {
        // The queue for the first operator is stored under their login number followed by
        // "resend". It reads "" once empty.
        return SharedPreferencesUtils.getParam(BaseApplication.getInstance(), "13800000001resend", "").toString();
    }

    /**
     * Resends the top row, confirms, and waits for the success toast. Each call sends one queued
     * entry.
     */
    private static void resendFirst(ResendActivity resend, RecyclerView rows) {
        click(row(rows, 0, R.id.tvDetail));
        clickText(waitForDialog(), "确定");
        waitForToast("稽查提交成功");
    }

    @Test
    public void failedSubmissionsAreResentFromWhereEachStopped() throws Exception {
        login("13800000001");
        ConstantOther.isOnlyCamera = true;
        // Fails at the record post, so nothing reaches the server.
        failTask("1-101", "/CommonCompanyPost", 0);
        // The record is created and the photo upload fails.
        File uploadFailed = failTask("1-102", "/upload", 1);
        // The record and the file both exist, but the link between them fails. That makes 2
        // records and 1 media file so far.
        failTask("1-202", "/uploadfiletocompany", 1);
        assertEquals(2, server.table("records").size());
        assertEquals(1, server.table("media").size());

        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tvMine));
        // The Mine page counts the 3 queued submissions.
        assertEquals("3", text(main.findViewById(R.id.tvResendNum)));
        click(main.findViewById(R.id.tvResend));
        ResendActivity resend = launch(ResendActivity.class, waitForStart(main, ResendActivity.class));
        RecyclerView rows = resend.findViewById(R.id.rvData);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("阀门检查 - 封条", text(row(rows, 0, R.id.tvType)));
        assertEquals("阳光小区1号楼", text(row(rows, 0, R.id.tvRoom)));

        resendFirst(resend, rows);
        assertEquals(3, server.table("records").size());
        // The entry that never reached the server is posted now as a third record, carrying its
        // task ID "1".
        assertEquals("1", server.table("records").get(2).getAsJsonObject().get("TaskID").getAsString());
        assertEquals(2, rows.getAdapter().getItemCount());

        resendFirst(resend, rows);
        JsonObject uploaded = server.table("attachments").get(0).getAsJsonObject();
        // The second entry is not posted again. Its photo is uploaded and linked to the record its
        // first attempt created.
        assertEquals(server.table("records").get(0).getAsJsonObject().get("ID").getAsString(), uploaded.get("Cid").getAsString());
        assertEquals(uploadFailed.getName(), uploaded.get("FileName").getAsString());

        resendFirst(resend, rows);
        JsonObject linked = server.table("attachments").get(1).getAsJsonObject();
        // The third entry reuses the media already uploaded and only links it, so no new file is
        // stored.
        assertEquals(server.table("media").get(0).getAsJsonObject().get("mediaid").getAsString(), linked.get("mediaid").getAsString());
        assertEquals(server.table("records").get(1).getAsJsonObject().get("ID").getAsString(), linked.get("Cid").getAsString());
        assertEquals(View.VISIBLE, resend.findViewById(R.id.ivNoData).getVisibility());
        // Once every entry is sent, the queue is saved as empty.
        assertEquals("", saved());
    }

    private static String savedStep() {
        // The queue holds one JSON entry here, and sendIndex records the next step to run for it.
        return JsonParser.parseString(saved()).getAsJsonObject().get("sendIndex").getAsString();
    }

    private static void resendFirstWhile(RecyclerView rows, String failingPath) {
        // Requests to failingPath fail during this resend. waitForAnswers lets the remaining
        // requests finish before the network is restored.
        network(failingPath, "f");
        click(row(rows, 0, R.id.tvDetail));
        clickText(waitForDialog(), "确定");
        waitForToast("网络错误，请稍后重试");
        waitForAnswers();
        networkBack();
    }

    @Test
    public void aResendThatStopsPartWayGoesOnFromThereNextTime() throws Exception {
        login("13800000001");
        ConstantOther.isOnlyCamera = true;
        // Two photos, and the record post fails, so the entry starts with nothing on the server.
        failTask("1-102", "/CommonCompanyPost", 2);
        ResendActivity resend = launch(ResendActivity.class, new Intent());
        RecyclerView rows = resend.findViewById(R.id.rvData);

        // one of the two uploads fails: nothing is linked and the entry keeps its new record
        resendFirstWhile(rows, "/upload");
        // The record is posted once. After the failed upload, sendIndex 2 marks the post as done.
        assertEquals(1, server.table("records").size());
        assertEquals(0, server.table("attachments").size());
        assertEquals("2", savedStep());
        resendFirstWhile(rows, "/uploadfiletocompany");
        // With the uploads done and the link failing, the entry moves on to step 3.
        assertEquals("3", savedStep());

        resendFirst(resend, rows);
        // The last resend only links the files: still 1 record, now with 2 attachments.
        assertEquals(1, server.table("records").size());
        assertEquals(2, server.table("attachments").size());
        assertEquals("", saved());
    }

    @Test
    public void company147PhotosKeepTheirLabelsWhenResent() throws Exception {
        // This account's task screen uses four fixed photo slots. Each add button reveals its own
        // picture view once a photo is taken.
        login("13800000147");
        TodoDetailActivity detail = openTask(launch(TodoActivity.class, new Intent()), "1-101");
        int[][] slots = {{R.id.ivAddPic1, R.id.ivPic1}, {R.id.ivAddPic2, R.id.ivPic2}, {R.id.ivAddPic3, R.id.ivPic3}, {R.id.ivAddPic4, R.id.ivPic4}};
        File first = null;
        for (int[] slot : slots) {
            File photo = takePhoto(detail, detail.findViewById(slot[0]));
            // Remembers the photo from the first slot.
            first = first == null ? photo : first;
            waitFor(() -> detail.findViewById(slot[1]).getVisibility() == View.VISIBLE);
        }
        click(detail.findViewById(R.id.rlType));
        clickText(waitForDialog(), "阀门检查");
        click(detail.findViewById(R.id.rlProject));
        clickText(waitForDialog(), "封条");
        networkFails("/upload");
        click(detail.findViewById(R.id.tvSend));
        waitFor(() -> findText(waitForDialog().getWindow().getDecorView(),
                "提交失败，附件资料已保存，请稍后网络通畅时，在我的界面稽查提交中重新提交") != null);
        clickText(waitForDialog(), "确定");

        // the first photo's upload finishes last
        network(first.getName(), "w");
        ResendActivity resend = launch(ResendActivity.class, new Intent());
        resendFirst(resend, resend.findViewById(R.id.rvData));
        JsonObject overall = server.table("attachments").get(0).getAsJsonObject();
        assertEquals("管道现场总体照片", overall.get("FileName").getAsString());
        // The label still belongs to the first slot's photo, even though that upload finished
        // last, so labels do not follow completion order.
        assertEquals(first.getName(), CompanyServer.find(server.table("media"), "mediaid", overall.get("mediaid").getAsString()).get("FileName").getAsString());
    }

    @Test
    public void aSavedSubmissionGetsItsLocationOrIsDeleted() throws Exception {
        login("13800000001");
        // Location is not given here, so both queued entries lack it.
        failTask("1-101", "/CommonCompanyPost", 0);
        failTask("1-102", "/CommonCompanyPost", 0);
        ResendActivity resend = launch(ResendActivity.class, new Intent());
        RecyclerView rows = resend.findViewById(R.id.rvData);
        // An entry without a location offers the location button.
        assertEquals(View.VISIBLE, row(rows, 1, R.id.tvLocation).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.95);
        fix.setLongitude(116.35);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        click(row(rows, 1, R.id.tvLocation));
        clickText(waitForDialog(), "确定");
        waitForToast("位置获取成功");
        // Queued entries are joined by "~!@~!@", and the fix is written into the second one,
        // matching row 1.
        JsonObject located = JsonParser.parseString(saved().split("~!@~!@")[1]).getAsJsonObject();
        assertEquals("39.95", located.get("Latitude").getAsString());
        assertEquals("116.35", located.get("Longitude").getAsString());
        assertEquals(View.GONE, row(rows, 1, R.id.tvLocation).getVisibility());
        // the fix is written into another entry asked for after it
        click(row(rows, 0, R.id.tvLocation));
        clickText(waitForDialog(), "确定");
        assertEquals("39.95", JsonParser.parseString(saved().split("~!@~!@")[0]).getAsJsonObject().get("Latitude").getAsString());

        click(row(rows, 0, R.id.tvAddPic));
        // The action on this button, once confirmed, removes the entry rather than adding photos.
        clickText(waitForDialog(), "确定");
        assertEquals(1, rows.getAdapter().getItemCount());
        // One entry is left, so the separator is gone, and it still holds its location.
        assertTrue(!saved().contains("~!@~!@"));
        assertEquals("39.95", JsonParser.parseString(saved()).getAsJsonObject().get("Latitude").getAsString());
    }
}
