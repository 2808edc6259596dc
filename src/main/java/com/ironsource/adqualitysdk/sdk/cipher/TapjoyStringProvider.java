/*
 * Supplies a display name, an alias, a config object and an entry class for one imported ad SDK,
 * and rebuilds both strings at runtime with decryptBlocks. decryptBlocks reads the int array two
 * ints at a time as a 64-bit block and runs 16 Feistel rounds over a private copy of roundKeys,
 * turning each block into four characters. getConfig gets the alias through getAlias and wraps it
 * in a TapjoyConfig. The static counters are advanced by every public method and pick its branch,
 * and decryptBlocks keeps its loop state in BlockCipherState under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.cipher;

import android.media.AudioTrack;
import android.view.KeyEvent;

import com.tapjoy.Tapjoy;

public final class TapjoyStringProvider extends StringProvider {

    // Counters that select which branch each call takes
    private static int flowCounter = 0;
    /**
     * flowCounter is only set to flowSeed plus 3 or 59, and flowSeed only to flowCounter plus an
     * odd number, mod 128. Starting from 0 and 1, flowCounter stays even and flowSeed odd.
     */
    private static int flowSeed = 1;
    /**
     * Each block uses 18 keys: entries 0 to 15 in the rounds, then 16 and 17 for the final XOR.
     */
    private static int[] roundKeys = {};

    @Override
    public final String getSdkName() {
        int unused = 2 % 2;
        int next = flowSeed + 3;
        flowCounter = next % 128;
        int parity = next % 2;
        int[] intArray = {};
        String s = decryptBlocks(intArray,
                (KeyEvent.getMaxKeyCode() >> 16) + 17).intern();
        int after = flowCounter + 27;
        flowSeed = after % 128;
        // flowCounter is even, so after is odd and the default case returns the name.
        switch (after % 2 == 0 ? 42 : 72) {
            case 42:
                try {
                    ((TapjoyStringProvider) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return s;
        }
    }

    @Override
    public final Class getTargetClass() {
        int unused = 2 % 2;
        int next = flowCounter + 11;
        flowSeed = next % 128;
        // flowCounter is even, so next is odd, the test yields 1, and the class is returned.
        switch (next % 2 == 0 ? 0 : 1) {
            case 1:
                return Tapjoy.class;
            default:
                {
                    Class<Tapjoy> tapjoyClass = Tapjoy.class;
                    try {
                        ((TapjoyStringProvider) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    @Override
    public final ProviderConfig getConfig() {
        int unused = 2 % 2;
        String alias;
        alias = getAlias();
        TapjoyConfig config = new TapjoyConfig(alias);
        int next = flowCounter + 27;
        flowSeed = next % 128;
        int parity = next % 2;
        return config;
    }

    @Override
    public final String getAlias() {
        int unused = 2 % 2;
        int next = flowSeed + 59;
        flowCounter = next % 128;
        int parity = next % 2;
        int[] intArray = {};
        float maxVolume = AudioTrack.getMaxVolume();
        String alias = decryptBlocks(intArray,
                7 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1))).intern();
        int after = flowCounter + 111;
        flowSeed = after % 128;
        // flowCounter is even, so after is odd and case 47 returns the alias.
        switch (after % 2 == 0 ? 87 : 47) {
            case 47:
                return alias;
            default:
                try {
                    ((TapjoyStringProvider) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    private static String decryptBlocks(int[] indices, int targetCharLength) {
        synchronized (BlockCipherState.lock) {
            char[] tempBlock = new char[4];
            // Each pair of ints yields four chars, so the buffer holds twice as many chars as
            // there are ints. For example, 4 ints give 8 chars.
            char[] targetChars = new char[indices.length << 1];
            // permute receives a fresh copy on each call, so the static roundKeys array is never
            // passed to it.
            int[] roundKeysCopy = roundKeys.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < indices.length) {
                // split each pair of ints into four 16-bit chars
                tempBlock[0] = (char) (indices[BlockCipherState.index] >> 16);
                tempBlock[1] = (char) indices[BlockCipherState.index];
                tempBlock[2] = (char) (indices[BlockCipherState.index + 1] >> 16);
                tempBlock[3] = (char) indices[BlockCipherState.index + 1];
                // Recombining the 16-bit halves rebuilds each original int: 0x00410042 splits into
                // 0x0041 and 0x0042, then rejoins to 0x00410042.
                BlockCipherState.left = (tempBlock[0] << 16) + tempBlock[1];
                BlockCipherState.right = (tempBlock[2] << 16) + tempBlock[3];

                BlockCipherState.permute(roundKeysCopy);

                for (int i = 0; i < 16; i++) { // Feistel rounds
                    // Each round XORs left with its round key, XORs right with mix of the new
                    // left, then swaps the halves.
                    BlockCipherState.left ^= roundKeysCopy[i];
                    BlockCipherState.right = BlockCipherState.mix(BlockCipherState.left) ^ BlockCipherState.right;
                    // swap
                    int temporary = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = temporary;
                }

                // This swap cancels the one made by the last round, before keys 16 and 17 are
                // XORed into right and left.
                int temporary = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = temporary;
                BlockCipherState.right ^= roundKeysCopy[16];
                BlockCipherState.left ^= roundKeysCopy[17];
                int leftIntPair = BlockCipherState.left;
                int rightIntPair = BlockCipherState.right;

                // The char casts keep only the low 16 bits, so each int becomes two chars, high
                // half first.
                tempBlock[0] = (char) (BlockCipherState.left >>> 16);
                tempBlock[1] = (char) BlockCipherState.left;
                tempBlock[2] = (char) (BlockCipherState.right >>> 16);
                tempBlock[3] = (char) BlockCipherState.right;

                // permute runs on the same key copy both before and after the rounds of every
                // block.
                BlockCipherState.permute(roundKeysCopy);
                targetChars[BlockCipherState.index << 1] = tempBlock[0];
                targetChars[(BlockCipherState.index << 1) + 1] = tempBlock[1];
                targetChars[(BlockCipherState.index << 1) + 2] = tempBlock[2];
                targetChars[(BlockCipherState.index << 1) + 3] = tempBlock[3];
                // Each block consumes two ints and writes four chars, so the output position is
                // always twice the input index.
                BlockCipherState.index += 2;
            }

            // Only the first targetCharLength characters are kept, which drops any extra chars in
            // the last block.
            return new String(targetChars, 0, targetCharLength);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
