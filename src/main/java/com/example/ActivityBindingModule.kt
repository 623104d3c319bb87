/*
 * Binds one Dagger Android injector to each screen activity listed, so AndroidInjection.inject in
 * BaseActivity.onCreate can fill that screen's @Inject fields from the app component. A
 * BaseActivity subclass with no method here has no injector and fails when it is created.
 */
package com.example

import dagger.Module
import dagger.android.ContributesAndroidInjector
import ru.tordalia.autoexpert.ui.edtp.DtpBoardingActivity
import ru.tordalia.autoexpert.ui.eosago.OsagoBoardingActivity
import ru.tordalia.autoexpert.ui.gibdd.GibddVinResultActivity
import ru.tordalia.autoexpert.ui.gosnum.GosNumActivity
import ru.tordalia.autoexpert.ui.home.MainScreenActivity
import ru.tordalia.autoexpert.ui.splash.SplashActivity
import ru.tordalia.autoexpert.ui.tutorial.TutorialActivity
import ru.tordalia.autoexpert.ui.vin.VinActivity

/**
 * An injector for every activity: BaseActivity injects each one before its onCreate body runs.
 */
@Module
abstract class ActivityBindingModule {
    /**
     * Only the return type counts: Dagger generates a subcomponent for that class, and the method
     * itself is never called.
     */
    @ContributesAndroidInjector abstract fun splashActivity(): SplashActivity
    @ContributesAndroidInjector abstract fun tutorialActivity(): TutorialActivity
    @ContributesAndroidInjector abstract fun osagoBoardingActivity(): OsagoBoardingActivity
    @ContributesAndroidInjector abstract fun dtpBoardingActivity(): DtpBoardingActivity
    @ContributesAndroidInjector abstract fun mainScreenActivity(): MainScreenActivity
    @ContributesAndroidInjector abstract fun vinActivity(): VinActivity
    @ContributesAndroidInjector abstract fun gosNumActivity(): GosNumActivity
    @ContributesAndroidInjector abstract fun gibddVinResultActivity(): GibddVinResultActivity
}
