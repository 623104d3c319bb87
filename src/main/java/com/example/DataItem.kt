package com.example

/**
 * A row of the report list; viewType picks its layout and holder in DetailsAdapter.
 */
abstract class DataItem(open val viewType: Int)
