package com.galsatix.propertymanagement.activity;

import android.os.Bundle;

import entity.recycle.RecycleData;

/**
 * The older H5 entry: the URL comes in "WebUrl" and the title in "BAR_TITLE_KEY"; otherwise the
 * same screen as BaseWebActivity.
 */
public class WebActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RecycleData page = new RecycleData();
        page.setH5Url(getIntent().getStringExtra("WebUrl"));
        getIntent().putExtra("data", page);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String title = getIntent().getStringExtra("BAR_TITLE_KEY");
        if (title != null) {
            setCustomTitle(title);
        }
    }
}
