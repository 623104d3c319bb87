package com.example

import ru.tordalia.autoexpert.db.HistoryDatabase

/*
 * Names the API client and the caches use for types that stand under their fullest form elsewhere.
 */
typealias QuestionResponse = VinKitResponse
typealias TOItem = DiagnosticRecord
typealias ProbegResponse = HistoryResponse2
typealias CacheEntry = CacheRecord
typealias ApiResult = ResponseData

val HistoryDatabase.checkHistoryDao: CacheRepository
    get() = getCheckHistoryDao()
