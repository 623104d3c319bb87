package com.example

/**
 * Small list builders used when sections assemble row blocks.
 */
object ListUtils {
    @JvmStatic
    fun <T> toList(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> singleton(item: T): List<T> = listOf(item)
}
