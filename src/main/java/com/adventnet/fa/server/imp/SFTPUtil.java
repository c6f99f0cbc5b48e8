/*
 * Opens a password-authenticated SSH connection wrapped in an SFTP client, downloads one remote
 * file into its own local folder, lists and walks remote directories, and closes both layers.
 * getSFTPClient records each client's SSH connection in a shared identity map, and logOut removes
 * that entry and disconnects, so every client obtained should end in logOut. getList and
 * getParentDir move the client's working directory, which a relative remote path in doSFTP then
 * resolves against.
 */
package com.adventnet.fa.server.imp;

import com.sshtools.net.SocketTransport;
import com.sshtools.sftp.SftpClient;
import com.sshtools.sftp.SftpFile;
import com.sshtools.ssh.PasswordAuthentication;
import com.sshtools.ssh.SshAuthentication;
import com.sshtools.ssh.SshClient;
import com.sshtools.ssh.SshConnector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SFTP side of log import, beside FTPUtil: connects with a password, downloads a file into
 * server/imported_files/&lt;name&gt;/ as FTPUtil does, and logs out.
 */
public class SFTPUtil {

    private static final Logger LOGGER = Logger.getLogger(SFTPUtil.class.getName());
    // the SSH connection under each SFTP client, closed at logout
    private static final Map<SftpClient, SshClient> CONNECTIONS = Collections.synchronizedMap(new IdentityHashMap<SftpClient, SshClient>());

    /** Returns null when the server refuses the user's password. */
    public static SftpClient getSFTPClient(String hostName, String userName, String password, boolean binaryFile, int port) throws Exception {
        LOGGER.log(Level.INFO, "Connecting to {0}:{1}", new Object[]{hostName, port});
        SshClient ssh = SshConnector.createInstance().connect(new SocketTransport(hostName, port), userName, true);
        PasswordAuthentication pwd = new PasswordAuthentication();
        pwd.setPassword(password);
        // Any result other than COMPLETE disconnects at once, so a refused login leaves no entry
        // in CONNECTIONS.
        if (ssh.authenticate(pwd) != SshAuthentication.COMPLETE) {
            ssh.disconnect();
            return null;
        }
        SftpClient sftp = new SftpClient(ssh);
        sftp.setTransferMode(binaryFile ? SftpClient.MODE_BINARY : SftpClient.MODE_TEXT);
        // The identity map keys on the client object itself, so logOut finds exactly this
        // connection.
        CONNECTIONS.put(sftp, ssh);
        return sftp;
    }

    public static String doSFTP(SftpClient sftp, String baseDirectory, String remoteDir, String fileName) throws Exception {
        // Refusing separators and dot names keeps fileName a single path segment, so the folder
        // and file stay under base.
        if (fileName == null || fileName.indexOf('/') > -1 || fileName.indexOf('\\') > -1 || ".".equals(fileName) || "..".equals(fileName)) {
            throw new IllegalArgumentException("Invalid file name: " + fileName);
        }
        String base = baseDirectory != null ? baseDirectory
                : System.getProperty("server.dir") + File.separator + "server" + File.separator + "imported_files" + File.separator;
        // fileName is appended directly, so a caller's baseDirectory must end in a separator; base
        // "/data/" with "a.log" gives folder "/data/a.log" and file "/data/a.log/a.log".
        File dir = new File(base + fileName);
        dir.mkdirs();
        String local = new File(dir, fileName).getPath();
        // "/logs" or "/logs/" with "a.log" gives "/logs/a.log", "/logs/a.log" is used as is, and a
        // null or empty remoteDir leaves the bare name relative to the current directory.
        String remoteFile = (remoteDir == null || "".equals(remoteDir)) ? fileName
                : remoteDir.endsWith(fileName) ? remoteDir : remoteDir + (remoteDir.endsWith("/") ? "" : "/") + fileName;
        LOGGER.log(Level.FINER, "SFTP get {0} to {1}", new Object[]{remoteFile, local});
        sftp.get(remoteFile, local);
        return local;
    }

    public static void logOut(SftpClient sftp) throws Exception {
        if (sftp == null) {
            return;
        }
        try {
            sftp.quit();
        } finally {
            SshClient ssh = CONNECTIONS.remove(sftp);
            if (ssh != null) {
                ssh.disconnect();
            }
        }
    }

    /** The entries of a remote directory, without "." and ".."; the client is left in it, as FTPUtil's. */
    public static SftpFile[] getList(String dir, SftpClient sftp) throws Exception {
        if (dir != null) {
            sftp.cd(dir);
        }
        List<SftpFile> list = new ArrayList<SftpFile>();
        for (SftpFile f : sftp.ls()) {
            if (!".".equals(f.getFilename()) && !"..".equals(f.getFilename())) {
                list.add(f);
            }
        }
        return list.toArray(new SftpFile[0]);
    }

    /** The directory above origDir (origDir itself at the top); the client is left in origDir. */
    public static String getParentDir(String origDir, SftpClient sftp) throws Exception {
        // Entering origDir first makes ".." relative to it, and the last cd returns there.
        sftp.cd(origDir);
        sftp.cd("..");
        String parentDir = sftp.pwd();
        sftp.cd(origDir);
        return parentDir;
    }
}
