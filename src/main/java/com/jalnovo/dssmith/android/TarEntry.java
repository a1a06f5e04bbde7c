/*
 * Reads a header's name, prefix, mode, size, modification time and type flag at their fixed ustar
 * offsets, and can write them back into a header. Text fields end at the first zero byte; numeric
 * fields are octal, read and written through OctalUtils. writeHeader also adds the ustar magic and
 * a checksum over the whole header.
 */
package com.jalnovo.dssmith.android;

import java.io.UnsupportedEncodingException;

// One entry of a tar archive, read from (or written to) its 512-byte ustar header.
public class TarEntry {
	/**
	 * Byte offsets of the fields; the owner and group ids at 108 and 116 are reached as MODE + 8
	 * and MODE + 16.
	 */
	private static final int NAME = 0, MODE = 100, SIZE = 124, MTIME = 136, CHECKSUM = 148, TYPE = 156, MAGIC = 257, PREFIX = 345;

	private final String name;
	private final String prefix;
	private final long size;
	private final long modTime;
	private final int mode;
	private final byte type;

	public TarEntry(byte[] header) {
		name = field(header, NAME, 100);
		prefix = field(header, PREFIX, 155);
		mode = (int) OctalUtils.parseOctal(header, MODE, 8);
		size = OctalUtils.parseOctal(header, SIZE, 12);
		modTime = OctalUtils.parseOctal(header, MTIME, 12);
		type = header[TYPE];
	}

	private static String field(byte[] header, int offset, int length) {
		int end = offset;
		// Stops at the first zero byte or at the field's end, so a 100-byte name with no
		// terminator is read whole.
		while (end < offset + length && header[end] != 0)
			end++;
		try {
			return new String(header, offset, end - offset, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(header, offset, end - offset);
		}
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		// ustar splits long paths: the prefix holds the leading directories and is joined to the
		// name with a slash.
		return prefix.length() > 0 ? prefix + "/" + name : name;
	}

	public long getSize() {
		return size;
	}

	public boolean isDirectory() {
		// Type flag '5' marks a directory; a name ending in a slash counts as one too.
		return type == '5' || name.endsWith("/");
	}

	public void writeHeader(byte[] header) {
		byte[] bytes = name.getBytes();
		// Only the name field is written; a name over 100 bytes is cut to 100.
		System.arraycopy(bytes, 0, header, NAME, Math.min(bytes.length, 100));
		OctalUtils.writeOctal(mode, header, MODE, 8);
		// Owner and group ids are written as zero.
		OctalUtils.writeOctal(0, header, MODE + 8, 8);
		OctalUtils.writeOctal(0, header, MODE + 16, 8);
		OctalUtils.writeOctalTruncated(size, header, SIZE, 12);
		OctalUtils.writeOctalTruncated(modTime, header, MTIME, 12);
		header[TYPE] = type;
		byte[] magic = "ustar".getBytes();
		System.arraycopy(magic, 0, header, MAGIC, magic.length);
		// The ustar format counts the checksum field as eight spaces while the sum is taken.
		for (int i = CHECKSUM; i < CHECKSUM + 8; i++)
			header[i] = (byte) ' ';
		long sum = 0;
		// Adds every byte as unsigned, e.g. a byte of 0xff adds 255, not -1.
		for (byte b : header)
			sum += 0xff & b;
		OctalUtils.writeOctalTerminated(sum, header, CHECKSUM, 8);
	}
}
