/*
 * Builds thread pools for image work that share one low-priority thread factory and queue tasks in
 * static queues bounded at 1024 entries.
 */
package polaris.ad.imageloader;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public final class ExecutorFactory {

    private static final ThreadFactory threadFactory =
            new ImageThreadFactory();

    private static final BlockingQueue<Runnable> primaryQueue =
            new LinkedBlockingQueue<Runnable>(
					1024);

    private static final BlockingQueue<Runnable> secondaryQueue =
            new LinkedBlockingQueue<Runnable>(
					1024);

    /**
     * With a bounded queue, threads beyond the 2 core ones start only once 1024 tasks are waiting;
     * with 5 threads busy and the queue full, execute rejects new tasks.
     */
    public static ThreadPoolExecutor createPrimaryExecutor() {
        return new ThreadPoolExecutor(2, 5, 60, TimeUnit.SECONDS, primaryQueue,
                threadFactory);
    }

    public static ThreadPoolExecutor createSecondaryExecutor() {
        return new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS,
                secondaryQueue, threadFactory);
    }

}
