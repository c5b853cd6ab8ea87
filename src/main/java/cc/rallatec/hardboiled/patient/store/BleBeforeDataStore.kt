/*
 * Declares one protobuf DataStore for BleBefore on Application, stored as ble_before.pb through
 * BleBeforeSerializer.
 */
package cc.rallatec.hardboiled.patient.store

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import cc.rallatec.hardboiled.patient.BleBefore

val Application.bleBeforeDataStore: DataStore<BleBefore> by dataStore(
    fileName = "ble_before.pb",
    serializer = BleBeforeSerializer
)
