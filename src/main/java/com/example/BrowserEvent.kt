package com.example

/**
 * The "order an inspection card" link row.
 */
class BrowserEvent : DataItem(16)
