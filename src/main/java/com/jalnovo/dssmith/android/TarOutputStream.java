package com.jalnovo.dssmith.android;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * The TarOutputStream writes a UNIX tar archive as an OutputStream.
 * Methods are provided to put entries, and then write their contents
 * by writing to this stream using write().
 * 
 */

public class TarOutputStream extends OutputStream {

	// Fields

	private final OutputStream out;
	private long bytesWritten;
	private long entryBytesWritten; // number of bytes written for this entry.
	private TarEntry currentEntry;

	// Constructors

	public TarOutputStream(OutputStream out) {

		this.out = out;
		this.bytesWritten = 0;
		this.entryBytesWritten = 0;
	}

	public TarOutputStream(File out) throws FileNotFoundException {

		this.out = new BufferedOutputStream(new FileOutputStream(out));
		this.bytesWritten = 0;
		this.entryBytesWritten = 0;
	}

	public TarOutputStream(File out, boolean append) throws IOException {

		RandomAccessFile raf = new RandomAccessFile(out,
				StringTable.subSequence(1715, ""));

		// scan to end of file, but not over the last 1Kb record.
		long pos = out.length();
		if (append && pos > 1024)
			raf.seek(pos - 1024);

		this.out = new BufferedOutputStream(new FileOutputStream(raf.getFD()));
	}

	/**
	 * Close the stream.
	 * 
	 * @throws IOException
	 */
	@Override
	public void close() throws IOException {

		try {
			closeEntry();
			// Terminate the with a null record.
			write(new byte[1024]);
		} catch (EntryException e) {
			// Should never happen
		} finally {
			out.close();
		}
	}

	/**
	 * Pad the output to the nearest record. If the amount that has been
	 * written thus far is n*512+x, there needs to be ((512-x) mod 512) bytes of
	 * padding to the end of the record.
	 * 
	 * @throws IOException
	 */
	protected void padToRecord() throws IOException {

		if (bytesWritten > 0) {
			// Can't write a null!
			int mod = (int) (bytesWritten % 512);
			if (mod > 0) {
				write(new byte[512 - mod]);
			}
		}
	}

	/**
	 * Write the header for a new entry. If there is an existing entry, close it
	 * first.
	 * 
	 * @param entry
	 * @throws IOException
	 */
	public void putNextEntry(TarEntry entry) throws IOException {

		try {
			closeEntry();

			// Write header for new entry.
			byte[] header = new byte[512];
			entry.writeHeader(header);
			write(header);
			currentEntry = entry;

		} catch (EntryException e) {
			// Should Never happen when writing.
		}
	}

	/**
	 * Pad the current entry to a full record.
	 * 
	 * @throws IOException
	 */
	protected void closeEntry() throws IOException {

		if (currentEntry != null) {
			if (currentEntry.getSize() > entryBytesWritten) {
				throw new IOException(
						CharTable.getChars("", 3)
						+ currentEntry.getPath()
						+ CharTable.getChars("", 5)
						+ currentEntry.getSize()
						+ CharTable.getChars("", 63));
			}

			currentEntry = null;
			entryBytesWritten = 0;

			padToRecord();
		}
	}

	/**
	 * Write a byte to the stream.
	 * 
	 * @param b
	 * @throws IOException
	 */
	@Override
	public void write(int b) throws IOException {

		out.write(b);
		bytesWritten += 1;
		if (currentEntry != null) {
			// only count the bytes that go to an entry.
			entryBytesWritten += 1;
		}
	}

	/**
	 * Write bytes to the stream.
	 * 
	 * @param buf
	 * @param offset
	 * @param length
	 * @throws IOException
	 */
	@Override
	public void write(byte[] buf, int offset, int length) throws IOException {

		try {

			if ((currentEntry != null) && !currentEntry.isDirectory()) {
				if (currentEntry.getSize() < (entryBytesWritten + length)) {
					// Overrun
					throw new IOException(
							CharTable.getChars("", 34)
							+ currentEntry.getPath()
							+ CharTable.getChars("", -80)
							+ currentEntry.getSize()
							+ StringTable.subSequence(75, "")
							+ (entryBytesWritten + length)
							+ StringTable.subSequence(90, ""));
				}
			}

			// Write the bytes.
			out.write(buf, offset, length);
			bytesWritten += length;
			if (currentEntry != null) {
				// only count the bytes that go to an entry.
				entryBytesWritten += length;
			}

		} catch (EntryException e) {
			// Should never happen
		}
	}
}
