package com.rallatec.ble.protocol

/**
 * The BLE transport to the monitoring device. The account it works for is bound at sign-in and
 * cleared at sign-out.
 */
class BleService {
    companion object {
        /** The signed-in user's id, or null when nobody is signed in. */
        @Volatile
        var userId: String? = null
            private set

        fun bind(userId: String?) {
            this.userId = userId
        }
    }
}
