/*
 * Gson model of a title and value pair, both nullable strings; toString prints them under the
 * ParametersModelField label.
 */
package com.example

import com.google.gson.annotations.SerializedName

data class VinKitEntry(@field:SerializedName("title") val title: String? = null,
                       @field:SerializedName("value") val value: String? = null) {
    override fun toString(): String = "ParametersModelField(title=$title, value=$value)"
}
