/*
 * Orders EdData by ascending signal through compareValues, for use in sorting.
 */
package com.rallatec.ble.protocol

import java.util.Comparator
import model.EdData

class SignalComparator : Comparator<EdData> {
    override fun compare(o1: EdData, o2: EdData): Int {
        return compareValues(o1.signal, o2.signal)
    }
}
