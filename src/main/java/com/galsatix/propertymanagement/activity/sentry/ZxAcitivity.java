/*
 * Hosts one permission-controlled fragment chosen by the "tag" extra, which is used as a function
 * number. initView reads the title and tag, then showFragment asks FragmentFactory for the
 * fragment and looks up the matching Permission row in the LitePal database. With a row it
 * configures the fragment and adds it to the frame layout; without one it shows a toast and
 * closes. initData adds one extra step for a single function number, handing a PatrolBroadModel
 * extra to the patrol fragment.
 */
package com.galsatix.propertymanagement.activity.sentry;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.fragment.FragmentFactory;
import com.galsatix.propertymanagement.fragment.PatrolPostFragment;

import common.PatrolBroadModel;

import entity.Permission;

import java.io.Serializable;
import java.util.List;

import org.litepal.LitePal;

import ui.BaseFragmentActivity;
import ui.BasePermissionFragment;

import util.StringUtils;
import util.T;

public class ZxAcitivity extends BaseFragmentActivity {
    protected BasePermissionFragment basePermissionFragment;
    public static final String TITLE_KEY = "TITLE_KEY";
    protected String tag;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_zx);
        tag = getIntent().getStringExtra("tag");
        String titleKey = getIntent().getStringExtra(TITLE_KEY);
        // Without a title extra the title is left to the base class; getTitleName supplies null.
        if (StringUtils.isNotEmpty(titleKey)) {
            setCustomTitle(titleKey);
        }
        showFragment(tag);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // 巡更工单：显示对讲设备视图
        if (StringUtils.isEquals(tag, "jfw3cc-app0028")) {
            // Casts to PatrolPostFragment, so FragmentFactory must return that type for this
            // funcNo. It relies on showFragment having already set basePermissionFragment; the call
            // is posted so that it runs once the fragment committed there has its views.
            final Serializable patrolBroadModel = getIntent().getSerializableExtra("patrolBroadModel");
            final PatrolPostFragment patrolPostFragment = (PatrolPostFragment) basePermissionFragment;
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    patrolPostFragment.showCallEquiptView((PatrolBroadModel) patrolBroadModel);
                }
            });
        }
    }

    @Override
    public String getTitleName() {
        return null;
    }

    private void showFragment(String funcNo) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is created before the permission lookup, so when no row is found it is
        // discarded and never added.
        basePermissionFragment = (BasePermissionFragment) FragmentFactory.createFragment(ZxAcitivity.this, funcNo);
        List<Permission> entityList = LitePal.where("funcNo = ?", funcNo).find(Permission.class);
        // Only the first matching row is used; any further rows with the same funcNo are ignored.
        if (entityList != null && entityList.size() > 0) {
            Permission permission = entityList.get(0);
            Log.d("httpzz", "permission == " + JSON.toJSONString(permission));
            basePermissionFragment.setFunNoTag(permission.getFuncNo());
            basePermissionFragment.setVisible(true);
            basePermissionFragment.setPermission(permission);
            ft.add(R.id.frameLayout, basePermissionFragment);
            // commit() is asynchronous, so the fragment's views are not ready when initView
            // returns.
            ft.commit();
        } else {
            T.showShort(ZxAcitivity.this, "数据加载中,请稍后重试");
            finish();
        }
    }
}
