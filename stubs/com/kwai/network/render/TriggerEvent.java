// Stand-in for the trigger event of the Kwai render SDK (not served by any registry): it carries
// the keys of the triggers to fire.
package com.kwai.network.render;

import java.util.List;

public class TriggerEvent {
    public List<String> triggerKeys;
}
