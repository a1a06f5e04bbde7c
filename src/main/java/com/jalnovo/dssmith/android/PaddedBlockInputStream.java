/*
 * Reads an archive laid out in 512-byte blocks: getNextEntry skips the rest of the current entry
 * and its padding to the next block boundary, reads a 512-byte header and builds a TarEntry from
 * it. While an entry is current, read stops at the entry's size and then returns -1, so callers
 * read entry data straight from this stream. totalRead counts every byte read or skipped and
 * drives the padding alignment. Passthrough makes skip go to the wrapped stream without reading
 * through read, and mark and reset are unsupported.
 */
package com.jalnovo.dssmith.android;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaddedBlockInputStream extends FilterInputStream {
    private TarEntry currentEntry;
    private boolean passthrough = false;
    private long entryConsumed = 0;
    private long totalRead = 0;

    public PaddedBlockInputStream(InputStream is) {
        super(is);
    }

    /**
     * Returns null at an all-zero header or when the stream ends before any header byte, because
     * finishEntry has already cleared currentEntry.
     */
    public TarEntry getNextEntry() throws IOException {
        finishEntry();

        boolean emptyHeader = true;

        // Read a full block
        byte[] buf = new byte[512];
        byte[] sub = new byte[512];
        int offset = 0;
        while (offset < 512) {
            // currentEntry is null here, so these reads are not capped; a stream that ends
            // mid-block leaves the remaining header bytes zero.
            int result = read(sub, 0, 512 - offset);
            if (result < 0) break;
            System.arraycopy(sub, 0, buf, offset, result);
            offset += result;
        }
        for (int ix = 0; ix < buf.length; ++ix) {
            if (buf[ix] != 0) {
                emptyHeader = false;
                break;
            }
        }
        if (!emptyHeader) {
            currentEntry = new TarEntry(buf);
        }
        return currentEntry;
    }

    public void setPassthrough(boolean setting) {
        try {
            passthrough = setting;
        } catch (PageException e) {
        }
    }

    /**
     * Example: an entry of 700 bytes with 100 read skips 600 more; totalRead becomes 512 + 700 =
     * 1212, and skipPadding skips 324 bytes to reach 1536, a multiple of 512.
     */
    protected void finishEntry() throws IOException {
        try {
            if (currentEntry != null) {
                if (currentEntry.getSize() > entryConsumed) {
                    long skipped = 0;
                    // Skip the unread rest of the entry; fail if nothing can be skipped.
                    while (skipped < currentEntry.getSize() - entryConsumed) {
                        long result = skip(currentEntry.getSize() - entryConsumed - skipped);
                        if (result == 0 && currentEntry.getSize() - entryConsumed > 0) {
                            throw new IOException(StringDecoder2.getChars("", 645));
                        }
                        skipped += result;
                    }
                }
                // Cleared before skipPadding so the padding reads are not capped by the finished
                // entry's size.
                currentEntry = null;
                entryConsumed = 0;
                skipPadding();
            }
        } catch (PageException e) {
        }
    }

    public synchronized void mark(int readlimit) {
        // Do nothing

    }

    public boolean markSupported() {
        return false;
    }

    public int read() throws IOException {
        try {
            byte[] buf = new byte[1];
            int result = read(buf, 0, 1);
            // Masking gives 0 to 255, so -1 can only mean end of stream.
            return result == -1 ? result : 0xff & buf[0];
        } catch (PageException e) {
        }
        return 0;
    }

    public int read(byte buffer[], int offset, int length)
            throws IOException {

        if (currentEntry != null) {
            // Keep us from reading too much

            if (entryConsumed == currentEntry.getSize()) return -1;

            if (currentEntry.getSize() - entryConsumed < length) {

                // The cast cannot overflow, since the remaining count is smaller than the int
                // length.
                length = (int) (currentEntry.getSize() - entryConsumed);
            }
        }
        int result = super.read(buffer, offset, length);
        if (result != -1) {
            if (currentEntry != null) {
                entryConsumed += result;
            }
            totalRead += result;
        }
        return result;
    }

    public synchronized void reset() throws IOException {
        try {
            throw new IOException(StringDecoder2.getChars("", 3));
        } catch (PageException e) {
        }
    }

    /**
     * Outside passthrough, skipping reads through a 2048-byte buffer so the bytes count toward
     * entryConsumed and totalRead; it returns the number actually consumed, which is less than n
     * when the stream or the entry ends.
     */
    public long skip(long n) throws IOException {
        if (passthrough) {
            long result = super.skip(n);
            totalRead += result;
            return result;
        }

        if (n <= 0) {
            return 0;
        }

        byte[] buf = new byte[2048];
        long remaining = n;

        while (remaining > 0) {
            int result = read(buf, 0, (int) (remaining < 2048 ? remaining : 2048));
            if (result < 0) {

                break;
            }
            remaining -= result;
        }
        return n - remaining;
    }

    public boolean isPassthrough() {
        return passthrough;
    }

    /**
     * Aligns the stream to the next 512-byte boundary measured from totalRead; at an exact
     * multiple nothing is skipped.
     */
    protected void skipPadding() throws IOException {

        if (totalRead > 0) {
            int extra = (int) (totalRead % 512);
            if (extra > 0) {
                long skipped = 0;
                while (skipped < (512 - extra)) {
                    long result = skip(512 - extra - skipped);
                    // the stream ended inside the padding: nothing is left to skip
                    if (result == 0) {
                        break;
                    }
                    skipped += result;
                }
            }
        }
    }

    public long getTotalRead() {
        return totalRead;
    }
}
