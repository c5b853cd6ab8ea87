/*
 * Sends an audio message using the URL held in the reference at call time.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import kotlin.jvm.internal.Ref

private suspend fun postAudio(
    url: Ref.ObjectRef<String>,
    duration: Long,
    isService: Boolean
) = sendAudioMessage(url.element, duration, isService)
