// Stand-in for the storage helper of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

import android.os.StatFs;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    /** Size in bytes of the file system holding dir. */
    public static long getTotalBytes(File dir) {
        return new StatFs(dir.getPath()).getTotalBytes();
    }
}
