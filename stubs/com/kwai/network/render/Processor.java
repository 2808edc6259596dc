// Stand-in for the processor interface of the Kwai render SDK (not served by any registry): one
// step that works on a context's payload and reports to a callback.
package com.kwai.network.render;

public interface Processor<T extends Payload, R> {
    void process(ProcessContext<T> context, Callback<T, ResultHolder<R>> callback);

    /** The log tag: the processor's class name. */
    default String tag() {
        return getClass().getSimpleName();
    }
}
