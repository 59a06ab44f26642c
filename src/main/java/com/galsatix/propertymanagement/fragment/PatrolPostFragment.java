/*
 * Connects a patrol web page to native intercom and scanning features, passing events and commands
 * between Java and the page's JavaScript. Patrol broadcasts either reload the page or go to the
 * page's receiveEvent function; when the page has not finished loading, the send waits until the
 * page-finished callback. Messages from the page are parsed on the UI thread: a PATROL message
 * with subType VOIPINFO starts an intercom call, and scanCode opens a scanner whose result returns
 * through onActivityResult to getValFromApp. The static isReceiveEvent flag turns broadcasts away
 * while it is set; loadurl and finishAllAction clear it.
 */
package com.galsatix.propertymanagement.fragment;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galsatix.jsmanagescan.ui.ComScanActivity;
import com.galsatix.jsyundesk.fragment.VBaseVideoFragment;
import com.galsatix.jsyundesk.voip.common.WebVoipInfo;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.http.entity.EventModel;
import com.tencent.smtt.sdk.ValueCallback;

import common.PatrolBroadModel;

import protocol.UserComConfig;

import util.FastJsonTools;
import util.GsonUtil;
import log.L;
import util.StringUtils;

public class PatrolPostFragment extends VBaseVideoFragment {
    public static final String TAG_PATROL = "TAG_PATROL";
    private static final String PATROL = "PATROL";
    private static final String VOIPINFO = "VOIPINFO";
    private static final String SCANCODE = "scanCode"; //扫码
    public final int RET_SCAN = 107;
    public static String menuToken = "";
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static boolean isReceiveEvent;//当前正在处理事件，不需要再次跳转vue
    /**
     * Holds the last broadcast accepted by showCallEquiptView, so sendMessageToVue can still read
     * it when the send is deferred until the page finishes loading.
     */
    private PatrolBroadModel patrolBroadModel;


    /**
     * Set to scanCode before the scanner opens and sent back as the first argument of
     * getValFromApp when the scan result arrives.
     */
    protected String mMsgType = "";
    /**
     * Overwritten by every parsed page message, including messages whose type is not PATROL.
     */
    private String subType;

    @Override
    protected boolean isInitData() {
        boolean initData = JWGMainActivity.isInitData;
        return initData;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadurl() {
        // Clears the busy, login and talking flags before the base class reloads, so the fresh
        // page starts with no call or event in progress.
        initFirstView();
        isLoginSuccess = false;
        isReceiveEvent = false;
        isVedioTalking = false;
        super.loadurl();
    }

    private void sendMessageToVue() {
        // Only the event id and the VoIP id are copied from the stored broadcast into the JSON
        // that the page receives.
        final EventModel eventModel = new EventModel();
        eventModel.setEventId(patrolBroadModel.getEventId());
        eventModel.setJsccVoipId(patrolBroadModel.getJsccVoipId());
        final String eventMsg = JSON.toJSONString(eventModel);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:receiveEvent(" + eventMsg + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        L.d("cxd", "FaceWebViewActivity chuanzhi = " + value);
                    }
                });
            }
        });
    }


    /**
     * Handles a null broadcast by ignoring it, and a busy state with a toast. A broadcast that
     * does not ask for a page message reloads the page. Otherwise the broadcast is stored and sent
     * at once if the page has loaded, or deferred.
     */
    public void showCallEquiptView(PatrolBroadModel patrolBroadModel1) {
        if (patrolBroadModel1 == null) return;
        if (isReceiveEvent) {
            util.T.showLong(mActivity, "当前正在处理事件");
            return;
        }
        if (!patrolBroadModel1.isSendMessage()) {//不需要发送信息给vue
            loadurl();
            return;
        }
        patrolBroadModel = patrolBroadModel1;

        if (pageFinished) {
            sendMessageToVue();
        } else {
            // pageFinishOtherAction sees this flag once the page has loaded and sends the stored
            // broadcast then.
            isWaitPageFinishDo = true;
        }
    }

    @Override
    protected void hangUpOtherAction() {
        super.hangUpOtherAction();
        L.d("VOIP", "hangUpOtherAction isConnectDevice === ," + "isVedioTalking = " + isVedioTalking);
    }

    @Override
    protected void pageFinishAction() {
        // Each completed page load writes the current VoIP user into the page's sessionStorage
        // under appVoipId.
        sendMsgToH5();
    }

    @Override
    protected void pageFinishOtherAction() {
        if (isWaitPageFinishDo) {
            sendMessageToVue();//wait确保加载完在进行操作
        }
    }

    private void sendMsgToH5() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:sessionStorage.setItem('appVoipId','" + UserComConfig.getVoipUser(mActivity) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    @Override
    protected void doOtherMessage(final String msg) {
        try {
            // The parsing is posted to the UI thread, so this catch only covers the posting;
            // exceptions thrown inside run are not caught here.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = FastJsonTools.parseObject(msg);
                    // Input that parses to null is dropped with no reply to the page.
                    if (object == null) {
                        return;
                    }
                    String type = object.getString("type");
                    subType = object.getString("subType");
                    L.d("zzzz", "--- doOtherMessage --- type = " + type + ",subType = " + subType);
                    // For example {"type":"PATROL","subType":"scanCode"} opens the scanner; any
                    // other type, or a missing subType, is ignored.
                    if (StringUtils.isEquals(PATROL, type) && subType != null) {
                        doMessageEvent(subType, msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doMessageEvent(String subType, String data) {
        // Subtypes other than VOIPINFO and scanCode match no case and do nothing.
        switch (subType) {
            case VOIPINFO://voip 对讲
                voipInfoAction(data);
                break;
            case SCANCODE: //扫码
                mMsgType = SCANCODE;
                Intent intent = new Intent(mActivity, ComScanActivity.class);
                startActivityForResult(intent, RET_SCAN);
                break;
        }
    }


    private void voipInfoAction(String data) {
        L.d("zzzz", "前端发送消息0000 voipInfoAction");
        // A call starts only when not logged in and no call is running or managed; otherwise the
        // message is dropped.
        if (!isLoginSuccess) {
            if (isVedioTalking || mVoipCallManage != null) return;
            WebVoipInfo object = GsonUtil.getObject(data, WebVoipInfo.class);
            if (object != null) {
                setDeviceName(object.getData().getEquipName());
                setmEquipNatId(object.getData().getvVoipId());
                setmParkVideoId(object.getData().getCameraId());
                String vSpeakTecType = object.getData().getvSpeakTecType();
                // Only the exact string "1" selects VoIP; any other value, including null, gives
                // false.
                boolean isVoipCall = StringUtils.isEquals("1", vSpeakTecType); //1为Voip
                L.d("zzzz", "--- voipInfoAction --- mEquipNatId = " + mEquipNatId + ",parkVideoId=" + mParkVideoId + ",isVoipCall = " + isVoipCall);
                setVoipCall(isVoipCall);
                startTalking();//开始对讲

                setStatusWorking(true);//设置为工作状态
            }
        }
    }


    @Override
    protected void finishAllAction() {
        // Clearing the busy flag lets showCallEquiptView accept the next broadcast.
        isReceiveEvent = false;
        super.finishAllAction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RET_SCAN) {
            // A cancelled scan sends nothing back to the page.
            if (resultCode == Activity.RESULT_OK) {
                String base64String = data.getStringExtra("SCAN_RESULT_DATA");
                sendMsgToH5(base64String);
                L.d("base64String", " RET_SCAN  base64String: " + base64String);
            }
        }
    }

    private void sendMsgToH5(String data) {
        // BrowserCompatible escaping makes both values safe JavaScript string literals, and
        // String.valueOf turns a null into the text "null". For example, mMsgType scanCode and
        // data abc give getValFromApp("scanCode","abc").
        String script = "getValFromApp(" + JSON.toJSONString(String.valueOf(mMsgType), SerializerFeature.BrowserCompatible)
                + "," + JSON.toJSONString(String.valueOf(data), SerializerFeature.BrowserCompatible) + ")";
        mWebView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    protected String getFragmentTag() {
        return TAG_PATROL;
    }
}
