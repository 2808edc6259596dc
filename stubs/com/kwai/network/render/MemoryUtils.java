// Stand-in for the memory facts cache of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

public final class MemoryUtils {
    /** Bytes of device memory; 0 until read. */
    public static long totalMemory;

    private MemoryUtils() {
    }
}
