// Stand-in for the name resolvers of the Kwai render SDK's expression engine (not served by any
// registry). resolve returns null for a name the factory does not handle, so the next one is tried.
package com.kwai.network.render;

public interface RefFactory {
    Ref resolve(String name);

    /** Factories with a higher priority are asked first (see RefOrderComparator). */
    int getPriority();
}
