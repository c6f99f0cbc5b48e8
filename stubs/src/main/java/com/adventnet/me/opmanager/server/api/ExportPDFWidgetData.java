/*
 * Stand-in for the host product's widget export (ExportPDFWidgetData): writes a widget's JSON
 * data into a PDF file in the product's temp folder and sends such a file to the client.
 */
package com.adventnet.me.opmanager.server.api;

import com.adventnet.nms.util.NmsUtil;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

public class ExportPDFWidgetData {
    private static final ExportPDFWidgetData INSTANCE = new ExportPDFWidgetData();

    public static ExportPDFWidgetData getInstance() {
        return INSTANCE;
    }

    /** The path of the PDF written. */
    public String generateFWAZChart(String jsonData, Properties threadVal, HttpServletRequest request) throws Exception {
        File dir = new File(NmsUtil.AIM_ROOT + "temp");
        dir.mkdirs();
        File pdf = File.createTempFile("fwa", ".pdf", dir);
        Document doc = new Document();
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            PdfWriter.getInstance(doc, out);
            doc.open();
            doc.add(new Paragraph(String.valueOf(threadVal.get("defaultFileName"))));
            doc.add(new Paragraph(new JSONObject(jsonData).toString(2)));
            doc.close();
        }
        return pdf.getPath();
    }

    public void downloadFile(String file, HttpServletResponse response, String fileName) throws Exception {
        response.setContentType("application/pdf");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + ".pdf\"");
        try (OutputStream out = response.getOutputStream()) {
            Files.copy(new File(file).toPath(), out);
        }
    }
}
