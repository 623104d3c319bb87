/*
 * Sets up the application process: Dagger builds the dependency graph, then onCreate configures
 * crash reporting, a shared cookie store, the device ID, JodaTime, logging, the Rx error handler
 * and push notifications. The companion object exposes the running app and the device ID
 * statically once onCreate has run.
 */
package ru.tordalia.autoexpert

import android.content.Context
import android.provider.Settings
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.example.AppComponent
import com.example.AppModule
import com.example.ApiService
import com.example.AppTree
import com.example.DaggerAppComponent
import com.example.GlobalLog
import com.onesignal.OneSignal
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.fabric.sdk.android.Fabric
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import net.danlew.android.joda.JodaTimeAndroid
import timber.log.Timber
import android.support.multidex.MultiDex
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class CheckAutoApp : DaggerApplication() {

    /**
     * Assigned in applicationInjector, which DaggerApplication calls from super.onCreate, so it is
     * set before the rest of onCreate runs.
     */
    lateinit var component: AppComponent
    lateinit var service: ApiService

    lateinit var globalLog: GlobalLog

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext because it needs the base context.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        val crashlyticsCore = CrashlyticsCore.Builder()
            .disabled(false)
            .build()

        Fabric.with(this,
            Crashlytics.Builder()
                .core(crashlyticsCore)
                .build())

        // Registered as the JVM-wide default handler with a policy that accepts every cookie, so
        // any HTTP code that consults CookieHandler shares one cookie store.
        CookieManager()
            .apply { setCookiePolicy(CookiePolicy.ACCEPT_ALL) }
            .also { CookieHandler.setDefault(it) }

        // ANDROID_ID can come back null, so the empty-string fallback guarantees deviceId is
        // initialized after onCreate.
        Companion.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        JodaTimeAndroid.init(this)

        Timber.plant(Timber.DebugTree())
        globalLog = GlobalLog()
        // globalLog is started before its tree is planted, and each Timber call then reaches all
        // three planted trees.
        globalLog.start()
        Timber.plant(globalLog.tree)
        Timber.plant(AppTree.INSTANCE)
        // Unhandled Rx errors are reported to Crashlytics
        RxJavaPlugins.setErrorHandler(Consumer<Throwable> { Crashlytics.logException(it) })

        initEmpty()

        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

        OneSignal.sendTag("app", packageName)
    }

    private fun initEmpty() {

    }

    /**
     * Builds the component and stores it in component, where ComponentProvider reads it.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val appComponent = DaggerAppComponent
            .builder()
            .appModule(AppModule(this))
            .build()
        component = appComponent
        return appComponent
    }

    companion object {
        /**
         * Reading either lateinit property before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var deviceId: String

        @JvmStatic
        lateinit var instance: CheckAutoApp
    }
}
