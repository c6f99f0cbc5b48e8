/*
 * Stand-in for the maker's native file helper, which no registry serves: which processes hold a
 * file open. It reads /proc/<pid>/fd, so it answers on Linux; elsewhere it finds none.
 */
package com.zoho.mickey.utils;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class NativeFileManager {
    public static final class Process {
        private final int pid;
        private final String name;

        Process(int pid, String name) {
            this.pid = pid;
            this.name = name;
        }

        public int pid() { return pid; }

        public String name() { return name; }

        public boolean equals(Object o) { return o instanceof Process && ((Process) o).pid == pid; }

        public int hashCode() { return pid; }

        public String toString() { return name + "(" + pid + ")"; }
    }

    public static Set<Process> getProcessesUsing(File[] files) {
        Set<Process> found = new HashSet<Process>();
        File[] procs = new File("/proc").listFiles((d, n) -> n.matches("\\d+"));
        if (procs == null) return found;
        for (File proc : procs) {
            File[] fds = new File(proc, "fd").listFiles();
            if (fds == null) continue;
            for (File fd : fds) {
                for (File f : files) {
                    try {
                        if (Files.readSymbolicLink(fd.toPath()).equals(f.getAbsoluteFile().toPath())) {
                            String name = new String(Files.readAllBytes(new File(proc, "comm").toPath())).trim();
                            found.add(new Process(Integer.parseInt(proc.getName()), name));
                        }
                    } catch (Exception e) {
                        // the process ended or its files are not ours to read
                    }
                }
            }
        }
        return found;
    }
}
