package com.jalnovo.dssmith.android;

import java.io.File;

/**
 * General storage utility
 */
public class FileSizes {

	// directory operations aux

	/*
	 * calculate estimated value
	 */
	public static long estimateSize(File path) {
		try {
			return blockSizeOf(path) + 1024;
		} catch (AppRuntimeFailureG e) {
		}
		return 0;
	}

	/*
	 * removes the char from both ends of the string
	 */
	public static String trimChar(String source, char c) {
		try {
			StringBuffer sb = new StringBuffer(source);
			while (sb.length() > 0 && sb.charAt(0) == c) {
				sb.deleteCharAt(0);
			}
			for (int j = sb.length() - 1; j >= 0; j--) {
				if (sb.charAt(j) == c) {
					sb.deleteCharAt(j);
				} else {
					break;
				}
			}
			return sb.toString();
		} catch (AppRuntimeFailureG e) {
		}
		return null;
	}

	//
	// private methods
	//
	/*
	 * size on disk in 512-byte blocks, recursive for directories
	 */
	private static final long blockSizeOf(File path) {
		try {
			if (path.isFile()) {
				return roundUpBlock(path.length());
			}
			long total = 0;
			File[] entries = path.listFiles();
			if (entries != null && entries.length > 0) {
				for (File entry : entries) {
					if (entry.isFile()) {
						total += roundUpBlock(entry.length());
					} else {
						total += blockSizeOf(entry);
					}
				}
				return total;
			}
			// directory has no items
			return 512;
		} catch (AppRuntimeFailureG e) {
		}
		return 0;
	}

	/*
	 * adds one block and rounds up to whole 512-byte blocks
	 */
	private static final long roundUpBlock(long size) {
		long res = (size + 512) % 512;
		return res > 0 ? ((512 - res) + size + 512) : (size + 512);
	}
}
