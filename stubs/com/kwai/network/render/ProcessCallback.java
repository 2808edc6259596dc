// Stand-in for the processing callback wrapper of the Kwai render SDK (not served by any
// registry): it hands each report on to the wrapped callback.
package com.kwai.network.render;

public class ProcessCallback<T extends Payload, R> implements Callback<T, R> {
    private final Callback<T, R> callback;

    public ProcessCallback(Callback<T, R> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(R result) {
        callback.onSuccess(result);
    }

    @Override
    public void onFailed() {
        callback.onFailed();
    }
}
