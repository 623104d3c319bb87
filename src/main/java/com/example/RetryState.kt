package com.example

/**
 * How many times one call's body has failed validation.
 */
class RetryState {
    var attempts: Int = 0
}
