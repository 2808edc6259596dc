// Stand-in for the render context of the Kwai render SDK (not served by any registry): it holds
// the services of one render, such as its RenderLogger.
package com.kwai.network.render;

import java.util.HashMap;
import java.util.Map;

public class RenderContext implements ServiceContext {
    private final Map<Class<?>, Object> services = new HashMap<>();

    public <S> void putService(Class<S> type, S service) {
        services.put(type, service);
    }

    @Override
    public <S> S getService(Class<S> type) {
        return type.cast(services.get(type));
    }
}
