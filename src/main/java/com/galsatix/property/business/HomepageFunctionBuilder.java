/*
 * Turns a list of home-page function entries into clickable tiles, one per entry and in list
 * order. buildFunctionViews maps each function code to the count its badge shows: 2 for bills, 3
 * for dispatches, 5 for notes and none for other codes. buildTile stacks the icon over the name
 * inside a FrameLayout and overlays the badge near the top centre. The tiles carry TableRow
 * weights, so in a row each takes an equal share of the width.
 */
package com.galsatix.property.business;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.galsatix.property.R;
import com.galsatix.property.common.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import entity.MainFunctionInfo;
import util.ScreenUtils;

/**
 * Builds the home page's tiles: icon, name and a badge with the pending count (report records:
 * unhandled bills, my tasks: undone dispatches, messages: unread notes). Each tile's tag is its
 * function code as an Integer, which the click listener opens.
 */
public class HomepageFunctionBuilder {

    /**
     * The builder keeps no fields, so one instance can be reused for every rebuild.
     */
    public HomepageFunctionBuilder(GlobalApplication app) {
    }

    public ArrayList<View> buildFunctionViews(Context context, View.OnClickListener listener,
                                              List<MainFunctionInfo> functions, int billCount,
                                              int dispatchCount, int noteCount) {
        ArrayList<View> views = new ArrayList<View>();
        for (MainFunctionInfo info : functions) {
            // A function code that is not a decimal integer throws NumberFormatException and ends
            // the whole build.
            int code = Integer.parseInt(info.getFuncCode());
            int count = code == 2 ? billCount : code == 3 ? dispatchCount : code == 5 ? noteCount : 0;
            View tile = buildTile(context, info, count);
            // The tag is the Integer code, so the one shared listener tells the tiles apart by
            // getTag().
            tile.setTag(Integer.valueOf(code));
            tile.setOnClickListener(listener);
            views.add(tile);
        }
        return views;
    }

    private View buildTile(Context context, MainFunctionInfo info, int count) {
        // 8 dp in pixels; the icon is 40 dp square and the body has 16 dp of vertical padding.
        int dp8 = ScreenUtils.dip2px(context, 8);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER);
        body.setPadding(dp8, dp8 * 2, dp8, dp8 * 2);
        ImageView icon = new ImageView(context);
        icon.setImageResource(info.getResId());
        body.addView(icon, new LinearLayout.LayoutParams(dp8 * 5, dp8 * 5));
        TextView name = new TextView(context);
        name.setText(info.getIconName());
        name.setTextColor(Color.BLACK);
        name.setPadding(0, dp8, 0, 0);
        body.addView(name);

        FrameLayout tile = new FrameLayout(context);
        // Zero width with weight 1 lets a TableRow split its width evenly among the tiles.
        tile.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        tile.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero or negative count shows no badge. Above 99 the badge shows "99+" on
        // bg_over_more_badge, so 150 shows "99+" and 7 shows "7".
        if (count > 0) {
            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setBackgroundResource(count > 99 ? R.drawable.bg_over_more_badge : R.drawable.bg_red_badge);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // With horizontal centring, the left margin shifts the badge 32 dp right of the tile's
            // centre, and the top margin places it 8 dp below the tile's top.
            lp.leftMargin = dp8 * 4;
            lp.topMargin = dp8;
            tile.addView(badge, lp);
        }
        return tile;
    }
}
