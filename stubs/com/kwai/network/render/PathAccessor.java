// Stand-in for the path access interface of the Kwai render SDK (not served by any registry): an
// object whose values expressions read and write by key.
package com.kwai.network.render;

public interface PathAccessor {
    boolean canSetPath();

    Object getPath(String key);

    void setPath(String key, Object value);
}
