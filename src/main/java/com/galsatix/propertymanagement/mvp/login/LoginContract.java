/*
 * Declares the login feature's MVP contract: the presenter operations for password,
 * verification-code, one-key and phone-based login, logout, password change and phone binding,
 * plus a view type with no members of its own.
 */
package com.galsatix.propertymanagement.mvp.login;

import com.galsatix.propertymanagement.common.GlobalApplication;

import mvp.base.IBaseView;

public class LoginContract {

    public interface Presenter {
        void userLogin(String userName, String password);

        void userLogout();

        void modifyPwd(String newPwd);

        void bindPhone(String phone, String code, String accountNo);

        void sendCode(String phone, String accountNo);

        void sendCodeWithIdentifyCode(String phone, String accountNo, String code, String uuid);

        void getIdentifyCode();

        void resetPassword(String newPwd, String phone, String code);

        void userOtherLoginPhone(String phone, String code);

        void userOneKeyLoginPhone(GlobalApplication application, String loginToken);

        void openPhoneLogin(String accountNo); // 开启短信登录

        void queryAccountNoListByPhone(String phone); // 根据手机号查询账户
    }

    /**
     * Adds nothing beyond IBaseView, so presenter results reach the screen only through what that
     * base interface declares.
     */
    public interface View extends IBaseView {}
}
