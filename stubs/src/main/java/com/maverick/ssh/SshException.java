/*
 * Stand-in for the maker's licensed SSH server library (Maverick SSHD) and legacy Maverick client
 * API, which no registry serves: an SSH error, as the served j2ssh-maverick client's.
 */
package com.maverick.ssh;

public class SshException extends com.sshtools.ssh.SshException {
    public SshException(String message) {
        super(message, com.sshtools.ssh.SshException.INTERNAL_ERROR);
    }
}
