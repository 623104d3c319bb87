/*
 * Bridges JavaScript in a WebView to the app, with each @JavascriptInterface method forwarding a
 * page event to the GibddWebHandler passed in at construction. Captcha callbacks complete or fail
 * the handler's captcha emitter, or schedule its timeout runnable. Data, error, timeout and
 * captcha-ok callbacks go to the handler's web request, some keyed by a tag. Script errors re-send
 * request 0 with the current modes. onLoad, jsLog and onJSReload only log.
 */
package ru.tordalia.autoexpert.activity.gibdd.jsinterface

import android.content.Context
import android.support.annotation.Keep
import android.util.Log
import android.webkit.JavascriptInterface
import com.example.GibddWebHandler
import timber.log.Timber

/**
 * This Object is injected into the JavaScript context of our WebView, allowing web contents to
 * access Java methods.
 */
@Keep
class WebAppInterface(internal var mContext: Context, internal val webHandler: GibddWebHandler) {


    /**
     * Passed unchanged to sendRequest whenever a script error restarts the request; because it is
     * lateinit, reading it before it is assigned throws.
     */
    lateinit var modes: List<String>

    @JavascriptInterface
    fun captchaNotAvailable() {
        Timber.d("captchaNotAvailable")
        // A result goes to the emitter only while it is not disposed, so a page callback that
        // arrives after disposal is dropped.
        if (!webHandler.captchaEmitter().isDisposed) {
            webHandler.captchaEmitter().onError(GibddWebHandler.CaptchaException(-3))
        }

    }

    @JavascriptInterface
    fun captchaAvailable(token: String) {
        Timber.d("captchaAvailable")
        if (!webHandler.captchaEmitter().isDisposed) {
            webHandler.captchaEmitter().onSuccess(token)
        }
    }

    @JavascriptInterface
    fun captchaTimeout(readyToTry: Int) {
        Timber.d("captchaTimeout")
        // The pending timeout is cancelled in both branches. A readyToTry of 1 posts the timeout
        // runnable through the handler again. Any other value fails the captcha with the same -3
        // code as captchaNotAvailable.
        webHandler.cancelCaptchaTimeout()
        if (readyToTry == 1) {
            webHandler.handler().post(webHandler.timeoutRunnable())
        } else if (!webHandler.captchaEmitter().isDisposed) {
            webHandler.captchaEmitter().onError(GibddWebHandler.CaptchaException(-3))
        }
    }

    @JavascriptInterface
    fun onLoad() {
        Timber.d("onLoad")
    }

    @JavascriptInterface
    fun onJSError(message: String) {
        Timber.d("onJSError %s", message)
        webHandler
                .webRequest()
                .sendRequest(0, modes)

    }

    @JavascriptInterface
    fun onJSTimeout(tag: String) {
        webHandler.webRequest().onTimeout(tag)
    }

    @JavascriptInterface
    fun onJSCaptchaOK(tag: String) {
        webHandler
                .webRequest()
                .onCaptchaOk(tag)
    }

    @JavascriptInterface
    fun jsLog(message: String) {
        Timber.d("jsLog: %s", message)
    }

    @JavascriptInterface
    fun jsCatch(code: Int, name: String, message: String) {
        Timber.e("jsCatch: code: %d name: %s mes: %s", code, name, message)
        webHandler
                .webRequest()
                .sendRequest(0, modes)
    }

    @JavascriptInterface
    fun onJSData(message: String) {
        Timber.d("onJSData %s", message)
        webHandler
                .webRequest()
                .onJSData(message)
    }

    /**
     * This two-argument overload carries a tag, so it goes to handleData rather than onJSData;
     * onJSError pairs the same way with handleError.
     */
    @JavascriptInterface
    fun onJSData(tag: String, message: String) {
        Timber.d("onJSData %s %s", tag, message)
        webHandler
                .webRequest()
                .handleData(tag, message)

    }

    @JavascriptInterface
    fun onJSError(tag: String, message: String) {
        Timber.d("onJSError %s %s", tag, message)
        webHandler
                .webRequest()
                .handleError(tag, message)
    }

    @JavascriptInterface
    fun onJSReload() {
        Log.d("WebActivity", "jsReload")
    }
}
