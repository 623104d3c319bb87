package com.example

import org.joda.time.ReadableInstant
import org.joda.time.format.DateTimeFormatter

/*
 * Date helpers under the names the report uses; they are Joda-Time's.
 */
typealias DateFormats = org.joda.time.format.DateTimeFormat
typealias Clock = org.joda.time.DateTime

fun DateTimeFormatter.format(instant: ReadableInstant): String = print(instant)
