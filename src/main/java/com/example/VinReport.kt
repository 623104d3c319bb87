package com.example

/**
 * The VIN report's collected answers.
 */
class VinReport {
    /** Each source's answer by its key ("history", "osago", ...); a source not answered yet is absent. */
    class VinReportData(val results: Map<String, ResponseData?>)
}
