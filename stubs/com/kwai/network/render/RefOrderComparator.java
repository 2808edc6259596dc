// Stand-in for the Kwai render SDK's order of name resolvers (not served by any registry): higher
// priority first; equal priorities keep their order, as the sort is stable.
package com.kwai.network.render;

import java.util.Comparator;

public enum RefOrderComparator implements Comparator<RefFactory> {
    ORDER;

    @Override
    public int compare(RefFactory a, RefFactory b) {
        return Integer.compare(b.getPriority(), a.getPriority());
    }
}
