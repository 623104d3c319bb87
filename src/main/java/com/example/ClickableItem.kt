package com.example

/**
 * A whole-row click target (layout gibdd_details_item_expert_report).
 */
open class ClickableItem : DataItem(19)
