/*
 * Builds web page addresses and opens them in a web activity. Each launch wraps the final address
 * in a RecycleData, sets it as the "data" extra of an explicit Intent, and usually targets
 * BaseWebActivity; several paths also pass a "funcNo" extra. Addresses come from three sources:
 * HttpUrl constants with the user token attached through getComUrl, a caller's string, or a
 * Permission's H5 address. Each can be extended with extra query text and a "#/" route. getOrgCode
 * separately reads the ProjectManager singleton's current tree, and since every method is static
 * and keeps no state, calls can come in any order.
 */
package com.galsatix.propertymanagement.mvp.work;

import android.content.Context;
import android.content.Intent;

import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;

import entity.Permission;
import entity.recycle.RecycleData;

import httpClient.HttpUrl;

import protocol.UserComConfig;

import util.StringUtils;

public class WorkIntentStartManager {

    /**
     * Attaches the merchant id and the user token, as jsToken, to the withdrawal record list
     * address; both values are concatenated as given, with no encoding.
     */
    public static void goJParkWithdrawn(Context context, String merchantId) {
        RecycleData data = new RecycleData();
        data.setH5Url(getComUrl(HttpUrl.h5_withdrawal_record_list,"merchantId=" + merchantId + "&jsToken=" + UserComConfig.getUserToken(context)));
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same steps as the withdrawal launcher, but for the settlement record list address.
     */
    public static void goJParkSettlement(Context context, String merchantId) {
        RecycleData data = new RecycleData();
        data.setH5Url(getComUrl(HttpUrl.h5_settlement_record_list,"merchantId=" + merchantId + "&jsToken=" + UserComConfig.getUserToken(context)));
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the user token under the menuToken key rather than jsToken, and sends no merchant id.
     */
    public static void startTodayMerchant(Context context) {
        RecycleData data = new RecycleData();
        data.setH5Url(getComUrl(HttpUrl.h5_today_merchant, "menuToken=" + UserComConfig.getUserToken(context)));
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * Monthly counterpart of startTodayMerchant, built the same way.
     */
    public static void startMonthMerchant(Context context) {
        RecycleData data = new RecycleData();
        data.setH5Url(getComUrl(HttpUrl.h5_month_merchant, "menuToken=" + UserComConfig.getUserToken(context)));
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the address exactly as given and sends no funcNo extra.
     */
    public static void goToTargetPage(Context context, String tagetUrl) {
        Intent intent = new Intent();
        RecycleData data = new RecycleData();
        data.setH5Url(tagetUrl);
        intent.putExtra("data", data);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * Also attaches funcNo as an extra next to the page data.
     */
    public static void goToTargetPage(Context context, String funcNo, String tagetUrl, String activityParams, String activityPath) {
        Intent intent = new Intent();
        RecycleData data = new RecycleData();
        String targetUrl = tagetUrl;
        // Joins activityParams with '&' when the address already has a query, otherwise starts one
        // with '?'.
        if (StringUtils.isNotEmpty(activityParams)) {
            if (targetUrl.contains("?")) {
                targetUrl = targetUrl + "&" + activityParams;
            } else {
                targetUrl = targetUrl + "?" + activityParams;
            }
        }
        // The route is added only if no '#' is present, and it goes before the query. Example:
        // "h5/page" with params "id=3" and path "detail" becomes "h5/page?id=3", then
        // "h5/page#/detail?id=3". Only the text up to a second '?' survives the split.
        if (StringUtils.isNotEmpty(activityPath) && !targetUrl.contains("#")) {
            String[] targetUrlArray = targetUrl.split("\\?");
            targetUrl = targetUrlArray[0] + "#/" + activityPath + (targetUrlArray.length > 1 ? "?" + targetUrlArray[1] : "");
        }
        data.setH5Url(targetUrl);
        intent.putExtra("funcNo", funcNo);
        intent.putExtra("data", data);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取组织机构code值
     */
    public static String getOrgCode() {
        // Returns an empty string when no tree is selected. Otherwise a tree of type 1 supplies
        // its own code and any other type supplies its parent's code.
        String orgCode = "";
        if (ProjectManager.getInstance().getCurrentTree() == null) {
            return orgCode;
        }

        if (ProjectManager.getInstance().getCurrentTree().getType() == 1) {
            orgCode = ProjectManager.getInstance().getCurrentTree().getCode();
        } else {
            orgCode = ProjectManager.getInstance().getCurrentTree().getParentCode();
        }
        return orgCode;
    }

    /**
     * Follows the same address rules as the string overload, but the address and funcNo come from
     * the Permission and the caller picks the target activity. Any exception is printed and no
     * activity starts, for example a null per, or a null H5 address when params or a path are
     * given.
     */
    public static void goToTargetPage(Context context, Permission per, String activityParams, String activityPath,Class activityClass) {
        try {
            Intent intent = new Intent();
            RecycleData data = new RecycleData();
            String targetUrl = per.getH5Url();
            if (StringUtils.isNotEmpty(activityParams)) {
                if (targetUrl.contains("?")) {
                    targetUrl = targetUrl + "&" + activityParams;
                } else {
                    targetUrl = targetUrl + "?" + activityParams;
                }
            }
            if (StringUtils.isNotEmpty(activityPath) && !targetUrl.contains("#")) {
                String[] targetUrlArray = targetUrl.split("\\?");
                targetUrl = targetUrlArray[0] + "#/" + activityPath + (targetUrlArray.length > 1 ? "?" + targetUrlArray[1] : "");
            }
            data.setH5Url(targetUrl);
            intent.putExtra("funcNo", per.getFuncNo());
            intent.putExtra("data", data);
            intent.setClass(context, activityClass);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with an empty activityParams string.
     */
    public static void goToTargetPage(Context context, Permission per,String activityPath,Class activityClass) {
        goToTargetPage(context,  per, "", activityPath,activityClass);
    }

    /**
     * Delegates with empty activityParams and BaseWebActivity as the target.
     */
    public static void goToTargetPage(Context context, Permission per,String activityPath) {
        goToTargetPage(context,  per, "",activityPath, BaseWebActivity.class);
    }

    /**
     * Delegates with BaseWebActivity as the target.
     */
    public static void goToTargetPage(Context context, Permission per, String activityParams, String activityPath) {
        goToTargetPage(context, per, activityParams, activityPath, BaseWebActivity.class);
    }

    //activityPath在末尾
    public static void goToTargetPage(Context context, Permission per, String activityParams, String activityPath, boolean isEnd) {
        // isEnd chooses where the route goes. With "a?x=1" and path "p", true gives "a?x=1#/p" and
        // false gives "a#/p?x=1". Exceptions are printed and the launch is skipped.
        try {
            Intent intent = new Intent();
            RecycleData data = new RecycleData();
            String targetUrl = per.getH5Url();
            if (StringUtils.isNotEmpty(activityParams)) {
                if (targetUrl.contains("?")) {
                    targetUrl = targetUrl + "&" + activityParams;
                } else {
                    targetUrl = targetUrl + "?" + activityParams;
                }
            }
            if (StringUtils.isNotEmpty(activityPath) && !targetUrl.contains("#")) {
                String[] targetUrlArray = targetUrl.split("\\?");
                if (isEnd) {
                    targetUrl = targetUrlArray[0] + (targetUrlArray.length > 1 ? "?" + targetUrlArray[1] : "") + "#/" + activityPath;
                } else {
                    targetUrl = targetUrlArray[0] + "#/" + activityPath + (targetUrlArray.length > 1 ? "?" + targetUrlArray[1] : "");
                }
            }
            data.setH5Url(targetUrl);
            intent.putExtra("funcNo", per.getFuncNo());
            intent.putExtra("data", data);
            intent.setClass(context, BaseWebActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //在原地址中有#，需要替换
    public static void goToTargetPageWhitNewRouter(Context context, Permission per, String activityParams, String activityPath) {
        // Unlike the other Permission overloads, an existing fragment does not block the route;
        // the old fragment is cut off and the new route goes before the query. Examples with path
        // "new": "a#/old?x=1" becomes "a#/new?x=1", and "a?x=1#/old" also becomes "a#/new?x=1".
        try {
            Intent intent = new Intent();
            RecycleData data = new RecycleData();
            String targetUrl = per.getH5Url();
            if (StringUtils.isNotEmpty(activityParams)) {
                if (targetUrl.contains("?")) {
                    targetUrl = targetUrl + "&" + activityParams;
                } else {
                    targetUrl = targetUrl + "?" + activityParams;
                }
            }
            if (StringUtils.isNotEmpty(activityPath)) {
                String[] targetUrlArray = targetUrl.split("\\?");
                if (targetUrl.contains("#")) {
                    if (targetUrlArray[0].contains("#")) {
                        targetUrlArray[0] = targetUrlArray[0].split("#")[0];
                    } else if (targetUrlArray[1].contains("#")) {
                        targetUrlArray[1] = targetUrlArray[1].split("#")[0];
                    }
                }
                targetUrl = targetUrlArray[0] + "#/" + activityPath + (targetUrlArray.length > 1 ? "?" + targetUrlArray[1] : "");
            }
            data.setH5Url(targetUrl);
            intent.putExtra("funcNo", per.getFuncNo());
            intent.putExtra("data", data);
            intent.setClass(context, BaseWebActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other overloads, parameters are inserted before an existing '#', and the route is
     * always appended at the very end. Example: "p#/list" with params "k=2" and path "edit" gives
     * "p?k=2#/list#/edit". No funcNo extra is sent.
     */
    public static void goToTargetPage(Context context, String tagetUrl, String activityParams, String activityPath) {
        Intent intent = new Intent();
        RecycleData data = new RecycleData();
        String targetUrl = tagetUrl;
        if (StringUtils.isNotEmpty(activityParams)) {
            if (targetUrl.contains("#")) {
                String[] targetUrlArray = targetUrl.split("#", 2);
                if (targetUrlArray[0].contains("?")) {
                    targetUrl = targetUrlArray[0] + "&" + activityParams + "#" + targetUrlArray[1];
                } else {
                    targetUrl = targetUrlArray[0] + "?" + activityParams + "#" + targetUrlArray[1];
                }
            } else if (targetUrl.contains("?")) {
                targetUrl = targetUrl + "&" + activityParams;
            } else {
                targetUrl = targetUrl + "?" + activityParams;
            }
        }
        if (StringUtils.isNotEmpty(activityPath)) {
            targetUrl = targetUrl + "#/" + activityPath;
        }
        data.setH5Url(targetUrl);
        intent.putExtra("data", data);
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    private static String getComUrl(String url, String content) {
        // Returns url with content added as query text, placed before any fragment. isAtMe is set
        // only by a '?' before the first '#', so a '?' inside the fragment does not count:
        // "a#/h?y=2" plus "t=1" gives "a?t=1#/h?y=2".
        boolean isAtMe = false;
        boolean isHaveSharp = false;
        String reUrl = "";
        if (url.split("#", 2)[0].indexOf("?") >= 0) {
            isAtMe = true;
        }
        if (url.indexOf("#") >= 0) {
            isHaveSharp = true;
        }
        // Example: "a#/home" plus "t=1" gives "a?t=1#/home"; "a?y=2#/home" gives
        // "a?y=2&t=1#/home". Everything after the first '#' is kept.
        if (isHaveSharp) {
            String topStr[] = url.split("#", 2);
            if (isAtMe) {
                reUrl = topStr[0] + "&" + content + "#" + topStr[1];
            } else {
                reUrl = topStr[0] + "?" + content + "#" + topStr[1];
            }
        } else {
            if (isAtMe) {
                reUrl = url + "&" + content;
            } else {
                reUrl = url + "?" + content;
            }
        }
        return reUrl;
    }

}
