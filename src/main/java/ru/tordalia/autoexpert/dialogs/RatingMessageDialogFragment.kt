/*
 * Asks the user to rate the app in a dialog fragment. The rating helper is injected when the
 * fragment attaches. Only the positive button calls into the helper; the negative button has no
 * listener, so it just closes the dialog.
 */
package ru.tordalia.autoexpert.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.example.ComponentProvider
import com.example.RatingHelper
import javax.inject.Inject
import ru.likemobile.basegibdd.R

/**
 * Asks the user to rate the app; "Поставить оценку" records the rating and opens the store page.
 */
class RatingMessageDialogFragment : DialogFragment() {

    @Inject
    lateinit var ratingHelper: RatingHelper

    override fun onAttach(context: Context) {
        // Injection runs in onAttach, before onCreateDialog, so ratingHelper is already set when
        // the positive button's lambda reads it.
        ComponentProvider.component().inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.rating_prompt_text)
            .setPositiveButton(R.string.rating_prompt_button) { _, _ -> ratingHelper.rate(requireActivity()) }
            .setNegativeButton(R.string.rating_prompt_later, null)
            .create()
}
