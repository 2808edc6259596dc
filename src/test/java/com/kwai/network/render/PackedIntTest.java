/*
 * PackedIntMessage and PackedIntOptions must read repeated field 1 from a ProtoReader both as
 * single values and as one packed length-delimited run, skipping unknown fields and keeping input
 * order. A second merge appends to the values already held rather than replacing them. reset
 * leaves the options with no values, and an end-group tag stops the merge.
 */
package com.kwai.network.render;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PackedIntTest {

    /** Field 1 as 5, -1, 300; unknown fields 2 (varint) and 3 ("hi"); packed field 1 [1, -2, 150]; field 1 as 9. */
    private static final byte[] MESSAGE = bytes(
            0x08, 0x05,
            0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01,
            0x08, 0xAC, 0x02,
            0x10, 0x07,
            0x1A, 0x02, 'h', 'i',
            0x0A, 0x0D, 0x01, 0xFE, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01, 0x96, 0x01,
            0x08, 0x09);
    private static final int[] VALUES = {5, -1, 300, 1, -2, 150, 9};

    /**
     * Narrows each int to a byte so values above 127 can be listed without casts; only the low
     * eight bits are kept.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void messageReadsUnpackedAndPackedValuesAndAppends() {
        PackedIntMessage message = new PackedIntMessage();
        message.mergeFrom(new ProtoReader(MESSAGE));
        assertArrayEquals(VALUES, message.values);
        message.mergeFrom(new ProtoReader(MESSAGE));
        // Merging the same bytes again appends, so the seven values appear twice in order.
        assertArrayEquals(new int[] {5, -1, 300, 1, -2, 150, 9, 5, -1, 300, 1, -2, 150, 9}, message.values);
    }

    @Test
    public void optionsReadTheSameValuesAndReset() {
        PackedIntOptions options = new PackedIntOptions();
        options.mergeFrom(new ProtoReader(MESSAGE));
        assertArrayEquals(VALUES, options.values);
        assertArrayEquals(new int[0], options.reset().values);
    }

    @Test
    public void endGroupTagStopsTheMerge() {
        PackedIntMessage message = new PackedIntMessage();
        // The merge stops at the end-group tag, so the value written after it is never read and
        // only 1 remains.
        message.mergeFrom(new ProtoReader(bytes(0x08, 0x01, 0x0C, 0x08, 0x02)));
        assertArrayEquals(new int[] {1}, message.values);
    }
}
