package com.example

import com.google.gson.annotations.SerializedName

/**
 * What the plate lookup ("vin/avinfo") knows of a plate: the VIN of the registration, or only what
 * RSA (the insurers' database) holds, a VIN or a body number; model is a short description.
 */
class CarInfoResponse(
    @SerializedName("vin") val vin: String? = null,
    @SerializedName("rsa_vin") val rsaVin: String? = null,
    @SerializedName("body_number") val bodyNumber: String? = null,
    @SerializedName("model") val model: String? = null
) : BaseResponse()
