package com.example

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.tordalia.autoexpert.db.HistoryDatabase

@Module
class AppModule(val app: Application) {

    /**
     * Not scoped, but it always returns the same Application, so every Context in this module is
     * the application context.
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
        // Changing the file name would open a new, empty database; the migration lets files from
        // older schema versions open.
        return Room.databaseBuilder(ctx, HistoryDatabase::class.java, "history.db")
            .addMigrations(HistoryDatabase.createMigration())
            .build()
    }

    @Provides
    @Singleton
    fun provideAppPreferences(ctx: Context): AppPreferences {
        return AppPreferences(ctx)
    }

    @Provides
    @Singleton
    fun provideOsagoCache(ctx: Context, preferenceManager: AppPreferences): OsagoCache {
        // The current task value is read once, when the cache is first built.
        return OsagoCache(ctx, preferenceManager.task, preferenceManager)
    }

    @Provides
    @Singleton
    fun provideProVinRepository(ctx: Context, apiService: OsagoCache, cacheProvider: VinHistoryRepository, gson: Gson): ProVinRepository {
        return ProVinRepository(ctx, apiService, cacheProvider, gson)
    }

    @Provides
    @Singleton
    fun provideTtlProvider(preferenceManager: AppPreferences): TtlProvider {
        return TtlProvider(preferenceManager)
    }

    @Provides
    @Singleton
    fun provideVinHistoryRepository(db: HistoryDatabase, ttlProvider: TtlProvider): VinHistoryRepository {
        // Scoped, so the repository and the database it receives are shared app-wide.
        return VinHistoryRepository(db, ttlProvider)
    }

    @Singleton
    @Provides
    fun provideRatingHelper(ctx: Context, preferenceManager: AppPreferences): RatingHelper {
        return RatingHelper(ctx, preferenceManager)
    }


}
