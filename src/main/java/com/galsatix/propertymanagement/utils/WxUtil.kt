/*
 * Shares a web page to WeChat: a WXWebpageObject wrapped in a WXMediaMessage is given an optional
 * title, description and thumbnail, then sent as a SendMessageToWX.Req. The work runs on a
 * ThreadPoolUtil thread, where GlideTools loads the thumbnail bitmap and converts it to bytes.
 * buildTransaction tags each request with a time-based string. getShareScene maps the caller's
 * scene code to a WeChat scene. bmpToByteArray is a separate JPEG encoder that the share path does
 * not call.
 */
package com.galsatix.propertymanagement.utils

import android.content.Context
import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import tools.GlideTools

import log.L
import util.StringUtils

object WxUtil {
    /**
     * 微信网页分享
     * @param h5url 页面链接
     * @param title 标题
     * @param description 描述
     * @param thumbnail 缩略图链接
     * @param scene 分享场景
     */
    fun wxWebPageShare(context: Context, h5url: String, title: String, description: String,
                       thumbnail: String, scene: String) {
        try {
            // The thumbnail load and send run on the pool thread; the surrounding try covers only
            // posting the Runnable, not the body that runs later.
            ThreadPoolUtil.post(Runnable {
                val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                //初始化一个WXWebpageObject，填写url
                val webpageObject = WXWebpageObject()
                webpageObject.webpageUrl = h5url

                //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                val msg = WXMediaMessage(webpageObject)
                // Empty title or description leaves the message's own default in place.
                if (StringUtils.isNotEmpty(title)) {
                    msg.title = title
                }
                if (StringUtils.isNotEmpty(description)) {
                    msg.description = description
                }
                if (StringUtils.isNotEmpty(thumbnail)) {
                    val bitmapImage = GlideTools.getBitmapImage(context, thumbnail)
                    // When the bitmap cannot be loaded, the message is still sent, just without
                    // thumbnail data.
                    if (bitmapImage != null) {
                        msg.thumbData = GlideTools.Bitmap2Bytes(bitmapImage)
                    }
                }
                //构造一个Req
                val req = SendMessageToWX.Req()
                // For example, with currentTimeMillis 12345 this gives "webpage12345".
                req.transaction = buildTransaction("webpage") //transaction字段用于唯一标识一个请求,这里暂时使用个系统时间做唯一标识
                req.message = msg
                // "1" selects the timeline, "2" favorites, and any other code a chat session.
                req.scene = getShareScene(scene)

                L.d("sendMsgToApp", "开始发送消息")
                //调用api接口发送消息到微信
                iwxapi.sendReq(req)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 转化Bitmap 为 BYTE数组
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // Encodes at full JPEG quality; recycling waits until after compress because the pixels
        // must still be valid while encoding.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            // The bytes are already copied into result, so a close failure is only logged.
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /*
      微信分享 request
      */
    fun buildTransaction(type: String): String? {
        // An empty type gives the bare millisecond string, otherwise the type is prefixed, e.g.
        // "img" at 500 gives "img500".
        return if (StringUtils.isEmpty(type)) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /*
    分享场景
    */
    fun getShareScene(type: String): Int {
        // Session is the default, so unknown codes such as "0" or "" keep it.
        var scene = SendMessageToWX.Req.WXSceneSession
        when (type) {
            "1" -> scene = SendMessageToWX.Req.WXSceneTimeline
            "2" -> scene = SendMessageToWX.Req.WXSceneFavorite
        }
        return scene
    }
}
