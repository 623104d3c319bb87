package com.example

/**
 * Retry row of a PRO source; mode names the source to reload (2 inspection, 3 recall, 4 pledges,
 * 5 complectation, 6 OSAGO, 7 mileage) and is the action code the row reports.
 */
class ModeEvent(val mode: Int) : DataItem(17)
