package androidx.core.content.a;

/**
 * One watched status folder: its path, the notification id used for it, the notification title,
 * the type key put in the notification's intent, and the activity that intent opens.
 */
public final class a_2 {
    private final String path;
    private final int id;
    private final CharSequence title;
    private final String typeKey;
    private final Class<?> activity;

    public a_2(String path, int id, String title, String typeKey, Class<?> activity) {
        this.path = path;
        this.id = id;
        this.title = title;
        this.typeKey = typeKey;
        this.activity = activity;
    }

    public final String a() {
        return path;
    }

    public final int b() {
        return id;
    }

    public final CharSequence c() {
        return title;
    }

    public final String d() {
        return typeKey;
    }
}
