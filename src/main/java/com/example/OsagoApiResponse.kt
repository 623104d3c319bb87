/*
 * Gson model of an OSAGO policy lookup response, mapped field by field through SerializedName;
 * ApiService's isValidBody accepts a body only when it is this type. Absent keys keep the
 * defaults: null strings and items, false for validCaptcha, 0 for errorId. The hand-written
 * toString prints the items under the label policyResponseItems and the flag as validCaptcha.
 */
package com.example

import com.google.gson.annotations.SerializedName

data class OsagoApiResponse(
    @field:SerializedName("bodyNumber")
    val bodyNumber: String? = null,
    @field:SerializedName("chassisNumber")
    val chassisNumber: String? = null,
    @field:SerializedName("licensePlate")
    val licensePlate: String? = null,
    @field:SerializedName("vin")
    val vin: String? = null,
    @field:SerializedName("policyUnqId")
    val policyUnqId: String? = null,
    @field:SerializedName("validCaptcha")
    val isValidCaptcha: Boolean = false,
    @field:SerializedName("errorMessage")
    val errorMessage: String? = null,
    @field:SerializedName("errorId")
    val errorId: Long = 0,
    @field:SerializedName("warningMessage")
    val warningMessage: String? = null,
    @field:SerializedName("policyResponseUIItems")
    val policyResponseUIItems: OsagoApiResponseItems? = null
) {
    override fun toString(): String =
        "OsagoApiResponse(bodyNumber=$bodyNumber, chassisNumber=$chassisNumber, licensePlate=$licensePlate, vin=$vin, " +
            "policyUnqId=$policyUnqId, validCaptcha=$isValidCaptcha, errorMessage=$errorMessage, errorId=$errorId, " +
            "warningMessage=$warningMessage, policyResponseItems=$policyResponseUIItems)"
}
