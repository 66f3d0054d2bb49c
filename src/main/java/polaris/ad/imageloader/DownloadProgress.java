package polaris.ad.imageloader;

/**
 * Download progress of ad images (0..1 per URL). Nothing listens to it yet, so a report is dropped.
 */
public final class DownloadProgress {
    private static final DownloadProgress instance = new DownloadProgress();

    public static DownloadProgress getInstance() {
        return instance;
    }

    public void onProgress(String url, float progress) {
    }
}
