package com.example

/**
 * Retry row of a failed traffic-police web check; title says what went wrong.
 */
class MissingDataEvent(val title: String) : DataItem(10)
