// Stand-in for the group node parser of the Kwai render SDK (not served by any registry): group
// nodes take NodeParser's handling of child specs as it is.
package com.kwai.network.render;

public class GroupNodeParser extends NodeParser<NodeModel, GroupNodeView<NodeModel>> {
}
