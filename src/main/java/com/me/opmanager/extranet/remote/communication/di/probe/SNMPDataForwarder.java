package com.me.opmanager.extranet.remote.communication.di.probe;

import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

/**
* This acts as a client-delegate ( for a specific session) , 
* gets the data from central and sends the corrosponding device
*/


public class SNMPDataForwarder extends Thread
{

	/**
	 * One forwarder per session; the socket is bound to an ephemeral local port that devices reply
	 * to.
	 */
	private String sessionID=null;
	private DatagramSocket socket = null;
	private DatagramPacket packet = null;
	private boolean close = false;
	private Vector listeners = null;

	/**
	*  Assigns the sessionID for the data forwarder 
	*  Opens the datagram socket and 
	*  initializes the listener vector
	*/
	public SNMPDataForwarder(String sessionid)
	{
		sessionID = sessionid;
		DistributedLogManager.DISTOUT.log("SessionID for this Data forwarder "+sessionID,1);
		try
		{
			socket = new DatagramSocket();
			DistributedLogManager.DISTOUT.log(" Socket locally bind in "+socket.getLocalPort(),1);
			// Placeholder packet reused by sendData, so sendData must not be called at the same
			// time from two threads.
			packet = new DatagramPacket(new byte[0],0);
			listeners = new Vector();
		}
		catch(Exception ex)
		{
			DistributedLogManager.DISTERR.fail("Exception while instantiating socket and packet ",ex);
		}
	}

	/**
	* Closes the socket, and sends a message (empty) to unblock at recieve method
	* and stops the current thread. 
	*/
	public void close()
	{
		try
		{
			DistributedLogManager.DISTOUT.log("Closing the session for the session ID "+sessionID,1);
			listeners = null;
			close = true;
			// Sends a 10-byte datagram to its own port to wake the blocking receive so run can see
			// the close flag and exit.
			packet = new DatagramPacket(new byte[10],10);
			packet.setAddress(InetAddress.getByName("127.0.0.1"));
			packet.setPort(socket.getLocalPort());
			socket.send(packet);
			packet = null;			
			// Waits for the receive thread to end before closing the socket, so the close does not
			// make receive throw.
			while(isAlive())
			{
				sleep(300);
			}
			DistributedLogManager.DISTOUT.log("Thread has been stopped "+isAlive(),1);
			socket.close();
			socket = null;
		}
		catch(Exception ex)
		{
			DistributedLogManager.DISTERR.fail("Exception while closing the session ",ex);
		}
	}

	/** 
	* Used to send data to the corrosponding device from which data is requested
	*/
	public boolean sendData(String host,int port,byte[] data)
	{
		try
		{
			packet.setAddress(InetAddress.getByName(host));
			packet.setPort(port);
			packet.setData(data);
			packet.setLength(data.length);
			socket.send(packet);
			return true;
		}
		catch(Exception ex)
		{
			DistributedLogManager.DISTERR.fail("Exception while sending data ",ex);
			return false;
		}
	}

	/**
	* sits and waits for any input data from the device and notifies listener
	*/
	public void run()
	{
		while(!close)
		{
			// The buffer is 65535 bytes so any UDP datagram fits without being cut short.
			byte buf1[] = new byte[65535];
			DatagramPacket rpacket = new DatagramPacket(buf1,buf1.length);
			try
			{
				socket.receive(rpacket);
			}
			catch(Exception e)
			{
				DistributedLogManager.DISTERR.fail("Exception in recieve ",e);
				if(socket == null || socket.isClosed())
				{
					break;
				}
				continue;
			}
			InetAddress address = rpacket.getAddress();
			int port = rpacket.getPort();
			byte[] returned = rpacket.getData();
			int length = rpacket.getLength();
			// Copies only the received length so listeners get the exact payload and not the whole
			// buffer.
			byte[] toReturn = new byte[length];
			System.arraycopy(returned,0,toReturn,0,length);
			// The wake-up datagram from close is also passed here, but close has already nulled
			// the listeners, so it is dropped.
			notifyListener(toReturn,address.getHostAddress(),port);
		}
		DistributedLogManager.DISTOUT.log("Outside the thread , socket closed",1);
	}

	/**
	*  Adds listener , which listens for the data from the devices
	*/
	public void addReturnDataListener(ReturnDataListener rdl)
	{
		// Duplicate listeners are ignored, so each reply reaches a listener only once.
		if(!listeners.contains(rdl))
		{
			DistributedLogManager.DISTOUT.log("Added ReturnDataListener",1);
			listeners.addElement(rdl);
		}
		else
			DistributedLogManager.DISTOUT.log("Added already",1);
	}

	/**
	* Removes the listener
	*/
	public void removeReturnDataListener(ReturnDataListener rdl)
	{
		listeners.removeElement(rdl);
	}

	/**
	* Notifies the listener when data is recieved from the devices, data on the datagram packet
	*/
	public void notifyListener(byte[] data,String host,int port)
	{
		if(listeners != null)
		{
			Enumeration allListeners = listeners.elements();
			while(allListeners.hasMoreElements())
			{
				ReturnDataListener list = (ReturnDataListener)allListeners.nextElement();
				list.recievedData(data,host,port,sessionID);
			}
		}
	}
}
