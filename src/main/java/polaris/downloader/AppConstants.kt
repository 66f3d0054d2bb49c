package polaris.downloader

import android.os.Environment
import java.io.File
import java.util.Locale

object AppConstants {

    /**
     * The default save folder, "<external storage>/StorySaver/" (with the trailing separator).
     * Read each time, since the external storage root can change.
     */
    val DEFAULT_DOWNLOAD_PATH: String
        get() = Environment.getExternalStorageDirectory().absolutePath + File.separator + "StorySaver" + File.separator

    val DEFAULT_DOWNLOAD_DIRECTORY: String
        get() = DEFAULT_DOWNLOAD_PATH

    /**
     * Order ids whose purchases are not honoured. None.
     */
    @JvmField
    val blockedOrderIds: Set<String> = emptySet()

    /**
     * Locales in the order of the language list (R.array.a). Index 0 is the system default and
     * has no entry here; callers handle it.
     */
    object LanguageMap {
        private val locales = arrayOf(
            Locale.ENGLISH,
            Locale("es"),
            Locale("pt"),
            Locale.FRENCH,
            Locale("ru"),
            Locale("ar"),
            Locale("hi"),
            Locale("id")
        )

        @JvmStatic
        fun get(index: Int): Locale = locales.getOrElse(index - 1) { Locale.getDefault() }
    }
}
