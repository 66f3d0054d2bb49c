package polaris.downloader.services;

import android.os.Binder;

import java.lang.ref.WeakReference;

/**
 * The type Service binder.
 */
public final class ServiceBinder extends Binder {
    /**
     * The reference is weak so a binder still held by a client does not keep a destroyed service
     * in memory. getService then returns null.
     */
    private WeakReference<NotificationService> service;

    /**
     * Gets service.
     *
     * @return the service
     */
    public final NotificationService getService() {
        if (service == null) {
            return null;
        }
        return service.get();

    }

    /**
     * Sets service.
     *
     * @param service the service
     */
    public final void setService(NotificationService service) {
        this.service = new WeakReference<>(service);
    }


}
