// Stand-in for the processing context of the Kwai render SDK (not served by any registry): it
// carries the payload being processed.
package com.kwai.network.render;

public class ProcessContext<T extends Payload> {
    public final T payload;

    public ProcessContext(T payload) {
        this.payload = payload;
    }
}
