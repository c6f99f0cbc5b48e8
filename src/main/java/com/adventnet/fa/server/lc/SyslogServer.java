package com.adventnet.fa.server.lc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.util.pe.Record;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Receives syslog and netflow packets on a UDP port. Syslog messages are
 * either saved in the record store or returned as records, netflow packets
 * are converted to syslog messages.
 * 
 */

public class SyslogServer extends AbstractLogFetcher {

	private static final Logger LOGGER = Logger.getLogger(SyslogServer.class.getName());

	private static Persistence persistence = null;
	
	private  static final int IN_BUF_SZ    = 8192; // input buffer size limit
	
	private static long logCount = 0;
	private int port = 514;
	private boolean socketOpen;
	private DatagramSocket inSock;
	private DatagramPacket inGram;
	private byte[] inBuffer;
	private String name = "";
	public static ConcurrentLinkedQueue<Record> freeQueue = new ConcurrentLinkedQueue<Record>();
	//when set, received records are saved in the record store instead of being returned
	private boolean dump = new Boolean(System.getProperty("useReceiverFallback", "true")); 
	
	static final boolean MULTI_THREAD_READER = Boolean.valueOf(System.getProperty("multiThreadReader","false")); 
		
	
	private Long id = null;
	private RecordStore store = null;
	private RecordReader reader = null;
	private NetflowToSyslogConvertor netflow = null;
	
	
	/**
	 * Constructs a SyslogServer object     
	 *
	 *  @param name name of the syslog collector receiving the logs
	 *  @param port UDP port of the syslog collector
	 */ 
	public SyslogServer(String name,int port)
	{
		this.name = name;  
		this.port = port;
		netflow = new NetflowToSyslogConvertor(this.name);
		try{
			// A non-numeric name leaves id null, so later status updates match no collector row.
			id = Long.valueOf(name);
		}catch (NumberFormatException nfe)
		{
			LOGGER.log(Level.FINER," Unable to parse ID :: {0}",name);
			nfe.printStackTrace();
		}
		try
		{
			Criteria crt = new Criteria(new Column("SyslogCollectors","PORT"),new Long(port),0 /* equal */);
			DataObject doo = getPersistence().get("SyslogCollectors",crt);
			String status= (String)doo.getFirstValue("SyslogCollectors","STATUS" );
			//Generate the store and record reader for current collector
			if(dump && !"FAILED".equals(status)){
				store = StoreRepository.getInstance().getRecordStore(port);
				LOGGER.log(Level.INFO,"[SyslogServer]Successfully Created Storage Buffer {0} for port {1}",new Object[]{store,new Integer(port)});
				reader = new RecordReader(port);
				LOGGER.log(Level.INFO,"[SyslogServer] Successfully Created Reader {0} for port {1}",new Object[]{reader,new Integer(port)});
			}
			//if the network element is not UP so we don't really require processing of the packets
			if(!"UP".equals(status)){
				processLogs = false;
			}
		}catch(Exception exp){
			LOGGER.log(Level.WARNING,"Exception occured while reterving STATUS for SysLog Server ",exp);
		}
	}//end of constructor
	public SyslogServer() {
		
	}

	/**
	 * Updates the listening port
	 *
	 * @param port number of UDP port of Syslog host
	 */
	 public void setSylogPort(int port)
	 {
	 	this.port = port;
	 }

	@Override
	public boolean startLogFetcher() {
		LOGGER.log(Level.FINER," From SyslogServer ::");
		try
		{
			//bind to the address given in specific.bind.address if it belongs to this host

 			String hostName = InetAddress.getLocalHost().getHostName();
			InetAddress[] allIPAddresses = InetAddress.getAllByName(hostName);
			boolean yetToFind = true;
			int i =0;
			int length = allIPAddresses.length;
			String userSpecifiedIP = System.getProperty("specific.bind.address");
			if(userSpecifiedIP!=null)
			{
				// The bind address is used only if it equals the text after the slash in one of
				// this host's resolved addresses; otherwise the socket binds on all interfaces.
				while(i<length && yetToFind)
				{
					String tempIp = allIPAddresses[i].toString();
					int pos = tempIp.indexOf("/");
					pos++;
					String hostBoundIp = tempIp.substring(pos);
					if(userSpecifiedIP.equals(hostBoundIp))
					{
						yetToFind = false;
					}
					i++;
				}
			}
			if(yetToFind)
			{
				inSock = new  DatagramSocket(port);
			}
			else
			{	
				InetAddress specificIP = InetAddress.getByName(userSpecifiedIP);
				inSock = new  DatagramSocket(port,specificIP);
			}
			inBuffer = new byte [ IN_BUF_SZ ];
			socketOpen = true;
		}//end of try
		catch  (SocketException se)
		{
			// A bind failure marks the collector FAILED, which a later construction sees and uses
			// to skip creating a store and reader.
			updateStatus(id,"FAILED");
			LOGGER.log(Level.FINER," SyslogServer : FATAL ERROR !!! could not create input socket on port '{0}'\n", new Integer(port));
			se.printStackTrace();
			return false;
		}
		catch(Exception ex)
		{
			updateStatus(id,"DOWN");
			LOGGER.log(Level.FINER," SyslogServer : ERROR !!! could not start syslog server on port '{0}'\n", new Integer(port));
			ex.printStackTrace();
			return false;
		}
		updateStatus(id,"UP");
		inGram = new DatagramPacket( inBuffer, inBuffer.length);
		return super.startLogFetcher();
	}

	@Override
	public boolean shutdownLogFetcher() {
		processLogs = false;
		// Shutdown does nothing more if the fetcher is not running, but processLogs is cleared
		// first in every case.
		if(!running){
				return false;
	    }
		super.shutdownLogFetcher();
		if (socketOpen) {
			socketOpen = false;
			inSock.close ();
		}
		LOGGER.log(Level.FINE,"SyslogServer: shutdownLogFetcher() called ");
		try{
			if(store!=null){
				store.shutdown();
			}
			if(reader!=null){      
				reader.shutdown();
			}		
			LOGGER.log(Level.FINE,"Successfully called Shutdown on RecordStore and RecordReader ");
		}catch(Exception exp){
			exp.printStackTrace();
		}
		// Clearing dump makes any later fetch return records instead of writing to the store that
		// was just shut down.
		dump = false;	
		return true;
	}//end of method
	
	
	@Override
	public boolean stopLogFetcher() {
		LOGGER.log(Level.INFO,"Called stopLogFetcher() with SysLogServer status as :: {0} " +
				"and process log status is {1}",new Object[]{new Boolean(running),new Boolean(processLogs)});
		if(running && processLogs)
		 {
			 processLogs = false;
		 }
		return true;
	}//end of method
	
	@Override
	public boolean restartLogFetcher() {
		LOGGER.log(Level.INFO,"Called restartLogFetcher() with SysLogServer status as :: {0} " +
				"and process log status is {1}",new Object[]{new Boolean(running),new Boolean(processLogs)});
		if(!processLogs && running){
			processLogs = true;
		}
		return true;
	}//end of method

	
	@Override
	protected Record fetchLogRecord() throws Exception {
		if(!processLogs){
			return null;
		}
		byte [] packet;
		boolean syslogFormat = true;
		String msgBuf;
		int len;
		String hostName;

		try {
            // blocks
			inGram.setData( inBuffer);
			inSock.receive (inGram);
		}

		catch ( SocketException sExp) {
			// Closing the socket in shutdownLogFetcher unblocks receive with a SocketException, so
			// that case ends the fetch quietly and any other socket error is rethrown.
			if (!socketOpen) {
				LOGGER.log(Level.FINER,"SyslogServer: SocketException called during " +
						"closing Socket: {0}  ",new Object[]{new Integer(port)});
			    return null;
			}
			LOGGER.log(Level.WARNING,"SyslogServer: ERROR reading input socket: {0} ",new Object[]{new Integer(port)});
			throw sExp;//No I18N
		}

		catch (IOException ex) {
			LOGGER.log(Level.WARNING,"SyslogServer: ERROR reading input socket: {0}  ",new Object[]{new Integer(port)});
			throw ex;
		}

		packet = inGram.getData();
		//netflow packets start with version 9 or 10
		if (packet[0] == 0 && (packet[1] == (byte)9 || packet[1] == (byte)10)){
			syslogFormat = false;
		}
		hostName = inGram.getAddress().getHostAddress();
		
		msgBuf = "";
		len = inGram.getLength();
		
		if (syslogFormat) {
			// Only the first len bytes are decoded, because the shared buffer can still hold bytes
			// left over from a longer earlier packet.
			msgBuf = new String ( packet, 0, len);
			synchronized (SyslogServer.class) {
				logCount++;
			}
			msgBuf = msgBuf.trim();
			
			// Datagrams that are empty after trimming are still counted but produce neither a
			// saved nor a returned record.
			if(!"".equals(msgBuf)){
				
				Object[] syslogArr = new Object[3];
				syslogArr[0] = hostName;
				syslogArr[1] = name;
				syslogArr[2] = msgBuf;
				LCManager.getInstance().viewSyslog(name, hostName, msgBuf);
				
				
				// With dump set, store is non-null only when the constructor found a status other
				// than FAILED; otherwise records are returned to the caller instead of saved.
				if(dump && store != null){
					store.saveRecord(syslogArr);
				}else{
										
					return new Record(hostName, name, msgBuf);	
										
				}
				
			}// end if msgBuf is not empty
		}//end if syslogFormat
		else{
			int processedFlows = netflow.flowToSyslog(hostName,packet,len,store);
			synchronized (SyslogServer.class) {
				logCount += processedFlows;
			}
		}//end if netflow

		// Null is returned when processing is off, when the socket is closing, and for any packet
		// that was stored or converted rather than returned.
		return null;
	}
	
	
	/**
	 * A method to update the status of the collector with the given id,
	 * unless the collector is STOPPED
	 *
	 */
	public void updateStatus(Long id,String status ){

		UpdateQuery query = new UpdateQueryImpl("SyslogCollectors");
		Column col = new Column("SyslogCollectors","SYSLOGCOLLECTOR_ID");
		Criteria ct = new Criteria(col,id,0 /* equal */);
		// The STATUS not equal STOPPED condition keeps a stopped collector from being set back to
		// UP, DOWN or FAILED.
		Criteria crt = new Criteria(new Column("SyslogCollectors","STATUS"),"STOPPED",1 /* not equal */);
		query.setCriteria(ct.and(crt));
		query.setUpdateColumn("STATUS",status);
		try{	
			getPersistence().update(query);
		}catch(Exception exc){
			LOGGER.log(Level.FINER," Error occured while updating the syslog " +
					"server status: {0}",exc);
		}
}
	public static Persistence getPersistence() {
		// A failed lookup leaves the field null and is retried on the next call.
		if(persistence!=null){
			return persistence;
		}
		try {
			persistence = (Persistence) BeanUtil.lookup("Persistence");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return persistence;
	}

	/**
	 * Reads and resets under the same lock as the increments, so no count is lost between them.
	 */
	public static synchronized long getAndResetLogCount(){
		long count = logCount;
		logCount = 0L;
		return count;		
	}
	
}// end of class
