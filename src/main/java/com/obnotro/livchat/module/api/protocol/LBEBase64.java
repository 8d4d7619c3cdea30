/*
 * Standard Base64 encoding and decoding with the + and / alphabet and = padding, built on two
 * lookup tables filled in static initializers. encode packs each group of three bytes into four
 * characters and pads the last group. decode strips trailing padding, rejects bad lengths and
 * characters outside the alphabet, and unpacks four characters into up to three bytes. The String
 * and array overloads all funnel into the offset-and-length forms.
 */
package com.obnotro.livchat.module.api.protocol;

public class LBEBase64
{

    /** Mapping table from 6-bit nibbles to Base64 characters. */
    private static final char[] map1 = new char[64];

    static {
        // Fill order fixes the values: A to Z are 0 to 25, a to z are 26 to 51, digits are 52 to
        // 61, + is 62 and / is 63.
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++)
            map1[i++] = c;
        for (char c = 'a'; c <= 'z'; c++)
            map1[i++] = c;
        for (char c = '0'; c <= '9'; c++)
            map1[i++] = c;
        map1[i++] = '+';    map1[i++] = '/'; }

    /** Mapping table from Base64 characters to 6-bit nibbles. */
    private static final byte[] map2 = new byte[128];

    static {
        // Every non-alphabet ASCII slot, '=' included, holds -1 so decode can detect illegal
        // characters; that is why decode strips padding first.
        for (int i=0; i<map2.length; i++)
            map2[i] = -1;
        for (int i=0; i<64; i++)
            map2[map1[i]] = (byte)i; }


    private LBEBase64(){}

    public static byte[] decode (String input)
    {
        return decode(input.toCharArray());
    }

    public static String encode (byte[] input)
    {
        return new String(encode(input, 0, input.length));
    }
    public static byte[] decode (char[] iData)
    {
        return decode(iData, 0, iData.length);
    }

    /**
     * Encodes the first len bytes of data, starting at index 0.
     */
    public static char[] encode (byte[] data, int len)
    {
        return encode(data, 0, len);
    }

    public static byte[] decode (char[] iData, int off, int len)
    {
        // Length is checked before padding is stripped, so unpadded input such as "QQ" is
        // rejected.
        if (len % 4 != 0)
            throw new IllegalArgumentException (
                    "Length of Base64 encoded input string is not a multiple of 4.");
        while (len > 0 && iData[off+len-1] == '=')
            len--;
        // Example: "QUI=" strips to 3 characters, giving 9 / 4 = 2 output bytes.
        int oLen = (len * 3) / 4;
        byte[] out = new byte[oLen];
        int ip = off;
        int iEnd = off + len;
        int op = 0;
        while (ip < iEnd)
        {
            int i0 = iData[ip++];
            int i1 = iData[ip++];
            // A short final group is filled with 'A', value 0, so the shifts add zero bits; the op
            // < oLen checks then drop the surplus bytes.
            int i2 = ip < iEnd ? iData[ip++] : 'A';
            int i3 = ip < iEnd ? iData[ip++] : 'A';
            // Characters above 127 are rejected before indexing, so the 128-entry map2 table is
            // never overrun.
            if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127)
                throw new IllegalArgumentException ("Illegal character in Base64 encoded data.");
            int b0 = map2[i0];
            int b1 = map2[i1];
            int b2 = map2[i2];
            int b3 = map2[i3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0)
                throw new IllegalArgumentException ("Illegal character in Base64 encoded data.");
            int o0 = (b0 <<2) | (b1>>>4);
            int o1 = ((b1 & 0xf)<<4) | (b2>>>2);
            int o2 = ((b2 & 3)<<6) | b3;
            out[op++] = (byte)o0;
            if (op<oLen) out[op++] = (byte)o1;
            if (op<oLen) out[op++] = (byte)o2;
        }

        return out; }

    public static char[] encode (byte[] oData, int off, int len)
    {
        // oLen counts the characters that carry data, while out is rounded up to whole groups of
        // four. Example: one byte 0x41 gives oLen 2 and 4 slots, so it encodes as "QQ==".
        int oLen =  ((len * 4) + 2)/3;
        char[] out = new char[ ((len + 2) / 3) * 4];
        int ip = off;
        int iEnd = off + len;
        int op = 0;
        while (ip < iEnd)
        {
            int i0 = oData[ip++] & 0xff;
            int i1 = ip < iEnd ? oData[ip++] & 0xff : 0;
            int i2 = ip < iEnd ? oData[ip++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;
            out[op++] = map1[o0];
            out[op++] = map1[o1];
            // Slots at or beyond oLen carry no data and become '=' padding.
            out[op] = op < oLen ? map1[o2] : '='; op++;
            out[op] = op < oLen ? map1[o3] : '='; op++;
        }
        return out;
    }
}
