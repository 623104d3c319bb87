package com.example

/**
 * toString labels this ParametersModelField rather than VinKitEntry in logs.
 */
data class VinKitEntry(@field:FieldName(name = "title") val title: String? = null,
                       @field:FieldName(name = "value") val value: String? = null) {
    override fun toString(): String = "ParametersModelField(title=$title, value=$value)"
}
