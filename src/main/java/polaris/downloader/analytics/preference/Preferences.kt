/*
 * Property delegates that read and write one SharedPreferences key on each access. Nothing is
 * cached, so a change by another writer is seen on the next read. Writes go through apply(), which
 * updates the in-memory value at once and saves to disk in the background.
 */
package polaris.downloader.analytics.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegates for AppPrefs: each reads and writes one key of the given SharedPreferences.
 */
fun booleanPreference(preferences: SharedPreferences, key: String, default: Boolean): ReadWriteProperty<Any, Boolean> =
    object : ReadWriteProperty<Any, Boolean> {
        // getBoolean throws ClassCastException if the key holds a value of another type.
        override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getBoolean(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()
    }

fun intPreference(preferences: SharedPreferences, key: String, default: Int): ReadWriteProperty<Any, Int> =
    object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getInt(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
            preferences.edit().putInt(key, value).apply()
    }

/**
 * Unlike the other delegates, this one lets the default be left out, giving 0L.
 */
fun longPreference(preferences: SharedPreferences, key: String, default: Long = 0L): ReadWriteProperty<Any, Long> =
    object : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getLong(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) =
            preferences.edit().putLong(key, value).apply()
    }

fun stringPreference(preferences: SharedPreferences, key: String, default: String): ReadWriteProperty<Any, String> =
    object : ReadWriteProperty<Any, String> {
        // getString can still return null when the key was stored as null, so the elvis falls back
        // to the default and keeps the property non-null.
        override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getString(key, default) ?: default
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) =
            preferences.edit().putString(key, value).apply()
    }
