/*
 * Stand-in for the maker's licensed SSH server library (Maverick SSHD), which no registry serves.
 */
package com.maverick.ssh;

public class SshException extends Exception {
    public SshException(String message) {
        super(message);
    }
}
