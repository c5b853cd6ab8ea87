/*
 * Holds text content together with a mutable selected flag.
 */
package cc.rallatec.hardboiled.patient.bean

data class Flexbox (
    val content: String,
    var selected: Boolean,
)
