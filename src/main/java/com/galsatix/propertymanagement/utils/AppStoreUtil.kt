/*
 * Looks up whether one of three app stores is installed and, if so, returns its package name with
 * an activity class name for that store. getKeys compares the tag against the store constants and,
 * only when the tag matches, calls storeExist. storeExist scans the full installed-package list
 * for that exact package name. The result is a two-element array that getKeys fills in, or leaves
 * as two empty strings. getPackageName and isIntentAvailable are standalone PackageManager lookups
 * that share no state with the rest.
 */
package com.galsatix.propertymanagement.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import util.StringUtils

class AppStoreUtil {
    companion object {
        /**小米 */
        val PACKAGE_MI_MARKET: String = "com.xiaomi.market"
        /**
         * Activity class paired with PACKAGE_MI_MARKET; getKeys returns it in index 1 next to the
         * package in index 0.
         */
        val MI_MARKET_PAGE: String = "com.xiaomi.market.ui.AppDetailActivity"

        /** 华为 */
        val PACKAGE_HUAWEI_MARKET: String = "com.huawei.appmarket"
        val HUAWEI_MARKET_PAGE: String = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity"

        /**腾讯*/
        val PACKAGE_TENCENT_MARKET: String = "com.tencent.android.qqdownloader"
        val TENCENT_MARKET_PAGE: String = "com.tencent.pangu.link.LinkProxyActivity"

        /**
         * 判断当前应用商店是否存在
         */
        fun storeExist(context: Context, storeName: String): Boolean? {
            //获取packagemanager
            val packageManager = context.packageManager

            //获取所有已安装程序的包信息
            val packageInfoList = packageManager.getInstalledPackages(0)
            // Returns true on the first installed package whose name equals storeName, otherwise
            // false, so the nullable return never carries null here, which getKeys relies on with
            // !!.
            for (packageInfo in packageInfoList) {
                if (StringUtils.isEquals(packageInfo.packageName, storeName)) {
                    return true
                }
            }
            return false
        }

        fun getPackageName(context: Context): String? {
            return try {
                // Reads the app's own package name back through PackageManager; yields null only
                // when that lookup throws NameNotFoundException.
                context.packageManager.getPackageInfo(context.packageName, 0).packageName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        /**
         * 判断是否存在相对于的跳转信息
         */
        fun isIntentAvailable(context: Context, intent: Intent): Boolean {
            // True when at least one activity resolves the intent, so callers can check before
            // starting it.
            return context.packageManager
                    .queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size > 0
        }

        /**
         * 获取各应用市场编码 获取失败时返回 “”
         */
        fun getKeys(context: Context, storeTag: String): Array<String> {
            // Index 0 holds the store package and index 1 its activity class; both stay empty when
            // no store matches.
            val values = arrayOf("", "")
            // The do/while(false) runs once so that break can skip the remaining checks; e.g.
            // storeTag PACKAGE_HUAWEI_MARKET with that store installed fails the first check,
            // fills both slots at the second and breaks.
            do {
                if (StringUtils.isEquals(storeTag, PACKAGE_MI_MARKET)) {
                    // A matching tag whose store is not installed falls through, and the later
                    // checks cannot match the same tag, so the array stays empty.
                    if (storeExist(context, PACKAGE_MI_MARKET)!!) {
                        values[0] = PACKAGE_MI_MARKET
                        values[1] = MI_MARKET_PAGE
                        break
                    }
                }
                if (StringUtils.isEquals(storeTag, PACKAGE_HUAWEI_MARKET)) {
                    if (storeExist(context, PACKAGE_HUAWEI_MARKET)!!) {
                        values[0] = PACKAGE_HUAWEI_MARKET
                        values[1] = HUAWEI_MARKET_PAGE
                        break
                    }
                }
                if (StringUtils.isEquals(storeTag, PACKAGE_TENCENT_MARKET)) {
                    if (storeExist(context, PACKAGE_TENCENT_MARKET)!!) {
                        values[0] = PACKAGE_TENCENT_MARKET
                        values[1] = TENCENT_MARKET_PAGE
                        break
                    }
                }

            } while (false)

            if (StringUtils.isEmpty(values[0])) {
                values[0] = ""
                values[1] = ""
            }
            return values
        }
    }


}
