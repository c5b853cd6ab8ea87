package cc.rallatec.hardboiled.patient.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One monitoring session of a user. A null id lets Room assign the key on insert; its samples are
 * EdInfo rows whose edCreatorId is this id. sync is true once the record matches the server.
 */
@Entity(tableName = "ed")
data class Ed(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    var uid: Int,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val interferential: Boolean,
    val monitorType: Int,
    val interferenceFactor: String,
    val maxStrength: Int?,
    val duration: Long?,
    val averageStrength: Int,
    val level: Int,
    var sync: Boolean
)
