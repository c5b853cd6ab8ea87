/*
 * Two-level tree of code and name entries; the mutable selected flags can be changed after
 * parsing.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetCity(
    val children: List<Children>,
    val code: String,
    val name: String,
    var selected: Boolean
){
    data class Children(
        val code: String,
        val name: String,
        var selected: Boolean
    )
}
