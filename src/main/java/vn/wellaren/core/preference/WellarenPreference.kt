/*
 * Subclasses name the file through getPreferenceName and build BooleanPreference or AnyPreference
 * delegates over the protected preference. The file is opened and the change listener registered
 * on first access to preference, so changes made before that access are not reported.
 */
package vn.wellaren.core.preference

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import java.lang.reflect.Type

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A named SharedPreferences file whose values subclasses expose as delegated properties; every
 * change is reported to [onPreferenceChanged] with its key.
 */
abstract class WellarenPreference(context: Context) {

    abstract fun getPreferenceName(): String

    /**
     * Lazy, so the abstract getPreferenceName is not called from the base constructor before the
     * subclass has set up its fields.
     */
    protected val preference: SharedPreferences by lazy {
        context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).also {
            it.registerOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly. The field is set
     * in the constructor, before the lazy preference can run. Changes with a null key are skipped.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null) onPreferenceChanged(key)
    }

    open fun onPreferenceChanged(key: String) {}

    class BooleanPreference(
        private val preference: SharedPreferences,
        private val key: String,
        private val defaultValue: Boolean
    ) : ReadWriteProperty<Any, Boolean> {
        /**
         * Returns defaultValue while the key has never been written.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>) = preference.getBoolean(key, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            preference.edit().putBoolean(key, value).apply()
    }

    /**
     * Stores any value as JSON; null removes it.
     */
    class AnyPreference<T>(
        private val preference: SharedPreferences,
        private val key: String,
        private val gson: Gson,
        private val type: Type
    ) : ReadWriteProperty<Any, T?> {
        /**
         * An absent key reads as null. The Type is passed in because T is erased at runtime, so
         * Gson could not otherwise know what to build.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): T? =
            preference.getString(key, null)?.let { gson.fromJson<T>(it, type) }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) =
            if (value == null) preference.edit().remove(key).apply()
            else preference.edit().putString(key, gson.toJson(value, type)).apply()
    }
}
