package ru.tordalia.autoexpert.ui.vin

import com.example.BaseVinActivity
import ru.tordalia.autoexpert.ui.gibdd.GibddVinResultActivity

/**
 *  Свой экран ввода VIN, переводящий на экран результата ГИБДД.
 */
class VinActivity : BaseVinActivity() {

    override fun onVinEntered(vinString: String) {
        // Passes the entered VIN string unchanged to the GIBDD result screen.
        GibddVinResultActivity.Starter.start(this, vinString)
    }
}
