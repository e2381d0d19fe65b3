/*
 * Adds typed read, write and observe helpers for Android SharedPreferences and the binaryprefs
 * Preferences store. Reads and writes pick the stored type by a Class token or by the runtime type
 * of the value or default. Each asLiveData wraps a store as LiveData. It registers a change
 * listener only while it has active observers and re-reads the key on each change to it.
 */
package com.landarix.phomemo.extensions

import androidx.lifecycle.LiveData
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.util.Log

import com.ironz.binaryprefs.Preferences
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable

/**
 * Returns null when the key is absent and defaultValue is null. Int, Float, Boolean and Long must
 * be passed as primitive tokens such as Int::class.javaPrimitiveType, since boxed class tokens
 * fall to the else branch and yield null. A default of the wrong type throws ClassCastException. A
 * null default becomes 0 or false, so an absent int key with a null default returns null, not 0.
 */
fun <T> SharedPreferences.get(key: String, classOfT: Class<T>, defaultValue: T?): T? {
    return if (contains(key) || defaultValue != null) {
        when (classOfT) {
            Int::class.javaPrimitiveType -> getInt(key, defaultValue as Int? ?: 0)
            Float::class.javaPrimitiveType -> getFloat(key, defaultValue as Float? ?: 0f)
            String::class.java -> getString(key, defaultValue as String?)
            Boolean::class.javaPrimitiveType -> getBoolean(key, defaultValue as Boolean? ?: false)
            Long::class.javaPrimitiveType -> getLong(key, defaultValue as Long? ?: 0L)
            else -> null
        } as T?
    } else null
}

/**
 * The type comes from defaultValue, so a null default on an existing key falls to else and returns
 * null. For example, prefs["k", 0] reads an int, while prefs["k", null] returns null.
 */
operator fun <T> Preferences.get(key: String, defaultValue: T?): T? {
    return if (contains(key) || defaultValue != null) {
        when (defaultValue) {
            is Int -> getInt(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            is String -> getString(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is Long -> getLong(key, defaultValue)
            is Persistable -> getPersistable(key, defaultValue)
            else -> null
        } as T?
    } else null
}

/**
 * Null values and unsupported types are dropped without error. Each call opens its own editor and
 * commits with apply().
 */
fun <T> SharedPreferences.put(key: String, value: T?) {
    if (value != null) {
        when (value) {
            is Int -> edit().putInt(key, value).apply()
            is Float -> edit().putFloat(key, value).apply()
            is String -> edit().putString(key, value).apply()
            is Boolean -> edit().putBoolean(key, value).apply()
            is Long -> edit().putLong(key, value).apply()
        }
    }
}

/**
 * Same as the SharedPreferences put, with Persistable values also stored.
 */
fun <T> Preferences.put(key: String, value: T?) {
    if (value != null) {
        when (value) {
            is Int -> edit().putInt(key, value).apply()
            is Float -> edit().putFloat(key, value).apply()
            is String -> edit().putString(key, value).apply()
            is Boolean -> edit().putBoolean(key, value).apply()
            is Long -> edit().putLong(key, value).apply()
            is Persistable -> edit().putPersistable(key, value).apply()
        }
    }
}

fun <T> SharedPreferences.asLiveData(key: String, classOfT: Class<T>, defaultValue: T?): LiveData<T> {
    return object : LiveData<T>(), OnSharedPreferenceChangeListener {

        /**
         * Changes to other keys are ignored. The value is re-read from the receiver, not from
         * prefs.
         */
        override fun onSharedPreferenceChanged(prefs: SharedPreferences, propertyName: String) {
            if (propertyName == key) {
                postValue(get(key, classOfT, defaultValue))
            }
        }

        /**
         * Posts the current value before registering, so an observer gets a value even if the key
         * never changes.
         */
        override fun onActive() {
            postValue(get(key, classOfT, defaultValue))
            registerOnSharedPreferenceChangeListener(this)
        }

        /**
         * Unregistering here stops callbacks while no observer is active.
         */
        override fun onInactive() {
            Log.e("iUiListener_sss","unregisterOnSharedPreferenceChangeListener")
            unregisterOnSharedPreferenceChangeListener(this)
        }

    }
}

/**
 * With getFirst false, no value is posted on activation, so observers only see changes made to the
 * key after they become active.
 */
fun <T> Preferences.asLiveData(key: String, defaultValue: T?, getFirst: Boolean = true): LiveData<T> {

    return object : LiveData<T>(), OnSharedPreferenceChangeListener {

        override fun onSharedPreferenceChanged(prefs: SharedPreferences, propertyName: String) {
            if (propertyName == key) {
                Log.i("asLiveData",get(key, defaultValue).toString())
                // Values go through postValue, so delivery is deferred to the main thread.
                postValue(get(key, defaultValue))
            }
        }

        override fun onActive() {
            if (getFirst){
                postValue(get(key, defaultValue))
            }
            Log.e("asLiveData","registerOnSharedPreferenceChangeListener")
            registerOnSharedPreferenceChangeListener(this)
        }

        override fun onInactive() {
            Log.e("asLiveData","unregisterOnSharedPreferenceChangeListener")
            unregisterOnSharedPreferenceChangeListener(this)
        }

    }
}
