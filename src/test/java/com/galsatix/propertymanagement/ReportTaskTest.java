package com.galsatix.propertymanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.localPhotoSelect.LocalAlbumActivity;
import com.galsatix.propertymanagement.localPhotoSelect.LocalPhotoActivity;
import com.google.gson.JsonObject;
import com.js.report.bean.BillData;
import com.js.report.ui.reportList.ReportListActivity;
import com.js.report.ui.reportSend.ReporSendActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J17 to J20: reports, their records, my tasks and dispatch. */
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
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : PATHS) cursor.addRow(new Object[]{path, "Camera"});
            return cursor;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void openFunction(JWGMainActivity main, String name) {
        clickText(main.getWindow().getDecorView(), "应用中心");
        settle(500);
        clickText(main.getWindow().getDecorView(), name);
    }

    @Test
    public void reportWithTwoPhotosIsSentAndListed() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        Gallery.PATHS.clear();
        for (int i = 1; i <= 2; i++) {
            File photo = new File(dir, "IMG_" + i + ".jpg");
            Files.write(photo.toPath(), ("photo " + i).getBytes());
            Gallery.PATHS.add(photo.getPath());
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        JWGMainActivity main = toMainScreen();
        openFunction(main, "报事");
        ReporSendActivity send = follow(ReporSendActivity.class);
        type(send, R.id.fix_size_edittext_view_edit, "5号楼门禁损坏");
        // the last cell of the photo grid adds photos: from the album, two pictures of its first folder
        GridView grid = send.findViewById(R.id.gridview_photo);
        grid.performItemClick(null, 0, 0);
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        LocalAlbumActivity album = follow(LocalAlbumActivity.class);
        ((GridView) album.findViewById(R.id.local_album_grid)).performItemClick(null, 0, 0);
        LocalPhotoActivity photos = follow(LocalPhotoActivity.class);
        GridView pictures = photos.findViewById(R.id.local_photo_grid);
        for (int i = 0; i < 2; i++) pictures.getChildAt(i).findViewById(R.id.photo_thumbnail_image).performClick();
        clickText(photos.getWindow().getDecorView(), "添加");
        back(photos, album);
        back(album, send);
        assertEquals(3, grid.getAdapter().getCount());
        click(send, R.id.tv_self_right);
        waitFor(send::isFinishing, 15000);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());

        openFunction(main, "报事案例");
        ReportListActivity list = follow(ReportListActivity.class);
        settle(1500);
        assertTrue(texts(list).contains("5号楼门禁损坏"));
        AdapterView<?> rows = list.findViewById(R.id.content_view);
        List<String> urls = ((BillData) rows.getItemAtPosition(0)).getPhotoList();
        assertEquals(2, urls.size());
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(urls.get(i)).openStream()) {
                assertArrayEquals(("photo " + (i + 1)).getBytes(), in.readAllBytes());
            }
        }
    }

    @Test
    public void reportWithoutTextIsRefusedBeforeAnyRequest() {
        openFunction(toMainScreen(), "报事");
        ReporSendActivity send = follow(ReporSendActivity.class);
        click(send, R.id.tv_self_right);
        settle(500);
        assertEquals("请输入上报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertNull(server.lastRequest("complaint_repair/report"));
    }
}
