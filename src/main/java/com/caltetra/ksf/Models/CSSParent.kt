/*
 * Holds a single stylesheet address as an immutable data value.
 */
package com.caltetra.ksf.Models

data class CSSParent (
    val cssUrl: String
)
