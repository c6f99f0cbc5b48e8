/*
 * Stand-in for the legacy Maverick SSH client API (com.maverick.*), which no registry serves: a
 * channel the server refused, as the served j2ssh-maverick client's.
 */
package com.maverick.ssh;

public class ChannelOpenException extends com.sshtools.ssh.ChannelOpenException {
    public ChannelOpenException(String message, int reason) {
        super(message, reason);
    }
}
