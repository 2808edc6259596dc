// Stand-in for the tracing helper of the Kwai render SDK's vector animation renderer (a renderer
// is not rebuilt): sections go to the system trace.
package com.kwai.network.render;

import android.os.Trace;

public final class TraceUtil {
    private TraceUtil() {
    }

    public static void beginSection(String section) {
        Trace.beginSection(section);
    }

    public static void endSection(String section) {
        Trace.endSection();
    }
}
