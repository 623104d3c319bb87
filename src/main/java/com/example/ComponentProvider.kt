/*
 * Gives static access to the graph held by CheckAutoApp.instance, for classes that Dagger does not
 * construct.
 */
package com.example

import ru.tordalia.autoexpert.CheckAutoApp

/**
 * Предоставление графа зависимостей приложения
 */
object ComponentProvider {

    @JvmStatic
    fun component(): AppComponent {
        return CheckAutoApp.instance.component
    }

}
