package com.galsatix.jsyundesk.voip.common;

/**
 * ClassName: VoipMusicType
 * Description: 音频播放状态
 */
public enum VoipMusicType {

    /**
     * 初始化状态
     */
    init,

    /**
     *
     * 播放状态
     */
    play,

    /**
     * 关闭状态
     */

    close
}
