/*
 * Gson wrapper holding the policy items found under the list key.
 */
package com.example

import com.google.gson.annotations.SerializedName

data class OsagoApiResponseItems(
    @field:SerializedName("list")
    val list: List<PolicyResponseItem>
)
