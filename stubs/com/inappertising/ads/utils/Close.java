// Stand-in for the SDK's close helper: closes what is not null and ignores the error of closing.
package com.inappertising.ads.utils;

import java.io.Closeable;
import java.io.IOException;

public class Close {

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }
}
