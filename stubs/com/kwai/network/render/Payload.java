// Stand-in for the payload marker of the Kwai render SDK's processors (not served by any
// registry): the data a processing step works on.
package com.kwai.network.render;

public interface Payload {
}
