// Stand-in for the protobuf input reader of the Kwai render SDK (not served by any registry; the
// served javanano reader is final, throws checked IOException and keeps its limit private). It
// reads protobuf wire format from a byte array; malformed input throws IllegalStateException.
package com.kwai.network.render;

public class ProtoReader {
    private final byte[] buffer;
    private int bufferSize;
    private int position;
    private int lastTag;
    /** Absolute position where the current length-delimited block ends; MAX_VALUE = none. */
    public int currentLimit = Integer.MAX_VALUE;

    public ProtoReader(byte[] buffer) {
        this.buffer = buffer;
        this.bufferSize = buffer.length;
    }

    /** Returns the next tag, or 0 at the end of the input or of the current limit. */
    public int readTag() {
        if (position == bufferSize) {
            lastTag = 0;
            return 0;
        }
        lastTag = readInt32();
        if (lastTag == 0) {
            throw new IllegalStateException("invalid tag 0");
        }
        return lastTag;
    }

    /** Reads a varint; int32 negatives take 10 bytes and are truncated back to 32 bits. */
    public int readInt32() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return (int) result;
            }
        }
        throw new IllegalStateException("malformed varint");
    }

    private byte readRawByte() {
        if (position == bufferSize) {
            throw new IllegalStateException("truncated message");
        }
        return buffer[position++];
    }

    private void skipRawBytes(int size) {
        if (size < 0 || size > bufferSize - position) {
            throw new IllegalStateException("truncated message");
        }
        position += size;
    }

    /** Skips the field whose tag was just read; false when the tag ends a group. */
    public boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readInt32();
                return true;
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readInt32());
                return true;
            case 3:
                int inner;
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                if (lastTag != ((tag >>> 3) << 3 | 4)) {
                    throw new IllegalStateException("group not closed");
                }
                return true;
            case 4:
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                throw new IllegalStateException("invalid wire type " + (tag & 7));
        }
    }

    /** Limits reading to the next byteLength bytes; returns the limit to restore afterwards. */
    public int pushLimit(int byteLength) {
        if (byteLength < 0 || byteLength > currentLimit - position) {
            throw new IllegalStateException("truncated message");
        }
        int oldLimit = currentLimit;
        currentLimit = position + byteLength;
        recomputeBufferSizeAfterLimit();
        return oldLimit;
    }

    public void recomputeBufferSizeAfterLimit() {
        bufferSize = Math.min(buffer.length, currentLimit);
    }

    public int getBytesUntilLimit() {
        return currentLimit == Integer.MAX_VALUE ? -1 : currentLimit - position;
    }

    public int getPosition() {
        return position;
    }

    public void rewindToPosition(int position) {
        if (position < 0 || position > bufferSize) {
            throw new IllegalStateException("position " + position + " out of range");
        }
        this.position = position;
    }
}
