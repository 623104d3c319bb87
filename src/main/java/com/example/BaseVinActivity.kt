package com.example

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import ru.likemobile.basegibdd.R

/**
 * VIN input screen: the check button hands the typed VIN, trimmed, to onVinEntered.
 */
abstract class BaseVinActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vin)
        val input = findViewById<EditText>(R.id.vinInput)
        findViewById<Button>(R.id.vinCheckButton).setOnClickListener {
            onVinEntered(input.text.toString().trim())
        }
    }

    abstract fun onVinEntered(vinString: String)
}
