/*
 * Lets DataStore read and write BleBefore as raw protobuf bytes, using the empty default message
 * when no file exists yet.
 */
package cc.rallatec.hardboiled.patient.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import cc.rallatec.hardboiled.patient.BleBefore
import java.io.InputStream
import java.io.OutputStream

object BleBeforeSerializer : Serializer<BleBefore> {

    override val defaultValue: BleBefore = BleBefore.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): BleBefore {
        try {
            return BleBefore.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping as CorruptionException, which is an IOException, lets the repository's
            // catch fall back to the default.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: BleBefore, output: OutputStream) = t.writeTo(output)
}
