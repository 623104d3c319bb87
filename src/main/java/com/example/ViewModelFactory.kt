/*
 * Creates ViewModels from a Dagger multibound map of class to Provider, so each ViewModel gets its
 * dependencies from the graph.
 */
package com.example

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * Фабрика, создающая ViewModel
 */
class ViewModelFactory @Inject
constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    init {
        Timber.d("Create")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries the exact key first, then the first registered class that is a subclass of
        // modelClass. With several subclasses, map iteration order decides, and with none an
        // IllegalArgumentException is thrown.
        val creator = this.creators[modelClass]
            ?: this.creators.entries
                .firstOrNull { modelClass.isAssignableFrom(it.key) }
                ?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
