// Stands in for the maker's logging framework (com.adventnet.afp.log), which no registry serves.
package com.adventnet.afp.log;

import java.io.FileWriter;
import java.io.IOException;

/** Appends each message as a line to the file named by the FileName property. */
public class LogWriter {
    final String fileName;

    LogWriter(LogWriterProperties props) { fileName = props.custom.getProperty("FileName", props.instanceName + ".txt"); }

    synchronized void write(String line) {
        try (FileWriter w = new FileWriter(fileName, true)) {
            w.write(line + System.lineSeparator());
        } catch (IOException e) {
            System.err.println(line);
        }
    }
}
