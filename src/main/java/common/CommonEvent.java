/*
 * Defines event-name constants and a mutable message object. The event string identifies each
 * message, and the other fields are optional payload slots such as a text payload, an action, a
 * project, call info and patrol data. The constructors set only the event name, so readers must
 * expect any payload field to be null. Nothing ties a given event name to a particular payload
 * field. Senders and receivers must agree on which field each event uses.
 */
package common;

import entity.VoipInfo;
import entity.initData.ProjectBean;

/**
 * 消息总线
 *
 */
public class CommonEvent {

    /***
     * 保存key value的值
     **/
    public static final String SET_CACHE = "setCache";

    /***
     * 获取key的值
     **/
    public static final String GET_CACHE = "getCache";

    /**
     * 删除key 的值
     **/
    public static final String REMOVE_CACHE = "removeCache";

    /**
     * 开启定位监听
     **/
    public static final String START_LOCATION_CHANGE = "startLocationChange";


    /**
     * 调用支付方法
     **/
    public static final String SET_PAYMENT = "payment";
    public static final String START_TRACK = "startTrack";//开始巡更
    public static final String STOP_TRACK = "stopTrack";//结束巡更,关闭巡更模块
    public static final String START_BLUETOOTH_SCAN = "startBluetoothScan";//开启蓝牙搜索信标
    public static final String OPEN_MONITOR = "openMonitor";//开启监控模块
    public static final String CLOSE_MONITOR = "closeMonitor";//关闭监控模块
    public static final String OPEN_NVR = "openNvr";//开始视频录制
    public static final String CLOSE_NVR = "closeNvr";//结束视频录制
    public static final String LOGOUT = "logout";// 通知推出

    /**
     * These two names are lower case, unlike the other constants, and each value matches its field
     * name exactly.
     */
    public static final String hideTab = "hideTab";  //隐藏Tab
    public static final String showTab = "showTab";  //显示Tab

    public static final String REFRESH_MSG = "REFRESH_MSG"; //刷新消息
    public static final String CHANGE_ORG_OBJ = "CHANGE_ORG_OBJ"; //换中心
    public static final String PAYMENT_RESULT = "PAYMENT_RESULT"; //支付结果
    public static final String SHOW_PATROL_POST = "SHOW_PATROL_POST"; //巡更点提交任务
    public static final String GO_TO_JTC_APPLET = "jtc_applet"; //极通车微信小程序
	
	public static final String CALL_OWNER = "CALL_OWNER";//座席呼叫

    //座席端切换座席类型后保存座席备注
    public static final String CHANGE_SEAT_REMARK_EVENT = "CHANGE_SEAT_REMARK_EVENT";
    //保安端切换项目工作吗，刷新座席信息

    public static final String REFRESH_SEAT_CID = "REFRESH_SEAT_CID";
    //保安端进行cid绑定，座席端更新socket连接

    public static final String REFRESH_SEAT_SOCKET_CONNECT = "REFRESH_SEAT_SOCKET_CONNECT";
	
	public static final String UPDATE_VISITOR_INFO = "UPDATE_VISITOR_INFO";

    public static final String VOIP_PUSH = "VOIP_PUSH";

    public static final String CLOSE_UPW_DIALOG = "CLOSE_UPW_DIALOG";

    public static final String SEAT_EVENT_CANCEL = "SEAT_EVENT_CANCEL";

    /**
     * Holds the event name, normally one of the constants above. It is the only field the
     * one-argument constructor sets.
     */
    private String event;
    /**
     * Free-form text payload whose format depends on the event. It stays null unless a sender sets
     * it.
     */
    private String data;
    private String action;
    private ProjectBean projectBean;
    private VoipInfo info;

    /**
     * Defaults to false until setSelectWorkTab is called.
     */
    private boolean isSelectWorkTab;

    //巡更Socket广播
    private PatrolBroadModel patrolBroadModel;

    public boolean isSelectWorkTab() {
        return isSelectWorkTab;
    }

    public void setSelectWorkTab(boolean selectWorkTab) {
        isSelectWorkTab = selectWorkTab;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ProjectBean getProjectBean() {
        return projectBean;
    }

    public void setProjectBean(ProjectBean projectBean) {
        this.projectBean = projectBean;
    }

    public VoipInfo getInfo() {
        return info;
    }

    public void setInfo(VoipInfo info) {
        this.info = info;
    }

    public PatrolBroadModel getPatrolBroadModel() {
        return patrolBroadModel;
    }

    public void setPatrolBroadModel(PatrolBroadModel patrolBroadModel) {
        this.patrolBroadModel = patrolBroadModel;
    }

    /**
     * Sets only the event name. Every payload field stays null and isSelectWorkTab stays false.
     */
    public CommonEvent(String event) {
        this.event = event;
    }

    /**
     * Leaves even the event name null, so call setEvent before the message can be identified.
     */
    public CommonEvent() {
    }
}
