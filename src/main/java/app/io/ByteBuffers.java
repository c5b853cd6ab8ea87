/*
 * Supplies a fresh zero-capacity heap byte buffer on each call.
 */
package app.io;

import java.nio.ByteBuffer;

public abstract class    ByteBuffers
{
    public static ByteBuffer    emptyBuffer() {
        return ByteBuffer.allocate(0);
    }
}
