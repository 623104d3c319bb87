package com.example

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.tordalia.autoexpert.services.api.OsagoApiResponseSerializer
import ru.tordalia.autoexpert.services.api.TOItemSerializer

@Module
class GsonModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // The pattern letters XXX read the zone designator ("Z" for UTC, or an offset such as +03:00).
        return GsonBuilder()
            .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSXXX")
            .registerTypeAdapter(OsagoApiResponseItems::class.java, OsagoApiResponseSerializer())
            .registerTypeAdapter(DiagnosticRecord::class.java, TOItemSerializer())
            .create()
    }


}
