// Stand-in for a node's parsed template in the Kwai render SDK (not served by any registry): its
// type, key, shadow, background colour and child specs.
package com.kwai.network.render;

public class NodeSpec {
    public String type;
    public String key;
    public ShadowStyle shadow;
    public int backgroundColor;
    public NodeSpec[] children;
}
