/*
 * Holds an optional image path and a mutable click flag, false by default.
 */
package cc.rallatec.hardboiled.patient.bean

data class PreviewPicture(
    val imagePath: String? = null,
    var isClick: Boolean = false
    )
