/*
 * Creates a Retrofit.Builder preset with CheckAutoRepository.baseUrl and a Gson converter built
 * from the given Gson instance.
 */
package com.example

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilderFactory {

    fun createRetrofitBuilder(gson: com.google.gson.Gson): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(CheckAutoRepository.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
}
