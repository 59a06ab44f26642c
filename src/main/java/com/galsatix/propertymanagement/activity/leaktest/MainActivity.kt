/*
 * Leak test screen: each onCreate randomly hands this activity or its helper view to something
 * that outlives it. The button calls recreate() so the old instance is destroyed while still
 * referenced. Cases 0 and 1 both add the view to the singleton list, so that leak happens half the
 * time, and the thread-local leak and the waiting-thread leak a quarter each.
 */
package com.galsatix.propertymanagement.activity.leaktest

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button

import com.galsatix.h5.test.leakcanary.LeakingSingleton
import com.galsatix.h5.test.leakcanary.LeakingThread
import com.galsatix.propertymanagement.R

import java.util.concurrent.atomic.AtomicReference

import kotlin.random.Random

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leak_test)

        val helper = findViewById<View>(R.id.helper_text)
        val button = findViewById<Button>(R.id.recreate_activity_button)
        button.setOnClickListener {
            // 销毁重建界面，触发内存泄漏
            recreate()
        }
        // nextInt(4) returns 0 to 3, so else handles only 3.
        when (Random.nextInt(4)) {
            0 -> {
                // 内存泄漏用单例来引用视图
                LeakingSingleton.leakedViews.add(helper)
            }
            1 -> {
                // 内存泄漏用单例来引用视图
                LeakingSingleton.leakedViews.add(helper)
            }
            2 -> {
                // 内存泄漏，局部变量被永不停止的线程持有
                val activity = AtomicReference<MainActivity?>(this)
                val thread = Thread {
                    val leakedActivity = activity.get()
                    // Clearing the holder leaves the activity reachable only through this local,
                    // which the endless loop keeps alive.
                    activity.set(null)
                    // 永不停止的线程:
                    while (true) {
                        print(leakedActivity)
                        SystemClock.sleep(1000)
                    }
                }
                thread.name = "Leaking local variables"
                thread.start()
            }
            else -> {
                // 内存泄漏，线程持有视图
                LeakingThread.thread.leakedViews.add(helper)
            }
        }
    }
}
