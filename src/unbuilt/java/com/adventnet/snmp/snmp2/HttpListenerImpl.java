/*
 * Buffers packets pushed by receivedPacket and hands them out in arrival order through the
 * blocking getPacket.
 */
package com.adventnet.snmp.snmp2;

import java.util.Vector;

class HttpListenerImpl implements HttpListener 
{
    Vector hpList;
    private SASClient sasclient;
    HttpListenerImpl(SASClient sclient){
	hpList=new Vector();
	sasclient=sclient;
    }

    /**
     * Checks every 10 ms until a packet exists; if the head is gone by the time it is read, the
     * exception is swallowed and waiting resumes.
     */
    public HttpPacket getPacket(){
	HttpPacket packet=null;
	while(packet==null){
	    while(hpList.size()==0)
		try{Thread.sleep(10);}catch(Exception e){}
	    try
	    {
		packet=(HttpPacket)hpList.elementAt(0);
		hpList.removeElementAt(0);
	    }
	    catch(Exception e){}
	}
	return packet;
    }

    public void receivedPacket(HttpPacket packet)
    {
	hpList.addElement(packet);
    }
}
