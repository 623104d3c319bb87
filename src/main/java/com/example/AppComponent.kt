/*
 * Declares the app-wide singleton Dagger graph built from the listed modules. Besides injecting
 * CheckAutoApp through AndroidInjector, it offers member injection for four classes that are
 * created outside Dagger, and each of them must call its inject method to get its @Inject fields.
 */
package com.example

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton
import ru.tordalia.autoexpert.CheckAutoApp
import ru.tordalia.autoexpert.dialogs.BaseDesignAppDialog
import ru.tordalia.autoexpert.dialogs.RatingMessageDialogFragment

@Component(modules = arrayOf(AndroidInjectionModule::class, ActivityBindingModule::class, ViewModelModule::class, AppModule::class, HelperModule::class, GsonModule::class, SettingsModule::class, LogExporterModule::class))
@Singleton
interface AppComponent : AndroidInjector<CheckAutoApp> {
    fun inject(baseDesignAppDialog: BaseDesignAppDialog)
    fun inject(ratingMessageDialogFragment: RatingMessageDialogFragment)
    fun inject(checkAutoRepository: CheckAutoRepository)
    fun inject(billingHandler: BillingHandler)
}
