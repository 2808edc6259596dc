// Stand-in for the service lookup of the Kwai render SDK (not served by any registry): the service
// registered for a type, or null.
package com.kwai.network.render;

public interface ServiceContext {
    <S> S getService(Class<S> type);
}
