package com.galsatix.jsyundesk.voip.common;

/**
 * VoipSerLogicManage calls these from its pgLibLive event listener. handUp, busying and startTalk
 * receive the raw SvrNotify sData.
 */
public interface VoipEventCallListener {

    /**
     * VOIP登录成功
     */
    void loginSuccess();

    /**
     * 与设备连接成功
     */
    void connect();

    /**
     * 与设备断开连接
     */
    void disconnect();

    /**
     * 对端设备端挂断
     * @param sData
     */
    void handUp(String sData);

    /**
     * 设备与别的APP正在通话
     * @param sData
     */
    void busying(String sData);

    /**
     * 设备端允许接听，开始对话
     * @param sData
     */
    void startTalk(String sData);

    /**
     * 视频状态变化
     */
    void videoStatus();

    /**
     * 离线
     */
    void offLine();

    /*其他事件监听回调*/
    void otherEvent(String act, String sData, String peer);

}
