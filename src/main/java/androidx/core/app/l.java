package androidx.core.app;

/**
 * Download progress of ad images (0..1 per URL). Nothing listens to it yet, so a report is dropped.
 */
public final class l {
    private static final l instance = new l();

    public static l a() {
        return instance;
    }

    public void a(String url, float progress) {
    }
}
