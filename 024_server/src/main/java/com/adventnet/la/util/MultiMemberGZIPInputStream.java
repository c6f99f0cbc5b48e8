package com.adventnet.la.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

/**
 * Reads a gzip file made of several members (gzip output appended to gzip output, as a rotated
 * log compressed piece by piece) as one stream: at the end of each member the next member is
 * read, until the file ends.
 */
public class MultiMemberGZIPInputStream extends InputStream {

    private final PushbackInputStream in;
    private GZIPInputStream member;

    public MultiMemberGZIPInputStream(InputStream in) throws IOException {
        this.in = new PushbackInputStream(in, 1);
        this.member = new GZIPInputStream(new Unclosed(this.in));
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        return read(b, 0, 1) == -1 ? -1 : (b[0] & 0xff);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        while (true) {
            int n = member.read(b, off, len);
            if (n != -1) {
                return n;
            }
            // the member ended: its unread trailer bytes went back to the stream, a next member follows unless the file ends
            int next = in.read();
            if (next == -1) {
                return -1;
            }
            in.unread(next);
            member = new GZIPInputStream(new Unclosed(in));
        }
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    /** Keeps a member's end from closing the file under the next member. */
    private static class Unclosed extends java.io.FilterInputStream {
        Unclosed(InputStream in) {
            super(in);
        }

        @Override
        public void close() {
        }
    }
}
