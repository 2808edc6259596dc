// Stand-in for the render logger service of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

public interface RenderLogger {
    /** priority is one of android.util.Log's levels. */
    void log(int priority, String message);
}
