package com.example

/**
 * The "pay fines" row.
 */
class PayItem : DataItem(23)
