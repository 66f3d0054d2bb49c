package polaris.downloader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.core.os.ConfigurationCompat;
import androidx.preference.PreferenceManager;

import java.util.Locale;

/**
 * Stores the chosen language (an index into the language list, 0 = system default) and applies a
 * locale to a Context.
 */
public final class LocaleHelper {
    private static final String LANGUAGE_KEY = "language_index";

    private final SharedPreferences preferences;

    private LocaleHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static LocaleHelper getInstance(Context context) {
        return new LocaleHelper(context);
    }

    public int getLanguageIndex() {
        return preferences.getInt(LANGUAGE_KEY, 0);
    }

    public void saveLanguageIndex(int index) {
        preferences.edit().putInt(LANGUAGE_KEY, index).apply();
    }

    /**
     * The device's locale, whatever the app has applied.
     */
    public static Locale getSystemLocale() {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    /**
     * Returns a Context whose resources use the locale; null means the system locale.
     */
    public static Context applyLocale(Context context, Locale locale) {
        if (locale == null) {
            locale = getSystemLocale();
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Switches the Context's own resources to the locale; null means the system locale.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, Locale locale) {
        if (locale == null) {
            locale = getSystemLocale();
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
