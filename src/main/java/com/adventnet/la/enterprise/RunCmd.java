package com.adventnet.la.enterprise;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs a command in its own thread (SUMClient's service-pack script). The first element may hold
 * the interpreter and script together ("sh .../fwaSUM.sh "), so the elements are joined and split
 * at white space; the command's output goes to the server's own.
 */
public class RunCmd extends Thread {
    private static final Logger LOGGER = Logger.getLogger(RunCmd.class.getName());
    private final String[] cmd;

    public RunCmd(String[] cmd) {
        this.cmd = cmd;
    }

    public void run() {
        try {
            Process p = new ProcessBuilder(String.join(" ", cmd).trim().split("\\s+")).inheritIO().start();
            LOGGER.log(Level.INFO, "{0} exited with {1}", new Object[] {cmd[0], p.waitFor()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
