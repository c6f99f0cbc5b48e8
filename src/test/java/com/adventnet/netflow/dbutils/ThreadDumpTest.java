/*
 * Checks that a thread dump written to a temporary file contains the calling thread's name and the
 * stack frame of this test method.
 */
package com.adventnet.netflow.dbutils;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class ThreadDumpTest {

    @Test
    public void dumpWritesEveryThreadWithItsStack() throws Exception {
        File f = File.createTempFile("threaddump", ".txt");
        ThreadDump td = ThreadDump.getThreadDump();
        // The file name must be set before doDump, because the test reads the dump back from that
        // file.
        td.setLogFileName(f.getPath());
        td.doDump();
        String dump = new String(Files.readAllBytes(f.toPath()));
        assertTrue(dump.contains("Thread Name: " + Thread.currentThread().getName()));
        assertTrue(dump.contains("ThreadDumpTest.dumpWritesEveryThreadWithItsStack("));
    }
}
