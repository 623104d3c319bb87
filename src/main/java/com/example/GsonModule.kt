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
        // The quotes make Z literal text, so dates must end in Z and no zone offset is read.
        return GsonBuilder()
            .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
            .registerTypeAdapter(OsagoApiResponseItems::class.java, OsagoApiResponseSerializer())
            .registerTypeAdapter(TOItem::class.java, TOItemSerializer())
            .create()
    }


}
