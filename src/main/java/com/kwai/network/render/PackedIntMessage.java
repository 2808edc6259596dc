/*
 * Holds a repeated int32 field read from protocol-buffer wire data. mergeFrom reads tags until the
 * end of input and appends field-1 values, whether they come one per tag or packed in a
 * length-delimited block. Every other field is skipped. New values are appended to the current
 * array, so call reset first to start from empty.
 */
package com.kwai.network.render;

public final class PackedIntMessage extends ProtoMessage {

    /**
     * Not null after construction, since it starts as the shared empty array.
     */
    public int[] values;

    public PackedIntMessage() {
        reset();
    }

    public PackedIntMessage reset() {
        this.values = WireFormat.EMPTY_INT_ARRAY;
        return this;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoReader input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // tag 8: values written one by one, tag 10: packed values
            if (tag == 8) {
                // arrayLength values are read in this branch. The loop reads one value and then
                // the tag before the next value. The last value is read on its own so that the
                // outer readTag sees whatever follows.
                int arrayLength = WireFormat.getRepeatedFieldArrayLength(input, 8);
                int[] current = this.values;
                int length = current == null ? 0 : current.length;
                int newLength = arrayLength + length;
                // Old values are copied first; for example, 2 existing values and 3 new ones give
                // a 5-element array.
                int[] merged = new int[newLength];
                if (length != 0) {
                    System.arraycopy(this.values, 0, merged, 0, length);
                }
                while (length < newLength - 1) {
                    merged[length] = input.readInt32();
                    input.readTag();
                    length++;
                }
                merged[length] = input.readInt32();
                this.values = merged;
            } else if (tag == 10) {
                // Tag 10 carries a byte length. The reader is limited to it, the varints are
                // counted, and the reader rewinds, so the array can be sized exactly before the
                // second read.
                int oldLimit = input.pushLimit(input.readInt32());
                int startPosition = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt32();
                    count++;
                }
                input.rewindToPosition(startPosition);
                int[] current = this.values;
                int index = current == null ? 0 : current.length;
                int newLength = count + index;
                int[] merged = new int[newLength];
                if (index != 0) {
                    System.arraycopy(this.values, 0, merged, 0, index);
                }
                while (index < newLength) {
                    merged[index] = input.readInt32();
                    index++;
                }
                this.values = merged;
                // Restores the limit saved by pushLimit and recomputes the buffer size, so reading
                // continues past the packed block.
                input.currentLimit = oldLimit;
                input.recomputeBufferSizeAfterLimit();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
