/*
 * A Runnable that calls onTimeout on the adapter it was built with each time it runs.
 */
package polaris.ad.admob;

final class TimeoutTask implements Runnable {
    @Override
    public final void run() {
        adapter.onTimeout();
    }

    private AdapterBase adapter;

    TimeoutTask(AdapterBase baseAdapter) {
        this.adapter = baseAdapter;
    }
}
