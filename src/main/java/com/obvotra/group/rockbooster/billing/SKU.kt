/*
 * Holds a product's display text and price as plain strings.
 */
package com.obvotra.group.rockbooster.billing

data class SKU(val title: String, val description: String, val price: String, val currency: String)
