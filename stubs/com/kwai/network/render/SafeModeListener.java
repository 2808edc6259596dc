// Stand-in for the safe-mode listener of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

public interface SafeModeListener {
    void onEnterSafeMode();
}
