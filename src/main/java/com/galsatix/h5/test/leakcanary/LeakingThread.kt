/*
 * Holds views on a thread that starts when the companion object first loads and then waits on a
 * private lock that nothing in this class notifies.
 */
package com.galsatix.h5.test.leakcanary

import android.view.View

/**
 * @Description：内存泄漏，永远等待的线程持有视图
 */
class LeakingThread : Thread() {
    val leakedViews = mutableListOf<View>()

    init {
        name = "Leaking thread"
        start()
    }

    override fun run() {
        synchronized(obj) {
            obj.wait()
        }
    }

    companion object {
        private val obj = java.lang.Object()

        val thread = LeakingThread()
    }
}
