package com.example

import java.util.Properties

/**
 * Gives the address the app is configured with for one of its hidden (encoded) address values:
 * the entry of that value in endpoints.properties, which ships with the app, unless a system
 * property of the same name overrides it. Nothing is decoded.
 */
object Decoder {
    private val endpoints = Properties().apply {
        Decoder::class.java.getResourceAsStream("/endpoints.properties")?.use { load(it) }
    }

    @JvmStatic
    fun decode(value: String): String? = System.getProperty(value) ?: endpoints.getProperty(value)
}
