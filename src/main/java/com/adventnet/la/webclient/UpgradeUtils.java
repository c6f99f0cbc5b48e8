package com.adventnet.la.webclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * The posted licence upgrade form (a multipart request body and its content type) as the data
 * source of its MIME parts.
 */
public class UpgradeUtils implements DataSource {
    private final InputStream in;
    private final String contentType;

    public UpgradeUtils(InputStream in, String contentType) {
        this.in = in;
        this.contentType = contentType;
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() throws IOException {
        throw new IOException("The posted form is read only");
    }

    public String getContentType() {
        return contentType;
    }

    public String getName() {
        return "licenseUpgrade";
    }
}
