/*
 * Provides one lazily created, process-wide thread pool whose threads run at maximum priority.
 */
package thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private ThreadPoolManager() {
        PriorityThreadFactory factory = new PriorityThreadFactory(Thread.MAX_PRIORITY);
        workQueue = new LinkedBlockingQueue<>();
        // The queue is unbounded, so the executor never grows past its 10 core threads: extra
        // tasks wait in the queue, and the 20 maximum and 60 ms keep-alive never apply.
        mExecutorService = new ThreadPoolExecutor(10,
                20,
                60,
                TimeUnit.MILLISECONDS,
                workQueue,
                factory);
    }

    private static class ThreadPoolManagerHolder {
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }
    public static ThreadPoolManager getInstance() {
        return ThreadPoolManagerHolder.INSTANCE;
    }

    private BlockingQueue<Runnable> workQueue;
    private ExecutorService mExecutorService;

    public void execute(Runnable runnable){
        mExecutorService.execute(runnable);

    }
    /**
     * Only the given Thread's run method executes, on a pool thread; the Thread object itself is
     * never started.
     */
    public void excute(Thread r){
        mExecutorService.execute(r);
    }
}
