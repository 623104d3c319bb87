package com.example

/*
 * Names the launch code uses for types that stand under their fullest form elsewhere.
 */
typealias AppService = ApiService
typealias GibddApi = CheckAutoRepository
typealias StartInfo = StartInfoResponse
