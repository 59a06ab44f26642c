package common;

import android.os.Message;

/** Receives the messages of a GeneralUtil.InnerHandler on the main thread. */
public interface InnerHandlerInterface {

    void innerHandlerDo(Message msg);
}
