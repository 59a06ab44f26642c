/*
 * Logs in through the real screens against a fresh StubServer and checks the Work tab. The tests
 * cover the order of its cards, the figures the server computes from its store, card taps that
 * open web pages, the income and traffic charts, and the card settings screen. Expected figures
 * are computed from the same store the server answers from, so they follow its data. Cards are
 * found by the tags on the children of ll_work_menu. Web pages are read back from the intent's
 * RecycleData extra.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.SettingActivity;
import com.galsatix.propertymanagement.adapter.SettingMoveAdapter;
import com.galsatix.propertymanagement.fragment.WorkFragment;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import entity.recycle.RecycleData;
import entity.work.HomeSettingEntry;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The Work tab's cards, their figures and taps, the chart pages and the card settings. */
@RunWith(RobolectricTestRunner.class)
public class WorkDashboardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Cards in permission order, each with the figures the server computes; taps open the card's page once. */
    @Test
    public void cardsShowServerFiguresAndOpenTheirPages() {
        // An offline device is added so the online and offline counts differ.
        server.store().add("devices", json("{id:'D1009',projectNo:'P001',name:'西门道闸',online:false,offline:[]}"));
        // The counts are taken after the extra device is added and before login, matching what the
        // server will report.
        long devices = server.store().list("devices").size();
        long online = server.store().where("devices", d -> d.get("online").getAsBoolean()).size();
        long month = server.store().where("cars", c -> "MONTH".equals(c.get("type").getAsString())).size();
        View work = workTab(toMainScreen());

        // texts joins labels with newlines, so the trailing \n stops a total of 12 from matching
        // 123.
        waitFor(() -> texts(card(work, "jfw3wkt0004")).contains("设备总数\n" + devices + "\n"), 10000);
        assertEquals(Arrays.asList("jfw3wkt0001", "jfw3wkt0025", "jfw3wkt0002", "jfw3wkt0003", "jfw3wkt0004", "jfw3wkt0005",
                "jfw3wkt0006", "jfw3wkt0007", "jfw3wkt0008", "jfw3wkt0009", "jfw3wkt0011", "jfw3wkt0012", "jfw3wkt0013",
                "jfw3wkt0026", "jfw3wkt0028", "jfw3wkt0015", "jfw3wkt0016"), cards(work));
        // Offline is the total minus online; with the added device this is at least one.
        assertTrue(texts(card(work, "jfw3wkt0004")).contains("在线设备\n" + online + "\n离线设备\n" + (devices - online)));
        waitFor(() -> texts(card(work, "jfw3wkt0002")).startsWith("固定车辆\n月卡\n" + month + "\n"), 5000);
        // a month-card entry opens the page's month route, though the page's address has no query
        RecyclerView fixed = card(work, "jfw3wkt0002").findViewById(R.id.recycler);
        // Taps the first row of the fixed-car card's list.
        assertTrue(fixed.findViewHolderForAdapterPosition(0).itemView.performClick());
        // webPage also asserts that the started screen is BaseWebActivity.
        assertEquals(server.baseUrl() + "/web/h5/fixedCar.html#/monthCarManage", webPage(waitForStart()));

        click(card(work, "jfw3wkt0004"), R.id.cl_outline);
        assertEquals(server.baseUrl() + "/web/h5/equipment.html?type=1", webPage(waitForStart()));

        // the hosting card's entries take one tap per 2 s (single-click aspect)
        waitFor(() -> server.lastRequest("jscc/external/jfw/cloudSeatSummary") != null, 5000); // the seat service is open
        View seat = card(work, "jfw3wkt0009").findViewById(R.id.tv_seat_event_title);
        // Two taps in a row: the assertions below expect only one page to open.
        assertTrue(seat.performClick());
        assertTrue(seat.performClick());
        settle(100);
        assertTrue(webPage(waitForStart()).endsWith("/web/h5/seatEvent.html"));
        // The second tap started nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Moves the main looper's clock 2.1 s on, past the 2 s window, so the next tap opens the
        // page again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(seat.performClick());
        assertTrue(webPage(waitForStart()).endsWith("/web/h5/seatEvent.html"));
    }

    /** An account sees only the cards it is permitted; an empty to-do answer hides the to-do card. */
    @Test
    public void cardsFollowPermissionsAndEmptyToDoIsHidden() {
        // The expected list below also holds jfw3wkt0015, which is not among these three codes.
        server.store().account("admin").add("funcs", JsonParser.parseString("['jfw3wkt0004','jfw3wkt0002','jfw3wkt0016']"));
        JsonArray messages = server.store().db.getAsJsonArray("messages");
        // Walks from the end, so removing an entry never shifts one that has not been visited yet.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if ("1".equals(messages.get(i).getAsJsonObject().get("msgType").getAsString())) {
                messages.remove(i);
            }
        }
        View work = workTab(toMainScreen());
        // Waits for a message text in card jfw3wkt0016, a sign that the card has loaded.
        waitFor(() -> texts(card(work, "jfw3wkt0016")).contains("系统升级通知"), 10000);
        assertEquals(Arrays.asList("jfw3wkt0002", "jfw3wkt0004", "jfw3wkt0015", "jfw3wkt0016"), cards(work));
        assertEquals(View.GONE, card(work, "jfw3wkt0015").findViewById(R.id.toDoView).getVisibility());
    }

    /** The income and traffic pages draw today's and yesterday's hourly series that the server returns. */
    @Test
    public void chartPagesShowTheServersSeries() {
        long now = System.currentTimeMillis();
        // Midnight starting yesterday, in the system's time zone, used as the base for yesterday's
        // records.
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // add replaces any existing payments array, so only the records below count.
        server.store().db.add("payments", new JsonArray());
        server.store().add("payments", json("{orderNo:'O1',projectNo:'P001',category:'TEMP',fee:12,t:" + now + "}"));
        // 630 minutes after midnight is 10:30, so the 30 falls in yesterday's hour 10, giving
        // hours(10, 30).
        server.store().add("payments", json("{orderNo:'O2',projectNo:'P001',category:'MONTH',fee:30,t:" + (yesterday + 630 * 60000L) + "}"));
        server.store().db.add("passRecords", new JsonArray());
        server.store().add("passRecords", json("{projectNo:'P001',carNo:'粤B1',inOut:'IN',t:" + now + "}"));
        // This P002 record is another project's and is left out: today's P001 traffic is the IN
        // and OUT of one car, giving 2 at the current hour.
        server.store().add("passRecords", json("{projectNo:'P002',carNo:'粤B2',inOut:'IN',t:" + now + "}"));
        server.store().add("passRecords", json("{projectNo:'P001',carNo:'粤B1',inOut:'OUT',t:" + now + "}"));
        // Eight hours after yesterday's midnight gives 1 at hour 8.
        server.store().add("passRecords", json("{projectNo:'P001',carNo:'粤B3',inOut:'IN',t:" + (yesterday + 8 * 3600000L) + "}"));
        View overview = card(workTab(toMainScreen()), "jfw3wkt0001");

        LineChart income = overview.findViewById(R.id.lc_income);
        waitFor(() -> series(income, "今日") != null, 10000);
        // Today's only payment is the TEMP fee of 12, at the current hour.
        assertEquals(hours(hour, 12), series(income, "今日"));
        assertEquals(hours(10, 30), series(income, "昨日"));
        overview.findViewById(R.id.rb_income_temp).performClick(); // a radio button has no click listener of its own
        // Waits until the filter has reloaded yesterday's series.
        waitFor(() -> !series(income, "昨日").equals(hours(10, 30)), 5000);
        assertEquals(hours(hour, 12), series(income, "今日"));
        // Yesterday's only payment is MONTH, so with TEMP chosen every hour is 0. hours(-1, 0)
        // builds that, since no hour equals -1.
        assertEquals(hours(-1, 0), series(income, "昨日"));

        // This file's withText ignores visibility, so it finds the tab label wherever it sits.
        assertTrue(withText(overview, "车流").performClick());
        // The traffic chart only exists after the tab is tapped, so it is looked up by waiting.
        waitFor(() -> overview.findViewById(R.id.lc_traffic) != null, 5000);
        LineChart traffic = overview.findViewById(R.id.lc_traffic);
        waitFor(() -> series(traffic, "今日") != null, 5000);
        assertEquals(hours(hour, 2), series(traffic, "今日"));
        assertEquals(hours(8, 1), series(traffic, "昨日"));
    }

    /** Settings reorder and hide cards; the Work tab follows the saved order, and settings reopen in it. */
    @Test
    public void settingsReorderAndHideCards() {
        View work = workTab(toMainScreen());
        click(work, R.id.right_sub_icon);
        SettingActivity settings = follow(SettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rl_setting);
        // The rows start in the server's card order, by name.
        assertEquals(Arrays.asList("运营概况", "今日访客", "固定车辆", "停车异常"), names(rows).subList(0, 4));
        ((SettingMoveAdapter) rows.getAdapter()).onItemMove(0, 1); // what a drag of the first row below the second does
        settle(100);
        click(rows.findViewHolderForAdapterPosition(3).itemView, R.id.tv_name); // untick 停车异常
        click(settings, R.id.btn_save_setting);
        // Saving asks for confirmation, and the settings screen finishes once it is confirmed.
        click(dialog().getWindow().getDecorView(), R.id.confirm);
        assertTrue(settings.isFinishing());

        // The first two cards have swapped, and the unticked card is gone from the Work tab.
        assertEquals(Arrays.asList("jfw3wkt0025", "jfw3wkt0001", "jfw3wkt0002", "jfw3wkt0004"), cards(work).subList(0, 4));
        assertFalse(cards(work).contains("jfw3wkt0003"));
        click(work, R.id.right_sub_icon);
        RecyclerView again = follow(SettingActivity.class).findViewById(R.id.rl_setting);
        assertEquals(Arrays.asList("今日访客", "运营概况", "固定车辆", "停车异常"), names(again).subList(0, 4));
        // Reopened settings keep the saved order and the cleared box.
        assertFalse(((CheckBox) again.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cb_setting)).isChecked());
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static View workTab(JWGMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFragment) {
                return f.getView();
            }
        }
        // The Work tab is expected once the main screen is up, so its absence fails the test with
        // a message.
        throw new AssertionError("no Work tab");
    }

    private static List<String> cards(View work) {
        ViewGroup menu = work.findViewById(R.id.ll_work_menu);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // String.valueOf turns an untagged child into "null" rather than throwing.
            tags.add(String.valueOf(menu.getChildAt(i).getTag()));
        }
        return tags;
    }

    private static View card(View work, String funcNo) {
        // findViewWithTag matches with equals and returns null for a card that is not shown.
        return work.findViewById(R.id.ll_work_menu).findViewWithTag(funcNo);
    }

    private static String webPage(Intent intent) {
        assertEquals(BaseWebActivity.class.getName(), intent.getComponent().getClassName());
        // The page address is the H5 URL of the serializable RecycleData passed as "data".
        return ((RecycleData) intent.getSerializableExtra("data")).getH5Url();
    }

    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (HomeSettingEntry entry : ((SettingMoveAdapter) rows.getAdapter()).getData()) {
            out.add(entry.getFuncName());
        }
        return out;
    }

    /** The y values of the chart's series with this label, or null before it has data. */
    private static List<Float> series(LineChart chart, String label) {
        if (chart.getData() == null) {
            return null;
        }
        for (DataSet<? extends Entry> set : chart.getData().sets()) {
            // Series are matched by their label, and the first set with that label is used.
            if (set.getLabel().equals(label)) {
                List<Float> ys = new ArrayList<>();
                for (Entry e : set.getEntries()) {
                    ys.add(e.getY());
                }
                return ys;
            }
        }
        return null;
    }

    /** 24 hourly values: zero except value at the given hour. */
    private static List<Float> hours(int at, float value) {
        List<Float> out = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            out.add(h == at ? value : 0f);
        }
        return out;
    }

    private static View withText(View root, String text) {
        // Unlike AppDriver's withText, this one ignores visibility and also returns hidden views.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
