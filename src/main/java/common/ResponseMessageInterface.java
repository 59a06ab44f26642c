package common;

import com.welsara.jsif.comm.ServiceResponseData;

/** Receives the server responses of a screen. */
public interface ResponseMessageInterface {

    void handleMsg(ServiceResponseData msg);

    void handleErrorMsg(ServiceResponseData msg);

    void finallyDo(ServiceResponseData msg);
}
