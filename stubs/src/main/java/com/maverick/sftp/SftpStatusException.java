/*
 * Stand-in for the legacy Maverick SSH client API (com.maverick.*), which no registry serves: its
 * SFTP status error, as the served j2ssh-maverick client's.
 */
package com.maverick.sftp;

public class SftpStatusException extends com.sshtools.sftp.SftpStatusException {
    public SftpStatusException(int status, String message) {
        super(status, message);
    }
}
