/*
 * Shows a splash screen with an animated loading view while SplashViewModel loads start data, then
 * moves to the next screen. The view model's urlData event decides the route. A null value goes
 * straight on, while a string is first shown as a message dialog that must be dismissed. The next
 * screen is the tutorial on first launch and the home screen otherwise, and any
 * "argument_open_screen" int extra is passed along.
 */
package ru.tordalia.autoexpert.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import com.example.AppPreferences
import com.example.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import com.example.DialogConfig
import com.example.DialogDismissListener
import com.example.DialogHelper
import androidx.lifecycle.Observer
import com.example.StatusBarUtils
import com.example.ViewModelFactory
import androidx.lifecycle.ViewModelProviders

import ru.tordalia.autoexpert.ui.home.MainScreenActivity
import ru.tordalia.autoexpert.ui.tutorial.TutorialActivity
import ru.tordalia.autoexpert.view.LoadingView
import ru.likemobile.basegibdd.R
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var vmFactory: ViewModelFactory

    @Inject
    lateinit var prefs: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        StatusBarUtils.setTransparent(this)
        // This reads the injected vmFactory. Reading a lateinit property before it is set throws
        // UninitializedPropertyAccessException.
        ViewModelProviders.of(this, vmFactory)
            .get(SplashViewModel::class.java)
            .apply {
                urlData.observe(this@SplashActivity, object: Observer<String?>{
                    override fun onChanged(t: String?) {
                        handleResult(t)
                    }

                    fun handleResult(url: String?) {
                        if (url == null) {
                            startNextActivity()
                        } else {
                            // The received string becomes the dialog's message, and cancelling is
                            // turned off. Dismissing the dialog leads to startNextActivity, the
                            // same step taken when the value is null.
                            DialogHelper.show(this@SplashActivity, DialogConfig.Builder()
                                .setCancelable(false)
                                .setMessage(url)
                                .setPositiveButton("Ок")
                                .build(), object : DialogDismissListener {
                                override fun onDismiss(dialog: DialogInterface?) {
                                    startNextActivity()
                                }
                            })
                        }
                    }
                })
                loadStartData()
            }
    }

    override fun onResume() {
        super.onResume()
        // The animation restarts on every resume and is stopped only in onDestroy.
        findViewById<LoadingView>(R.id.tvDownload_AS).startAnimation()
    }

    override fun onDestroy() {
        findViewById<LoadingView>(R.id.tvDownload_AS).stopAnimation()
        // Clears the subscriptions held in the base class's compositeDisposable before the
        // parent's teardown runs.
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun startNextActivity() {
        var intent = Intent(this, MainScreenActivity::class.java)

        // On first launch the tutorial opens instead of the home screen. TutorialActivity forwards
        // the same extra when it completes.
        if (prefs.isFirstLaunch) {
            intent = Intent(this, TutorialActivity::class.java)
        }

        // The extra is copied only when the launching intent has it. getInt yields 0 if the stored
        // value is not an int.
        if (this.intent != null && this.intent.hasExtra("argument_open_screen"))
            intent.putExtra("argument_open_screen",
                this.intent.extras!!.getInt("argument_open_screen"))

        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

}
