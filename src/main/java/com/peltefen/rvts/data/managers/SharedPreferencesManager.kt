package com.peltefen.rvts.data.managers

import android.content.Context
import com.google.gson.Gson
import com.peltefen.rvts.data.Token

class SharedPreferencesManager(
    context: Context
) {
    private val sharedPref = context.getSharedPreferences(
        "", Context.MODE_PRIVATE
    )

    /** Токен авторизации, хранится в виде JSON */
    fun saveAuthToken(token: Token?) {
        val prefsEditor = sharedPref.edit()
        // A null token is stored as the JSON text "null", which getAuthToken reads back as null.
        prefsEditor.putString("auth_token_key", Gson().toJson(token))
        // apply() updates memory at once and writes to disk in the background.
        prefsEditor.apply()
    }

    val authToken: Token? get() {
        // An empty default marks a missing key, which is returned as null without parsing.
        val tokenString = sharedPref.getString("auth_token_key", "").toString()
        if (tokenString == ""){
            return null
        }
        return Gson().fromJson(tokenString, Token::class.java)
    }

    fun saveAccessToken(token: String?) {
        val prefsEditor = sharedPref.edit()
        // A null token removes the key, so getAccessToken then returns an empty string.
        prefsEditor.putString("access_token_key", token)
        prefsEditor.apply()
    }

    val accessToken: String get() {
        return sharedPref.getString("access_token_key", "").toString()
    }

    /** Имя аккаунта */
    fun saveAccountName(name: String) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putString("account_name_key", name)
        prefsEditor.apply()
    }

    val accountName: String get() {
        return sharedPref.getString("account_name_key", "").toString()
    }

    /** Токен FCM */
    fun saveFcmToken(token: String) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putString("fcm_token", token)
        prefsEditor.apply()
    }

    val fcmToken: String get() {
        return sharedPref.getString("fcm_token", "").toString()
    }

    fun saveMasterAccCondition(condition: Boolean) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putBoolean("master_acc_condition", condition)
        prefsEditor.apply()
    }

    val masterAccCondition: Boolean get() {
        return sharedPref.getBoolean("master_acc_condition", false)
    }
}
