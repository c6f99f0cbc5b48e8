/*
 * Stand-in for the maker's licensed SSH server library (Maverick SSHD), which no registry serves:
 * the settings of one SSH server.
 */
package com.maverick.sshd;

public class SshContext {
}
