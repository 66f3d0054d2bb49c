/*
 * Callbacks for an ad's life: a failure message, or the load, open, close and click of an adapter.
 */
package polaris.ad.admob;

public interface AdLoadListener {
    void onError(String errMsg);
    void onLoaded(AdAdapter adapter);
    void onOpened(AdAdapter adapter);
    void onClosed(AdAdapter adapter);
    void onClicked(AdAdapter adapter);
}
