// Stand-in for the key path of the Kwai render SDK's vector animation renderer (a renderer is not
// rebuilt): the layer names from the root down to the layers it selects; "*" matches any name.
package com.kwai.network.render;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyPath {
    public final List<String> keys;

    public KeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    boolean matches(String name, int depth) {
        return depth < keys.size() && (keys.get(depth).equals("*") || keys.get(depth).equals(name));
    }

    KeyPath addKey(String name) {
        List<String> added = new ArrayList<>(keys);
        added.add(name);
        return new KeyPath(added.toArray(new String[0]));
    }
}
