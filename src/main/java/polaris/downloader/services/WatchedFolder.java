package polaris.downloader.services;

/**
 * One watched status folder: its path, the notification id used for it, the notification title,
 * the type key put in the notification's intent, and the activity that intent opens.
 */
public final class WatchedFolder {
    private final String path;
    private final int id;
    private final CharSequence title;
    private final String typeKey;
    private final Class<?> activity;

    public WatchedFolder(String path, int id, String title, String typeKey, Class<?> activity) {
        this.path = path;
        this.id = id;
        this.title = title;
        this.typeKey = typeKey;
        this.activity = activity;
    }

    public final String getPath() {
        return path;
    }

    public final int getId() {
        return id;
    }

    public final CharSequence getTitle() {
        return title;
    }

    public final String getTypeKey() {
        return typeKey;
    }
}
