/*
 * A debug-drawer entry whose view shows the given label and a button that opens the log viewer for
 * the given tags.
 */
package com.example

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import io.palaima.debugdrawer.base.DebugModuleAdapter
import ru.likemobile.basegibdd.R

class LogModule(private val label: String, private val logExporter: LogExporter, val filterTags: List<String>) : DebugModuleAdapter() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.debug_drawer_module_log, parent, false)
        val button = view.findViewById<Button>(R.id.dd_button_log)
        button.setOnClickListener {
            // Each tap builds a new dialog in the parent's context, and every such dialog shares
            // this module's exporter and tag list.
            LogShareDialog(parent.context, logExporter, filterTags).show()
        }
        view.findViewById<TextView>(R.id.title).text = label
        return view
    }
}
