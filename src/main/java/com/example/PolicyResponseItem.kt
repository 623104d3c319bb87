package com.example

/**
 * All fields are nullable strings; policyIsRestrict stays text, not a Boolean.
 */
data class PolicyResponseItem(
    @field:FieldName(name = "insCompanyName")
    val insCompanyName: String? = null,
    @field:FieldName(name = "policyBsoNumber")
    val policyBsoNumber: String? = null,
    @field:FieldName(name = "policyBsoSerial")
    val policyBsoSerial: String? = null,
    @field:FieldName(name = "policyIsRestrict")
    val policyIsRestrict: String? = null,
    @field:FieldName(name = "policyUnqId")
    val policyUnqId: String? = null
)
