/*
 * Builds the two 64-character Base64 alphabets and, from each one, a 256-entry table for reverse
 * lookup.
 */
package com.quarivik.supercleaner.core;

/**
 * Base64 alphabets and their decode tables: each byte maps to its 6-bit value, '=' to -2 and every other byte
 * to -1 (skipped).
 */
public final class Base64Tables {
    public static final byte[] STANDARD_ENCODE = alphabet('+', '/');
    public static final byte[] URL_SAFE_ENCODE = alphabet('-', '_');
    /**
     * Declared after the encode arrays because static fields initialise in order and decodeTable
     * reads them.
     */
    public static final int[] STANDARD_DECODE = decodeTable(STANDARD_ENCODE);
    public static final int[] URL_SAFE_DECODE = decodeTable(URL_SAFE_ENCODE);

    private Base64Tables() {
    }

    /**
     * Fills A–Z at 0–25, a–z at 26–51, digits at 52–61, then the two given characters; for
     * example, index 27 holds 'b'.
     */
    private static byte[] alphabet(char c62, char c63) {
        byte[] table = new byte[64];
        for (int i = 0; i < 26; i++) {
            table[i] = (byte) ('A' + i);
            table[26 + i] = (byte) ('a' + i);
        }
        for (int i = 0; i < 10; i++) {
            table[52 + i] = (byte) ('0' + i);
        }
        table[62] = (byte) c62;
        table[63] = (byte) c63;
        return table;
    }

    private static int[] decodeTable(byte[] alphabet) {
        int[] table = new int[256];
        java.util.Arrays.fill(table, -1);
        for (int i = 0; i < alphabet.length; i++) {
            // Masking with 0xff turns the signed byte into an index from 0 to 255.
            table[alphabet[i] & 0xff] = i;
        }
        table['='] = -2;
        return table;
    }
}
