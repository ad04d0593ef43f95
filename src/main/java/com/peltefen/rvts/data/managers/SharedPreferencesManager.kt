/*
 * Keeps login and device state in one private SharedPreferences file. Each value has a save method
 * that edits and applies a single key, and a getter that reads it back, falling back to a default.
 * The auth token is stored as JSON through Gson; the other values are plain strings and one
 * boolean.
 */
package com.peltefen.rvts.data.managers

import android.content.Context
import com.google.gson.Gson
import com.peltefen.rvts.data.Token
import com.peltefen.rvts.utils.Constants

class SharedPreferencesManager(
    context: Context
) {
    private val sharedPref = context.getSharedPreferences(
        "", Context.MODE_PRIVATE
    )

    /** Токен авторизации, хранится в виде JSON */
    fun saveAuthToken(token: Token?) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putString(Constants.authTokenKey, Gson().toJson(token))
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getters see the new value straight away.
        prefsEditor.apply()
    }

    val authToken: Token? get() {
        val tokenString = sharedPref.getString(Constants.authTokenKey, "").toString()
        // An absent key yields the default, which returns null here instead of being passed to
        // Gson.
        if (tokenString == ""){
            return null
        }
        return Gson().fromJson(tokenString, Token::class.java)
    }

    fun saveAccessToken(token: String?) {
        val prefsEditor = sharedPref.edit()
        // Passing null to putString removes the key, so accessToken then reads back its default.
        prefsEditor.putString(Constants.accessTokenKey, token)
        prefsEditor.apply()
    }

    val accessToken: String get() {
        return sharedPref.getString(Constants.accessTokenKey, "").toString()
    }

    /** Имя аккаунта */
    fun saveAccountName(name: String) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putString(Constants.accountNameKey, name)
        prefsEditor.apply()
    }

    val accountName: String get() {
        return sharedPref.getString(Constants.accountNameKey, "").toString()
    }

    /** Токен FCM */
    fun saveFcmToken(token: String) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putString(Constants.fcmToken, token)
        prefsEditor.apply()
    }

    val fcmToken: String get() {
        return sharedPref.getString(Constants.fcmToken, "").toString()
    }

    fun saveMasterAccCondition(condition: Boolean) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putBoolean(Constants.masterAccCondition, condition)
        prefsEditor.apply()
    }

    val masterAccCondition: Boolean get() {
        return sharedPref.getBoolean(Constants.masterAccCondition, false)
    }
}
