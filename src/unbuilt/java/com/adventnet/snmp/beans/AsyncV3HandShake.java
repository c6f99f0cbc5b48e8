package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.ASN1Parser;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SASProtocolOptions;
import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.TcpProtocolOptionsImpl;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;
import com.adventnet.snmp.snmp2.usm.USMUserTable;
import com.adventnet.utils.LogManager;
import com.adventnet.utils.SnmpUtils;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is used to perform a SNMPv3 Handshake process Asynchronously.
*/
class AsyncV3HandShake implements SnmpClient, Runnable {

	/**
	 * This is the Host Name.
	*/
	String targetHost = null;

	/**
	 * This is the port. 
	*/
	int targetPort = 161;

	/** 
	 * These are the protocol Options.
	*/
	ProtocolOptions options = null;

	/**
	 * This is the principal. 
	*/
	String principal = "";

	/**
	 * This is the Engine ID.
	*/
	byte engineID[] = new byte[0];

	/**
	 * This is the Authentication password.
	*/
	String authPassword = "";

	/**
	 * This is the privacy password.
	*/
	String privPassword = "";

	/**
	 * This is the Authentication Protocol.
	*/
	int authProtocol = 20;

	/**
	 * This is the privProtocol.
	*/
	int privProtocol;

	/** 
	 * This is the time stamp of the Time Synchronization request.
	*/
	long time1 = 0;

	/**
	 * This is the old boot time.
	*/
	int oldboots = 0;

	/**
	 * This is the old time.
	*/
	int oldtime = 0;

	/**
	 * This is the old authProtocol
	*/
	int oldauthProtocol = 20;

	/**
	 * This is the old authentication Password
	*/
	String oldauthPassword = null;

	/**
	 * This is the old privacy password. 
	*/
	String oldprivPassword = null;

	/** 
	 * boolean for the new entry.
	*/
	boolean newEntry = false;

	/**
	 * This is the hashTable
	*/
	Hashtable Hostport = null;
	
	/**
	 * this is the snmpEngine Table. 
	*/
	SnmpEngineTable engineTable = null;

	/**
	 * this is the usmTable.
	*/
	USMUserTable usmTable = null;

	/**
	 * This is the snmpEngine Table entry.
	*/
	SnmpEngineEntry e = null;

	/**
	 * This is the user Security Model Table entry. Corressponding to the principal.
	*/
	USMUserEntry u = null;

	/**
	 * This is the instance of the SnmpServer.
	*/
	SnmpServer server;
	
	/**
	 * This is the sessionObject.
	*/
	SnmpSession session;
	
	/**
	 * This is the RequestID of the Discovery Packet.
	*/
	int discovMsgID = 0;
	
	/** 
	 * This is the RequestID of the Time Synchronization Packets.
	*/
	int timeSyncMsgID = 0;
	
	/** 
	 * This is the result String.
	*/
	String result = null;
	
	/**
	 * This is the error String.
	*/
	String error = null;
	/**
	 * OID of the usmStatsNotInTimeWindows report; a time-sync request answered with this report
	 * means the agent's boots and time were received, so it counts as success.
	 */
	static final SnmpOID NOT_TIME_WINDOWS_OID = new SnmpOID(".1.3.6.1.6.3.15.1.1.2.0");
	
	/**
	 * Creates the instance of the class.
	 * @param server SnmpServer
	 */
	AsyncV3HandShake(SnmpServer server) {
		// Tables and session are taken from the server once here; run() later sets them to null,
		// so an instance serves one handshake only.
		this.server = server;
		engineTable = server.getSnmpEngineTable();
		usmTable = server.getUSMTable();
		session = server.session;
		Hostport = new Hashtable();
	}
	/** 
	 * This method is overrided to Authenticate the user. 
	 * This is not used in this class.
	 * @param pdu SnmpPDU
	 * @param communityName String
	 * @return boolean 
	*/
	public boolean authenticate(SnmpPDU pdu, String communityName) {
		return true;
	}

	/**
	 * This is the callBack for Discovery and TimeSynchronization.
	 * @param session SnmpSession
	 * @param pdu SnmpPDU
	 * @param requestId int
	 * @return boolean
	*/
	public boolean callback(SnmpSession session, SnmpPDU pdu, int requestId) {
		// These locals shadow the fields of the same name, so failure messages for time sync use
		// the host and port recorded when the request was sent.
		String targetHost=null;
		String targetport=null;
		if (requestId == timeSyncMsgID) {
			if (Hostport.containsKey(String.valueOf(requestId))) {
				String hostport = (String)Hostport.get(String.valueOf(requestId));
				targetHost=hostport.substring(0,hostport.indexOf("|"));
				targetport = hostport.substring(hostport.indexOf("|") + 1, hostport.length());
			}
			Hostport.remove(String.valueOf(timeSyncMsgID));
		}

		// A null PDU for one of our own requests is a timeout, reported as a discovery failure.
		// Note that e may be null here when only the time-sync request was sent.
		if (pdu == null && (requestId == discovMsgID || requestId == timeSyncMsgID)) {
			error = SnmpUtils.getString("Discovery failed for user :") + " " + principal + " " + SnmpUtils.getString("to host :") + " " + (e != null ? e.getRemoteHost() : targetHost) + ", " + SnmpUtils.getString("port :") + " " + (e != null ? String.valueOf(e.getRemotePort()) : targetport);
			result = error;
			// The client is removed before listeners are notified on a separate thread, so the
			// session's callback thread never runs listener code.
			session.removeSnmpClient(this);
			new Thread(this).start();
			return true;
		} else if (pdu == null) {
			// A null PDU for some other request is not ours; returning false lets other clients
			// handle it.
			return false;
		} else if (requestId == discovMsgID) {
			byte[] eng = ((Snmp3Message)pdu.getMsg()).getSecurity().getEngineID();
			// An empty or missing engine ID in the discovery reply means discovery failed, and the
			// placeholder engine entry added before sending is removed again.
			if (eng != null && eng.length > 0) {
				e.setEngineID(eng);
				if (server.isV3DatabaseFlag()) updateEngineID(engineTable, eng, e.getHashKey());
				performTimeSync();
				return true;
			} else //Discovery Failed
			{
				engineTable.removeEntry(e);
				error = SnmpUtils.getString("Discovery failed for user :") + " " + principal + " " + SnmpUtils.getString("to host :") + " " + e.getRemoteHost() + ", " + SnmpUtils.getString("port :") + " " + e.getRemotePort();
				result = error;
				session.removeSnmpClient(this);
				new Thread(this).start();
				return true;
			}
		} else if (requestId == timeSyncMsgID) {

			// Check if pdu is having Not in time windows Report
			u.getSnmpEngineTime();

			// Elapsed seconds since the time-sync request was sent; the cast applies before the
			// division, so this overflows only for gaps beyond about 24 days.
			int diff = (int)(System.currentTimeMillis() - time1) / 1000;
			if (pdu != null) {
				if (pdu.getVariableBindings().size() > 0) {

					if (pdu.getObjectID(0) != null) {
						SnmpOID oid = pdu.getObjectID(0);

						// Only the NotInTimeWindows report is accepted. Any other first varbind
						// rolls the boots, time and user credentials back to the values saved
						// before sending.
						if (oid.equals(NOT_TIME_WINDOWS_OID)) {

							// Update usm table with this entries enginetime and engine boots			
							result = SnmpUtils.getString("TimeSynchronization succeeded for user : ") + " " + principal + " " + SnmpUtils.getString("to host :") + " " + targetHost + ", " + SnmpUtils.getString("port :") + " " + targetport;
							int enginetime = ((USMUserEntry)((Snmp3Message)pdu.getMsg()).getSecurity()).getSnmpEngineTime();
							int engineboots = ((USMUserEntry)((Snmp3Message)pdu.getMsg()).getSecurity()).getEngineBoots();
							u.setSnmpEngineTime(enginetime);
							u.setEngineBoots(engineboots);
							SnmpEngineEntry temp = u.getEngineEntry();
							if (temp != null) {
								temp.setEngineTime(enginetime);
								temp.setEngineBoots(engineboots);
							}

							if (server.isV3DatabaseFlag()) {
								// temp may be null when the user has no engine entry; it is still
								// passed to addEntry here.
								server.getSnmpEngineTable().addEntry(temp);
								server.getUSMTable().addEntry(u);
							}
						} else {
							error = SnmpUtils.getString("TimeSynchronization failed for user : ") + " " + principal + " " + SnmpUtils.getString(" to host :") + " " + targetHost + ", " + SnmpUtils.getString("port :") + " " + targetport;
							result = error;
							if (e == null) {
								u.setSnmpEngineTime(oldtime);
								u.setEngineBoots(oldboots);
							} else {
								e.setEngineBoots(oldboots);
								e.setEngineTime(oldtime);
							}

							// engineID defaults to an empty array, so this fallback applies only
							// when a caller set it to null explicitly.
							byte engineid[] = engineID;
							if (engineid == null) {
								engineid = (e == null) ? u.getEngineID() : e.getEngineID();
							}
							// A user created for this handshake is dropped on failure; an existing
							// user gets its old protocol and passwords back.
							if (newEntry) {
								usmTable.removeEntry(principal.getBytes(), engineid); //remove the user from the USMUserTable
							} else {
								server.updateEntry(u, engineid, oldauthProtocol, oldauthPassword, oldprivPassword);
								u.setEngineEntry(e);
							}
						}
					}
				}
			} else {
				// Unreachable, since a null pdu returns earlier in this method.
				error = SnmpUtils.getString("TimeSynchronization failed for user : ") + " " + principal + " " + SnmpUtils.getString(" to host :") + " " + targetHost + ", " + SnmpUtils.getString("port :") + " " + targetport;
				result = error;
				if (e == null) {
					u.setSnmpEngineTime(oldtime);
					u.setEngineBoots(oldboots);
				} else {
					e.setEngineBoots(oldboots);
					e.setEngineTime(oldtime);
				}

				byte engineid[] = engineID;
				if (engineid == null) {
					engineid = (e == null) ? u.getEngineID() : e.getEngineID();
				}
				if (newEntry) {
					usmTable.removeEntry(principal.getBytes(), engineid); //remove the user from the USMUserTable
				} else {
					server.updateEntry(u, engineid, oldauthProtocol, oldauthPassword, oldprivPassword);
					u.setEngineEntry(e);
				}
			}
			session.removeSnmpClient(this);
			new Thread(this).start();
			return true;
		}
		return false;
	}

	/**
	 * This is the debug Print Statement.
	 * @param msg String 
	 */
	public void debugPrint(String msg) {
		logErrorMessage(msg);
	}

	/**
	 * This returns the ByteString RepresentationString
	 * @param b byte []
	 * @param p int
	 * @param l int
	 * @return String
	*/
	private String getByteString(byte[] b, int p, int l) {
		if (b == null) {
			return "";
		}
		// Out-of-range offset or length yields "" rather than an exception. A zero length with p =
		// 0 still fails on an empty array, because p >= b.length.
		if ((p < 0) || (p >= b.length)) {
			return "";
		}
		if ((l < 0) || (l > b.length - p)) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		int q;
		for (int i = p; i < p + l; i++) {
			// Each byte is masked to 0..255 and padded to two hex digits, e.g. 0x0A gives "0a" and
			// -1 gives "ff".
			q = (int)(b[i] & 0x00ff);
			if (q < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(q));
		}
		return sb.toString();
	}

	/**
	 * This is used to get the EngineID from the SnmpPDU.
	 * @param getPDU SnmpPDU
	 * @return byte []
	*/
    private byte[] getEngineIDFromPDU(SnmpPDU getPDU) {
        byte[] getEngineID = null;
        byte[] responseBuffer = (byte[])getPDU.getData();
        try {
            // Walks the SNMPv3 message header fields in order up to the security parameters and
            // returns the first octet string inside them, the authoritative engine ID. Each step
            // is skipped if the tag does not match.
            ASN1Parser asn1parser = new ASN1Parser(responseBuffer);
            // parser the pdu and get the different fields
            if (asn1parser.isMessageSequence()) asn1parser.decodeLength();
            if (asn1parser.isInteger()) asn1parser.decodeInteger();
            if (asn1parser.isMessageSequence()) asn1parser.decodeLength();
            if (asn1parser.isInteger()) asn1parser.decodeInteger();
            if (asn1parser.isInteger()) asn1parser.decodeInteger();
            if (asn1parser.isOctetString()) asn1parser.decodeOctetString();
            if (asn1parser.isInteger()) asn1parser.decodeInteger();
            if (asn1parser.isOctetString()) asn1parser.decodeLength();
            if (asn1parser.isMessageSequence()) asn1parser.decodeLength();
            if (asn1parser.isOctetString()) getEngineID = asn1parser.decodeOctetString();
            return getEngineID;
        } catch (Exception ex) {
            System.out.println(SnmpUtils.getString(" Unable to get the EngineID from the PDU. Invalid PDU ") + ex);
            return null;
        }
    }

	/**
	 * This is to print the error messages to Log file.
	 * @param Message String
	*/
	void logErrorMessage(String Message) {
		// Log clients are checked first; standard output is the fallback when none are registered.
		if (LogManager.getLogClients() != null) {
			LogManager.logErrorMessage(Message);
			return;
		}
		System.out.println(Message);
	}

	/**
	 * This is to print the info messages to the Log file.
	 * @param message String
	*/
	void logInfoMessage(String message) {
		if (LogManager.getLogClients() != null) {
			LogManager.logInfoMessage(message);
			return;
		}
		System.out.println(message);
	}

	/**
	 * This is to perform the DiscoveryTimeSynchronization.
	*/
	void performDiscoveryTimeSync() {
		// A configured engine ID skips discovery. Otherwise the engine table is searched by host
		// and port, or by session ID when the protocol is not 1.
		if (engineID != null && engineID.length != 0) performTimeSync();
		else {
			if (server.protocol == 1) //look up by host and port
			e = engineTable.getEntry(targetHost, targetPort);
			else //look up by session id
			e = engineTable.getEntry(options.getSessionId(), -1);

			// A cached engine entry with a known ID also skips discovery.
			if (e != null && e.getEngineID().length > 0) performTimeSync();
			else {
				if (e == null) {
					if (server.protocol == 1) e = new SnmpEngineEntry(targetHost, targetPort);
					else e = new SnmpEngineEntry(options.getSessionId());
					engineTable.addEntry(e);
				}
				// Sending is synchronized on the shared session; the reply arrives in callback()
				// matched by discovMsgID.
				synchronized (session) {
					discovMsgID = (e.sendDiscoverMsg(session));
				}
				return;
			}
		}
	}

	/**
	 * This is to perform the TimeSynchronization.
	*/
	void performTimeSync() {
		byte engineid[] = engineID;
		if (engineid == null || engineid.length == 0) {
			// Without an engine ID or an engine entry, nothing is sent and no result event is ever
			// raised.
			if (e == null) return;
			else engineid = e.getEngineID();
		}
		u = usmTable.getEntry(principal.getBytes(), engineid);
		if (u == null) {
			u = new USMUserEntry(principal.getBytes(), engineid);
			server.updateEntry(u, engineid, authProtocol, authPassword, privPassword);
			u.setEngineEntry(e);
			usmTable.addEntry(u);
			newEntry = true;
		} else {
			// The user's current protocol and passwords are saved so a failed time sync can
			// restore them.
			oldauthProtocol = u.getAuthProtocol();
			oldauthPassword = new String(u.getAuthPassword());
			oldprivPassword = new String(u.getPrivPassword());
			server.updateEntry(u, engineid, authProtocol, authPassword, privPassword);
			u.setEngineEntry(e);
		}
		// 0 is noAuthNoPriv: no time synchronization needed
		if (server.securityLevel != 0) {
			ProtocolOptions options = this.options;
			if (options == null) {
				options = new UDPProtocolOptions(targetHost, targetPort);
			}
			// The engine entry's boots and time, when present, take priority over the user's
			// values as the rollback state.
			oldboots = u.getEngineBoots();
			oldtime = u.getSnmpEngineTime();
			if (e != null) {
				oldboots = e.getEngineBoots();
				oldtime = e.getEngineTime();
			}

			time1 = System.currentTimeMillis();
			try {
				timeSyncMsgID = this.session.getSnmpAPI().genReqID();
				timeSyncMsgID = u.sendTimeSync(session, options, timeSyncMsgID);
				// If the send throws, timeSyncMsgID becomes 0 and a failure result event is raised.
				Hostport.put(String.valueOf(timeSyncMsgID), targetHost + "|" + targetPort);
			} catch (Exception e) {
				timeSyncMsgID = 0;
				error = SnmpUtils.getString("TimeSynchronization failed for user : ") + " " + principal + " " + SnmpUtils.getString(" to host :") + " " + targetHost + ", " + SnmpUtils.getString("port :") + " " + targetPort;
				result = error;
				session.removeSnmpClient(this);
				new Thread(this).start();
			}
		} else {
			session.removeSnmpClient(this);
			// Without time sync this completes the handshake; the result reports discovery success
			// only when the engine ID was discovered rather than configured.
			if (engineID == null || engineID.length == 0) result = SnmpUtils.getString("Discovery succeeded for user : ") + " " + principal + " " + SnmpUtils.getString("to host :") + " " + e.getRemoteHost() + ", " + SnmpUtils.getString("port :") + " " + e.getRemotePort();
			new Thread(this).start();
		}
	}

	/**
	 * This is to perform the TimeSynchronization by passing the ENgineID
	 *  @param eid byte [] 
	*/
	void performTimeSync(byte eid[]) {
		byte engineid[] = eid;
		if (engineid == null || engineid.length == 0) {
			if (e == null) return;
			else engineid = e.getEngineID();
		}
		u = usmTable.getEntry(principal.getBytes(), engineid);
		if (u == null) {
			u = new USMUserEntry(principal.getBytes(), engineid);
			server.updateEntry(u, engineid, authProtocol, authPassword, privPassword);
			// Unlike performTimeSync(), this writes eid into e without a null check, so e must be
			// set when eid is non-empty.
			e.setEngineID(engineid);
			u.setEngineEntry(e);
			// For a new user, the privacy protocol is applied only when it equals 49 and a privacy
			// password is present.
			if (privPassword != null && privProtocol == 49)	u.setPrivProtocol(privProtocol);
			usmTable.addEntry(u);
			newEntry = true;
		} else {
			oldauthProtocol = u.getAuthProtocol();
			oldauthPassword = new String(u.getAuthPassword());
			
			oldprivPassword = new String(u.getPrivPassword());
			
			server.updateEntry(u, engineid, authProtocol, authPassword, privPassword);
			e.setEngineID(engineid);
			u.setPrivProtocol(privProtocol);
			u.setEngineEntry(e);
		}
		// 0 is noAuthNoPriv: no time synchronization needed
		if (server.securityLevel != 0) {
			ProtocolOptions options = this.options;
			if (options == null) {
				options = new UDPProtocolOptions(targetHost, targetPort);
			}
			oldboots = u.getEngineBoots();
			oldtime = u.getSnmpEngineTime();
			if (e != null) {
				oldboots = e.getEngineBoots();
				oldtime = e.getEngineTime();
			}

			time1 = System.currentTimeMillis();
			try {
				timeSyncMsgID = this.session.getSnmpAPI().genReqID();
				timeSyncMsgID = u.sendTimeSync(session, options, timeSyncMsgID);				
				Hostport.put(String.valueOf(timeSyncMsgID), targetHost + "|" + targetPort);
			} catch (Exception e) {
				timeSyncMsgID = 0;
			}
		} else {
			session.removeSnmpClient(this);
			if (engineID == null || engineID.length == 0) result = SnmpUtils.getString("Discovery succeeded for user : ") + " " + principal + " " + SnmpUtils.getString("to host :") + " " + e.getRemoteHost() + ", " + SnmpUtils.getString("port :") + " " + e.getRemotePort();
			new Thread(this).start();
		}
	}

	/**
	 * This is the run() where the DiscoveryTimeSync Listeners handle the Results. 
	*/
	public void run() {
		// Runs on its own thread after each handshake and then drops all references, so the
		// instance cannot be reused.
		int size = server.discoveryTimeSyncListener.size();
		V3HandShakeResultEvent event = new V3HandShakeResultEvent(error, result);
		event.principal = principal;
		event.targetHost = targetHost;
		event.targetPort = targetPort;

		if (size > 0) {
			Enumeration enu = server.discoveryTimeSyncListener.elements();
			while (enu.hasMoreElements()) {
				V3HandShakeResultListener listener = (V3HandShakeResultListener)enu.nextElement();
				listener.receiveHandShakeResult(event);
			}
		}
		engineTable = null;
		usmTable = null;
		e = null;
		u = null;
		server = null;
		session = null;
	}

	/**
	 * Sets the Authentication Password.
	 * @param pass String
	*/
	void setAuthPassword(String pass) {
		authPassword = pass;
	}

	/**
	 * Sets the Authentication Protocol.
	 * @param protocol int
	*/
	void setAuthProtocol(int protocol) {
		authProtocol = protocol;
	}

	/**
	 * Sets the EngineID. 
	 * @param eid byte []
	*/
	void setEngineID(byte[] eid) {
		engineID = eid;
	}

	/**
	 * Sets the principal. 
	 * @param prin String
	*/
	void setPrincipal(String prin) {
		principal = prin;
	}

	/**
	 * Sets the Privacy Password.
	 * @param pass String.
	*/
	void setPrivPassword(String pass) {
		privPassword = pass;
	}

	/**
	 * Sets the Privacy Protocol. 
	 * @param protocol int
	*/
	void setPrivProtocol(int protocol) {
		privProtocol = protocol;
	}

	/**
	 * Sets the ProtocolOptions. 
	 * @param options ProtocolOptions
	*/
	void setProtocolOptions(ProtocolOptions options) {
		this.options = options;
	}

	/**
	 * Sets the HostName.
	 * @param host String.
	*/
	void setTargetHost(String host) {
		targetHost = host;
	}

	/**
	 * Sets the port
	 * @param port int
	*/
	void setTargetPort(int port) {
		targetPort = port;
	}

	private void updateEngineID(SnmpEngineTable engineTable, byte[] id, Object key) {
		session.getSnmpAPI();
		Connection dbConnection = SnmpAPI.getConnection();
		if (dbConnection != null) {
			// The engine ID is stored as lowercase hex text keyed by the entry's hash key.
			String allb = getByteString(id, 0, id.length);
			String Query = "UPDATE ENGINETABLE SET ENGINEID = ? WHERE DBKEY = ?";

			try {
				PreparedStatement stmt = dbConnection.prepareStatement(Query);
				try {
					stmt.setString(1, allb);
					stmt.setString(2, String.valueOf(key));
					stmt.executeUpdate();
				} finally {
					stmt.close();
				}
			} catch (Exception eq) {
				System.out.println(SnmpUtils.getString(" Exception while updating the EngineID in EngineTable.  ") + eq);
			}
		}
	}

	private byte[] updateEngineID(SnmpPDU response, SnmpSession session) {
		SnmpAPI api = session.getSnmpAPI();
		Connection dbConnection = api.getConnection();
		byte[] engineID = null;
		if (dbConnection != null) {
			String remotehost = "";
			String remoteport = "";
			String dbkey = null;
			try {
				if (response.getProtocolOptions() instanceof UDPProtocolOptions) {
					UDPProtocolOptions opt = (UDPProtocolOptions)response.getProtocolOptions();
					remotehost = opt.getRemoteAddress().getHostAddress();
					remoteport = Integer.toString(opt.getRemotePort());
					dbkey = remotehost + "##" + remoteport;
				} else if (response.getProtocolOptions() instanceof TcpProtocolOptionsImpl) {
					TcpProtocolOptionsImpl opt = (TcpProtocolOptionsImpl)response.getProtocolOptions();
					remotehost = opt.getRemoteAddress().getHostAddress();
					remoteport = Integer.toString(opt.getRemotePort());
					dbkey = remotehost + "##" + remoteport;
				} else if (response.getProtocolOptions() instanceof SASProtocolOptions) {
					SASProtocolOptions opt = (SASProtocolOptions)response.getProtocolOptions();
					InetAddress ia = InetAddress.getByName(opt.getRemoteHost());
					remotehost = ia.getHostAddress();
					remoteport = Integer.toString(opt.getRemotePort());
					dbkey = remotehost + "##" + remoteport;
				}

				engineID = getEngineIDFromPDU(response);
				// Throws when no engine ID is parsed; the exception is caught below and null is
				// returned.
				String allb = getByteString(engineID, 0, engineID.length);
				String Query = "UPDATE  ENGINETABLE  SET  ENGINEID  = ? WHERE  DBKEY = ?";
				PreparedStatement stmt = dbConnection.prepareStatement(Query);
				stmt.setString(1, allb);
				stmt.setString(2, String.valueOf(dbkey));
				stmt.executeUpdate();
			} catch (Exception eq) {
				System.out.println(SnmpUtils.getString(" Exception while updating the EngineID in EngineTable.  ") + eq);
			}
		}
		return engineID;
	}

}
