/*
 * Reacts to person-seat start intents and to messages on a persistent socket, opening
 * AnswerActivity for incoming seat events. onStartCommand acts only when the "type" extra is
 * PERSON_SEAT: it reads the SeatEventEntity, connects the socket if it is down, then hands the
 * model to goToPersonSeatsDialogActivity. One companion listener serves every connection; on
 * success it sends the connect message and then starts the heartbeat, both built from the user
 * account. Incoming messages are routed by cmdType to SessionManager updates, EventBus posts, a
 * new answer screen or a teardown, with SessionManager's model and talking/answering flags as
 * shared state.
 */
package com.galsatix.propertymanagement.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.alibaba.fastjson.JSON
import com.welvifen.WelviFen
import com.welvifen.JshSocketClient
import com.welvifen.connection.heartbeat.HeartManager
import com.welvifen.dto.CmdType
import com.welvifen.dto.JshMessage
import com.welvifen.dto.RequestFactory
import com.welvifen.entity.OriginReadData
import com.welvifen.entity.SocketAddress
import com.welvifen.interfaces.conn.SocketActionListener
import com.welvifen.utils.LogUtil
import com.galsatix.propertymanagement.activity.seats.AnswerActivity
import com.galsatix.propertymanagement.activity.seats.SessionManager
import com.galsatix.propertymanagement.common.GlobalApplication
import com.galsatix.propertymanagement.domain.HangUpEvent
import com.galsatix.propertymanagement.utils.CommonUtil

import common.CommonEvent
import common.SeatEventEntity

import de.greenrobot.event.EventBus

import java.nio.charset.StandardCharsets

import protocol.UserComConfig

import log.L
import util.StringUtils

/**
 * Unbound service; the listener and socket helpers live in the companion object, so they are
 * shared by every caller rather than tied to one service instance.
 */
class PollingService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent, missing extras or any other type value skips all work and just returns
        // the superclass result.
        if (intent != null && intent.extras != null && intent.getStringExtra("type") == PERSON_SEAT) {
            //收到个人坐席通知
            L.d("zzzz", "PollingService 收到 PERSON_SEAT 111")
            LogUtil.d("socket 是否已经连接 isConnect ****** isConnect = " + JshSocketClient.isConnect())
            // The cast targets a non-null type, so a missing personSeatModel extra throws here.
            val personSeatModel = intent.getSerializableExtra("personSeatModel") as SeatEventEntity
            // An existing connection is reused; on this reconnect path startSession runs here and
            // again in goToPersonSeatsDialogActivity unless a call is in progress.
            if (!JshSocketClient.isConnect()) {
                L.d("zzzz", "PollingService SOCKET 重连")
                // The session is started before the socket is set up because initWelviFen takes
                // its address from SessionManager.
                SessionManager.getInstance().startSession(personSeatModel)
                JshSocketClient.initWelviFen(this, SessionManager.getInstance().socketAddress, socketActionListener)
            }
            // Runs whether or not a reconnect was started, so the answer screen can open before
            // the socket is up.
            goToPersonSeatsDialogActivity(personSeatModel)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        val PERSON_SEAT = "PERSON_SEAT"
        /**
         * The same object is passed to initWelviFen both here in onStartCommand and in
         * startSocketConnect, so every connection gets identical handling.
         */
        private val socketActionListener = object : SocketActionListener() {

            // The connect message goes out before the heartbeat starts.
            override fun onSocketConnSuccess(socketAddress: SocketAddress) {
                LogUtil.d("端口" + socketAddress.port + "---> 连接成功")
                sendConnect()//发送连接指令
                startHeartbeat()//心跳
            }

            // Failure and disconnect callbacks only log; no retry is started from here.
            override fun onSocketConnFail(socketAddress: SocketAddress, isNeedReconnect: Boolean) {
                LogUtil.d("端口" + socketAddress.port + "---> 连接失败")
            }

            override fun onSocketDisconnect(socketAddress: SocketAddress, isNeedReconnect: Boolean) {
                LogUtil.d(socketAddress.port.toString() + "端口---> socket断开连接，是否需要重连：" + isNeedReconnect)
            }

            // The raw string and OriginReadData overloads only log; all dispatch happens in the
            // JshMessage overload below.
            override fun onSocketResponse(socketAddress: SocketAddress, readData: String) {
                LogUtil.d(socketAddress.ip.toString() + ":" + socketAddress.port.toString() + "端口 00000 ,SocketActionListener收到数据-->" + readData)

            }

            override fun onSocketResponse(socketAddress: SocketAddress, originReadData: OriginReadData) {
                super.onSocketResponse(socketAddress, originReadData)
                LogUtil.d(socketAddress.ip.toString() + ":" + socketAddress.port.toString() + "端口 11111 ,SocketActionListener收到数据-->" + originReadData.bodyString)
            }

            // Both parameters are forced non-null with !!, so a null address or message throws;
            // cmdType is compared by reference with ===.
            override fun onSocketResponse(socketAddress: SocketAddress?, jshMessage: JshMessage?) {
                LogUtil.d(socketAddress!!.ip.toString() + ":" + socketAddress.port.toString() + "端口 11111 ,SocketActionListener收到数据-->" + jshMessage!!.socketMessageString)
                LogUtil.e(socketAddress.ip.toString() + ":" + socketAddress.port.toString() + "端口 11111 ,SocketActionListener收到数据,事件：-->" + jshMessage.cmdType)
                if (jshMessage.cmdType === CmdType.HEARTBEAT) {
                    //心跳无需处理
                } else if (jshMessage.cmdType === CmdType.EXTRA_INFO) {//更新界面
                    LogUtil.d("zzzz 获取到EXTRA_INFO *********** ")
                    // Only identifyCardInfo is taken from the parsed model and copied onto
                    // SessionManager's current model; the !! throws if no session model is set.
                    val personSeatModel = CommonUtil.bytesToJsonObject(jshMessage.bodyString, SeatEventEntity::class.java) as SeatEventEntity
                    if (personSeatModel != null) {
                        SessionManager.getInstance().personSeatModel!!.identifyCardInfo = personSeatModel.identifyCardInfo
                        //更新界面
                        EventBus.getDefault().post(CommonEvent("UPDATE_VISITOR_INFO"))
                    }

                } else if (jshMessage.cmdType === CmdType.HANGUP) {//取消事件，挂断，退出电话
                    LogUtil.d("zzzz 获取到HANGUP *********** ")
                    // SEAT_EVENT_CANCEL is posted only when the parsed eventId is non-empty, and
                    // the eventId itself is not forwarded.
                    val hangUpEvent = CommonUtil.bytesToJsonObject(jshMessage.bodyString, HangUpEvent::class.java) as HangUpEvent
                    if (hangUpEvent != null && StringUtils.isNotEmpty(hangUpEvent.eventId)) {
                        EventBus.getDefault().post(CommonEvent("SEAT_EVENT_CANCEL"))
                    }
                } else if (jshMessage.cmdType === CmdType.EVENT) {//开启新事件，刷新页面
                    LogUtil.d("zzzz 获取到EVENT *********** ")
                    // A new EVENT goes through the same guarded path as onStartCommand, so it is
                    // dropped while talking or answering.
                    val personSeatModel = CommonUtil.bytesToJsonObject(jshMessage.bodyString, SeatEventEntity::class.java) as SeatEventEntity
                    L.d("zzzz", "PollingService 收到事件信息 2222" + personSeatModel.subsystemName)
                    goToPersonSeatsDialogActivity(personSeatModel)
                } else if (jshMessage.cmdType === CmdType.CONNECT) {
                    LogUtil.d("zzzz 获取到CONNECT *********** " + jshMessage.socketMessageString)
                    // Any body other than exactly "1", including an empty one, tears the
                    // connection down.
                    if (!StringUtils.isEquals("1", jshMessage.bodyString)) {
                        JshSocketClient.destroyConnection();//连接未被确认时断开连接
                    }
                }
            }
        }

        /**
         * The user account is encoded as UTF-8 bytes, wrapped by RequestFactory, packed and sent
         * through WelviFen's upMessage.
         */
        fun sendConnect() {
            LogUtil.d("---> 发送连接指令")
            val userAccount = UserComConfig.getUserAccount(GlobalApplication.getContext())
            val msgType = RequestFactory.createConnectMessage(userAccount.toByteArray(StandardCharsets.UTF_8))
            WelviFen.getInstance().upMessage(msgType.pack())
        }

        /**
         * The heartbeat payload uses the same account bytes as the connect message.
         */
        private fun startHeartbeat() {
            val userAccount = UserComConfig.getUserAccount(GlobalApplication.getContext())
            val msgType = RequestFactory.createHertMessage(userAccount.toByteArray(StandardCharsets.UTF_8))
            WelviFen.getInstance()
                    .startHeartBeat(msgType.pack(), object : HeartManager.HeartbeatListener {
                        // Raw OriginReadData is never counted as a server heartbeat.
                        override fun isServerHeartbeat(orginReadData: OriginReadData): Boolean {
                            LogUtil.d("---> 收到服务端心跳")
                            return false
                        }

                        // A parsed message counts as a server heartbeat only when its cmdType is
                        // HEARTBEAT.
                        override fun isServerHeartbeat(jshMessage: JshMessage): Boolean {
                            LogUtil.d("---> 收到服务端心跳 00 ")
                            if (jshMessage.cmdType === CmdType.HEARTBEAT) {
                                LogUtil.d("---> 收到服务端心跳 11")
                                return true
                            }
                            return false
                        }

                    })
        }

        /**
         * Takes its address from SessionManager, so a session must already be started, as
         * onStartCommand ensures before connecting.
         */
        fun startSocketConnect(context: Context) {
            JshSocketClient.initWelviFen(context, SessionManager.getInstance().socketAddress, socketActionListener)
        }


        /**
         * The context is not used; when no connection exists the call only logs.
         */
        fun closeSocketConnect(context: Context) {
            LogUtil.d("closeSocketConnect 断开socket连接 ...............")
            if (JshSocketClient.isConnect()) {
                JshSocketClient.destroyConnection()
            }
        }

        /**
         * Returns early if SessionManager reports talking or answering, so one call at a time
         * reaches the answer screen.
         */
        private fun goToPersonSeatsDialogActivity(personSeatModel: SeatEventEntity) {
            //判断是否已经在呼叫中
            if (SessionManager.getInstance().isTalking) {
                L.d("zzzz", "goToPersonSeatsDialogActivity return")
                return
            }
            if (SessionManager.getInstance().isAnswering) {
                L.d("zzzz", "goToPersonSeatsDialogActivity return 捷服务正在呼叫中... ")
                return
            }
            L.d("zzzz GETUI_PUSH welvifenLog", "goToPersonSeatsDialogActivity ---- SeatEventEntity = " + JSON.toJSONString(personSeatModel))
            // The session model is replaced before the activity launches, so it is in place when
            // AnswerActivity starts.
            SessionManager.getInstance().startSession(personSeatModel)
            val intent = Intent()
            // FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context
            // rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Tags the launch with PERSON_SEAT under the GETUI_PUSH_TYPE key.
            intent.putExtra("GETUI_PUSH_TYPE", PERSON_SEAT)
            intent.setClass(GlobalApplication.getContext(), AnswerActivity::class.java)
            GlobalApplication.getContext().startActivity(intent)
        }
    }


}
