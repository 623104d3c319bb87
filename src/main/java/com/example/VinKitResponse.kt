/*
 * Gson model for a VIN response. Setters are private so only deserialization fills the fields, and
 * absent keys keep these defaults.
 */
package com.example

import com.google.gson.annotations.SerializedName

class VinKitResponse : BaseResponse() {
    @SerializedName(value = "Question")
    var question: String? = null
        private set

    @SerializedName(value = "Answers")
    var answers: ArrayList<Answer> = ArrayList()
        private set

    @SerializedName(value = "RequestResult")
    val requestResult: Map<String, VinKitEntry> = emptyMap()
}
