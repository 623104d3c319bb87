package com.example

/**
 * The legend of damage types under the accident damage maps.
 */
class DtpTypesItem : DataItem(24)
