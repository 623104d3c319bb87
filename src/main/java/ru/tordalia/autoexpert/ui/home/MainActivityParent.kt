/*
 * Builds the home screen. onCreate inflates the layout and lets the subclass configure the list
 * through setupRecycler. It then attaches an adapter that binds the parallel icons and titles
 * arrays by index and builds the debug drawer. Both item taps and the launch extra go through
 * openScreen, which maps indexes 0 to 3 to two activity launches and two boarding flows built from
 * the injected preferences.
 */
package ru.tordalia.autoexpert.ui.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.AppPreferences
import com.example.BaseActivity
import com.example.BillingHandler
import com.example.DialogClickListener
import com.example.DialogConfig
import com.example.DialogHelper
import com.example.DtpBoardingControllerFactory
import com.example.LogExporter
import com.example.LogModule
import com.example.OsagoBoardingControllerFactory
import io.palaima.debugdrawer.DebugDrawer
import javax.inject.Inject
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.ui.gosnum.GosNumActivity
import ru.tordalia.autoexpert.ui.vin.VinActivity

/**
 * The home screen: the app's four checks (VIN, plate, e-OSAGO, e-DTP) as items of the RecyclerView
 * `recyclerView`; a tap opens the item's screen. The extra "argument_open_screen" (an item index)
 * opens that screen at once. Subclasses lay the items out in setupRecycler().
 */
abstract class MainActivityParent : BaseActivity() {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var logExporter: LogExporter

    /**
     * icons and titles are read with the same index and must keep the same length and order. Row i
     * shows icons[i] and titles[i] and opens openScreen(i). Because getItemCount uses titles.size,
     * a title without a matching icon would throw when that row binds.
     */
    private val icons = intArrayOf(R.drawable.home_icon_vin, R.drawable.home_icon_gosnum,
        R.drawable.home_icon_eosago, R.drawable.home_icon_edtp)
    private val titles = intArrayOf(R.string.home_vin_check, R.string.home_gosnum_check,
        R.string.home_eosago, R.string.home_edtp)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_screen)
        // Runs after setContentView, so the subclass can find recyclerView, and before the adapter
        // is set.
        setupRecycler()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = HomeAdapter()
        // The debug drawer's Logs module lists the app's network (WebAPI) and VIN (VINFormer) log lines.
        DebugDrawer.Builder(this).modules(LogModule("Logs", logExporter, listOf("WebAPI", "VINFormer"))).build()
        // Only runs on a fresh start: after recreation savedInstanceState is non-null, so the
        // screen is not opened a second time. A missing extra gives -1.
        if (savedInstanceState == null) openScreen(intent.getIntExtra("argument_open_screen", -1))
    }

    abstract fun setupRecycler()

    /**
     * Any position outside 0..3 matches no branch and does nothing. This covers -1 from a missing
     * extra and RecyclerView.NO_POSITION.
     */
    fun openScreen(position: Int) {
        when (position) {
            0 -> startActivity(Intent(this, VinActivity::class.java))
            1 -> startActivity(Intent(this, GosNumActivity::class.java))
            2 -> OsagoBoardingControllerFactory().createOsagoBoardingController(this, prefs).startOsagoBoarding(this)
            3 -> DtpBoardingControllerFactory().createDtpBoardingController(this, prefs).startDtpBoarding(this)
        }
    }

    /**
     * On the first opening of the home screen, tells once about the notifications the app sends.
     */
    fun checkNotificationShouldShow() {
        // The flag is cleared before the dialog is shown, so the hint appears at most once however
        // the dialog is closed.
        if (prefs.isNotifyInfoFirstOpen) {
            prefs.disableNotifyInfoFirstOpen()
            DialogHelper.show(this, DialogConfig.Builder()
                .setMessage(getString(R.string.home_notify_info))
                .setPositiveButton(getString(android.R.string.ok))
                .build(), DialogClickListener { it.dismiss() })
        }
    }

    fun startBillingAsyncTask() {
        BillingHandler(this).start()
    }

    /**
     * Inner, so it reads the activity's arrays and calls openScreen.
     */
    private inner class HomeAdapter : RecyclerView.Adapter<HomeHolder>() {
        override fun getItemCount(): Int = titles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHolder =
            HomeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home, parent, false))

        override fun onBindViewHolder(holder: HomeHolder, position: Int) {
            holder.icon.setImageResource(icons[position])
            holder.title.setText(titles[position])
            // The position is read when the click happens, not captured at bind time. If the
            // holder has no position by then, -1 opens nothing.
            holder.itemView.setOnClickListener { openScreen(holder.adapterPosition) }
        }
    }

    private class HomeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
    }
}
