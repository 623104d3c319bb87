/*
 * Feeds TutorialViewModel's items into TutorialActivityBase. When the tutorial completes, it opens
 * the home screen, passes on any "argument_open_screen" int extra and finishes itself.
 */
package ru.tordalia.autoexpert.ui.tutorial

import android.content.Intent
import android.os.Bundle

import com.example.TutorialActivityBase
import androidx.lifecycle.ViewModelProviders

import ru.tordalia.autoexpert.ui.home.MainScreenActivity

class TutorialActivity : TutorialActivityBase() {

    lateinit var vm: TutorialViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // vmFactory is inherited from TutorialActivityBase.
        vm = ViewModelProviders.of(this, vmFactory).get(TutorialViewModel::class.java)
    }

    override fun loadItems() = vm.loadItems()

    override fun complete() {
        val intent = Intent(this, MainScreenActivity::class.java)
        // Mirrors SplashActivity, so an extra set on the splash still reaches the home screen
        // after the tutorial.
        if (this.intent != null && this.intent.hasExtra("argument_open_screen"))
            intent.putExtra("argument_open_screen", this.intent.extras!!.getInt("argument_open_screen"))
        startActivity(intent)
        finish()
    }
}
