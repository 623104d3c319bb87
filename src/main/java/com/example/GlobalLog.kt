package com.example

import io.palaima.debugdrawer.timber.model.LogEntry
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps the app's last log lines in memory for the log viewer. Lines are kept once start() has run.
 */
class GlobalLog {
    private val entries = ArrayDeque<LogEntry>()
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    private var started = false
    var listener: ((LogEntry) -> Unit)? = null

    // A DebugTree, so lines without an explicit tag are tagged with the calling class.
    val tree: Timber.Tree = object : Timber.DebugTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (started) add(priority, tag, message)
        }
    }

    fun start() {
        started = true
    }

    @Synchronized
    fun lines(): List<LogEntry> = entries.toList()

    @Synchronized
    private fun add(priority: Int, tag: String?, message: String) {
        val entry = LogEntry(priority, tag, message, timeFormat.format(Date()))
        entries.addLast(entry)
        if (entries.size > BUFFER_SIZE) entries.removeFirst()
        listener?.invoke(entry)
    }

    companion object {
        const val BUFFER_SIZE = 200
    }
}
