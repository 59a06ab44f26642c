package com.galsatix.propertymanagement.mvp.phonelogin;

import mvp.base.IBaseView;

/**
 * Pairs the phone-login presenter operations with a view that declares nothing beyond IBaseView.
 */
public class PhoneLoginContract {
    public interface Presenter {

        /**
         * 根据手机号查询账号列表
         *
         */
        void queryAccountNoListByPhone(String phoneNumStr);

        /**
         * 开启手机号登录
         *
         * @param accountNo
         */
        void openPhoneLogin(String accountNo);

        /**
         * 账号登录
         *
         * @param accountNo
         * @param password
         */
        void userLogin(String accountNo, String password);

        /**
         * 绑定手机
         *
         * @param phoneNum
         * @param code
         * @param accountNo
         */
        void bindPhone(String phoneNum, String code, String accountNo);

        /**
         * 发送验证码
         *
         * @param phoneNum
         * @param accountNo
         */
        void sendCode(String phoneNum, String accountNo);

    }

    /**
     * Has no callbacks of its own, so results can only reach the screen through what IBaseView
     * provides.
     */
    public interface View extends IBaseView {
    }

}
