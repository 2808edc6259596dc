// Stand-in for the protobuf message base class of the Kwai render SDK (not served by any registry;
// see ProtoReader): a message reads its fields from a ProtoReader.
package com.kwai.network.render;

public abstract class ProtoMessage {
    public abstract ProtoMessage mergeFrom(ProtoReader input);
}
