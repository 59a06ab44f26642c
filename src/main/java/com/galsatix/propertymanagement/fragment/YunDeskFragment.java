/*
 * Receives JSON commands from an embedded page and drives the inherited video/VoIP fragment from
 * them. doInfoMessage acts only on type CLOUDSEATS, matched ignoring case, and branches on its
 * subType. WORKING starts a talk and hides the tab; CALL hangs up and opens the dialer; OFFLINE
 * and TOKENOUTTIME hang up and send different local broadcasts; anything else shows the tab again.
 * The last parsed message is kept in info, so callPhone can still use it after the call-permission
 * result arrives, and the REFRESH_YUN_DESK_WEB_DATA event reloads the page.
 */
package com.galsatix.propertymanagement.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galsatix.jsyundesk.fragment.VBaseVideoFragment;
import com.galsatix.jsyundesk.voip.common.WebVoipInfo;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import util.GsonUtil;
import log.L;
import util.PermissionUtil;
import util.StringUtils;
import util.SystemUtils;

public class YunDeskFragment extends VBaseVideoFragment  {
    private static final String TAG = "hhh";
    public static final String TAG_YUNDESK = "TAG_YUNDESK";

    /**
     * Event name matched in onEventMainThread to trigger loadurl; it is public and not final, so
     * other code can reassign it.
     */
    public static String REFRESH_YUN_DESK_WEB_DATA = "REFRESH_YUN_DESK_WEB_DATA";
    //云坐席
    private static final String CLOUDSEATS  = "CLOUDSEATS";
    private static final String WORKING    = "WORKING";
    private static final String CALL       = "CALL";
    private static final String OFFLINE    = "OFFLINE";
    private static final String TOKENOUTTIME    = "TOKENOUTTIME";
    /**
     * Set first from the raw JSON, then replaced by the parsed bean's subType inside the
     * CLOUDSEATS branch.
     */
    private String mSubType;
    /**
     * Holds the last parsed CLOUDSEATS message for callPhone; it is overwritten before the null
     * check, so a failed parse clears it to null.
     */
    WebVoipInfo info = null;

    @Override
    public void loadurl() {
        initFirstView();
        super.loadurl();
    }

    @Override
    protected boolean isInitData() {
        return JWGMainActivity.isInitData;
    }

    /**
     * 传递命令和数据
     * @param msg
     */
    @Override
    protected void doInfoMessage(String msg) {
        L.d(TAG, "YunDeskFragment ------- doInfoMessage msg ======= " + msg);
        /**1.先解析表层type*/
        JSONObject object=(JSONObject) JSON.parse(msg);
        String type = object.getString("type");
        mSubType=object.getString("subType");

        WebVoipInfo resultBean = null;
        /**封装成JAVA对象简单处理*/
        if (CLOUDSEATS.equalsIgnoreCase(type)) {
            resultBean = GsonUtil.getObject(msg,WebVoipInfo.class);
            info = resultBean;
            if(resultBean == null){
                return;
            }
            mSubType= resultBean.getSubType();
            if (StringUtils.isEquals(mSubType, WORKING)) {
                this.setmEquipNatId(resultBean.getData().getvVoipId());
                this.setmParkVideoId(resultBean.getData().getCameraId());
                // Only the exact string "1" selects VoIP; for example "2" or a missing value gives
                // setVoipCall(false).
                boolean isVoip = StringUtils.isEquals("1", resultBean.getData().getvSpeakTecType());
                this.setDeviceName(resultBean.getData().getEquipName());
                //隐藏
                EventBus.getDefault().post(new CommonEvent("hideTab"));
                setVoipCall(isVoip);
                startTalking();
                setStatusWorking(true);
            }else if(StringUtils.isEquals(mSubType, CALL)){
                // Hangs up before dialing; if the call-permission check fails nothing is dialed
                // here, and onRequestPermissionsResult calls callPhone once request code 101 is
                // granted.
                hangUp();
                if (!PermissionUtil.checkCallPhone(mActivity)) {
                    //弹窗申请权限
                    return;
                }
                if (SystemUtils.isHasSimCard(mActivity)){
                    callPhone();
                }else {
                    util.T.showShort(mActivity, "手机未安装SIM卡");
                }
            }else if(StringUtils.isEquals(OFFLINE,mSubType)){
                hangUp();
                /**退出登录*/
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("com.galsatix.jslife.forceoffline"));
            }else if(StringUtils.isEquals(TOKENOUTTIME,mSubType)){
                hangUp();
                L.d(TAG, "云坐席 ------- Token过期了 ======= " );
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("com.galsatix.jslife.logout"));
            }else{
                //显示
                EventBus.getDefault().post(new CommonEvent("showTab"));
                showTabAction();
            }

        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call-phone permission is needed at this step.
     */
    private void callPhone() {
        if(info == null){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", info.getData().getTel(), null));
        mActivity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onEventMainThread(CommonEvent event) {
        super.onEventMainThread(event);
        /**加载地址*/
        if (StringUtils.isEquals(event.getEvent(), REFRESH_YUN_DESK_WEB_DATA)){
            loadurl();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("cxd", "onRequestPermissionsResult requestCode = " + requestCode);
        if (requestCode == 101) {
            // An empty grantResults, as on a cancelled request, counts as a denial and sends the
            // user to the settings prompt.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已经成功获权
                Log.d(TAG, "已经申请相机权限");
                callPhone();
            } else {
                // 如果权限被拒绝，则弹出对话框，指引去设置
                PermissionUtil.enterSetting(mActivity, "打电话");
                Log.d(TAG, "未申请相机权限");
            }
        }
    }

    @Override
    protected String getFragmentTag() {
        return TAG_YUNDESK;
    }

}
