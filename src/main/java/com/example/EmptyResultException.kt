package com.example

/**
 * A query that must give a row gave none.
 */
class EmptyResultException(message: String) : RuntimeException(message)
