/*
 * Creates image loader threads at minimum priority, named with a number that counts up from 1.
 */
package polaris.ad.imageloader;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ImageThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter;

    public ImageThreadFactory() {
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        // getAndIncrement is atomic, so concurrent callers still get distinct names such as
        // ImageLoader #1 and ImageLoader #2.
        final Thread thread = new Thread(r, "ImageLoader #"
                + this.threadCounter.getAndIncrement());
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }

}
