/*
 * Shows Answer titles in the platform's one-line list row; setItems replaces the whole content.
 */
package com.example

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Lists the answers of a complectation question by their titles.
 */
class AnswersAdapter(context: Context) : ArrayAdapter<Answer>(context, android.R.layout.simple_list_item_1) {

    fun setItems(items: List<Answer>) {
        clear()
        addAll(items)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // That layout's root is a TextView, so the cast holds; the title replaces the toString
        // text the superclass sets.
        val view = super.getView(position, convertView, parent) as TextView
        view.text = getItem(position)?.title
        return view
    }
}
