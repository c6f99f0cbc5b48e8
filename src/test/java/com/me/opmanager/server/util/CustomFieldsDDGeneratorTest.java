/*
 * Writes a data dictionary with one table, CFDevice, holding a CHAR column of size 100. It then
 * adds a CHAR column "Rack" of size 50 through the generator and reads the file back to check that
 * the size 50 was kept. After each test the live file and two other dictionary files under
 * CONF_DIR are deleted.
 */
package com.me.opmanager.server.util;

import static org.junit.Assert.assertTrue;

import com.adventnet.nms.util.FileConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class CustomFieldsDDGeneratorTest {
    private final File live = new File(FileConstants.DATA_DICTIONARY_XML);

    @After
    public void removeFiles() {
        live.delete();
        new File(FileConstants.CONF_DIR + "tempdata-dictionary.xml").delete();
        new File(FileConstants.CONF_DIR + "cfdata-dictionary.xml").delete();
    }

    @Test
    public void addedColumnKeepsItsRequestedLength() throws Exception {
        Files.write(live.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE data-dictionary SYSTEM \"data-dictionary.dtd\">\n"
                + "<data-dictionary name=\"CustomFields\">\n"
                + "  <table name=\"CFDevice\">\n    <columns>\n"
                + "      <column name=\"NAME\"><data-type>CHAR</data-type><max-size>100</max-size></column>\n"
                + "    </columns>\n  </table>\n</data-dictionary>\n").getBytes(StandardCharsets.UTF_8));
        new CustomFieldsDDGenerator().addNewColumnInDD("Rack", "CHAR", "50", "CFDevice");
        String dd = new String(Files.readAllBytes(live.toPath()), StandardCharsets.UTF_8);
        // Whitespace is removed before the match, so the generator's indentation and line breaks
        // don't matter. This also removes the space in "column name", hence "columnname". The
        // whole file is the failure message.
        assertTrue(dd, dd.replaceAll("\\s", "").contains("<columnname=\"Rack\"><data-type>CHAR</data-type><max-size>50</max-size>"));
    }
}
