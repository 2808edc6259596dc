// Stand-in for the target of a render event in the Kwai render SDK (not served by any registry):
// the node view the event concerns.
package com.kwai.network.render;

public interface RenderTarget {
}
