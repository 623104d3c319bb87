package ru.tordalia.autoexpert.dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.example.ComponentProvider
import com.example.DialogButton
import com.example.DialogSpec
import com.example.RxBus
import javax.inject.Inject
import ru.likemobile.basegibdd.R

/**
 * Shows a DialogSpec (icon, text, up to two buttons). A button click posts its
 * DialogButton.ButtonAction to the bus and closes the dialog.
 */
class BaseDesignAppDialog : DialogFragment() {

    @Inject
    lateinit var cms: RxBus

    override fun onAttach(context: Context) {
        ComponentProvider.component().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val spec = requireArguments().getParcelable<DialogSpec>(ARG_SPEC)!!
        val view = inflater.inflate(spec.layout, container, false)
        if (spec.iconRes != 0) {
            view.findViewById<ImageView>(R.id.dialogIcon).apply {
                setImageResource(spec.iconRes)
                visibility = View.VISIBLE
            }
        }
        view.findViewById<TextView>(R.id.dialogText).text = spec.text
        bindButton(view.findViewById(R.id.dialogPositiveButton), spec.positiveButton)
        bindButton(view.findViewById(R.id.dialogNegativeButton), spec.negativeButton)
        return view
    }

    private fun bindButton(view: Button, button: DialogButton?) {
        if (button == null) return
        view.text = button.text
        view.visibility = View.VISIBLE
        view.setOnClickListener {
            cms.post(DialogButton.ButtonAction(button.action, button.extras))
            dismiss()
        }
    }

    companion object {
        private const val ARG_SPEC = "spec"

        @JvmStatic
        fun show(activity: Activity, spec: DialogSpec) {
            val dialog = BaseDesignAppDialog()
            dialog.arguments = Bundle().apply { putParcelable(ARG_SPEC, spec) }
            dialog.isCancelable = spec.isCancelable
            dialog.show((activity as FragmentActivity).supportFragmentManager, "BaseDesignAppDialog")
        }
    }
}
