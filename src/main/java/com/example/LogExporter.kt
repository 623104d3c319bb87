package com.example

import android.content.Context
import io.palaima.debugdrawer.timber.model.LogEntry
import ru.tordalia.autoexpert.CheckAutoApp
import java.io.File
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Gives the lines GlobalLog keeps whose tag is in the filter, and writes them to a file for sharing.
 */
class LogExporter(private val context: Context) {

    interface ExportCallback {
        fun onSuccess(file: File)
        fun onError(message: String)
    }

    private val globalLog: GlobalLog
        get() = (context.applicationContext as CheckAutoApp).globalLog

    private val logDir: File
        get() = File(context.cacheDir, "logs")

    private var lastExport: File? = null

    fun getLogs(filterTags: List<String>): List<LogEntry> = globalLog.lines().filter { it.tag in filterTags }

    /**
     * Writes the filtered lines on a background thread; the callback runs on the main thread.
     */
    fun export(filterTags: List<String>, callback: ExportCallback) {
        val logs = getLogs(filterTags)
        val file = File(logDir, "logs_${System.currentTimeMillis()}.log")
        lastExport = file
        Single.fromCallable {
            logDir.mkdirs()
            file.writeText(logs.joinToString("\n") { it.prettyPrint() })
            file
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onError(it.message ?: it.toString()) })
    }

    /**
     * Deletes the files of earlier exports; the latest one stays for the app it was sent to.
     */
    fun cleanUp() {
        logDir.listFiles()?.filter { it != lastExport }?.forEach { it.delete() }
    }

    fun setListener(listener: ((LogEntry) -> Unit)?) {
        globalLog.listener = listener
    }
}
