package com.example

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import ru.tordalia.autoexpert.activity.gibdd.jsinterface.WebAppInterface
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.net.HttpURLConnection
import timber.log.Timber

/**
 * Drives the check website in a WebView: loads the site, waits for its captcha token, then runs the
 * site's check script once per mode, in order. What the page reports through WebAppInterface comes
 * back (on the main thread) as a ResponseData keyed by the mode: data with status 200, also stored
 * in the cache; a failed check with status 500 and a WebError; a failed captcha with status -1.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class WebCheckHandler(
    private val webView: WebView,
    private val vin: String,
    private val cacheProvider: CacheProvider,
    private val onResult: (ResponseData) -> Unit
) : GibddWebHandler, GibddWebHandler.WebRequest {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val bridge = WebAppInterface(webView.context, this)
    private lateinit var emitter: SingleEmitter<String>
    private var token = ""
    private var captchaTries = 0
    private var modes = listOf<String>()
    private var current = -1

    /** A captcha that has not come in time is asked for again, CAPTCHA_TRIES times in all. */
    private val captchaTimeout = Runnable {
        if (++captchaTries < CAPTCHA_TRIES) requestCaptcha()
        else if (!emitter.isDisposed) emitter.onError(GibddWebHandler.CaptchaException(-2))
    }

    init {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(bridge, BRIDGE_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) = requestCaptcha()
        }
    }

    /** Loads the site and checks the modes once its captcha is solved. */
    fun start(modes: List<String>): Disposable {
        this.modes = modes
        bridge.modes = modes
        return Single.create<String> {
            emitter = it
            captchaTries = 0
            webView.loadUrl(SITE_URL)
        }.subscribe({
            token = it
            cancelCaptchaTimeout()
            sendRequest(0, modes)
        }, { e ->
            cancelCaptchaTimeout()
            modes.forEach { mode -> deliver(ResponseData("", e, -1, mode)) }
        })
    }

    private fun requestCaptcha() {
        webView.evaluateJavascript("requestCaptcha()", null)
        mainHandler.postDelayed(captchaTimeout, CAPTCHA_WAIT_MS)
    }

    override fun captchaEmitter() = emitter

    override fun cancelCaptchaTimeout() = mainHandler.removeCallbacks(captchaTimeout)

    override fun handler() = mainHandler

    override fun timeoutRunnable() = captchaTimeout

    override fun webRequest() = this

    override fun sendRequest(index: Int, modes: List<String>) {
        this.modes = modes
        current = index
        if (index < modes.size) mainHandler.post {
            webView.evaluateJavascript(
                "checkAuto(${JSONObject.quote(vin)}, ${JSONObject.quote(modes[index])}, ${JSONObject.quote(token)})",
                null
            )
        }
    }

    override fun onTimeout(tag: String) = finish(ResponseData("", GibddWebHandler.WebError(-2), HttpURLConnection.HTTP_INTERNAL_ERROR, tag))

    override fun onCaptchaOk(tag: String) = Timber.d("captcha accepted for %s", tag)

    /** Untagged data answers the check in flight. */
    override fun onJSData(message: String) {
        modes.getOrNull(current)?.let { handleData(it, message) }
    }

    override fun handleData(tag: String, json: String) {
        val data = ResponseData(json, null, HttpURLConnection.HTTP_OK, tag)
        cacheProvider.saveResponse(vin, tag, data)
        finish(data)
    }

    /** The page reports a numeric code as the message where it has one. */
    override fun handleError(tag: String, message: String) =
        finish(ResponseData("", GibddWebHandler.WebError(message.toIntOrNull() ?: -1), HttpURLConnection.HTTP_INTERNAL_ERROR, tag))

    /** Delivers a check's answer and moves on to the next mode when it answers the one in flight. */
    private fun finish(data: ResponseData) {
        deliver(data)
        if (modes.getOrNull(current) == data.key) sendRequest(current + 1, modes)
    }

    private fun deliver(data: ResponseData) {
        mainHandler.post { onResult(data) }
    }

    companion object {
        const val BRIDGE_NAME = "Android"
        const val SITE_URL = "https://gibdd-check.example/check/auto"
        private const val CAPTCHA_WAIT_MS = 30000L
        private const val CAPTCHA_TRIES = 3
    }
}
