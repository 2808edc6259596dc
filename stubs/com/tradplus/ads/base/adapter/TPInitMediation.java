// Stand-in for the TradPlus mediation host's base of the networks' init managers (the host is not
// served by any registry; ad services are not rebuilt). It keeps, per init key, whether the key is
// inited and which callbacks wait on a running init.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TPInitMediation {

    public interface InitCallback {
        void onSuccess();

        void onFailed(String code, String msg);
    }

    private final Set<String> initedKeys = new HashSet<>();
    private final Map<String, List<InitCallback>> waiting = new HashMap<>();

    public abstract void initSDK(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, InitCallback callback);

    public abstract void suportGDPR(Context context, Map<String, Object> localExtras);

    public abstract String getNetworkVersionCode();

    public abstract String getNetworkVersionName();

    /**
     * The host's init state for the next init ("2": an init asked for a bidding token). This host
     * inits the same way in every state.
     */
    public void setInitState(String initState) {
    }

    protected synchronized boolean isInited(String key) {
        return initedKeys.contains(key);
    }

    /** Keeps the callback for the key; true when an init for the key is already running. */
    protected synchronized boolean hasInit(String key, InitCallback callback) {
        List<InitCallback> callbacks = waiting.get(key);
        boolean running = callbacks != null;
        if (!running) {
            callbacks = new ArrayList<>();
            waiting.put(key, callbacks);
        }
        callbacks.add(callback);
        return running;
    }

    protected void sendResult(String key, boolean success) {
        sendResult(key, success, "", "");
    }

    /** Marks the key and answers each waiting callback once; a failed key may init again. */
    protected void sendResult(String key, boolean success, String code, String msg) {
        List<InitCallback> callbacks;
        synchronized (this) {
            if (success) {
                initedKeys.add(key);
            }
            callbacks = waiting.remove(key);
        }
        if (callbacks == null) {
            return;
        }
        for (InitCallback callback : callbacks) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFailed(code, msg);
            }
        }
    }

    protected Boolean updateUserConsent(Map<String, Object> localExtras) {
        return readBoolean(localExtras, "GDPR");
    }

    protected Boolean updateCOPPA(Map<String, Object> localExtras) {
        return readBoolean(localExtras, "COPPA");
    }

    protected Boolean updateCCPA(Map<String, Object> localExtras) {
        return readBoolean(localExtras, "CCPA");
    }

    private static Boolean readBoolean(Map<String, Object> localExtras, String key) {
        Object value = localExtras == null ? null : localExtras.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /** Reads a static String field of the network's class; "" when there is none. */
    protected String getVersionString(Class<?> cls, String fieldName) {
        try {
            Object value = cls.getField(fieldName).get(null);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
