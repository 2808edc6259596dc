// Stand-in for the remote custom-log config of the Kwai network SDK (not served by any registry):
// sampling ratios by event key, as the server sends them.
package com.kwai.network.library.customLogger.intenal;

import java.util.Map;

public class CustomEventRation {
    public Map<String, Double> rations;
}
