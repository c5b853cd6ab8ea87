/*
 * Stores an epoch-millisecond time per sn in the BleBefore DataStore: setSnAndTime records now,
 * setSn removes the entry, and getTime reads the latest snapshot. The companion captures
 * MyApplication's instance on first access, so that instance must exist by then.
 */
package cc.rallatec.hardboiled.patient.store

import android.app.Application
import cc.rallatec.hardboiled.patient.BleBefore
import cc.rallatec.hardboiled.patient.base.MyApplication
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

abstract class BleBeforeRepository {

    companion object {
        private val application: Application = MyApplication.getInstance()

        private val bleBeforeFlow = application.bleBeforeDataStore.data.catch {
            if (it is IOException) {
                emit(BleBefore.getDefaultInstance())
            } else {
                throw it
            }
        }

        suspend fun setSn(sn: String) {
            application.bleBeforeDataStore.updateData {
                it.toBuilder().removeTime(sn).build()
            }
        }

        suspend fun setSnAndTime(sn: String) {
            application.bleBeforeDataStore.updateData {
                it.toBuilder().putTime(sn, System.currentTimeMillis()).build()
            }
        }

        /**
         * [sn]需要获取时间的sn
         */
        suspend fun getTime(sn: String?): Long? {
            try {
                // getTimeOrThrow throws when the key is absent or sn is null; both cases, and read
                // failures, end in the catch and give null.
                return application.bleBeforeDataStore.data.first().getTimeOrThrow(sn)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
