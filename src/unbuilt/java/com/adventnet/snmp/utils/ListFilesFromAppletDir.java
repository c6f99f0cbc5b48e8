/*
 * Asks a SAS server, through a SASClient opened for the given applet, for a directory listing and
 * returns it as a string.
 */
package com.adventnet.snmp.utils;

import com.adventnet.snmp.snmp2.SASClient;

import java.applet.Applet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ListFilesFromAppletDir {
    static int LIST_DIR_REQ = 1;
    static int LIST_DIR_RESP = 2;

    static int GET_FILE_REQ = 3;
    static int GET_FILE_RESP = 4;

    public synchronized String getList(Applet applet, String directory) {
	ByteArrayOutputStream baos = null;
	String list = null;
	DataOutputStream out = null;
	SASClient sas = null;
	try {
		sas = new SASClient(applet, true);
		sas.start();
	    baos = new ByteArrayOutputStream();
	    out = new DataOutputStream(baos);
	    // The request packet is the int LIST_DIR_REQ followed by the directory in modified UTF-8,
	    // and the reply is read back with the same framing.
	    out.writeInt(LIST_DIR_REQ);
	    out.writeUTF(directory);	    
	    byte [] data = baos.toByteArray();
	    if (sas == null) {
		System.out.println("Not connected to SAS server");
		return null;
	    }	    
	    byte [] rec_packet = sas.clientCall(data);
	    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rec_packet));
	    int reqType = dis.readInt();
	    // Any other reply type, or any exception, leaves list null; the finally block stops the
	    // client on every path.
	    if (reqType == LIST_DIR_RESP) {
		list = dis.readUTF();
	    }
	    baos.close();
	    out.close();
	    dis.close();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	finally {
	    try {
		if (sas != null) sas.stop();
	    }
	    catch (Exception e) {
		e.printStackTrace();
	    }
	}
	return list;
    }
    public static void main(String args[]) {

    }
}
