package com.example

/**
 * Starts with an empty answers list and an empty result map.
 */
class VinKitResponse : BaseResponse() {
    @blt(ws = "Question")
    var question: String? = null
        private set

    @blt(ws = "Answers")
    var answers: ArrayList<Answer> = ArrayList()
        private set

    @blt(ws = "RequestResult")
    val requestResult: Map<String, ParametersModelField> = emptyMap()
}
