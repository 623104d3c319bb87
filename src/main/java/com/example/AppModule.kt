/*
 * Binds the app's core singletons: context, preferences, the Room history database, the network
 * service, caches and repositories. Dependencies flow through parameters, so Dagger builds
 * AppPreferences before ApiService, RatingHelper and CheckAutoRepository, and builds
 * HistoryDatabase and TtlProvider before CacheProvider, which ProVinRepository then takes. The
 * Context and the Retrofit builder are not scoped.
 */
package com.example

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.tordalia.autoexpert.db.HistoryDatabase

@Module
class AppModule(val app: Application) {

    /**
     * Unscoped, but it always returns the one Application held by the module, so every Context
     * consumer gets the application context.
     */
    @Provides
    fun getAppContext(): Context {
        return app
    }

    @Provides
    @Singleton
    fun provideVinStore(ctx: Context): VinStore = VinStore(ctx)

    @Provides
    @Singleton
    fun provideHistoryDatabase(ctx: Context): HistoryDatabase {
        // The migration must stay registered, because without it Room fails to open a version-1
        // history.db instead of upgrading it.
        return Room.databaseBuilder(ctx, HistoryDatabase::class.java, "history.db")
            .addMigrations(HistoryDatabase.MIGRATION_1_2)
            .build()
    }

    @Provides
    @Singleton
    fun provideAppPreferences(ctx: Context): AppPreferences {
        return AppPreferences(ctx)
    }

    @Provides
    @Singleton
    fun provideApiService(ctx: Context, prefs: AppPreferences): ApiService {
        // The current task value is read once, when the service is first built.
        return ApiService(ctx, prefs.task, prefs)
    }

    @Provides
    @Singleton
    fun provideProVinRepository(ctx: Context, apiService: ApiService, cacheProvider: CacheProvider, gson: Gson): ProVinRepository {
        return ProVinRepository(ctx, apiService, cacheProvider, gson)
    }

    @Provides
    @Singleton
    fun provideTtlProvider(prefs: AppPreferences): TtlProvider {
        return TtlProvider(prefs)
    }

    @Provides
    @Singleton
    fun provideCacheProvider(db: HistoryDatabase, ttlProvider: TtlProvider): CacheProvider {
        return CacheProvider(db, ttlProvider)
    }

    @Singleton
    @Provides
    fun provideRatingHelper(ctx: Context, prefs: AppPreferences): RatingHelper {
        return RatingHelper(ctx, prefs)
    }

    @Provides
    @Singleton
    fun provideCheckAutoRepository(ctx: Context, prefs: AppPreferences): CheckAutoRepository {
        // The entrances count passed here is a snapshot taken when this singleton is first
        // created.
        return CheckAutoRepository(ctx, prefs.entrances, prefs)
    }

    /**
     * Not scoped: Dagger calls the factory again for each injection point.
     */
    @Provides
    fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder = RetrofitBuilderFactory().createRetrofitBuilder(gson)


}
