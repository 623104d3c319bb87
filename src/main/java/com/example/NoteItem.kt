package com.example

/**
 * A note under a block of figures: small text with the given gravity.
 */
typealias NoteItem = CenterTextItem
