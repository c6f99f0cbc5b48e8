package com.adventnet.fa.server.rules;

import com.maverick.nio.Daemon;
import com.maverick.nio.DaemonContext;
import com.maverick.ssh.SshException;
import com.maverick.sshd.SshContext;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

/**
 * <p>
 * This class is responsible for creating SSHDaemon for the application.
 * </p>
 * 
 * 
 */

public class FWASSHD extends Daemon
{

    private static Logger logger = Logger.getLogger(FWASSHD.class.getName());
    /**
     * The daemon main started; null until then.
     */
    private static FWASSHD instance = null;
    public static boolean scpServerRunningStatus = false;
    private static String localIPAddress = null;
    private static boolean debug = false;
    String cipher = null;
    Class cipherClass;

    /**
     * Empty bodies: these overrides add no ciphers, authentication settings or daemon
     * configuration.
     */
    public void addCipher(SshContext context) throws IOException, SshException
    {

    }

    private int authmethods = 0;    
    
   
    public void setRequiredAuthenticationMethods(int methods)
    {

    }

    protected void configure(DaemonContext context) throws IOException
    {

    }

    public static void main(String[] args) throws Exception
    {
        instance = new FWASSHD();
        instance.startup();
        scpServerRunningStatus = true;
    }

    /**
     * <p>
     * This method returns present instance of SSHD
     * </p>
     * 
     * @return FWASSHD
     */
    public static FWASSHD getInstance()
    {
        return instance;
    }

    public String getHomeDirectory()
    {
        // Built from the "server.dir" system property; if it is unset the path starts with "null".
        return System.getProperty("server.dir") + File.separator
                + "tftp_files";
    }

    /**
     * <p>
     * This method always fails, as no IP Address of the server is resolved.
     * </p>
     * 
     * @return String
     */
    public static String getServerIPAddress() throws Exception

    {
        // Callers must handle this exception; no address is ever returned.
        throw new Exception("No proper IPAddress is returned from the system");
    }
}
