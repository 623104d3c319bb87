package com.example

/**
 * A body that reports a service failure; the API client passes it on as it is.
 */
open class ServiceError : BaseResponse()
