package com.obvotra.group.rockbooster.functions

import android.content.Context

/**
 * Small key-value store over one SharedPreferences file. Absent values read as false, null or -1.
 */
class SaveLoadData(context: Context) {
    private val prefs = context.getSharedPreferences("SAVE_LOAD_DATA", Context.MODE_PRIVATE)

    fun loadBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun saveBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun loadString(key: String): String? = prefs.getString(key, null)

    fun saveString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    // -1 when absent: BatModeFragment reads it as "no snapshot taken yet".
    fun loadInt(key: String): Int = prefs.getInt(key, -1)

    fun saveInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
