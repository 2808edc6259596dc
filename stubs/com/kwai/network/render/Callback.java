// Stand-in for the processing callback of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

public interface Callback<T extends Payload, R> {
    void onSuccess(R result);

    void onFailed();
}
