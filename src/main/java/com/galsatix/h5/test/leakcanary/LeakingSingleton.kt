/*
 * Keeps views in an app-wide list that is never cleared, so they stay reachable.
 */
package com.galsatix.h5.test.leakcanary

import android.view.View

/**
 * @Description：内存泄漏用单例来引用视图
 */
object LeakingSingleton {
    val leakedViews = mutableListOf<View>()
}
