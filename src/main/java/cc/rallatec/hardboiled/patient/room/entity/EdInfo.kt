package cc.rallatec.hardboiled.patient.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One strength sample of a session, in table ed_info; edCreatorId is the id of the Ed it belongs to.
 */
@Entity(tableName = "ed_info")
data class EdInfo(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    var edCreatorId: Long,
    val startTime: Long,
    val endTime: Long,
    val duration: Long,
    val strength: Int
)
