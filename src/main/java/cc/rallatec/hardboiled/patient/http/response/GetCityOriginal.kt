/*
 * Pairs one province string with a flat list of city strings.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetCityOriginal(
    val cities: List<String>,
    val province: String
)
