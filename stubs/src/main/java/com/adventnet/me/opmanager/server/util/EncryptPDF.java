/*
 * Stand-in for the host product's PDF protection (EncryptPDF): the PDF file is rewritten with
 * iText, opened only with the attachment password.
 */
package com.adventnet.me.opmanager.server.util;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class EncryptPDF {

    public void doEncryptPDF(String url) throws Exception {
        PdfReader reader = new PdfReader(url);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfStamper stamper = new PdfStamper(reader, out);
        byte[] pwd = AttachmentSecurityUtil.password().getBytes("UTF-8");
        stamper.setEncryption(pwd, pwd, PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
        stamper.close();
        reader.close();
        Files.write(Paths.get(url), out.toByteArray());
    }
}
