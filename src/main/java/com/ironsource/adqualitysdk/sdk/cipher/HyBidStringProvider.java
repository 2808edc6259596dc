/*
 * Supplies a display name, an alias, a config object and an entry class for one imported ad SDK,
 * and builds both strings at runtime with decodeString from a character grid table. getConfig
 * calls getAlias and wraps its result in a HyBidConfig. Each public method first advances the
 * static counters, and their parity picks the branch the method takes. decodeString runs under the
 * shared PairCipherState lock, because it keeps its loop position and pair values in static fields
 * of that class.
 */
package com.ironsource.adqualitysdk.sdk.cipher;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidStringProvider extends StringProvider {

    // Counters that select which branch each call takes
    private static int flowCounter = 0;
    /**
     * flowCounter is never assigned in this class, so it stays 0. flowSeed is only set to 0 plus
     * an odd number, mod 128, so every branch test below sees an odd value.
     */
    private static int flowSeed = 1;
    /**
     * A grid of output characters indexed by row * shift + column. decodeString reads it only for
     * pairs of unequal input characters.
     */
    private static char[] table = {};
    /**
     * The grid width decodeString uses to split a character code into a row (code / shift) and a
     * column (code % shift). With width 5, code 13 is row 2, column 3.
     */
    private static char shift = (char) 5;

    @Override
    public final String getSdkName() {
        int unused = 2 % 2;
        int next = flowCounter + 69;
        flowSeed = next % 128;
        int parity = next % 2;
        String s = decodeString("",
                27 - (byte) KeyEvent.getModifierMetaStateMask(), (byte) (50 + Gravity.getAbsoluteGravity(0, 0)))
                .intern();
        int after = flowCounter + 27;
        flowSeed = after % 128;
        // With flowCounter at 0, after is 27, which is odd, so case 4 runs and the decoded name is
        // returned.
        switch (after % 2 == 0 ? 45 : 4) {
            case 4:
                return s;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final Class getTargetClass() {
        int unused = 2 % 2;
        int next = flowCounter + 23;
        flowSeed = next % 128;
        // next is 0 + 23 = 23, which is odd, so the test yields 0 and the switch breaks straight
        // to the return.
        switch (next % 2 == 0 ? 1 : 0) {
            case 0:
                break;
            default:
                try {
                    int trap = 0 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return HyBid.class;
    }

    @Override
    public final ProviderConfig getConfig() {
        int unused = 2 % 2;
        String alias;
        // The alias is fetched before the config is built, so getAlias updates the counter before
        // this method does.
        alias = getAlias();
        HyBidConfig config = new HyBidConfig(alias);
        int next = flowCounter + 15;
        flowSeed = next % 128;
        int parity = next % 2;
        return config;
    }

    @Override
    public final String getAlias() {
        int unused = 2 % 2;
        int next = flowCounter + 99;
        flowSeed = next % 128;
        String alias;
        // next is 0 + 99 = 99, which is odd, so the default branch supplies the length and key.
        // Case 9 runs only for an even next.
        switch (next % 2 == 0 ? 9 : 55) {
            case 9:
                alias = decodeString("",
                        15 - View.getDefaultSize(1, 1), (byte) (30 * Gravity.getAbsoluteGravity(0, 0)));
                break;
            default:
                alias = decodeString("",
                        View.getDefaultSize(0, 0) + 9, (byte) (64 - Gravity.getAbsoluteGravity(0, 0)));
                break;
        }
        return alias.intern();
    }

    /**
     * Decodes input two characters at a time into targetByteLength characters, treating table as a
     * grid of width shift. Equal pairs are shifted down by key, and unequal pairs are looked up by
     * comparing their rows and columns. The whole body holds PairCipherState.lock because index,
     * first, second and the row and column scratch values are static.
     */
    private static String decodeString(String input, int targetByteLength, byte key) {
        char[] chars = input != null ? input.toCharArray() : null;
        synchronized (PairCipherState.lock) {
            char[] cipherTable = table;
            char shiftChar = shift;
            char[] targetChars = new char[targetByteLength];
            // For an odd length, the last character has no partner, so it is decoded alone by
            // subtracting key, and the pair loop then covers only the even prefix. Length 7
            // decodes index 6 here and pairs 0-1, 2-3 and 4-5 below.
            if (targetByteLength % 2 != 0) {
                targetByteLength--;
                targetChars[targetByteLength] = (char) (chars[targetByteLength] - key);
            }
            if (targetByteLength > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < targetByteLength) {
                    PairCipherState.first = chars[PairCipherState.index];
                    PairCipherState.second = chars[PairCipherState.index + 1];
                    // Identical characters are not placed through the grid; each is shifted back
                    // by key instead.
                    if (PairCipherState.first == PairCipherState.second) {
                        targetChars[PairCipherState.index] = (char) (PairCipherState.first - key);
                        targetChars[PairCipherState.index + 1]
                                = (char) (PairCipherState.second - key);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / shiftChar;
                        PairCipherState.firstCol = PairCipherState.first % shiftChar;
                        PairCipherState.secondRow = PairCipherState.second / shiftChar;
                        PairCipherState.secondCol = PairCipherState.second % shiftChar;
                        // Same column: both rows move up one with wraparound. Adding shift - 1
                        // keeps the value non-negative. With width 5, rows 0 and 2 in column 2
                        // become rows 4 and 1, giving indices 22 and 7.
                        if (PairCipherState.firstCol == PairCipherState.secondCol) {
                            PairCipherState.firstRow
                                    = (PairCipherState.firstRow + shiftChar - 1) % shiftChar;
                            PairCipherState.secondRow
                                    = (PairCipherState.secondRow + shiftChar - 1) % shiftChar;
                            int firstIndex =
                                    (PairCipherState.firstRow * shiftChar) + PairCipherState.firstCol;
                            int secondIndex =
                                    (PairCipherState.secondRow * shiftChar) + PairCipherState.secondCol;
                            targetChars[PairCipherState.index] = cipherTable[firstIndex];
                            targetChars[PairCipherState.index + 1] = cipherTable[secondIndex];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstCol
                                    = (PairCipherState.firstCol + shiftChar - 1) % shiftChar;
                            PairCipherState.secondCol
                                    = (PairCipherState.secondCol + shiftChar - 1) % shiftChar;
                            int firstIndex =
                                    (PairCipherState.firstRow * shiftChar) + PairCipherState.firstCol;
                            int secondIndex =
                                    (PairCipherState.secondRow * shiftChar) + PairCipherState.secondCol;
                            targetChars[PairCipherState.index] = cipherTable[firstIndex];
                            targetChars[PairCipherState.index + 1] = cipherTable[secondIndex];
                        } else {
                            int firstIndex =
                                    (PairCipherState.firstRow * shiftChar) + PairCipherState.secondCol;
                            int secondIndex =
                                    (PairCipherState.secondRow * shiftChar) + PairCipherState.firstCol;
                            targetChars[PairCipherState.index] = cipherTable[firstIndex];
                            targetChars[PairCipherState.index + 1] = cipherTable[secondIndex];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            return new String(targetChars);
        }
    }
}
