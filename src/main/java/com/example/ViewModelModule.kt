package com.example

import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass
import ru.tordalia.autoexpert.ui.splash.SplashViewModel
import ru.tordalia.autoexpert.ui.tutorial.TutorialViewModel
import androidx.lifecycle.ViewModel

/**
 * Key of the ViewModel map that ViewModelFactory creates its models from.
 */
@MapKey
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)

@Module
class ViewModelModule {

    @Provides
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    fun provideSplashViewModel(prefs: AppPreferences, api: CheckAutoRepository): ViewModel =
        SplashViewModel(prefs, api, RemoteConfigProvider())

    @Provides
    @IntoMap
    @ViewModelKey(TutorialViewModel::class)
    fun provideTutorialViewModel(): ViewModel = TutorialViewModel()
}
