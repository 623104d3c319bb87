package com.example

/*
 * Library types that the Kotlin files name under com.example; each is the real library type.
 */
typealias Single<T> = io.reactivex.Single<T>
typealias SingleEmitter<T> = io.reactivex.SingleEmitter<T>
typealias SingleOnSubscribe<T> = io.reactivex.SingleOnSubscribe<T>
typealias Observable<T> = io.reactivex.Observable<T>
typealias Completable = io.reactivex.Completable
typealias CompletableEmitter = io.reactivex.CompletableEmitter
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
typealias Consumer<T> = io.reactivex.functions.Consumer<T>
typealias Schedulers = io.reactivex.android.schedulers.AndroidSchedulers
typealias Call<T> = retrofit2.Call<T>
typealias Callback<T> = retrofit2.Callback<T>
typealias Response<T> = retrofit2.Response<T>
typealias Gson = com.google.gson.Gson
typealias JsonParser = com.google.gson.Gson
typealias JsonElement = com.google.gson.JsonElement
typealias JsonObject = com.google.gson.JsonObject
typealias JsonArray = com.google.gson.JsonArray
typealias JsonPrimitive = com.google.gson.JsonPrimitive
typealias JsonSerializer<T> = com.google.gson.JsonSerializer<T>
typealias JsonDeserializer<T> = com.google.gson.JsonDeserializer<T>
typealias JsonSerializationContext = com.google.gson.JsonSerializationContext
typealias JsonDeserializationContext = com.google.gson.JsonDeserializationContext
typealias ImageLoader = com.squareup.picasso.Picasso
typealias LoadCallback = com.squareup.picasso.Callback
typealias ImageCallback = com.squareup.picasso.Callback
typealias ViewModel = androidx.lifecycle.ViewModel
typealias ViewModelProviders = androidx.lifecycle.ViewModelProviders
typealias Observer<T> = androidx.lifecycle.Observer<T>
typealias FileProvider = androidx.core.content.FileProvider
typealias Period = org.joda.time.Period
typealias PeriodFormat = org.joda.time.format.PeriodFormat
typealias Migration = androidx.room.migration.Migration
typealias Database = androidx.sqlite.db.SupportSQLiteDatabase
typealias SqlDatabase = androidx.room.RoomDatabase

/** The view ids the holders look up: the app's R.id. */
typealias ViewIds = ru.likemobile.basegibdd.R.id
