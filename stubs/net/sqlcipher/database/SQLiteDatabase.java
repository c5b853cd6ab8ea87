// Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:android-database-sqlcipher). The real
// library is served, but its native library is built for Android devices and cannot load in
// Robolectric. Only getBytes, which AppDatabase calls to turn its passphrase into key bytes.
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SQLiteDatabase {
    private SQLiteDatabase() {}

    /** The passphrase's characters as UTF-8 bytes. */
    public static byte[] getBytes(char[] data) {
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }
}
