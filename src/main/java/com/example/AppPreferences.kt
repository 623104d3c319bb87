/*
 * Wraps one private SharedPreferences file that holds counters, flags, session data, per-host
 * cookies and product prices. Most writes go through one editor created at startup and are saved
 * asynchronously with apply(). The task and entrances setters instead commit synchronously and
 * then emit the new value through taskRelay. Because the relay starts empty, subscribers see
 * nothing until one of those setters runs.
 */
package com.example

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class AppPreferences(context: Context) {
    private var prefs: SharedPreferences? = null
    /**
     * One editor is shared by every apply() writer, and each apply() saves all edits pending on
     * it, not just the caller's.
     */
    private var editor: SharedPreferences.Editor? = null

    val taskRelay: BehaviorRelay<Int> = BehaviorRelay.create()

    init {
        initPrefs(context)
    }

    fun initPrefs(context: Context) {
        // Changing this file name would point every key at a different file.
        prefs = context.getSharedPreferences("ChackAuto", Context.MODE_PRIVATE)
        editor = prefs!!.edit()
    }

    var task: Int
        get() = prefs!!.getInt("task", 0)
        set(task) {
            prefs!!.edit().putInt("task", task).commit()
            taskRelay.accept(task)
        }

    fun setEaistoCheck(check: Boolean) {
        editor!!.putBoolean("isEaistoCheck", check).apply()
    }

    fun setAnalyticsOn(check: Boolean) {
        editor!!.putBoolean("AnalyticsOn", check).apply()
    }

    fun getCount(): Int {
        return prefs!!.getInt("count", 0)
    }

    fun setCount(count: Int) {
        editor!!.putInt("count", count)
        editor!!.apply()
    }

    var entrances: Int
        get() = prefs!!.getInt("entrances", 0)
        set(value) {
            // Like task: written before the new value reaches observeChanges().
            prefs!!.edit().putInt("entrances", value).commit()
            taskRelay.accept(value)
        }

    /**
     * Each new entrances or task value, as it is stored.
     */
    fun observeChanges(): Observable<Int> = taskRelay.hide()

    var sessionKey: String?
        get() = prefs!!.getString("session_key", null)
        set(value) = editor!!.putString("session_key", value).apply()

    var token: String?
        get() = prefs!!.getString("token", null)
        set(value) = editor!!.putString("token", value).apply()

    /**
     * Counts the app's starts; the first start is the one where the count becomes 1.
     */
    fun markAppStarted() {
        prefs!!.edit().putInt("app_starts", prefs!!.getInt("app_starts", 0) + 1).commit()
    }

    /**
     * With no starts recorded the count is 0, and after one start it is 1, so both read true.
     * After a second markAppStarted() the count is 2 and this turns false.
     */
    val isFirstLaunch: Boolean
        get() = prefs!!.getInt("app_starts", 0) <= 1

    fun incrementEntrances() {
        // Unlike the entrances setter, this goes through the shared editor with apply() and emits
        // nothing on observeChanges().
        val entrances = entrances + 1
        editor!!.putInt("entrances", entrances)
        editor!!.apply()
    }

    val isNotifyInfoFirstOpen: Boolean
        get() = prefs!!.getBoolean("notify_info_first_open", true)

    fun disableNotifyInfoFirstOpen() {
        editor!!.putBoolean("notify_info_first_open", false)
        editor!!.apply()
    }

    val isGibddCacheZeroTtl: Boolean
        get() = prefs!!.getBoolean("gibdd_cache_zero_ttl", false)

    fun setProductPrice(productId: String, price: Int) {
        // trim { it <= ' ' } drops spaces and control characters, so an id like "  " stores
        // nothing, while the id "abc" is stored under "abc_price".
        if (!productId.trim { it <= ' ' }.isEmpty()) {
            editor!!.putInt("${productId}_price", price)
            editor!!.apply()
        }
    }

    fun getCookie(url: String): String? {
        // host!! throws NullPointerException for a URL with no host. Otherwise the host alone keys
        // the cookie, so every path on one host shares it.
        val host = Uri.parse(url).host!!
        return prefs!!.getString("cookie:$host", "")
    }

    fun setCookie(url: String, value: String?) {
        val host = Uri.parse(url).host!!
        // A null value is stored as an empty string, which matches getCookie's default for unknown
        // hosts.
        editor!!.putString("cookie:$host", value ?: "").apply()
    }

    val eosagoBoarding: Boolean
        get() = prefs!!.getBoolean("eosago_boarding", true)


    val edtpBoarding: Boolean
        get() = prefs!!.getBoolean("edtp_boarding", true)


    fun setEosagoBoarding(on: Boolean) {
        editor!!.putBoolean("eosago_boarding", on).apply()
    }


    fun setEdtpBoarding(on: Boolean) {
        editor!!.putBoolean("edtp_boarding", on).apply()
    }


    fun setGibddCacheZeroTtl(on: Boolean): Boolean {
        // Returns the result of commit(), which is true once the flag is written to disk.
        return editor!!.putBoolean("gibdd_cache_zero_ttl", on).commit()
    }

    companion object {
        private val FIRST_PHONE_CHECK_OPEN_KEY = "first_phone_check_open"
    }

}
