// Stand-in for the protobuf wire-format helpers of the Kwai render SDK (not served by any
// registry; see ProtoReader).
package com.kwai.network.render;

public final class WireFormat {
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    private WireFormat() {
    }

    /**
     * Called just after readTag() returned tag: counts that field and the ones with the same tag
     * that follow it in a row, then rewinds the reader to where it was.
     */
    public static int getRepeatedFieldArrayLength(ProtoReader input, int tag) {
        int start = input.getPosition();
        input.skipField(tag);
        int count = 1;
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindToPosition(start);
        return count;
    }
}
