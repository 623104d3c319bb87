/*
 * A dialog that lists log entries from LogExporter, filtered by the given tags, and can send them
 * to another app. The logs are loaded into the adapter each time the dialog starts. Share asks the
 * exporter for a file and, on success, wraps it in a content URI for an ACTION_SEND intent. On
 * stop, the exporter is cleaned up and its listener cleared.
 */
package com.example

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import io.palaima.debugdrawer.timber.ui.LogAdapter
import ru.likemobile.basegibdd.R
import java.io.File
import java.io.IOException

class LogShareDialog(context: Context, logExporter: LogExporter, filterTags: List<String>) :
    AlertDialog(context, R.style.Theme_AppCompat) {
    private val logAdapter: LogAdapter = LogAdapter()
    private val handler: Handler
    private val filterTags: List<String>
    private val logExporter: LogExporter

    init {

        this.logExporter = logExporter
        this.filterTags = filterTags

        handler = Handler(Looper.getMainLooper())

        //set up ListView ...
        val logView = ListView(context)
        // TRANSCRIPT_MODE_NORMAL keeps the list scrolled to the newest entry only while the user
        // is already at the bottom.
        logView.transcriptMode = ListView.TRANSCRIPT_MODE_NORMAL
        logView.adapter = logAdapter
        setTitle("Logs")
        setView(logView)

        setButton(
            BUTTON_NEGATIVE, "Close",
            CloseListener
        )

        setButton(
            BUTTON_POSITIVE, "Share",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    shareLog()
                }
            })
    }

    override fun onStart() {
        super.onStart()

        // Reloaded on every start, so reopening the dialog shows entries logged since it was last
        // shown.
        logAdapter.setLogs(logExporter.getLogs(filterTags))
    }

    override fun onStop() {
        super.onStop()
        logExporter.cleanUp()
        logExporter.setListener(null)
    }

    private fun shareLog() {
        logExporter.export(filterTags, object : LogExporter.ExportCallback {
            public override fun onSuccess(file: File) {
                val shareIntent = Intent(Intent.ACTION_SEND)

                try {
                    val logFileUri = FileProvider.getUriForFile(
                        context,
                        String.format("%s.my.package.name.provider", context.packageName),
                        file
                    )
                    // The read-permission flag lets the receiving app open the content URI without
                    // any other access to this app's files.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, logFileUri)

                    context.startActivity(shareIntent)
                } catch (ignored: IOException) {
                }
            }

            override fun onError(message: String) {
                // Export failures surface only as this long toast showing the exporter's message.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        })
    }
}
