/*
 * Home-page widget for the hosting service that binds clicks on four feature entries and the
 * section title, then asks WorkPresenter for the cloud seat open state one second after
 * construction. The presenter answers through the IBaseView callbacks. A success under request
 * code 82 stores the open flag and banner URL, and when the flag is "1" it shows the seat panel
 * and sends the summary query, whose code 81 reply fills the statistics texts. Clicks go through
 * the single-click aspect before reaching the body, which forwards the stored flag and URL to the
 * registered OnEventClickListener.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.work.WorkPresenter;
import com.galsatix.propertymanagement.mvp.work.response.CloudSeatSummaryResp;
import com.galsatix.propertymanagement.mvp.work.response.OpenCloudSeatResp;
import com.galsatix.propertymanagement.utils.JSUtils;
import com.ruffian.library.widget.RTextView;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.lang.annotation.Annotation;

import mvp.base.IBaseView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import util.StringUtils;

import widget.MainHandler;

/**
 * 初始化首页 托管服务模块 View
 */
public class HostingServeView extends ConstraintLayout implements View.OnClickListener, IBaseView {
    // AspectJ 织入所需的注解缓存与连接点
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick execution, built once in the static initializer and reused
     * to make each click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private ConstraintLayout cl_service_unopen, cl_seat_info;
    private AppCompatImageView img_seat_event, img_video_surveillance, img_ai_correction, img_operational_report;
    private AppCompatTextView tv_seat_event_title, tv_video_surveillance_title, tv_ai_correction_title, tv_operational_report_title,
            tv_hosting_serve_title;
    private AppCompatTextView tvEventProcessingVolume;
    private AppCompatTextView tvResponseRate5;
    private AppCompatTextView tvResponseRate10;
    private RTextView rtvAverageResponse;
    private RTextView rtvAverageDeal;
    private WorkPresenter mPresenter;
    /**
     * Starts as "0", so clicks before any open-state reply report the service as not open, and
     * bannerUrl stays null until that reply or a failure sets it.
     */
    private String openCloudSeat = "0";
    private String bannerUrl;
    /**
     * Read at click time; while it is null every click is ignored.
     */
    private OnEventClickListener listener;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static block, before any instance exists, so ajc$tjp_0 is ready for the first
     * click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HostingServeView.java", HostingServeView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.galsatix.propertymanagement.widget.homeWork.HostingServeView",
                        "android.view.View", "view", "", "void"), 159);
    }

    public HostingServeView(Context context) {
        this(context, null);
    }

    public HostingServeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostingServeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root and attachToRoot true puts the layout's views under this
        // widget, which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_work_hosting_serve, this, true);

        // Results come back through successAction and failAction, so the view must be attached
        // before any query is sent.
        mPresenter = new WorkPresenter(context);
        mPresenter.attachView(this);

        cl_service_unopen = findViewById(R.id.cl_service_unopen);
        cl_seat_info = findViewById(R.id.cl_seat_info);

        img_seat_event = findViewById(R.id.img_seat_event);
        tv_seat_event_title = findViewById(R.id.tv_seat_event_title);
        // Each icon and its title share this listener and land in the same case of the click body.
        img_seat_event.setOnClickListener(this);
        tv_seat_event_title.setOnClickListener(this);

        img_video_surveillance = findViewById(R.id.img_video_surveillance);
        tv_video_surveillance_title = findViewById(R.id.tv_video_surveillance_title);
        img_video_surveillance.setOnClickListener(this);
        tv_video_surveillance_title.setOnClickListener(this);

        img_ai_correction = findViewById(R.id.img_ai_correction);
        tv_ai_correction_title = findViewById(R.id.tv_ai_correction_title);
        img_ai_correction.setOnClickListener(this);
        tv_ai_correction_title.setOnClickListener(this);

        tv_hosting_serve_title = findViewById(R.id.tv_hosting_serve_title);
        // The section title has its own case, which fires onHostingServeTabClick with no
        // arguments.
        tv_hosting_serve_title.setOnClickListener(this);

        img_operational_report = findViewById(R.id.img_operational_report);
        tv_operational_report_title = findViewById(R.id.tv_operational_report_title);
        img_operational_report.setOnClickListener(this);
        tv_operational_report_title.setOnClickListener(this);

        tvEventProcessingVolume = findViewById(R.id.tv_event_processing_volume);
        tvResponseRate5 = findViewById(R.id.tv_response_rate5);
        tvResponseRate10 = findViewById(R.id.tv_response_rate10);
        rtvAverageResponse = findViewById(R.id.rtv_average_response);
        rtvAverageDeal = findViewById(R.id.rtv_average_deal);

        // The open-state query is sent 1000 ms later through MainHandler rather than during
        // construction; its reply decides which of the two panels is visible.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendForQueryOpenCloudSeat();
            }
        }, 1000);

    }

    /**
     * 点击事件的实际处理逻辑，由防重复点击切面调用
     */
    static final void onClick_aroundBody0(HostingServeView hostingServeView, View view, JoinPoint joinPoint) {
        // The fields are read when the click happens, so the listener gets the flag and URL from
        // the latest open-state reply or failure.
        OnEventClickListener listener = hostingServeView.listener;
        String openCloudSeat = hostingServeView.openCloudSeat;
        String bannerUrl = hostingServeView.bannerUrl;
        // Any id not listed falls out of the switch with no action.
        switch (view.getId()) {
            case R.id.img_seat_event:
            case R.id.tv_seat_event_title:
                if (listener != null) {
                    listener.onSeatEvent(openCloudSeat, bannerUrl);
                }
                break;
            case R.id.img_video_surveillance:
            case R.id.tv_video_surveillance_title:
                if (listener != null) {
                    listener.onVideoSurveillanceEvent(openCloudSeat, bannerUrl);
                }
                break;
            case R.id.img_ai_correction:
            case R.id.tv_ai_correction_title:
                if (listener != null) {
                    listener.onAiCorrectionEvent(openCloudSeat, bannerUrl);
                }
                break;
            case R.id.img_operational_report:
            case R.id.tv_operational_report_title:
                if (listener != null) {
                    listener.onOperationalReportEvent(openCloudSeat, bannerUrl);
                }
                break;
            case R.id.tv_hosting_serve_title:
                if (listener != null) {
                    listener.onHostingServeTabClick();
                }
                break;
        }
    }

    @JSingleClick(value = 2000)
    @Override
    public void onClick(View view) {
        try {
            // A fresh join point carrying this view and the clicked view is built for every click
            // from the shared static part.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The closure unpacks this array in the same order: this view, the clicked view, the
            // join point.
            Object[] state = {this, view, joinPoint};
            // Linking the closure to the join point lets the aspect's proceed call reach
            // onClick_aroundBody0 through the closure's run method.
            ProceedingJoinPoint proceedingJoinPoint = new HostingServeView$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            // The JSingleClick annotation is looked up by reflection on the first click and cached
            // in a static field, so later clicks on any instance skip the lookup.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = HostingServeView.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect receives the annotation with its 2000 value; the click body is reached
            // only if the aspect proceeds through the closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow$ always throws, so this throw is never reached and only ends the path; any
            // Throwable, checked or not, leaves onClick unwrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * 事件处理量
     */
    public String getEventProcessingVolume() {
        // Returns the shown count with surrounding spaces removed, as set by the last reply,
        // failure or direct call.
        return this.tvEventProcessingVolume.getText().toString().trim();
    }

    /**
     * 事件处理量
     */
    public void setEventProcessingVolume(String content) {
        this.tvEventProcessingVolume.setText(content);
    }

    /**
     * 5秒响应率
     */
    public String getResponseRate5() {
        // Removes every percent sign the setter appended, so text "12.50%" comes back as "12.50".
        return this.tvResponseRate5.getText().toString().replace("%", "");
    }

    /**
     * 5秒响应率
     */
    public void setResponseRate5(String content) {
        // The rate is formatted by JSUtils.getDecimalFormatTwoPoint before "%" is appended;
        // failAction passes "0" here.
        this.tvResponseRate5.setText(JSUtils.getDecimalFormatTwoPoint(content) + "%");
    }

    /**
     * 10秒响应率
     */
    public String getResponseRate10() {
        return this.tvResponseRate10.getText().toString().replace("%", "");
    }

    /**
     * 10秒响应率
     */
    public void setResponseRate10(String content) {
        this.tvResponseRate10.setText(JSUtils.getDecimalFormatTwoPoint(content) + "%");
    }

    /**
     * 坐席今日平均响应时长
     */
    public void setAverageResponse(String content) {
        // The value is placed between a fixed label and a seconds unit; successAction passes "0"
        // when the reply's value is empty.
        this.rtvAverageResponse.setText("坐席今日平均响应时长：" + content + "秒");
    }

    /**
     * 坐席今日平均处理时长
     */
    public void setAverageDeal(String content) {
        this.rtvAverageDeal.setText("坐席今日平均处理时长：" + content + "秒");
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both loading callbacks do nothing, so queries from this widget show no progress indicator.
     */
    @Override
    public void showLoading(int requestCode) {
    }

    @Override
    public void hideLoading(int requestCode) {
    }

    @Override
    public void successAction(int requestCode, ResponseBase responseBase) {
        // As the casts show, 81 carries the cloud seat summary and 82 the open state; any other
        // request code is ignored.
        switch (requestCode) {
            case 81: {
                CloudSeatSummaryResp entity = (CloudSeatSummaryResp) responseBase;

                String eventCount = entity.getObj().getEventCount();
                String fiveSecResRate = entity.getObj().getFiveSecResRate();
                String tenSecResRate = entity.getObj().getTenSecResRate();
                String avgResTime = entity.getObj().getAvgResTime();
                String avgProcessTime = entity.getObj().getAvgProcessTime();

                setEventProcessingVolume(eventCount);
                setResponseRate5(fiveSecResRate);
                setResponseRate10(tenSecResRate);
                // Empty average times become "0" so the labels never show a blank number of
                // seconds.
                setAverageResponse(StringUtils.isEmpty(avgResTime) ? "0" : avgResTime);
                setAverageDeal(StringUtils.isEmpty(avgProcessTime) ? "0" : avgProcessTime);
                break;
            }
            case 82: {
                OpenCloudSeatResp entity = (OpenCloudSeatResp) responseBase;

                openCloudSeat = entity.getObj().getOpenCloudSeat();
                bannerUrl = entity.getObj().getBannerUrl();

                // Only the exact string "1" counts as open; any other value shows the not-open
                // panel. Opening also sends the summary query, so statistics load only for an open
                // service.
                if (openCloudSeat.equals("1")) {
                    cl_service_unopen.setVisibility(View.GONE);
                    cl_seat_info.setVisibility(View.VISIBLE);
                    sendForQueryCloudSeatSummary();
                } else {
                    cl_service_unopen.setVisibility(View.VISIBLE);
                    cl_seat_info.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable responeThrowable) {
        // Failures fall back to neutral values: code 81 zeroes every statistic, and code 82 marks
        // the service not open with an empty banner URL, which later clicks pass to the listener.
        switch (requestCode) {
            case 81: {
                setEventProcessingVolume("0");
                setResponseRate5("0");
                setResponseRate10("0");
                setAverageResponse("0");
                setAverageDeal("0");
                break;
            }
            case 82: {
                openCloudSeat = "0";
                bannerUrl = "";
                cl_service_unopen.setVisibility(View.VISIBLE);
                cl_seat_info.setVisibility(View.GONE);
                break;
            }
        }
    }


    /**
     * 是否开通云坐席服务：查询
     */
    public void sendForQueryOpenCloudSeat() {
        // Public so a host can refresh the open state; the constructor also calls it once after
        // its delay.
        mPresenter.queryOpenCloudSeat();
    }

    /**
     * 云坐席汇总数据：查询
     */
    public void sendForQueryCloudSeatSummary() {
        // Besides any direct call, successAction calls it only after an open-state reply of "1".
        mPresenter.queryCloudSeatSummary();
    }

    /**
     * 将受检异常原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable escape without being declared, because at the
        // call site T is inferred as an unchecked exception type.
        throw (T) thrown;
    }


    /**
     * Each feature callback receives the open flag ("1" when open) and the banner URL, which is
     * null before the first open-state reply and empty after a failed one.
     */
    public interface OnEventClickListener {

        void onHostingServeTabClick();

        //坐席事件
        void onSeatEvent(String openCloudSeat, String bannerUrl);

        //视频巡更
        void onVideoSurveillanceEvent(String openCloudSeat, String bannerUrl);

        //AI矫正
        void onAiCorrectionEvent(String openCloudSeat, String bannerUrl);

        //运营报告
        void onOperationalReportEvent(String openCloudSeat, String bannerUrl);

    }
}
