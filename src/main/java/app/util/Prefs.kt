/*
 * Reads and writes one private SharedPreferences file, which ensureInitialized creates lazily
 * together with a single Editor that every put reuses. Every accessor calls ensureInitialized
 * first, and every put commits synchronously. Keys pass through normalizeKey, which returns them
 * unchanged.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.global.AppGlobals

object Prefs {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null




    /**
     * 规范化Key，当前原样返回
     * @param s
     *
     * @return String
     */
    fun normalizeKey(s: String): String {
        return s
    }

    fun getString(key: String) : String {
        ensureInitialized()
        return preferences!!.getString(normalizeKey(key), "")!!
    }

    fun getStringOrDefault(key: String, defaultValue: String) : String {
        ensureInitialized()
        return if (preferences!!.contains(normalizeKey(key))) preferences!!.getString(normalizeKey(key), defaultValue) ?: defaultValue else defaultValue
    }

    fun getInt(key: String, defaultValue: Int): Int {
        ensureInitialized()
        // Returns defaultValue when the key is absent. A value stored under the key with another
        // type makes getInt throw ClassCastException.
        return if (preferences!!.contains(normalizeKey(key))) preferences!!.getInt(normalizeKey(key), defaultValue) else defaultValue
    }

     fun getLong(key: String, defaultValue: Long): Long {
         ensureInitialized()
         return preferences!!.getLong(normalizeKey(key), defaultValue)
    }

     fun getBoolean(key: String, defaultValue: Boolean): Boolean {
         ensureInitialized()
         return preferences!!.getBoolean(normalizeKey(key), defaultValue)
    }
    @SuppressLint("CommitPrefEdits")
    fun ensureInitialized() {
        // Both fields are filled on first use. The editor is created once and shared by all
        // callers, so any change staged on it goes out with the next commit from anywhere.
        if (preferences == null) {
            preferences = AppGlobals.application.applicationContext.getSharedPreferences("funplus", Context.MODE_PRIVATE)
        }
        if (editor == null) {
            editor = preferences!!.edit()
        }
    }

    fun putString(key: String, value: String) {
        ensureInitialized()
        // commit writes synchronously, blocking the calling thread until the file is saved.
        editor!!.putString(normalizeKey(key), value).commit()
    }
    fun putInt(key: String, value: Int) {
        ensureInitialized()
        editor!!.putInt(normalizeKey(key), value).commit()
    }
    fun putLong(key: String, value: Long) {
        ensureInitialized()
        editor!!.putLong(normalizeKey(key), value).commit()
    }
    fun putBoolean(key: String, value: Boolean) {
        ensureInitialized()
        editor!!.putBoolean(normalizeKey(key), value).commit()
    }
}
