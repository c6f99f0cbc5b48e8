package com.adventnet.la.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Reads a gzip file made of several members one after another (as devices append to their
 * backups) as one stream.
 */
public class MultiMemberGZIPInputStream extends GZIPInputStream {

    public MultiMemberGZIPInputStream(InputStream in) throws IOException {
        super(in);
    }
}
