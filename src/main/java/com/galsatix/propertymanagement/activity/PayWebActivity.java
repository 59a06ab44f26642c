/*
 * Handles payment requests sent from the H5 page inside BaseWebActivity. doMessageEvent parses the
 * JSON message, and for type "payment" passes param.payParams to doWXPay or doZFBPay according to
 * param.type. doWXPay sends a WeChat SDK PayReq, and its outcome comes back later as a
 * PAYMENT_RESULT CommonEvent. doZFBPay runs the Alipay PayTask on a new thread and posts the
 * result map to PayWebHandler. Both routes end in callBackToH5("payment", "1" or "0", "").
 * EventBus registration happens in initView and is undone in onDestroy.
 */
package com.galsatix.propertymanagement.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.galsatix.propertymanagement.domain.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import log.L;
import util.StringUtils;
import util.T;
import util.WeakHandler;

public class PayWebActivity extends BaseWebActivity {

    /**
     * Message code linking the pay thread to PayWebHandler.handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    protected IWXAPI wxapi;

    /**
     * Created with this activity when the instance is constructed.
     */
    private PayWebHandler payWebHandler = new PayWebHandler(this);
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void doMessageEvent(String eventId) {
        super.doMessageEvent(eventId);
        L.d("cxxxx", "doMessageEvent == " + eventId);
        try {
            // Expected form: {"type":"payment","param":{"type":"WX","payParams":"..."}}. Other
            // types or pay types are ignored, and a missing key throws JSONException, which is
            // only logged, so the page gets no callback.
            JSONObject jsonObject = new JSONObject(eventId);
            L.d("cxxxx", "11111111111111111111111xxxxxx");
            String type = jsonObject.getString("type");
            L.d("cxxxx", "type == " + type);
            if (StringUtils.isEquals(type,"payment")) {
                JSONObject param = jsonObject.getJSONObject("param");
                String payType = param.getString("type");
                L.d("cxxxx", "payType == " + payType);
                if (StringUtils.isEquals(payType, "WX")) {
                    doWXPay(param.getString("payParams"));
                }else if (StringUtils.isEquals(payType,"ZFB")) {
                    doZFBPay(param.getString("payParams"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.d("cxxxx", "payError == "+e.getMessage());
        }
    }
    @Override
    public void doWXPay(String eventId) {
        try {
            L.d("cxxxx", "parse 00 ");
            JSONObject JSONObject = new JSONObject(eventId);
            PayReq payInfo = new PayReq();
            String appId = "WX_APP_ID_PLACEHOLDER";
            if (JSONObject.has("appid")) {
                appId = JSONObject.getString("appid");
            }
            payInfo.appId = appId;
            if (JSONObject.has("partnerid")) {
                payInfo.partnerId = JSONObject.getString("partnerid");
            }
            if (JSONObject.has("prepayid")) {
                payInfo.prepayId = JSONObject.getString("prepayid");
            }
            if (JSONObject.has("noncestr")) {
                payInfo.nonceStr = JSONObject.getString("noncestr");
            }
            if (JSONObject.has("timestamp")) {
                payInfo.timeStamp = JSONObject.getString("timestamp");
            }
            if (JSONObject.has("package")) {
                payInfo.packageValue = JSONObject.getString("package");
            }
            if (JSONObject.has("sign")) {
                payInfo.sign = JSONObject.getString("sign");
            }
            if (JSONObject.has("extData")) {
                payInfo.extData = JSONObject.getString("extData");
            }
            L.d("cxxxx", "payInfo === "+ JSON.toJSONString(payInfo));

            // A new API object is created on every call with the appId just resolved.
            wxapi = WXAPIFactory.createWXAPI(this, appId);
            boolean result = wxapi.sendReq(payInfo);
            L.d("cxxxx", "result === " + result);
            // Only a rejected send is reported here; an accepted one waits for the PAYMENT_RESULT
            // event.
            if (!result) {
                callBackToH5("payment", "0", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.d("cxxxx", "parse error === "+e.getMessage());
        }
    }

    @Override
    public void doZFBPay(final  String payParams) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayWebActivity.this);
                // payV2 returns only when the payment flow ends, so it runs on payThread and the
                // result is handed to payWebHandler.
                Map<String, String> result = alipay.payV2(payParams, true);
                Log.i("cxxxx", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payWebHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onEventMainThread(CommonEvent event) {
        L.d("cxxxx", "支付成功");
        if (StringUtils.isEquals("PAYMENT_RESULT",event.getEvent())) {
            if (StringUtils.isEquals(event.getAction(),"success")) {
                callBackToH5("payment", "1","");
            }else {
                callBackToH5("payment", "0","");
            }
        }
    }

    class PayWebHandler extends WeakHandler<PayWebActivity> {


        public PayWebHandler(PayWebActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showShort(PayWebActivity.this, "支付成功");
                        callBackToH5("payment", "1", "");
                    } else {
                        T.showShort(PayWebActivity.this, "支付失败");
                        callBackToH5("payment", "0","");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters after the parent's own teardown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
