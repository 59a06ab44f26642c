/*
 * Holds string keys that distinguish an app caller from a mini-program caller reaching a seat.
 */
package com.galsatix.propertymanagement.activity.seats

class Constant {
    companion object {
        /**
         * 被叫应用APP呼叫坐席
         */
        val APP_CALL_SEAT = "APP_CALL_SEAT"

        /**
         * 被叫应用小程序呼叫坐席
         */
        val APPLET_CALL_SEAT = "APPLET_CALL_SEAT"
    }
}
