/*
 * Holds the mutable fields that RecordAdapter reads for each header.
 */
package cc.rallatec.hardboiled.patient.bean

/** A record list row's month header: its text, and the id that rows of the same month share. */
class HeadTitleModel {
    var title: String = ""
    var titleId: String = ""
}
