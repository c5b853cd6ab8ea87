package cc.rallatec.hardboiled.patient.room.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Query result, not a table: a session with the samples whose edCreatorId equals its id.
 */
data class EdWithInfo(
    @Embedded val ed: Ed,
    @Relation(parentColumn = "id", entityColumn = "edCreatorId")
    val infoLists: MutableList<EdInfo>
)
