/*
 * Orders the after-sales notice before the freeze and debt notices built from an owe-fee response,
 * using one process-wide instance. showSaleNotice shows the after-sales notice only until it is
 * acknowledged once, and that acknowledgment is persisted through UserComConfig. While it is
 * unacknowledged, showArrearsDialog shows nothing but keeps the response, and the notice's button
 * replays it. When notices are shown, a freeze notice comes first, and the debt notice follows
 * once the freeze notice is acknowledged.
 */
package com.galsatix.propertymanagement.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.galsatix.propertymanagement.mvp.main.response.OweFeeResponse;

import java.util.List;

import protocol.UserComConfig;

import util.ListUtils;

import widget.JSNoticeDialog;

public class DialogManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance, and
     * the lock is taken only while singleton is still null.
     */
    private static volatile DialogManager singleton;

    public static DialogManager getInstance() {
        if (singleton == null) {
            synchronized (DialogManager.class) {
                if (singleton == null) {
                    singleton = new DialogManager();
                }
            }
        }
        return singleton;
    }

    private boolean isShowSales = false;
    private boolean isArrears = false;
    private boolean isThrow = false;
    /**
     * Last response that had success and a non-null payload, kept so that acknowledging the
     * after-sales notice can replay it.
     */
    private OweFeeResponse response;

    public void showSaleNotice(Context context) {
        boolean showSaleNoticeState = UserComConfig.getShowSaleNoticeState(context);
        // Shown only while the saved state is false, so once it is acknowledged, later calls do
        // nothing.
        if (!showSaleNoticeState) {
            isShowSales = true;
            new JSNoticeDialog.Builder(context).setTitle("售后服务通知")
                    .setCancelable(false)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isShowSales = false;
                            // The state must be saved before the replay, because showArrearsDialog
                            // reads the same state and would show nothing while it is still false.
                            UserComConfig.saveShowSaleNoticeState(context, true);
                            if (response != null) {
                                showArrearsDialog(context, response);
                            }
                        }
                    }).create().show();
        }
    }

    public void showArrearsDialog(Context context, OweFeeResponse oweFeeResponse) {
        // A failed response or a null payload returns early and leaves the previously stored
        // response in place; a null oweFeeResponse throws here.
        if (!(oweFeeResponse.isSuccess() && oweFeeResponse.getObj() != null)) {
            return;
        }

        response = oweFeeResponse;
        List debtList = oweFeeResponse.getObj().getDebtList();
        List<OweFeeResponse.Frozen> frozenList = oweFeeResponse.getObj().getFrozenList();
        isArrears = false;
        isThrow = false;

        //是否欠款
        if (ListUtils.isNotEmpty(debtList)) {
            // isArrears and isThrow are recomputed from each stored response. A later response
            // without debts or freezes shows no dialogs.
            isArrears = true;
        }

        //是否冻结
        if (ListUtils.isNotEmpty(frozenList)) {
            isThrow = true;
        }

        // Example: with a non-empty frozen list and a non-empty debt list, the freeze notice shows
        // and its button opens the debt notice. With only debts, the debt notice shows directly,
        // and with neither, nothing shows.
        boolean showSaleNoticeState = UserComConfig.getShowSaleNoticeState(context);
        if (showSaleNoticeState) {
            if (isThrow) {
                new JSArrearsDialog.Builder(context).setTitle("冻结通知")
                        .setIsArrears(false)
                        .setFrozenList(frozenList)
                        .setFrozenAmount(oweFeeResponse.getObj().getFrozenAmount())
                        .setCancelable(false)
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // isArrears is read when the button is tapped, not when the dialog
                                // was built, so a showArrearsDialog call made while the freeze
                                // notice is open decides whether the debt notice follows. The debt
                                // list and amount still come from the response captured here.
                                if (isArrears) {
                                    new JSArrearsDialog.Builder(context).setTitle("欠款通知")
                                            .setIsArrears(true)
                                            .setDebtList(debtList)
                                            .setDebtAmount(oweFeeResponse.getObj().getDebtAmount())
                                            .setCancelable(false)
                                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).create().show();
                                }
                            }
                        }).create().show();
            } else if (isArrears) {
                // Debts without a freeze go straight to the debt notice, whose button handler is
                // empty.
                new JSArrearsDialog.Builder(context).setTitle("欠款通知")
                        .setIsArrears(true)
                        .setDebtList(debtList)
                        .setDebtAmount(oweFeeResponse.getObj().getDebtAmount())
                        .setCancelable(false)
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }

        }
    }
}
