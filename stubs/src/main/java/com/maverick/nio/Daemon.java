/*
 * Stand-in for the maker's licensed SSH server library (Maverick SSHD), which no registry serves:
 * the daemon a subclass configures.
 */
package com.maverick.nio;

import java.io.IOException;

public abstract class Daemon {
    protected abstract void configure(DaemonContext context) throws IOException;
}
