/*
 * Acts as an Int function that passes the value and the fixed total counts to an optional
 * listener; with a null listener it does nothing.
 */
package com.rallatec.ble.protocol

class ProgressCallback(
    private val process: ((Int, Int) -> Unit)?,
    private val counts: Int,
) : (Int) -> Unit {
    fun reportProgress(success: Int) {
        process?.invoke(success, counts)
    }

    override fun invoke(p1: Int) {
        reportProgress( p1)
    }
}
