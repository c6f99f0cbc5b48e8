/*
 * Stand-in for the legacy Maverick SSH client API (com.maverick.*), which no registry serves: an
 * SSH2 connection, a client of the served j2ssh-maverick library (its SftpClient works over it).
 */
package com.maverick.ssh2;

public abstract class Ssh2Client implements com.sshtools.ssh.SshClient {
}
