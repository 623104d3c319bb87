package com.example

import com.google.gson.annotations.SerializedName

/**
 * The start info ("vin/info"): the entrances counter to store, the session key and push token the
 * server hands out, and an optional message address to show before the app goes on.
 */
class StartInfoResponse(
    @SerializedName("entrances") val entrances: Int = 0,
    @SerializedName("session_key") val sessionKey: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("has_url") val hasUrl: Boolean = false,
    @SerializedName("url") val url: String? = null
) : BaseResponse()
