/*
 * JVM shutdown hook, registered by RestoreDialog, that holds shutdown open while RestoreBackup
 * reports a restore running with error code -1.
 */
package com.adventnet.la.tools;

class ShutdownThread extends Thread {    
    private RestoreDialog dialog = null; 
    public ShutdownThread(RestoreDialog dialog){
    this.dialog = dialog;
    }
    public void run(){
     boolean first_time = true;
     // Checks once a second; the notice prints only once, after the first sleep.
     while(RestoreBackup.isDataRestored() && RestoreBackup.getErrorCode()==-1){
            try {
                Thread.sleep(1000);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            if(first_time){
            System.out.println("Data Restoring. Cannot stop the operation");
            first_time = false;
            }
    }
    
    }
}
