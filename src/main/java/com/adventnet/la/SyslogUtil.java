/*
 * Wraps a packet capture handle in static state: openDevice opens the device and applies a filter,
 * startCollection starts capturing with a timer that closes the device and empties the buffer
 * after one minute, and captured strings go into a bounded queue. openDevice must run before
 * startCollection or stopCollection, since both use the handle it stores.
 */
package com.adventnet.la;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SyslogUtil {

    private static final Logger LOGGER = Logger.getLogger(SyslogUtil.class.getName());

    private static LinkedList msgBuffer = new LinkedList();

    private static packetCapture pcap;
    private static boolean isDeviceOpen = false;

    private static Timer timer;

    public static String openDevice(String filter) {
        pcap = packetCapture.getPacketCapture();
        String ret= pcap.openDevice(65535, false, 20);
        // The filter is applied only after a successful open; a non-null filter result means
        // failure, so the device is closed and that message is returned instead of "Success".
        if ("Success".equals(ret)) {
            isDeviceOpen = true;
            String retFilter = pcap.setFilter(filter);
            if (retFilter != null) { //failure
                stopCollection();
                return retFilter;
            }
        }
        return ret;
    }

    public static void startCollection() {   //starts packet capture and stops it after 1 min
        clearBuffer();
        // Cancelling the previous timer keeps an earlier one-minute stop from closing a newer
        // capture.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            stopCollection();
            clearBuffer();
            LOGGER.log(Level.FINE, "Stopped packet capture:::");
          }
        } , 1000*60);
        System.out.println("Starting packet capture:::");
        pcap.loopPacket(); // starts capturing

    }

    public static void stopCollection() {
        LOGGER.log(Level.FINE, "Closing all devices");
        pcap.close();
        isDeviceOpen = false;
    }

    /**
     * Every buffer access synchronizes on the class, so adds and polls never interleave.
     */
    public static synchronized void clearBuffer() {
        msgBuffer.clear();
    }

    public static synchronized String deQueue() {
        return (String)msgBuffer.poll();
    }

    public static synchronized int bufferSize() {
        return msgBuffer.size();
    }

    public static boolean getDeviceOpen() {
        return isDeviceOpen;
    }

    public static synchronized void packetArrived(String packet) {
        // Once 100 packets are queued, new packets are dropped rather than replacing older ones.
        if(msgBuffer.size()<100){
        msgBuffer.addLast(packet);
        }
    }
}
