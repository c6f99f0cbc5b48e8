/*
 * Stand-in for the maker's licensed SSH server library (Maverick SSHD), which no registry serves:
 * the settings a daemon is configured with.
 */
package com.maverick.nio;

public class DaemonContext {
}
