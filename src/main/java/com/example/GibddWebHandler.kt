package com.example

import android.os.Handler
import io.reactivex.SingleEmitter

/**
 * The app's side of the traffic-police check website, as the page's bridge (WebAppInterface)
 * reaches it: the captcha wait and the per-mode check requests.
 */
interface GibddWebHandler {
    fun captchaEmitter(): SingleEmitter<String>
    fun cancelCaptchaTimeout()
    fun handler(): Handler
    fun timeoutRunnable(): Runnable
    fun webRequest(): WebRequest

    /**
     * The check requests: one per mode, run in the modes' order; the page answers each by its tag.
     */
    interface WebRequest {
        fun sendRequest(index: Int, modes: List<String>)
        fun onTimeout(tag: String)
        fun onCaptchaOk(tag: String)
        fun onJSData(message: String)
        fun handleData(tag: String, json: String)
        fun handleError(tag: String, message: String)
    }

    /** The page could not give a captcha token. */
    class CaptchaException(val code: Int) : Exception("captcha error $code")

    /** A check failed on the website; code is what the sections show. */
    class WebError(val code: Int) : Exception("web check error $code")
}
