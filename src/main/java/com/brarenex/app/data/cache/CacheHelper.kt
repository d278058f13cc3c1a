/*
 * Opens the app's private preferences file, brarenex_app, and hands out editors for it. The single
 * CacheHelper is created on the first getInstance call and reused after that.
 */
package com.brarenex.app.data.cache

import android.content.Context
import android.content.SharedPreferences

class CacheHelper() {

    fun getSharedPreferences(context: Context): SharedPreferences {
        val sharedPreferences = context.getSharedPreferences("brarenex_app", Context.MODE_PRIVATE)
        return sharedPreferences
    }

    fun getEditor(context: Context): SharedPreferences.Editor {
        // Each call returns a new editor from edit().
        return getSharedPreferences(context).edit()
    }
    companion object {
        private var instance: CacheHelper? = null
        fun getInstance(): CacheHelper {
            if (instance == null) {
                instance = CacheHelper()
            }
            return instance!!
        }
    }
}
