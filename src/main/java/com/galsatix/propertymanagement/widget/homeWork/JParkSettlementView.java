/*
 * A home-screen card that loads merchants through WorkPresenter one second after it is built,
 * keeps only those with a company name, selects the first, and asks for that merchant's withdrawn
 * and newly settled amounts using today's date. Responses come back through successAction: request
 * code 86 carries the merchant list and 87 carries the amounts. Tapping the settlement row opens a
 * picker dialog to switch merchant, but only once an activity has been supplied through setList or
 * setActivity. Tapping either amount tile opens BaseWebActivity on the H5 URL registered for a
 * function number in funcInfoList, with merchantId and the user token added as query parameters.
 * Loading and failure callbacks do nothing, so labels keep their last values.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.mvp.work.WorkPresenter;
import com.galsatix.propertymanagement.mvp.work.response.MerchantAmountResp;
import com.galsatix.propertymanagement.mvp.work.response.MerchantListResp;
import com.galsatix.propertymanagement.utils.JSUtils;
import com.ruffian.library.widget.RConstraintLayout;

import entity.FuncInfo;
import entity.recycle.RecycleData;
import entity.work.MerchantList;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mvp.base.IBaseView;

import protocol.UserComConfig;

import util.DateUtil;
import util.StringUtils;

import widget.MainHandler;
import widget.dialog.DialogUtils;

public class JParkSettlementView extends ConstraintLayout implements View.OnClickListener, IBaseView {

    //查看更多 商家结算 已提金额 今日新增金额

    private AppCompatTextView tv_jpark_settlement_title;//查看更多

    /**
     * Row that opens the merchant picker dialog when tapped.
     */
    private RConstraintLayout rlSettlement;

    private AppCompatTextView tvCompany;//商家结算

    private AppCompatImageView imgAmountWithdrawn;//已提金额

    private AppCompatImageView imgAddSettlementToday;

    private RConstraintLayout rl_amount_withdrawn;//已提金额

    private RConstraintLayout rl_add_settlement_today;//今日新增金额

    private AppCompatTextView tvAmountWithdrawn;

    private AppCompatTextView tvAddSettlementToday;

    /**
     * Created in the constructor with this view attached, so every query result is delivered to
     * successAction.
     */
    private WorkPresenter mPresenter;//商家结算接口

    /**
     * Currently selected merchant; null until the first list arrives or the picker confirms, and
     * the two amount tiles ignore taps while it is null.
     */
    private MerchantList mMessage;

    /**
     * Merchants offered in the picker; replaced wholesale by successAction or setList, never
     * copied.
     */
    private List<MerchantList> list = new ArrayList<>();//商家列表

    /**
     * Lookup table from function number to H5 URL; while it is empty, getFunNoInfoUrl returns ""
     * for every number.
     */
    private List<FuncInfo> funcInfoList = new ArrayList<>();
    /**
     * Needed to show the picker dialog; while null, taps on the settlement row do nothing.
     */
    private FragmentActivity activity;

    public JParkSettlementView(@NonNull Context context) {
        this(context, null);
    }

    public JParkSettlementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JParkSettlementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_work_jpark_settlement, this, true);
        // 查询商家列表接口
        mPresenter = new WorkPresenter(context);
        // Attached before any query is sent, so a response always has a view to report to.
        mPresenter.attachView(this);

        tv_jpark_settlement_title = findViewById(R.id.tv_jpark_settlement_title);
        tv_jpark_settlement_title.setOnClickListener(this);

        rlSettlement = findViewById(R.id.rl_settlement);
        rlSettlement.setOnClickListener(this);

        tvCompany = findViewById(R.id.tv_company);

        imgAmountWithdrawn = findViewById(R.id.img_amount_withdrawn);
        imgAddSettlementToday = findViewById(R.id.img_add_settlement_today);

        rl_amount_withdrawn = findViewById(R.id.rl_amount_withdrawn);
        rl_add_settlement_today = findViewById(R.id.rl_add_settlement_today);

        rl_amount_withdrawn.setOnClickListener(this);
        rl_add_settlement_today.setOnClickListener(this);

        tvAmountWithdrawn = findViewById(R.id.tv_amount_withdrawn);
        tvAddSettlementToday = findViewById(R.id.tv_add_settlement_today);

        //加载接口
        MainHandler.getInstance().postDelayed(new Runnable() {//延时1秒加载接口
            @Override
            public void run() {
                // Runs one second after construction on the main handler; by then the host may
                // have set the activity and funcInfoList.
                mPresenter.queryMerchantList();
            }
        }, 1000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jpark_settlement_title://查看更多
                // Re-queries the list; on success sendForQueryMerchantAmount selects the first
                // merchant again, discarding any picker choice.
                mPresenter.queryMerchantList();
                break;
            case R.id.rl_settlement://商家结算
                // The dialog needs an activity and at least one merchant to choose from.
                if (activity != null && list != null && list.size() > 0) {
                    DialogUtils.getInstance().showPickerItemDialog(activity, mMessage, list, new DialogUtils.JParkSettlementCofirmCancelListener() {
                        @Override
                        public void onConfirm(MerchantList message) {
                            if (message != null) {
                                try {
                                    // A null merchant id is shown as an empty prefix, so id "M01"
                                    // with name "Shop" displays "M01Shop", and a null id displays
                                    // just "Shop".
                                    String mid = message.getMerchantId() == null ? "" : message.getMerchantId();
                                    tvCompany.setText(mid + message.getCompanyName());
                                    mMessage = message;
                                    // Today's date string is passed as both range bounds, the same
                                    // call sendForQueryMerchantAmount makes.
                                    mPresenter.queryMerchantAmount(message.getUserId(), message.getMerchantId(), DateUtil.getDateTimeString3(new Date()), DateUtil.getDateTimeString3(new Date()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
                break;
            case R.id.rl_amount_withdrawn://已提金额
                // Both tiles use the selected merchant's id and the current user token as the
                // query string.
                if (mMessage != null)
                    goToTargetPage("jfw3wkt0017", "merchantId=" + mMessage.getMerchantId() + "&jsToken=" + UserComConfig.getUserToken(getContext()), "");
                break;
            case R.id.rl_add_settlement_today://今日新增金额
                if (mMessage != null)
                    goToTargetPage("jfw3wkt0018", "merchantId=" + mMessage.getMerchantId() + "&jsToken=" + UserComConfig.getUserToken(getContext()), "");
                break;

        }
    }

    /**
     * Builds the target URL and starts BaseWebActivity with it; the query string must go before
     * any fragment. For example "page#/x" with "merchantId=1&jsToken=t" becomes
     * "page?merchantId=1&jsToken=t#/x", and "page?a=1" becomes "page?a=1&merchantId=1&jsToken=t".
     */
    private void goToTargetPage(String funcNo, String h5UrlExt, String H5hash) {
        Intent intent = new Intent();
        RecycleData data = new RecycleData();
        String funNoInfoUrl = getFunNoInfoUrl(funcNo);
        if (StringUtils.isNotEmpty(h5UrlExt)) {
            if (funNoInfoUrl.contains("#")) {
                // The split limit of 2 cuts only at the first '#', so a fragment that itself
                // contains '#' stays whole in split[1].
                String[] split = funNoInfoUrl.split("#", 2);
                if (split[0].contains("?")) {
                    funNoInfoUrl = split[0] + "&" + h5UrlExt + "#" + split[1];
                } else {
                    funNoInfoUrl = split[0] + "?" + h5UrlExt + "#" + split[1];
                }
            } else {
                if (funNoInfoUrl.contains("?")) {
                    funNoInfoUrl = funNoInfoUrl + "&" + h5UrlExt;
                } else {
                    funNoInfoUrl = funNoInfoUrl + "?" + h5UrlExt;
                }
            }

        }

        // Callers here pass an empty hash, so the URL built above is used unchanged.
        if (StringUtils.isNotEmpty(H5hash)) {
            data.setH5Url(funNoInfoUrl + "#/" + H5hash);
        } else {
            data.setH5Url(funNoInfoUrl);
        }
        // The page URL travels to BaseWebActivity inside a RecycleData under the "data" key.
        intent.putExtra("data", data);
        intent.setClass(getContext(), BaseWebActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Returns the H5 URL of the first entry whose function number matches, or "" when none does;
     * the resulting URL is then only the query part, e.g. "?merchantId=1&jsToken=t".
     */
    private String getFunNoInfoUrl(String funcNo) {
        for (int index = 0; index < funcInfoList.size(); index++) {
            if (StringUtils.isEquals(funcNo, funcInfoList.get(index).getFuncNo())) {
                return funcInfoList.get(index).getH5Url();
            }
        }
        return "";
    }

    public void setFuncInfoList(List<FuncInfo> funcInfoList) {
        // Keeps the caller's list by reference.
        this.funcInfoList = funcInfoList;
    }

    public AppCompatImageView getImgAmountWithdrawn() {
        return imgAmountWithdrawn;
    }

    public void setImgAmountWithdrawn(AppCompatImageView imgAmountWithdrawn) {
        this.imgAmountWithdrawn = imgAmountWithdrawn;
    }

    public AppCompatImageView getImgAddSettlementToday() {
        return imgAddSettlementToday;
    }

    public void setImgAddSettlementToday(AppCompatImageView imgAddSettlementToday) {
        this.imgAddSettlementToday = imgAddSettlementToday;
    }

    /**
     * Reads the displayed text back through the same two-decimal formatter the setter uses.
     */
    public String getAmountWithdrawn() {
        return JSUtils.getDecimalFormatTwoPoint(tvAmountWithdrawn.getText().toString().trim());
    }

    public void setAmountWithdrawn(String amountWithdrawn) {
        this.tvAmountWithdrawn.setText(JSUtils.getDecimalFormatTwoPoint(amountWithdrawn));
    }

    public String getAddSettlementToday() {
        return JSUtils.getDecimalFormatTwoPoint(tvAddSettlementToday.getText().toString().trim());
    }

    public void setAddSettlementToday(String addSettlementToday) {
        this.tvAddSettlementToday.setText(JSUtils.getDecimalFormatTwoPoint(addSettlementToday));
    }

    public List<MerchantList> getList() {
        return list;
    }

    /**
     * Stores the list and the dialog's activity together; it neither selects a merchant nor
     * queries amounts.
     */
    public void setList(List<MerchantList> list, FragmentActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void sendForQueryMerchantList() {
        mPresenter.queryMerchantList();
    }

    /**
     * Selects the first merchant, updates the label in the same id-plus-name form the picker uses,
     * and queries today's amounts; an empty list leaves the selection and labels untouched.
     */
    public void sendForQueryMerchantAmount() {//查询商家详情
        if (list.size() > 0) {
            mMessage = list.get(0);
            String mid = mMessage.getMerchantId() == null ? "" : mMessage.getMerchantId();
            tvCompany.setText(mid + mMessage.getCompanyName());
            //查询今日新增金额 已提现金额
            mPresenter.queryMerchantAmount(mMessage.getUserId(), mMessage.getMerchantId(), DateUtil.getDateTimeString3(new Date()), DateUtil.getDateTimeString3(new Date()));
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {

    }

    @Override
    public void successAction(int requestCode, ResponseBase data) {
        switch (requestCode) {
            case 86://商家列表
                MerchantListResp merchantListResp = (MerchantListResp) data;
                // The raw response goes into the field first, and the local list declared next
                // shadows it while the filtered copy is built.
                list = merchantListResp.getObj();
                List<MerchantList> list = new ArrayList<>();
                // When the response list is null or empty, the raw value stays in the field and no
                // amount query is made, so the previous amounts stay on screen.
                if (null != this.list && this.list.size() > 0) {
                    for (MerchantList item : this.list) {
                        if (StringUtils.isNotEmpty(item.getCompanyName())) {
                            list.add(item);
                        }
                    }
                    // Only merchants with a non-empty company name survive, so a response whose
                    // entries all lack names leaves an empty list and the amount query does
                    // nothing.
                    this.list = list;
                    sendForQueryMerchantAmount();
                }
                break;
            case 87://商家金额
                MerchantAmountResp response = (MerchantAmountResp) data;
                // Both setters format the amounts to two decimals before display.
                setAmountWithdrawn(response.getObj().getWithdAmount());
                setAddSettlementToday(response.getObj().getSumSettAmount());
                break;
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable e) {

    }

}
