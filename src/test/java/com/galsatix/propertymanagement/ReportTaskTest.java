/*
 * Exercises sending reports, the report list, personal tasks and dispatch through the real screens
 * under Robolectric, against a stub server whose store holds the reports and tasks. Each test
 * opens its function from the main screen's app centre, drives the screens with clicks and typed
 * text, and waits for lists to show the expected text. It then checks the latest toast and the
 * server store. Gallery feeds photo paths to the album screens, and pickInPopup picks rows in
 * popup filters.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.localPhotoSelect.LocalAlbumActivity;
import com.galsatix.propertymanagement.localPhotoSelect.LocalPhotoActivity;
import com.js.report.bean.BillData;
import com.js.report.ui.reportList.ReportListActivity;
import com.js.report.ui.reportSend.ReporSendActivity;
import com.js.report.ui.taskDispatchList.BillTabActivity;
import com.js.report.ui.taskDispatchList.MyTaskActivity;
import com.js.report.ui.taskInfo.TaskDetailActivity;
import com.js.report.ui.taskOptions.DispatchPersonActivity;
import com.js.report.ui.taskOptions.TaskCompleteActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Reports, their records, my tasks and dispatch. */
@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device's photo store, as the album reads it through MediaStore. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test and the provider instance Robolectric creates share the same list;
         * the test clears it before filling it.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : PATHS) cursor.addRow(new Object[]{path, "Camera"});
            return cursor;
        }

        @Override
        public boolean onCreate() { return true; }

        /**
         * Writes are not supported: insert and getType return null, and delete and update report
         * zero rows changed.
         */
        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Opens the app centre, picks the 社区服务 category, then scrolls the grid down 100 px at a time,
     * up to ten times, until the name shows, and clicks it. The name is matched between newlines
     * so that a search for 报事 does not stop at 报事案例.
     */
    private static void openFunction(JWGMainActivity main, String name) {
        View root = main.getWindow().getDecorView();
        clickText(root, "应用中心");
        clickText(root.findViewById(R.id.rv_app_center), "社区服务");
        View grid = root.findViewById(R.id.recycle_main_view);
        for (int i = 0; i < 10 && !texts(grid).contains("\n" + name + "\n"); i++) {
            grid.scrollBy(0, 100); // the grid shows a few rows at a time
            settle(50);
        }
        clickText(grid, name);
    }

    /** Picks a row of the list that the screen last popped up (status filter, project spinner). */
    private static void pickInPopup(int index) {
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a layout holding a list with this id.
        ListView rows = content instanceof ListView ? (ListView) content : content.findViewById(R.id.bill_status_popwindon_view_listview);
        // Clicks with a null view, passing the index as both position and id.
        rows.performItemClick(null, index, index);
        settle(300);
    }

    @Test
    public void reportWithTwoPhotosIsSentAndListed() throws Exception {
        // The photos really exist on disk under DCIM/Camera. Their contents, "photo 1" and "photo
        // 2", are compared later with what the server serves back.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        Gallery.PATHS.clear();
        for (int i = 1; i <= 2; i++) {
            File photo = new File(dir, "IMG_" + i + ".jpg");
            Files.write(photo.toPath(), ("photo " + i).getBytes());
            Gallery.PATHS.add(photo.getPath());
        }
        // Registers Gallery under the authority media, which MediaStore URIs use, so the album's
        // queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        JWGMainActivity main = toMainScreen();
        openFunction(main, "报事");
        ReporSendActivity send = follow(ReporSendActivity.class);
        type(send, R.id.fix_size_edittext_view_edit, "5号楼门禁损坏");
        // the last cell of the photo grid adds photos: from the album, two pictures of its first folder
        GridView grid = send.findViewById(R.id.gridview_photo);
        // Before any photo is added, the add cell is the grid's only cell, at position 0; dialog
        // item 1 picks the album.
        grid.performItemClick(null, 0, 0);
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        LocalAlbumActivity album = follow(LocalAlbumActivity.class);
        ((GridView) album.findViewById(R.id.local_album_grid)).performItemClick(null, 0, 0);
        LocalPhotoActivity photos = follow(LocalPhotoActivity.class);
        GridView pictures = photos.findViewById(R.id.local_photo_grid);
        // Clicking the thumbnails of the first two cells selects both pictures.
        for (int i = 0; i < 2; i++) pictures.getChildAt(i).findViewById(R.id.photo_thumbnail_image).performClick();
        clickText(photos.getWindow().getDecorView(), "添加");
        back(photos, album);
        back(album, send);
        // Three cells: the two added photos plus the add cell.
        assertEquals(3, grid.getAdapter().getCount());
        click(send, R.id.tv_self_right);
        // The send screen finishing is the sign that the report was accepted.
        waitFor(send::isFinishing, 15000);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());

        openFunction(main, "报事案例");
        ReportListActivity list = follow(ReportListActivity.class);
        waitFor(() -> texts(list).contains("5号楼门禁损坏"), 5000);
        AdapterView<?> rows = list.findViewById(R.id.content_view);
        // The first row's photo URLs are fetched from the server. The bodies are compared as a
        // set, so their order does not matter.
        List<String> urls = ((BillData) rows.getItemAtPosition(0)).getPhotoList();
        Set<String> fetched = new HashSet<>();
        for (String url : urls) {
            try (InputStream in = new URL(url).openStream()) {
                fetched.add(new String(in.readAllBytes()));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("photo 1", "photo 2")), fetched);
    }

    @Test
    public void reportWithoutTextIsRefusedBeforeAnyRequest() {
        openFunction(toMainScreen(), "报事");
        ReporSendActivity send = follow(ReporSendActivity.class);
        click(send, R.id.tv_self_right);
        settle(500);
        assertEquals("请输入上报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // A null last request proves that the empty-text check happens before anything is sent.
        assertNull(server.lastRequest("complaint_repair/report"));
    }

    @Test
    public void taskCompletedFromItsDetailShowsAsCompleted() {
        JWGMainActivity main = toMainScreen();
        openFunction(main, "个人工单");
        MyTaskActivity tasks = follow(MyTaskActivity.class);
        waitFor(() -> texts(tasks).contains("B1层3号电梯按钮失灵"), 5000);
        AdapterView<?> rows = tasks.findViewById(R.id.content_view);
        rows.performItemClick(null, 0, 0);
        TaskDetailActivity detail = follow(TaskDetailActivity.class);
        click(detail, R.id.btn_task_complete);
        TaskCompleteActivity complete = follow(TaskCompleteActivity.class);
        type(complete, R.id.fix_size_edittext_view_edit, "已更换按钮");
        clickText(complete.getWindow().getDecorView(), "提交");
        // Completing also finishes the detail screen behind it, so both are stepped back through
        // before the list is checked again.
        waitFor(complete::isFinishing, 10000);
        assertEquals("完成任务成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        back(complete, detail);
        back(detail, tasks);
        // The completed task drops out of the list's default filter, and picking row 3 of the
        // status popup shows it again.
        waitFor(() -> !texts(tasks).contains("B1层3号电梯按钮失灵"), 5000);
        click(tasks, R.id.llayout_status);
        pickInPopup(3); // 全部
        waitFor(() -> texts(tasks).contains("B1层3号电梯按钮失灵"), 5000);
        rows.performItemClick(null, 0, 0);
        TaskDetailActivity again = follow(TaskDetailActivity.class);
        waitFor(() -> texts(again).contains("处理结果:已更换按钮"), 5000);
        assertEquals("完成", ((TextView) again.findViewById(R.id.tv_task_trace_status)).getText().toString());
        // a tenant's report then waits for its assigner's verdict
        assertEquals("WF_FEEDBACK", server.store().find("reports", "recordId", "R1001").get("status").getAsString());
    }

    @Test
    public void dispatchToAChosenPersonShowsInTheDispatchList() {
        JWGMainActivity main = toMainScreen();
        openFunction(main, "我的派单");
        BillTabActivity bills = follow(BillTabActivity.class);
        // the project list can come back before the pages exist (the stand-in answers at once): pick the project again
        click(bills, R.id.spinnerView_pop);
        pickInPopup(0);
        click(bills, R.id.task_tab_activity_view_tab03); // 建议
        waitFor(() -> texts(bills).contains("建议在东门增加两个充电桩车位"), 5000);
        clickText(bills.getWindow().getDecorView(), "分派");
        DispatchPersonActivity people = follow(DispatchPersonActivity.class);
        waitFor(() -> texts(people).contains("张伟"), 5000);
        // (?s) lets .* cross line breaks, so the regex checks that letters and names appear in the
        // order C 陈刚, L 李娜, Z 张伟.
        assertTrue(texts(people).matches("(?s).*C.*陈刚.*L.*李娜.*Z.*张伟.*")); // staff by pinyin, under their letters
        // a choice made among search results is dropped when the search is cleared
        EditText search = people.findViewById(R.id.et_search);
        // While searching 李, 李娜 is the only row, at position 0. Clearing the search drops that
        // choice, so submitting asks for a person. In the full list 李娜 is row 1, after 陈刚.
        search.setText("李");
        ((ListView) people.findViewById(R.id.lv_contacts)).performItemClick(null, 0, 0); // 李娜
        search.setText("");
        click(people, R.id.activity_select_contacts_new_submit_btn);
        assertEquals("请选择分派人员", ShadowToast.getTextOfLatestToast());
        ((ListView) people.findViewById(R.id.lv_contacts)).performItemClick(null, 1, 1); // 李娜
        click(people, R.id.activity_select_contacts_new_submit_btn);
        waitFor(people::isFinishing, 5000);
        assertEquals("分派成功", ShadowToast.getTextOfLatestToast());
        back(people, bills);
        // Once dispatched, the suggestion leaves the default list and shows up again under row 1
        // of the status popup.
        waitFor(() -> !texts(bills).contains("建议在东门增加两个充电桩车位"), 5000);
        click(bills, R.id.llayout_status);
        pickInPopup(1); // 处理中
        waitFor(() -> texts(bills).contains("建议在东门增加两个充电桩车位"), 5000);
        // The store records the chosen person's id as the receiver of the report's first bill.
        assertEquals("U1002", server.store().find("reports", "recordId", "R1002").getAsJsonArray("bills").get(0).getAsJsonObject().get("receiverId").getAsString());
    }
}
