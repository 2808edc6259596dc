/*
 * Supplies a display name, an alias, a config object and an entry class for one imported ad SDK,
 * and rebuilds both strings at runtime with decryptChars from a slice of a static character table.
 * decryptChars applies its steps in a fixed order: an optional salt-driven chained transform, a
 * rotation, an optional reversal and a subtraction. getConfig gets the alias through getAlias and
 * wraps it in a MolocoConfig. Each public method advances the static counters, which steer its
 * branch, and decryptChars keeps its loop index in ByteCipherState under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.cipher;

import com.moloco.sdk.publisher.Moloco;

public final class MolocoStringProvider extends StringProvider {

    // Counters that select which branch each call takes
    private static int flowCounter = 0;
    /**
     * flowSeed is only set to flowCounter plus an odd number, and flowCounter only to flowSeed
     * plus 119, both mod 128, and taking mod 128 keeps parity. Starting from 0 and 1, flowCounter
     * therefore stays even and flowSeed odd.
     */
    private static int flowSeed = 1;
    private static char[] table = new char[]{};

    @Override
    public final String getSdkName() {
        int unused = 2 % 2;
        int next = flowCounter + 35;
        flowSeed = next % 128;
        int parity = next % 2;
        String sdkTag = decryptChars(new int[]{},
                "",
                false).intern();
        int after = flowCounter + 77;
        flowSeed = after % 128;
        // flowCounter is even, so after is odd and case 63 returns the decoded name.
        switch (after % 2 == 0 ? 49 : 63) {
            case 63:
                return sdkTag;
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
        int next = flowCounter + 59;
        flowSeed = next % 128;
        // flowCounter is even, so next is odd, the test yields 1, and the default case breaks to
        // the return.
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = 97 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
        return Moloco.class;
    }

    @Override
    public final ProviderConfig getConfig() {
        int unused = 2 % 2;
        String alias;
        alias = getAlias();
        MolocoConfig config = new MolocoConfig(alias);
        int next = flowCounter + 89;
        flowSeed = next % 128;
        int parity = next % 2;
        return config;
    }

    @Override
    public final String getAlias() {
        int unused = 2 % 2;
        int next = flowSeed + 119;
        flowCounter = next % 128;
        String alias;
        // flowSeed is odd, so next is even and case 1 runs, decoding the alias with flag set,
        // which adds the reversal step.
        switch (next % 2 != 0 ? 0 : 1) {
            case 1:
                alias = decryptChars(new int[]{}, "", true);
                break;
            default:
                alias = decryptChars(new int[]{}, "", false);
                break;
        }
        return alias.intern();
    }

    /**
     * indices holds, in order, the slice start, the slice length, a value to subtract from each
     * character and a rotation count. Any failure, including the checked exception from getBytes,
     * is rethrown unchanged through sneakyThrow, so the method declares no checked exception.
     */
    private static String decryptChars(int[] indices, String salt, boolean flag) {
        try {
            byte[] saltChars = salt != null ? salt.getBytes("") : null;
            String decryptedChars;
            synchronized (ByteCipherState.lock) {
                int startIndex = indices[0];
                int length = indices[1];
                int requiredLength = indices[2];
                int firstIndex = indices[3];
                char[] cipherTable = table;
                char[] targetChars = new char[length];
                // The slice is copied out first, so the later steps never write into table.
                System.arraycopy(cipherTable, startIndex, targetChars, 0, length);

                if (saltChars != null) {
                    char[] processedChars = new char[length];
                    ByteCipherState.index = 0;
                    // each output char depends on the previous output char
                    char key1 = 0;
                    while (ByteCipherState.index < processedChars.length) {
                        // A salt byte of 1 adds one to the doubled character, and each result is
                        // then subtracted from the next doubled character. Inputs 5 and 7 with
                        // salt bytes 1 and 0 give 11, then 14 - 11 = 3.
                        if (saltChars[ByteCipherState.index] == 1) {
                            processedChars[ByteCipherState.index] = (char) (
                                    (targetChars[ByteCipherState.index] << 1) + 1 - key1);
                        } else {
                            processedChars[ByteCipherState.index] = (char) (
                                    (targetChars[ByteCipherState.index] << 1) - key1);
                        }
                        key1 = processedChars[ByteCipherState.index];
                        ByteCipherState.index++;
                    }
                    targetChars = processedChars;
                }

                // A rotation count r moves the first r characters behind the rest, so "abcde" with
                // r = 2 becomes "cdeab". The copies read from a snapshot because the source and
                // destination would otherwise be the same array.
                if (firstIndex > 0) {
                    char[] rotatedChars = new char[length];
                    System.arraycopy(targetChars, 0, rotatedChars, 0, length);
                    System.arraycopy(rotatedChars, 0, targetChars,
                            length - firstIndex, firstIndex); // move the first chars to the end
                    System.arraycopy(rotatedChars, firstIndex, targetChars, 0, length - firstIndex); // move the remaining chars to the front
                }

                // Reversal runs after the rotation, so with both steps "abcde" and r = 2 give
                // "baedc".
                if (flag) {
                    char[] reversedChars = new char[length];
                    ByteCipherState.index = 0;

                    while (ByteCipherState.index < reversedChars.length) {
                        reversedChars[ByteCipherState.index] = targetChars[targetChars.length
                                - ByteCipherState.index - 1]; // reverse the order of the chars
                        ByteCipherState.index++;
                    }
                    targetChars = reversedChars;
                }

                // The amount subtracted is read again from indices[2], the same value as
                // requiredLength, and it is applied last, after any reversal.
                if (requiredLength > 0) {
                    ByteCipherState.index = 0;

                    while (ByteCipherState.index < targetChars.length) {
                        targetChars[ByteCipherState.index] = (char) (
                                targetChars[ByteCipherState.index]
                                        - indices[2]); // decrease each char by a fixed value
                        ByteCipherState.index++;
                    }
                }

                decryptedChars = new String(targetChars);
            }

            return decryptedChars;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable propagates unwrapped while the
     * compiler treats it as unchecked. The RuntimeException return type only lets callers write
     * throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
