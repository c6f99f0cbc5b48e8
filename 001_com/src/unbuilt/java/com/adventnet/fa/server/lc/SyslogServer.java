/*
 * Receives syslog messages as UDP datagrams on one port and turns each non-blank message into a
 * Record tagged with the sender's IP and this collector's name. Start and stop write UP, FAILED,
 * DOWN or STOPPED into the SyslogCollectors row whose id is parsed from the name, through a lazily
 * looked-up persistence bean. When the receiver fallback is on, each record goes into a per-port
 * RecordStore and fetchLogRecord returns null; otherwise the record is returned to the caller.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.util.pe.Record;
import com.adventnet.persistence.ejb.PersistenceRemote;
import com.adventnet.persistence.ejb.PersistenceRemoteHome;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * This class creates a server at the specified port, where it listens for syslogs ( syslog are records of type udp).
 */


public class SyslogServer extends AbstractLogFetcher
{
	private static final Logger LOGGER=Logger.getLogger(SyslogServer.class.getName());
	private static PersistenceRemote persistence=null;
	/**
	 * Datagrams longer than this are truncated to fit the buffer when they are received.
	 */
	private static final int IN_BUF_SZ = 8192;
	private int port = 514;            // syslog port
	private boolean socketOpen;
	private DatagramSocket inSock;
	private DatagramPacket inGram;
	private byte[] inBuffer;
	private String name = "";
	/**
	 * Boolean(String) is true only for "true" in any case, so any other value of
	 * useReceiverFallback turns the store off.
	 */
	private boolean dump = new Boolean(System.getProperty("useReceiverFallback","true")).booleanValue();
	/**
	 * Stays null when the name is not numeric; status updates are then made with a null id.
	 */
	private Long id = null;
	private RecordStore store = null;
	private RecordReader reader = null;

	public SyslogServer(String name,int port)
	{
		this.name = name;
		this.port = port;
		try
		{
			id = Long.valueOf(name);
		}
		catch(NumberFormatException nfe)
		{
			LOGGER.log(Level.FINER," Unable to parse ID :: {0}",name);
			nfe.printStackTrace();
		}
		if(dump)
		{
			store = StoreRepository.getInstance().getRecordStore(port);
			LOGGER.log(Level.FINER,"[SyslogServer]Successfully Created Storage Buffer {0} for port {1}",new Object[]{store,new Integer(port)});
			reader = new RecordReader(port);
			LOGGER.log(Level.FINER,"[SyslogServer] Successfully Created Reader {0} for port {1}",new Object[]{reader,new Integer(port)});
		}
	}

	/**
	 * Leaves id, store and reader null; the shutdown calls on them then end in the caught
	 * exception.
	 */
	public SyslogServer()
	{
	}

	public void setSylogPort(int port)
	{
		this.port = port;
	}

	/**
	 * A socket error writes FAILED and any other error writes DOWN, both returning false. UP is
	 * written before the parent fetcher starts, and the socket is closed again if that start
	 * fails.
	 */
	public boolean startLogFetcher()
	{
		LOGGER.log(Level.FINER," From SyslogServer ::");
		try
		{
			inSock = new DatagramSocket(port);
			inBuffer = new byte[IN_BUF_SZ];
			socketOpen = true;
		}
		catch(SocketException se)
		{
			updateStatus(id, "FAILED");
			LOGGER.log(Level.FINER," SyslogServer : FATAL ERROR !!! could not create input socket on port '{0}'\n",new Integer(port));
			se.printStackTrace();
			return false;
		}
		catch(Exception ex)
		{
			updateStatus(id,"DOWN");
			LOGGER.log(Level.FINER," SyslogServer : ERROR !!! could not start syslog server on port '{0}'\n",new Integer(port));
			ex.printStackTrace();
			return false;
		}
		updateStatus(id, "UP");
		boolean started = super.startLogFetcher();
		if(!started)
		{
			inSock.close();
			socketOpen = false;
		}
		return started;
	}

	public boolean shutdownLogFetcher()
	{
		super.shutdownLogFetcher();
		if(inSock != null)
		{
			inSock.close();
			socketOpen = false;
		}
		updateStatus(id, "STOPPED");
		try
		{
			store.shutdown();
			reader.shutdown();
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
		// Once dump is cleared, any later fetchLogRecord call returns its record instead of using
		// the stopped store.
		dump=false;
		return true;
	}

	/**
	 * Blocks until a datagram arrives, reusing inBuffer with a new packet each call. The bytes are
	 * decoded with the platform default charset and trimmed, and a blank message yields null.
	 */
	Record fetchLogRecord() throws Exception
	{
		try
		{
			inGram = new DatagramPacket(inBuffer,inBuffer.length);
			inSock.receive(inGram);
		}

		catch(IOException ex)
		{
			LOGGER.log(Level.FINER," SyslogServer : ERROR reading input socket: {0}  ",new Object[]{new Integer(port)});
			throw ex;			
		}
		String  msgBuf = new String(inGram.getData(),0,inGram.getLength());
		String hostName = inGram.getAddress().getHostAddress();
		LOGGER.log(Level.FINER,logCount+"");
		msgBuf = msgBuf.trim();
		if("".equals(msgBuf))
			return null;
		Record rec=new Record(hostName,name,msgBuf);
		if(dump && store != null)
		{
			store.saveRecord(rec);
			return null;
		}
		return rec;
	}

	/**
	 * Failures, including a null bean returned by getPersistence, are only logged.
	 */
	public void updateStatus(Long id,String status)
	{
		UpdateQuery query = new UpdateQueryImpl("SyslogCollectors");
		Column col = new Column("SyslogCollectors","SYSLOGCOLLECTOR_ID");
		Criteria ct = new Criteria(col,id,0);
		query.setCriteria(ct);
		query.setUpdateColumn("STATUS",status);
		try
		{
			getPersistence().update(query);
		}
		catch(Exception exc)
		{
			LOGGER.log(Level.FINER," Error occured while updating the syslog server status: {0}",exc);
		}

	}
   	
	
	/**
	 * Caches the bean in a static field after the first successful JNDI lookup and create. On
	 * failure it returns null, and the next call tries again.
	 */
	public static PersistenceRemote getPersistence()
	{

		if (persistence!=null)
		{
			return persistence;
		}
		try
		{

			InitialContext ic = new InitialContext();
 			Object obj = ic.lookup("Persistence");
			PersistenceRemoteHome home = (PersistenceRemoteHome) PortableRemoteObject.narrow(obj, PersistenceRemoteHome.class);

			persistence  = home.create();
			return persistence;
		}
		catch (NamingException me)
		{
			me.printStackTrace();
		}
		catch (RemoteException me)
		{
			me.printStackTrace();
		}
		catch (CreateException me)
		{
			me.printStackTrace();
		}
		return null;
	}

}
