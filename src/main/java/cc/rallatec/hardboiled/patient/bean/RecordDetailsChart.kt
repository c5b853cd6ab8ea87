/*
 * Pairs an integer value with a text label; both have defaults.
 */
package cc.rallatec.hardboiled.patient.bean

data class RecordDetailsChart(val value: Int = 0, val text: String = "")
