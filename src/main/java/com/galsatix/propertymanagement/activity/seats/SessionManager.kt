/*
 * Holds the state of one seat call in a single shared instance and passes media work on to
 * JsMediaManager. startSession stores the incoming event, its owner and SDK info, and starts the
 * wait clock. initDefaultRemarkList then builds the remark-type options, picks one by
 * selectTypeIndex and filters the remarks of that type; changeActionOptions redoes the filtering
 * for a new type. finishSession and finishWxSession end the talk and reset the flags, indexes and
 * lists. The talk methods read personSeatModel's speakId, so startSession must come first.
 */
package com.galsatix.propertymanagement.activity.seats

import android.content.Context
import android.view.SurfaceView
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.welvifen.utils.LogUtil
import com.galsatix.jsyundesk.manager.JsMediaManager
import com.galsatix.propertymanagement.domain.Options
import com.galsatix.propertymanagement.mvp.seat.response.RemarkForSeatResonse
import com.galsatix.propertymanagement.utils.CommonUtil

import common.QueryOwnerEntity
import common.SdkEntity
import common.SeatEventEntity
import common.SocketEntity

import ui.BaseActivity
import ui.BaseFragment

import log.L
import util.ListUtils
import util.StringUtils

/**
 *数据管理器
 */
class SessionManager private constructor() {

    companion object {
        /**
         * The lazy SYNCHRONIZED delegate builds the instance once, on first access, even when
         * several threads call getInstance at the same moment.
         */
        private val lazyInstance: SessionManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SessionManager() }

        // A function, so Kotlin callers write SessionManager.getInstance() and Java callers
        // SessionManager.Companion.getInstance().
        fun getInstance(): SessionManager = lazyInstance
    }

    /**
     * Set from the event's sdkInfo in startSession; initMediaSdkV2 reads mdAddr, mdPort and
     * mediaId from it.
     */
    var getSysConfigEntity: SdkEntity? = null

    var personSeatModel: SeatEventEntity? = null
    var ownerEntity: QueryOwnerEntity? = null
    /**
     * selectTypeIndex indexes the sorted actionTypeList, while selectIndex indexes
     * currentRemarkList.
     */
    var selectTypeIndex = 0
    var isAnswering = false// 是否接听
    var isTalking = false
    var isTransferCall = false
    var selectIndex = 0
    var actionTypeList = mutableListOf<Options>()
    var remarkList: MutableList<RemarkForSeatResonse.RemarkForSeatEntity>? = mutableListOf()
    var actionOptions: Options? = null
    var currentRemarkList: MutableList<RemarkForSeatResonse.RemarkForSeatEntity>? = mutableListOf()
    var remarkContent = ""// 当前备注
    var edRemarkContent: String? = ""
    /**
     * Both times are epoch milliseconds; waitingTime holds the formatted difference once
     * setWaitingTime runs.
     */
    var waitStartTime: Long? = 0
    var waitEndTime: Long? = 0
    var waitingTime: String? = ""
    var socketAddress = mutableListOf(SocketEntity("203.0.113.10", "8090"))
    /**
     * currentRemarkList is not rebuilt here, so remarkContent comes from the list of the type
     * chosen earlier.
     */
    fun initDefaultData() {
        selectIndex = 0
        selectTypeIndex = 0
        remarkContent = getSelectRemarkType()
        isTransferCall = false
    }

    fun initDefaultRemarkList(remarkList: MutableList<RemarkForSeatResonse.RemarkForSeatEntity>) {
        this.remarkList = remarkList
        actionTypeList = getListString(remarkList)
        // Sorting by value puts types in the order "1", "2", "3" whatever order they first appear
        // in; getOptions always sets value, so the !! holds.
        actionTypeList.sortWith(Comparator { options, options1 -> options.value!!.compareTo(options1.value!!) })
        // Needs a remark list with more than selectTypeIndex distinct types. Example: remarkTypes
        // "2", "1", "2", "5" give values "2", "1", "3", sorted to "1", "2", "3", and index 0 picks
        // "1".
        actionOptions = actionTypeList[selectTypeIndex]
        currentRemarkList = getCurrentTypeRemarkList()
        remarkContent = getSelectRemarkType()
        L.d("SessionManager", "actionTypeList = " + JSON.toJSONString(actionTypeList));
        L.d("SessionManager", "currentRemarkList = " + JSON.toJSONString(currentRemarkList));
    }

    fun changeActionOptions(index: Int, options: Options) {
        actionOptions = options
        selectTypeIndex = index
        selectIndex = 0
        currentRemarkList = getCurrentTypeRemarkList()
        remarkContent = getSelectRemarkType()
    }

    fun getCurrentTypeRemarkList(): MutableList<RemarkForSeatResonse.RemarkForSeatEntity> {
        var selectRemarkList = mutableListOf<RemarkForSeatResonse.RemarkForSeatEntity>()
        remarkList!!.forEach {
            // Compares mapped values, so every remark whose remarkType is neither "1" nor "2"
            // lands under value "3".
            if (StringUtils.isEquals(actionOptions!!.value, getOptions(it).value)) {
                selectRemarkList.add(it)
            }
        }
        return selectRemarkList
    }

    /**
     * Builds a new Options on each call; only "1" and "2" get their own value, and every other
     * remarkType maps to "3".
     */
    fun getOptions(remark: RemarkForSeatResonse.RemarkForSeatEntity): Options {
        var options = Options()
        if (StringUtils.isEquals(remark.remarkType, "1")) {
            options.label = "远程开门"
            options.value = "1"
        } else if (StringUtils.isEquals(remark.remarkType, "2")) {
            options.label = "访客授权"
            options.value = "2"
        } else {
            options.label = "其他"
            options.value = "3"
        }
        return options
    }

    /**
     * Keeps one Options per remark type, in first-seen order. The match compares the mapped
     * value of each remarkType with each option's value.
     */
    private fun getListString(remarkList: List<RemarkForSeatResonse.RemarkForSeatEntity>?): MutableList<Options> {
        var optionsList = mutableListOf<Options>()
        if (remarkList != null && ListUtils.isNotEmpty(remarkList)) {
            remarkList.forEach { entity ->
                var isHasItem = false
                optionsList.forEach {
                    if (StringUtils.isEquals(getOptions(entity).value, it.value)) {
                        isHasItem = true
                    }
                }
                // Adds only when no earlier option has the same value, so the list holds at most
                // three entries.
                if (!isHasItem) optionsList.add(getOptions(entity))
            }
        }
        return optionsList
    }

    fun getSelectRemark(): RemarkForSeatResonse.RemarkForSeatEntity {
        // Throws when selectIndex is outside currentRemarkList.
        return currentRemarkList!!.get(selectIndex)
    }

    fun getSelectRemarkType(): String {
        // An empty list yields ""; otherwise the selected remark's remarkText must not be null.
        if (ListUtils.isNotEmpty(currentRemarkList)) {
            return currentRemarkList!!.get(selectIndex).remarkText!!
        } else {
            return ""
        }
    }

    /**
     * Clears both remark strings but keeps the remark lists and indexes from the previous session.
     */
    fun startSession(personSeatModel: SeatEventEntity) {
        L.d("sessionTag", "**startSession**")
        waitStartTime = System.currentTimeMillis()
        this.personSeatModel = personSeatModel
        this.ownerEntity = personSeatModel.ownerInfo
        this.getSysConfigEntity = personSeatModel.sdkInfo
        remarkContent = ""
        edRemarkContent = ""
    }

    fun setWaitingTime() {
        waitEndTime = System.currentTimeMillis()
        // Integer division drops the milliseconds, so a 65400 ms wait passes 65 to
        // CommonUtil.transfom.
        waitingTime = CommonUtil.transfom((waitEndTime!! - waitStartTime!!) / 1000)
    }

    fun finishSession(context: Context) {
        if (this.personSeatModel != null) {
            if (StringUtils.isNotEmpty(this.personSeatModel!!.speakId)) {
                // Both hang-up calls go out for the same speakId, one matching invite and one
                // inviteExt.
                JsMediaManager.getInstance().hangUp(personSeatModel!!.speakId)
                JsMediaManager.getInstance().hangUpExt(personSeatModel!!.speakId)
            }
        }
        isAnswering = false
        isTalking = false
        this.personSeatModel = null
        // remarkList is the very list handed to initDefaultRemarkList, so clearing it empties the
        // caller's list too; currentRemarkList and actionOptions stay as they were.
        this.remarkList!!.clear()
        this.actionTypeList.clear()
        this.selectIndex = 0
        this.selectTypeIndex = 0
        this.remarkContent = ""
        this.edRemarkContent = ""
        this.isTransferCall = false
    }

    /**
     * Resets the same state as finishSession except edRemarkContent, and stops the Wx talk instead
     * of hanging up by speakId.
     */
    fun finishWxSession() {
        JsMediaManager.getInstance().stopWxTalk()
        isAnswering = false
        isTalking = false
        this.personSeatModel = null
        this.remarkList!!.clear()
        this.actionTypeList.clear()
        this.selectIndex = 0
        this.selectTypeIndex = 0
        this.remarkContent = ""
        this.isTransferCall = false
    }

    fun initMediaSdkV2(): Boolean {
        // Returns false without touching the SDK when there is no config or mdAddr or mediaId is
        // empty.
        if (getSysConfigEntity != null && !StringUtils.isEmpty(getSysConfigEntity!!.mdAddr) && !StringUtils.isEmpty(getSysConfigEntity!!.mediaId)) {
            JsMediaManager.getInstance().initMediaSdkV2(getSysConfigEntity!!.mdAddr, getSysConfigEntity!!.mdPort.toInt(), getSysConfigEntity!!.mediaId)
            return true;
        }
        return false;
    }

    fun reqTalk(surSeatVideo: SurfaceView): Int {
        LogUtil.d("--reqTalk--" + JSON.toJSONString(personSeatModel))
        // Returns invite's result; personSeatModel must be set by startSession, or the !! throws.
        return JsMediaManager.getInstance().invite(personSeatModel!!.speakId, surSeatVideo)
    }

    fun setTalkSilence(isRecord: Boolean) {
        JsMediaManager.getInstance().setTalkSilence(isRecord)
    }

    fun reqTalkExt(surSeatVideo: SurfaceView, localSurfaceView: SurfaceView): Int {
        LogUtil.d("--reqTalkExt--" + JSON.toJSONString(personSeatModel))
        return JsMediaManager.getInstance().inviteExt(personSeatModel!!.speakId, surSeatVideo, localSurfaceView)
    }

    fun resetSurfaceView(sur: SurfaceView) {
        // Uses a safe call, so without a session the speakId passed on is null.
        JsMediaManager.getInstance().resetSurfaceView(personSeatModel?.speakId, sur)
    }

    /**
     * This and the following registration methods forward to JsMediaManager under the given name.
     */
    fun addActivity(name: String, baseActivity: BaseActivity) {
        JsMediaManager.getInstance().addActivity(name, baseActivity)
    }

    fun removeActivity(name: String) {
        JsMediaManager.getInstance().removeActivity(name)
    }

    fun addFragment(name: String, baseFragment: BaseFragment) {
        JsMediaManager.getInstance().addFragment(name, baseFragment)
    }

    fun removeFragment(name: String) {
        JsMediaManager.getInstance().removeFragment(name)
    }

    public fun startWxTalk(fragmentActivity: FragmentActivity, viewGroup: ViewGroup, viewGroup2: ViewGroup) {
        JsMediaManager.getInstance().startWxTalk(fragmentActivity, viewGroup, viewGroup2)
    }

}
