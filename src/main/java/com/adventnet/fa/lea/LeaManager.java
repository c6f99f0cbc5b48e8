/*
 * Wraps a native library in a lazily created singleton. The first getInstance call runs the
 * private constructor, which loads the library and clears isDllSupported if loading fails. All
 * real work happens in the native methods: setConfig and start bring the manager up,
 * startRecordCollection and stopRecordCollection handle per-source collections, and shutdown ends
 * it. main runs that sequence once with an empty Properties object.
 */
package com.adventnet.fa.lea;

import java.util.Properties;
import java.util.logging.Logger;

public class LeaManager
{

    private static final Logger LOGGER = Logger.getLogger(LeaManager.class.getName());

    /**
     * Set only by getInstance and never reset, so a failed library load is never retried.
     */
    private static LeaManager manager = null;

	/**
	 * Flag indicating whether the native library could be loaded
	 */
    public static boolean isDllSupported = true;

	/**
	 * Gets LeaManager instance
	 * @return instance of LeaManager
	 */
    public static synchronized LeaManager getInstance()
    {
        // The check and assignment run under the class lock, so only the first call
        // constructs an instance and loads the library.
        if(manager == null)
        {
            manager = new LeaManager();
        }
        return manager;
    }
    
    private LeaManager()
    {
    	try
    	{
    		// The JVM maps the name to a platform file, such as libleamanager.so or
    		// leamanager.dll, and searches java.library.path for it.
    		System.loadLibrary("leamanager");
    	}
    	catch(UnsatisfiedLinkError err)
    	{
    		// The error is caught here, so construction still succeeds and any later native call
    		// throws UnsatisfiedLinkError; isDllSupported lets callers check first.
    		isDllSupported = false;
    		err.printStackTrace();
    	}
    }    

    /**
     * stopRecordCollection and restartRecordCollection later refer to this collection by
     * srcAddress alone.
     */
    public native void startRecordCollection(String srcAddress, String srcPort, String username, String password, String[] options); 
    
    public native void stopRecordCollection(String srcAddress);

    public native void restartRecordCollection(String srcAddress);
  
    public native void setConfig(Properties config);
    
    public native void start(Properties config);
    
    public native void shutdown(Properties config);

    public static void main(String args[]) throws Exception
    {
    	LeaManager mgr=new LeaManager();
    	Properties props=new Properties();
    	mgr.setConfig(props);
    	String[] opts = {"--debug", "--online","--config","leaclient.conf","--auth","--ifleafw"};
    	System.out.println("Starting the manager <->");
        mgr.start(props);
        System.out.println("Starting first collector<->");
        mgr.startRecordCollection("192.168.118.165", "18184", "sampleuser", "1514", opts);
        System.out.println("Starting second collector<->");
        // Lets collection run for 100 seconds, since 100000 ms is 100 s.
        Thread.sleep(100000);
        System.out.println("Awoke from sleep...");
        mgr.stopRecordCollection("192.168.118.165");
        System.out.println("stop request placed ...");
        Thread.sleep(5);
    	System.out.println("Shutdown the manager <->");
        mgr.shutdown(props);
        while(true);
    }
}
