package com.galsatix.propertymanagement;

import static testsupport.AppDriver.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.galsatix.propertymanagement.activity.SettingActivity;
import com.galsatix.propertymanagement.adapter.SettingMoveAdapter;
import com.galsatix.propertymanagement.fragment.WorkFragment;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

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

    static void dump(String what, View menu) {
        ViewGroup g = (ViewGroup) menu;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            System.out.println("PROBE " + what + " " + c.getTag() + " :: " + texts(c).replace('\n', '|'));
        }
    }

    static void chart(String what, LineChart c) {
        if (c == null || c.getData() == null) { System.out.println("PROBE chart " + what + " none"); return; }
        for (DataSet<? extends Entry> s : c.getData().sets()) {
            StringBuilder b = new StringBuilder();
            for (Entry e : s.getEntries()) b.append(e.getY()).append(',');
            System.out.println("PROBE chart " + what + " " + s.getLabel() + " " + b);
        }
    }

    @Test
    public void probe() {
        ShadowLog.stream = System.out;
        JWGMainActivity main = toMainScreen();
        settle(3000);
        WorkFragment work = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof WorkFragment) work = (WorkFragment) f;
        View root = work.getView();
        View menu = root.findViewById(R.id.ll_work_menu);
        dump("start", menu);
        for (String k : new String[]{"jst-finance-merchantFront/rest/merchantTradingInfo/queryMerchantList", "jst-finance-merchantFront/rest/merchantTradingInfo/amount", "jscpdo-api/writeoff/app/workbenches/queryHourIncomeTrend", "jpark-center-mgr/api/jsis/app/parkFlowChart", "msg/msg_list"})
            System.out.println("PROBE req " + k + " " + server.lastRequest(k));
        chart("income", root.findViewById(R.id.lc_income));
        chart("traffic", root.findViewById(R.id.lc_traffic));
        click(root, R.id.right_sub_icon);
        SettingActivity s = follow(SettingActivity.class);
        RecyclerView rv = s.findViewById(R.id.rl_setting);
        System.out.println("PROBE settings " + texts(rv).replace('\n', '|'));
        ((SettingMoveAdapter) rv.getAdapter()).onItemMove(0, 1);
        settle(100);
        click(rv.getChildAt(2), R.id.tv_name);
        System.out.println("PROBE settings2 " + texts(rv).replace('\n', '|'));
        click(s, R.id.btn_save_setting);
        click(dialog().getWindow().getDecorView(), R.id.confirm);
        System.out.println("PROBE finishing " + s.isFinishing());
        settle(3000);
        dump("after", menu);
    }
}
