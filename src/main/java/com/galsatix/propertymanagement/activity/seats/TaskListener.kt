package com.galsatix.propertymanagement.activity.seats

import timer.ITimerListener
import util.TimeUtils

/**
 * Counts the seconds of an answered call once per timer tick and shows them on the call screen.
 */
class TaskListener(private val activity: CallPropertyActivity) : ITimerListener {
    override fun onTimer() {
        activity.runOnUiThread {
            activity.answerTime++
            activity.tvAnswerTime?.text = TimeUtils.formatTime(activity.answerTime)
        }
    }
}
