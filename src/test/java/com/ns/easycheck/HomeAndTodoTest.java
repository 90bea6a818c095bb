package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ns.easycheck.event.TodoFinishEvent;
import com.ns.easycheck.ui.Activity.CheckHistoryActivity;
import com.ns.easycheck.ui.Activity.MainActivity;
import com.ns.easycheck.ui.Activity.TodoActivity;
import com.ns.easycheck.ui.Activity.TodoDetailActivity;
import com.ns.easycheck.ui.Activity.UserSearchTypeActivity;
import com.ns.easycheck.ui.Activity.WorkActivity;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantShareKey;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J5 the home page and J6 the pending tasks, with their download for offline use. */
public class HomeAndTodoTest extends AppTest {

    /** Gives 张工 more pending tasks on room 10002 (阳光小区1号楼 1-102). */
    private static void addTasks(int count) {
        // Each added task is a deep copy of the second task with a new id from 100 upward, so the
        // copies share no JsonObject and their ids stay distinct.
        for (int i = 0; i < count; i++) {
            JsonObject task = server.table("tasks").get(1).getAsJsonObject().deepCopy();
            task.addProperty("I_TaskID", String.valueOf(100 + i));
            server.table("tasks").add(task);
        }
    }

    /**
     * Clicks a tile and returns the class it started; if the tile starts nothing, the next start
     * is null and the call throws.
     */
    private static String started(MainActivity main, int tile) {
        click(main.findViewById(tile));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeCountsPendingTasksAndOpensTheTiles() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        // There are four tasks at the start; adding 96 makes 100, which the counter shows as "99+"
        // after a pull-to-refresh.
        waitFor(() -> text(main.findViewById(R.id.tvTodoNum)).equals("4"));

        addTasks(96);
        drag(main.findViewById(R.id.refreshLayout), 600);
        waitFor(() -> text(main.findViewById(R.id.tvTodoNum)).equals("99+"));

        assertEquals(TodoActivity.class.getName(), started(main, R.id.rlTodo));
        assertEquals(CheckHistoryActivity.class.getName(), started(main, R.id.rlHistory));
        assertEquals(WorkActivity.class.getName(), started(main, R.id.rlWork));
        // The add and user tiles both open the search screen; only isAdd tells them apart, set
        // true by the add tile and false by the user tile.
        assertEquals(UserSearchTypeActivity.class.getName(), started(main, R.id.rlAdd));
        assertTrue(ConstantOther.isAdd);
        assertEquals(UserSearchTypeActivity.class.getName(), started(main, R.id.rlUser));
        assertFalse(ConstantOther.isAdd);
    }

    @Test
    public void aCountArrivingAfterTheHomePageIsGoneIsDropped() throws Exception {
        login("13800000001");
        // The page runs through its whole lifecycle before release(), so any task-list answer
        // arrives after destroy, and waitForAnswers must finish without throwing.
        network("CheckRoomGetTaskList", "h");
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup().pause().stop().destroy();
        release();
        waitForAnswers();
    }

    @Test
    public void homeRefusesUserSearchWithoutThePermission() throws Exception {
        // With query permission set to 0 for the first operator, the user tile shows a
        // no-permission toast, and the loop drains every recorded start to show the search screen
        // was never opened.
        server.table("operators").get(0).getAsJsonObject().addProperty("I_IsAllowQueryRoom", 0);
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        waitFor(() -> !ConstantOther.allowQueryRoom);
        click(main.findViewById(R.id.rlUser));
        waitForToast("暂无权限");
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(UserSearchTypeActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void todoListPagesSearchesOpensAndDropsFinishedTasks() throws Exception {
        login("13800000001");
        // With 34 tasks, the first page holds 20, loading more gives 34, and a refresh goes back
        // to the first 20.
        addTasks(30);
        TodoActivity todo = launch(TodoActivity.class, new Intent());
        RecyclerView list = todo.findViewById(R.id.rvTodo);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("稽查类型：用户稽查", text(row(list, 0, R.id.tvType)));
        assertEquals("阳光小区1号楼", text(row(list, 0, R.id.tvBuilding)));
        assertEquals("1-101", text(row(list, 0, R.id.tvRoom)));

        // A failing post makes load-more show a network-error toast; after networkBack, the same
        // drag loads the rest.
        network("/CommonCompanyPost", "f");
        drag(todo.findViewById(R.id.refreshLayout), -600);
        waitForToast("网络错误，请稍后重试");
        networkBack();
        drag(todo.findViewById(R.id.refreshLayout), -600);
        waitFor(() -> list.getAdapter().getItemCount() == 34);
        drag(todo.findViewById(R.id.refreshLayout), 600);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        EditText search = todo.findViewById(R.id.edit_address);
        search.setText("2号楼");
        // The address filter runs on the keyboard's search action, not when the text changes.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("2-101", text(row(list, 0, R.id.tvRoom)));

        click(row(list, 0, R.id.llAll));
        Intent detail = shadowOf(todo).getNextStartedActivity();
        assertEquals(TodoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the row position as a string and the task as JSON in jsonResult.
        assertEquals("0", detail.getStringExtra("position"));
        assertEquals("4", JsonParser.parseString(detail.getStringExtra("jsonResult")).getAsJsonObject().get("I_TaskID").getAsString());

        // The finish event carries that position, and the list is empty right after the post, with
        // no wait.
        EventBus.getDefault().post(new TodoFinishEvent("0"));
        assertEquals(0, list.getAdapter().getItemCount());

        search.setText("没有这个地址");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> todo.findViewById(R.id.ivNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadedTasksAreListedOffline() throws Exception {
        login("13800000001");
        ConstantShareKey.isShowDownload = true;
        TodoActivity online = launch(TodoActivity.class, new Intent());
        // The title-bar download shows online with isShowDownload set and is hidden offline.
        assertEquals(View.VISIBLE, online.findViewById(R.id.tvRight).getVisibility());
        click(online.findViewById(R.id.tvRight));
        clickText(waitForDialog(), "确定");
        waitForToast("缓存完成");

        // A task removed on the server after the download still appears offline: the 4 stored
        // tasks are listed with an offline mark, and a refresh leaves the count at 4.
        server.table("tasks").remove(0);
        ConstantShareKey.isOffline = true;
        TodoActivity offline = launch(TodoActivity.class, new Intent());
        RecyclerView list = offline.findViewById(R.id.rvTodo);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0, R.id.tvOffline).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.tvRight).getVisibility());
        drag(offline.findViewById(R.id.refreshLayout), 600);
        waitFor(() -> true);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineWithoutDownloadShowsNoData() throws Exception {
        login("13800000001");
        ConstantShareKey.isOffline = true;
        // Offline with nothing stored, the list shows the no-data image and a dialog asking the
        // user to download while online.
        TodoActivity todo = launch(TodoActivity.class, new Intent());
        assertEquals(View.VISIBLE, todo.findViewById(R.id.ivNoData).getVisibility());
        Dialog popup = waitForDialog();
        assertTrue(findText(popup.getWindow().getDecorView(), "暂无离线数据，请联网后在对应页面下载数据") != null);
    }
}
