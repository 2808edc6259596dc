/*
 * Supplies a display name, an alias, a config object and an entry class for one imported ad SDK,
 * and builds both strings at runtime with decodeString, a grid-pair decoder of width 4 over a
 * static table. getSdkName derives its length and key from ViewConfiguration and SystemClock
 * values read on each call. getConfig fetches the alias through getAlias and wraps it in a
 * MyTargetConfig. The static counters are advanced by every public method, and their parity picks
 * each branch. decodeString shares the PairCipherState lock and static scratch fields with any
 * other caller of that class.
 */
package com.ironsource.adqualitysdk.sdk.cipher;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.my.target.common.MyTargetManager;

public final class MyTargetStringProvider extends StringProvider {

    // Counters that select which branch each call takes
    private static int flowCounter = 0;
    /**
     * flowCounter is only set to flowSeed plus an odd number, and flowSeed only to flowCounter
     * plus an odd number, mod 128. Starting from 0 and 1, flowCounter stays even and flowSeed odd,
     * which fixes the branch each method takes.
     */
    private static int flowSeed = 1;
    private static char[] table = {};
    /**
     * The grid width: with width 4, code 13 splits into row 3, column 1.
     */
    private static char shift = (char) 4;

    @Override
    public final String getSdkName() {
        int unused = 2 % 2;
        int next = flowSeed + 53;
        flowCounter = next % 128;
        // flowSeed is odd, so next is even, branch becomes 30, and the default block runs.
        int branch = next % 2 == 0 ? 30 : 53;
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        String s;
        switch (branch) {
            case 53:
                {
                    int length = 109 / (edgeSlop * 86);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    s = decodeString("",
                            length, (byte) (90 / (uptimeMillis < 1L ? -1 : uptimeMillis == 1L ? 0 : 1)));
                    break;
                }
            default:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The length is 36 plus edgeSlop shifted right 16 bits. The key is 9 minus the
                    // sign of uptime (-1, 0 or 1), so a positive uptime gives key 8.
                    s = decodeString("",
                            (edgeSlop >> 16) + 36, (byte) (9 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                    break;
                }
        }
        return s.intern();
    }

    @Override
    public final Class getTargetClass() {
        int unused = 2 % 2;
        int next = flowCounter + 77;
        flowSeed = next % 128;
        int parity = next % 2;
        int caseReturn = 1;
        Class<MyTargetManager> targetClass;
        // flowCounter is even, so next is odd, parity is 1, and the test picks the default case,
        // which assigns the class and breaks.
        switch (parity == 0 ? 1 : 0) {
            case 1:
                targetClass = MyTargetManager.class;
                try {
                    int trap = 68 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                targetClass = MyTargetManager.class;
                break;
        }
        int after = flowSeed + 1;
        flowCounter = after % 128;
        // flowSeed is odd, so after is even, the test yields caseReturn, which is 1, and case 1
        // returns the class.
        switch (after % 2 != 0 ? 0 : caseReturn) {
            case 1:
                return targetClass;
            default:
                try {
                    int trap = 15 / 0;
                    return targetClass;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final ProviderConfig getConfig() {
        int unused = 2 % 2;
        String alias;
        alias = getAlias();
        MyTargetConfig config = new MyTargetConfig(alias);
        int next = flowSeed + 125;
        flowCounter = next % 128;
        // flowSeed is odd, so next is even and the default case returns the config.
        switch (next % 2 != 0 ? 22 : 27) {
            case 22:
                try {
                    ((MyTargetStringProvider) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return config;
        }
    }

    @Override
    public final String getAlias() {
        int unused = 2 % 2;
        int next = flowCounter + 17;
        flowSeed = next % 128;
        int length;
        int key;
        // flowCounter is even, so next is odd and case 63 runs. It offsets its length and key by
        // the results of KeyEvent.normalizeMetaState and TextUtils.indexOf.
        switch (next % 2 == 0 ? 33 : 63) {
            case 63:
                length = KeyEvent.normalizeMetaState(0) + 8;
                key = TextUtils.indexOf("", '0', 0, 0) + 25;
                break;
            default:
                length = 69 << KeyEvent.normalizeMetaState(0);
                key = 120 >> TextUtils.indexOf("", 'C', 1, 0);
                break;
        }
        String alias = decodeString("", length, (byte) key).intern();
        // The counter update after decoding leaves flowCounter even, so later calls keep taking
        // the same branches.
        int after = flowSeed + 107;
        flowCounter = after % 128;
        int parity = after % 2;
        return alias;
    }

    /**
     * Decodes input two characters at a time into targetByteLength characters, using table as a
     * grid of width shift. Equal pairs are shifted back by key, and unequal pairs are placed by
     * comparing rows and columns. All loop state lives in PairCipherState's static fields, so the
     * whole body holds its lock.
     */
    private static String decodeString(String input, int targetByteLength, byte key) {
        char[] chars = input != null ? input.toCharArray() : null;
        synchronized (PairCipherState.lock) {
            char[] cipherTable = table;
            char shiftChar = shift;
            char[] targetChars = new char[targetByteLength];
            // An odd length leaves the last character unpaired, so it is decoded alone by
            // subtracting key, and the pair loop covers only the even prefix.
            if (targetByteLength % 2 != 0) {
                targetByteLength--;
                targetChars[targetByteLength] = (char) (chars[targetByteLength] - key);
            }
            if (targetByteLength > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < targetByteLength) {
                    PairCipherState.first = chars[PairCipherState.index];
                    PairCipherState.second = chars[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        targetChars[PairCipherState.index] = (char) (PairCipherState.first - key);
                        targetChars[PairCipherState.index + 1]
                                = (char) (PairCipherState.second - key);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / shiftChar;
                        PairCipherState.firstCol = PairCipherState.first % shiftChar;
                        PairCipherState.secondRow = PairCipherState.second / shiftChar;
                        PairCipherState.secondCol = PairCipherState.second % shiftChar;
                        // Same column: both rows move up one with wraparound. With width 4, rows 0
                        // and 2 in column 1 become 3 and 1, giving indices 13 and 5.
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

    /**
     * Returns the inherited hashCode. It is referenced only from getConfig's case 22 branch.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
