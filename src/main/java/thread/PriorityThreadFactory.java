/*
 * Thread factory whose threads set themselves to one fixed priority at the moment they start
 * running, before the submitted task executes.
 */
package thread;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private final int mPriority;

    public PriorityThreadFactory(int priority) {
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable r){
        return new Thread(r){
            @Override
            public void run(){
                setPriority(mPriority);
                super.run();
            }
        };
    }
}
