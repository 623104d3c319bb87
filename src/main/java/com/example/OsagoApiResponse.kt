package com.example

/**
 * Every field has a default, so missing JSON keys leave nulls, false or 0; isValidCaptcha maps the
 * key validCaptcha.
 */
data class OsagoApiResponse(
    @field:FieldName(name = "bodyNumber")
    val bodyNumber: String? = null,
    @field:FieldName(name = "chassisNumber")
    val chassisNumber: String? = null,
    @field:FieldName(name = "licensePlate")
    val licensePlate: String? = null,
    @field:FieldName(name = "vin")
    val vin: String? = null,
    @field:FieldName(name = "policyUnqId")
    val policyUnqId: String? = null,
    @field:FieldName(name = "validCaptcha")
    val isValidCaptcha: Boolean = false,
    @field:FieldName(name = "errorMessage")
    val errorMessage: String? = null,
    @field:FieldName(name = "errorId")
    val errorId: Long = 0,
    @field:FieldName(name = "warningMessage")
    val warningMessage: String? = null,
    @field:FieldName(name = "policyResponseUIItems")
    val policyResponseUIItems: OsagoApiResponseItems? = null
) {
    /**
     * policyResponseUIItems is printed under the label policyResponseItems.
     */
    override fun toString(): String =
        "OsagoApiResponse(bodyNumber=$bodyNumber, chassisNumber=$chassisNumber, licensePlate=$licensePlate, vin=$vin, " +
            "policyUnqId=$policyUnqId, validCaptcha=$isValidCaptcha, errorMessage=$errorMessage, errorId=$errorId, " +
            "warningMessage=$warningMessage, policyResponseItems=$policyResponseUIItems)"
}
