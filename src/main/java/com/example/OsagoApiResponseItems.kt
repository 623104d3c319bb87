package com.example

/**
 * Unlike sibling response fields, list is non-null and has no default.
 */
data class OsagoApiResponseItems(
    @field:FieldName(name = "list")
    val list: List<PolicyResponseItem>
)
