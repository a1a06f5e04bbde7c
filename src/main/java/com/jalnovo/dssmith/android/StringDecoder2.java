package com.jalnovo.dssmith.android;

public class StringDecoder2 {
	
	
	public static String getChars(String d, int k)
	{
		try {
		char[] a = d.toCharArray();
		int sum, j, c, l = a.length;

		// XOR each char with the low bits of a key that grows by one per char
		for (int i = 0; i != l; i++) {
			j = k & 95;
			c = (a[i] ^ j);
			sum = 1;
			a[i] = (char) c;
			k += sum;
		}
		
		return String.valueOf(a, 0, l).intern();
		} catch (ParserException e) {
		
		}
		return null;
	}
}
