package com.example

/**
 * The bailiffs' lookup answer ("vin/fssp/detail"); nothing reads its fields.
 */
class FsspInfo : BaseResponse()
