package com.example

/**
 * A key/value row. A row with an empty value is a caption ("Запись №1", "Стоимость ОСАГО") and gets
 * the larger key style.
 */
class DetailItem(key: String?, val value: CharSequence?) : DataItem(7) {
    val key: String = key ?: ""

    fun keyAppearance(): Int =
        if (value.isNullOrEmpty()) android.R.style.TextAppearance_Medium else android.R.style.TextAppearance_Small
}
