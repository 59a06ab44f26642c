/*
 * Holds a message text for each result code, one public constant per code named RETURN_CODE_
 * followed by the code. messageOf finds a message by building that field name and reading it
 * through reflection, so a new code only needs a new constant that follows the pattern. Codes
 * 2042, 5002 and 5006 share the same text.
 */
package module;

public class ReturnCode {
    //成功返回码
    public static final String RETURN_CODE_0 = "成功";
    //失败返回码
    public static final String RETURN_CODE_1 = "失败";
    //提交数据不完整
    public static final String RETURN_CODE_1001 = "提交数据不完整";
    //账号不存在
    public static final String RETURN_CODE_2001 = "账号不存在";
    //登录密码错误
    public static final String RETURN_CODE_2002 = "登录密码错误";
    //停车场不存在
    public static final String RETURN_CODE_2010 = "停车场不存在";
    //您的账户被暂停，有疑问请联系管理处
    public static final String RETURN_CODE_2021 = "您的账户被暂停，有疑问请联系管理处";
    //小区不存在
    public static final String RETURN_CODE_2042 = "小区不存在";
    //用户没有绑定人员
    public static final String RETURN_CODE_2212 = "用户没有绑定人员";
    //登录密码错误超过5次，账户已被锁定，请在三分钟后再尝试登录
    public static final String RETURN_CODE_2246 = "登录密码错误超过5次，账户已被锁定，请在三分钟后再尝试登录";
    //您连续10次输入错误密码，请3分钟后再登录
    public static final String RETURN_CODE_2247 = "您连续10次输入错误密码，请3分钟后再登录";
    //请输入正确的上报信息
    public static final String RETURN_CODE_5000 = "请输入正确的上报信息";
    //用户不存在
    public static final String RETURN_CODE_5001 = "用户不存在";
    //小区不存在
    public static final String RETURN_CODE_5002 = "小区不存在";
    //平台不存在
    public static final String RETURN_CODE_5005 = "平台不存在";
    //小区不存在
    public static final String RETURN_CODE_5006 = "小区不存在";
    //订单不存在
    public static final String RETURN_CODE_5007 = "订单不存在";
    //子系统编号不存在
    public static final String RETURN_CODE_5008 = "子系统编号不存在";
    //用户没有绑定手机
    public static final String RETURN_CODE_5009 = "用户没有绑定手机";
    //验证码不正确
    public static final String RETURN_CODE_5010 = "验证码不正确";
    //验证码已过期
    public static final String RETURN_CODE_5011 = "验证码已过期";
    //旧密码输入有误
    public static final String RETURN_CODE_5012 = "旧密码输入有误";
    ///上报记录不存在
    public static final String RETURN_CODE_5013 = "上报记录不存在";

    /** The message of a result code: the RETURN_CODE_<code> constant, or RETURN_CODE_1 when none. */
    public static String messageOf(int code) {
        try {
            // getField finds public fields only. Example: messageOf(5007) reads RETURN_CODE_5007
            // and returns "订单不存在", while messageOf(3) or messageOf(-1) finds no field and returns
            // RETURN_CODE_1, "失败".
            return (String) ReturnCode.class.getField("RETURN_CODE_" + code).get(null);
        } catch (ReflectiveOperationException e) {
            return RETURN_CODE_1;
        }
    }


}
