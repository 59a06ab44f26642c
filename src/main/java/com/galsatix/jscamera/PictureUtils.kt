package com.galsatix.jscamera

/**
 * 保存图片 base64 结果的单例工具类
 */
class PictureUtils {
    var base64Result : String = ""

    companion object {
        @Volatile
        protected var client: PictureUtils? = null

        // A function, not a property, so Kotlin callers write PictureUtils.getInstance() and Java
        // callers PictureUtils.Companion.getInstance().
        fun getInstance(): PictureUtils {
            if (client == null) {
                synchronized(PictureUtils::class.java) {
                    // Rechecked under the lock so two threads that both saw null create only
                    // one instance.
                    if (client == null) {
                        client = PictureUtils()
                    }
                }
            }
            return client!!
        }
    }
}
