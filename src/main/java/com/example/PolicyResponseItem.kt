/*
 * Gson model of one policy entry in an OSAGO response; every field, policyIsRestrict included, is
 * a nullable string defaulting to null, so absent keys stay null.
 */
package com.example

import com.google.gson.annotations.SerializedName

data class PolicyResponseItem(
    @field:SerializedName("insCompanyName")
    val insCompanyName: String? = null,
    @field:SerializedName("policyBsoNumber")
    val policyBsoNumber: String? = null,
    @field:SerializedName("policyBsoSerial")
    val policyBsoSerial: String? = null,
    @field:SerializedName("policyIsRestrict")
    val policyIsRestrict: String? = null,
    @field:SerializedName("policyUnqId")
    val policyUnqId: String? = null
)
