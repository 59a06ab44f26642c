package tools;

/**
 * @discription ：友盟统计分析
 * 该接口用于记录页面埋点行为
 */
public interface MobclickAgentActions {

    /***********************1.1停车收费***********************/

    /**起停车收费1.1首页的动作*/
    // 点击新建订单
    public static final String car_charge_click01    = "car_charge_click01";
    // 点击请选择车场
    public static final String car_charge_btn_click01 = "car_charge_btn_click01";
    // 点击  已经充电，下一步
    public static final String car_charge_btn_pay_click01 = "car_charge_btn_pay_click01";
    // 点击  选择支付
    public static final String car_charge_btn_pay_click02 = "car_charge_btn_pay_click02";



    /***********************1.2[车辆查征]***********************/
    // 打开车辆查征的次数
    public static final String owner_search_click01    = "owner_search_click01";
    // 点击查询 btn
    public static final String owner_search_btn_click01    = "owner_search_btn_click01";


    /***********************1.3[上报记录]***********************/
    // 打开上报列表的次数
    public static final String report_list_click01     = "report_list_click01";
    // 打开上报界面的次数
    public static final String report_send_click01     = "report_send_click01";
    // 点击上传图片
    public static final String report_send_btn_click01 = "report_send_btn_click01";

    /**1.6[我的调度]*/
    // 打开我的调度次数
    public static final String my_dispatch_btn_click_01     = "my_dispatch_btn_click_01";

    /**1.7[授权审批]*/
    // 点击审批次数
    public static final String authorize_approve_click01   = "authorize_approve_click01";
    // 点击车辆授权审批次数
    public static final String authorize_approve_btn_click01   = "authorize_approve_btn_click01";


    /***********************1.8[车辆安防]车辆盘存***********************/

    // 点击车辆盘存功能
    public static final String car_inventory_click01    = "car_inventory_click01";
    // 点击 请选择车场 btn
    public static final String car_inventory_btn_click01    = "car_inventory_btn_click01";
    // 点击 开始盘点 btn
    public static final String car_inventory_btn_click02    = "car_inventory_btn_click02";



    /***********************1.8[车辆担保]看守所***********************/
    // 点击看守所功能
    public static final String watchhouse_btn_click01    = "watchhouse_btn_click01";
    // 点击 车辆登记库 btn
    public static final String watchhouse_btn_click02    = "watchhouse_btn_click02";
    // 点击 车辆待录入 btn
    public static final String watchhouse_btn_click03    = "watchhouse_btn_click03";
    // 点击 出担信息 btn
    public static final String watchhouse_btn_click04    = "watchhouse_btn_click04";
    // 点击 载车担保 btn
    public static final String watchhouse_btn_click05    = "watchhouse_btn_click05";
    // 点击 车辆担保电话 btn
    public static final String watchhouse_btn_click06    = "watchhouse_btn_click06";




    /***********************mine 我的***********************/
    // 点击更新按钮的次数
    public static final String mine_update_click01    = "mine_update_click01";

    // 点击修改密码按钮的次数
    public static final String mine_modifyPw_click01    = "mine_modifyPw_click01";


}
