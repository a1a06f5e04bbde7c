/*
 * Replaces each char of the input with the char XORed with key & 0x5F, increasing key by one for
 * each char, then returns the interned result. For example, key 95 XORs the first char with 95 and
 * the second with 0, since 96 & 0x5F is 0.
 */
package com.jalnovo.dssmith.android;

public class StringDecoder {
    public static String subSequence(int key, String encoded) {
        try{
        char[] data = encoded.toCharArray();
        int index = 0;
        for (int count = data.length; index != count; index++) {
            int part = data[index];
            part ^= key & 0x5F;
            key++;
            data[index] = (char) part;
        }
        return String.valueOf(data, 0, data.length).intern();
        }
        catch(DecodeException de){}
        return null;
    }
}
