/*
 * Persists a set of cookie strings in a private SharedPreferences file, named after the app
 * package unless another key, such as PrefFileKey.CookieManager, is passed.
 */
package com.elvovan.ineos.utils.helpers

import android.content.Context
import android.content.SharedPreferences

class PrefManager(context: Context, fileKey: String = context.packageName){

    object PrefFileKey{
        const val CookieManager: String = "CookiePreferenceManager"
    }

    private object PrefKey{
        const val COOKIE: String = "PREF_COOKIES"
    }

    private var sharedPreferences: SharedPreferences =context.getSharedPreferences(fileKey, Context.MODE_PRIVATE)
    /**
     * One editor is created here and reused by every setCookies call.
     */
    private val editor = sharedPreferences.edit()

    fun getCookies(): MutableSet<String>{
        // Returns a new empty set when nothing is stored under the key.
        return sharedPreferences.getStringSet(PrefKey.COOKIE, HashSet())?: HashSet()
    }

    fun setCookies(cookies: MutableSet<String>){
        editor.putStringSet(PrefKey.COOKIE, cookies)
        editor.apply()
    }

}
