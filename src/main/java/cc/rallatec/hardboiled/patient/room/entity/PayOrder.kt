package cc.rallatec.hardboiled.patient.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A placed payment order whose result is still to be checked: type 0 is WeChat, number the
 * order's trade number.
 */
@Entity(tableName = "pay_order")
data class PayOrder(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    val type: Int,
    val number: String
)
