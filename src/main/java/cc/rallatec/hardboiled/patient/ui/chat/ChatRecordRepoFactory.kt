/*
 * Creates a new OrderRepository on every call, as a no-argument function.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.repository.OrderRepository

object ChatRecordRepoFactory : () -> OrderRepository {

    override fun invoke(): OrderRepository = OrderRepository()

}
