/*
 * Wraps a native library, loaded when the class initializes, whose methods configure, start and
 * shut down a manager, and start, stop or restart record collection for a server. getInstance
 * hands out one lazily created shared instance. main drives a sample run: it configures and starts
 * the manager, collects from one server, stops that collection after about ten seconds, and then
 * shuts the manager down.
 */
package com.adventnet.fa.lea;

import java.util.Properties;
import java.util.logging.Logger;

public class LeaManager 
{
    public static void main(String args[]) throws Exception
    {
        LeaManager mgr = new LeaManager();
        Properties props = new Properties();
        mgr.setConfig(props);

        // Handed to the native collector as its argv array, together with the server address, port
        // and credentials.
        String cfg[] = { "--debug", "--online", "--config", "/usr/local/fw1-loggrabber/bin/lea.conf", "--auth"};
        System.out.println("Starting the manager <->");
        mgr.start(props);
        System.out.println("Starting first collector<->");
        mgr.startRecordCollection("192.168.118.165", "18184", "sampleuser", "PASSWORD",cfg);
        System.out.println("Starting second collector<->");
        Thread.sleep(10000);
        System.out.println("Awoke from sleep...");
        mgr.stopRecordCollection("192.168.118.165");
        System.out.println("stop request placed ...");
        Thread.sleep(5);
        System.out.println("Shutdown the manager <->");
        mgr.shutdown(props);
        // keeps the process alive after shutdown
        while(true)
        {
            
        }
    }

    private static LeaManager manager = null;

    private static final Logger LOGGER = Logger.getLogger(LeaManager.class.getName());

    public LeaManager()
    {
    }
    
    /**
     * Collections are keyed by server IP, since stop and restart take only the IP given here.
     */
    public native void startRecordCollection(String leaServerIP, String leaServerPort, String ususerName, String password, String argv[]);
    public native void stopRecordCollection(String leaServerIP);
    public native void restartRecordCollection(String leaServerIP);
    public native void setConfig(Properties props);
    public native void start(Properties props);
    public native void shutdown(Properties props);


    /**
     * Lazily creates one shared manager; the check runs under the class lock, so every caller
     * gets the same instance.
     */
    public static synchronized LeaManager getInstance()
    {
        if(manager == null)
        {
            manager =  new LeaManager();
        }

        return manager;
    }

    static
    {
        // Runs at class initialization, so the native methods are linked before any instance is
        // created or any of them is called.
        System.loadLibrary("leamanager"); 
    }

}
