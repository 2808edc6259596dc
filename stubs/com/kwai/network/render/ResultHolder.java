// Stand-in for the result holder of the Kwai render SDK's processors (not served by any registry):
// a processing result, which may be null.
package com.kwai.network.render;

public class ResultHolder<R> {
    public final R result;

    public ResultHolder(R result) {
        this.result = result;
    }
}
