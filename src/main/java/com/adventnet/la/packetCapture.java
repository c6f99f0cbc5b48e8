/*
 * Wraps a native packet-capture library in a lazily created singleton. The static block loads the
 * library once and sets the noPacketCapture system property to "true" if it cannot be linked.
 * handlePacket joins a packet's fields with commas and forwards the line to
 * SyslogUtil.packetArrived.
 */
package com.adventnet.la;

import java.util.logging.Level;
import java.util.logging.Logger;

public class packetCapture {

    /**
     * Named after SyslogUtil, so records go to that class's logger.
     */
    private static final Logger LOGGER = Logger.getLogger(SyslogUtil.class.getName());

    private static packetCapture pcap;

    static {
            LOGGER.log(Level.INFO, "Loading Packet capture dll");
            try {
                System.loadLibrary("packetCapture");
            } catch(UnsatisfiedLinkError err) {
                err.printStackTrace();
                // The load failure is not rethrown, so native calls made later throw
                // UnsatisfiedLinkError.
                System.setProperty("noPacketCapture","true");
            }
    }

    private packetCapture() {}

    public static synchronized packetCapture getPacketCapture() {
        if(pcap == null) {
            pcap = new packetCapture();
        }
        return pcap;
    }

    private native String nativeOpenLive(int snaplen, int promisc, int timeout);
    public native void loopPacket();
    public native String setFilter(String filter);
    public native void close();

    public String openDevice(int snaplen,boolean promisc, int to_ms) {
        // Null from native code means success; any other string is an error message returned as
        // is.
        final String ret = nativeOpenLive(snaplen,(promisc?1:0),to_ms);
        if(ret != null) {
            return ret;
        }
        return "Success";
    }

    public void handlePacket(String[] packetDetails) {
        String packet = "";
        for(int i=0;i<packetDetails.length;i++) {
            packet += packetDetails[i]+",";
        }
        // For {"a","b"} the loop builds "a,b," and this trims it to "a,b".
        packet = packet.substring(0,packet.length()-1);//Removing last ,
        LOGGER.log(Level.FINE,"Received packet : {0}",packet);
        SyslogUtil.packetArrived(packet);
    }

}
