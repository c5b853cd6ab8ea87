// Stand-in for the KLog logger (com.socks.library, published on JitPack only, not served here).
// Only the member that the built code calls: an info line, written to Android's log.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private KLog() {}

    public static void i(Object msg) {
        Log.i("KLog", String.valueOf(msg));
    }
}
