/*
 * Runs an SNMP proxy. callback queues each PDU that arrives on agentSession, and the run thread
 * takes them in arrival order, picks the first matching proxy table entry, rewrites addressing,
 * version and security from the target tables, and forwards through managerSession. storePduParams
 * first packs the requester's addressing into a string, and restorePduParams writes it onto the
 * reply, which goes back through agentSession. enQ, deQ and wait_for_v3pdus all lock this object,
 * which keeps the queue consistent and lets enQ wake the waiting thread.
 */
package com.adventnet.snmp.proxy;

import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpProxyEntry;
import com.adventnet.snmp.snmp2.SnmpProxyModule;
import com.adventnet.snmp.snmp2.SnmpProxyTable;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpTargetAddrEntry;
import com.adventnet.snmp.snmp2.SnmpTargetAddrTable;
import com.adventnet.snmp.snmp2.SnmpTargetParamsEntry;
import com.adventnet.snmp.snmp2.SnmpTargetParamsTable;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;
import com.adventnet.snmp.snmp2.usm.USMUserTable;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class ProxyForwarder extends Thread implements SnmpClient
{



	SnmpAPI api;
	SnmpSession managerSession;
	SnmpSession agentSession;
	/**
	 * Queue of received PDUs, written by callback and drained by the run thread.
	 */
	Vector v;
	int local_port;
	private static final int DEBUG_FLAG = 0;
	/**
	 * Separator between stored PDU fields; encodeField turns text fields into hex, so the
	 * separator cannot appear inside them.
	 */
	private static final String DELEMITER = "##";
	/**
	 * ISO-8859-1 maps each byte 0-255 to the char with the same value, so byte arrays survive the
	 * round trip through String in storePduParams and restorePduParams.
	 */
	private static final String ENC = "ISO8859_1";
	SnmpTargetAddrTable addrTable = null;
	SnmpProxyTable proxyTable = null;
	SnmpTargetParamsTable paramsTable = null;

	/**
	 * Opens its own agent session on the given port; an open failure is only printed, and init
	 * still runs.
	 */
	public ProxyForwarder(int port)
	{
		api = new SnmpAPI();
		api.start();
		api.setCommunityAuthentication(true);
		agentSession = new SnmpSession(api);
		this.agentSession.setLocalPort(port);
		try
		{
			this.agentSession.open();
		}
		catch(SnmpException s_ex)
		{
			System.out.println("Error in open : "+s_ex.getMessage());
		}
		this.init(agentSession,false);
	}


	/**
	 * With a null session nothing is set up: no tables, no queue and no thread.
	 */
	public ProxyForwarder(SnmpSession agentSession, boolean debug)
	{
		if(agentSession != null)
		{



			this.agentSession = agentSession;
			this.init(this.agentSession,debug);
		}

	}



	public boolean authenticate(SnmpPDU pdu, String str)
	{
		// The cast requires the PDU's message to be an Snmp3Message; a failed authentication check
		// gives false.
		if(((Snmp3Message)pdu.getMsg()).isAuthenticationFailed())
		{
			System.out.println("In ProxyForwarder authenticate: failed. Dropping PDU.");
			return false;
		}

		return true;
	}



    /**
     * This is the callback implementation required when any pdu is received
     */


	public boolean callback(SnmpSession session, SnmpPDU pdu,int errorstat)
	{
		// Only queues the PDU so the receive path returns at once; all forwarding happens on the
		// run thread.
		enQ(v,pdu);
		return true;
	}


    /**
     * Dequeues the head of the queue.
     *
     */





	private synchronized SnmpPDU deQ()
	{
		// Takes the first element, so PDUs leave in the order enQ added them; null means the queue
		// is empty.
		Enumeration e = v.elements();
		if (!e.hasMoreElements())
		{
			return null;
		}
		SnmpPDU pdu =  (SnmpPDU) e.nextElement();
		v.removeElement(pdu);
		return pdu;
	}



    /**
     * method to do any debuggin;
     */
	public void debugPrint(String msg)
	{
		System.out.println(msg);
	}


    /**
     * Adds the pdu to the queue and wakes up the waiting thread.
     */

	private synchronized void enQ(Vector v, SnmpPDU pdu)
	{
		v.addElement(pdu);
		// Wakes a thread blocked in wait_for_v3pdus; both methods lock this object, so the wakeup
		// cannot fall between its size check and its wait.
		notifyAll();
	}


	public boolean getDebug() {
		return api.getDebug();
	}

	public SnmpProxyTable getSnmpProxyTable()
	{
		return proxyTable;
	}



	private void init(SnmpSession agentSession1, boolean flag)
	{
		// Uses the API that owns the agent session, so both sessions share it and its
		// community-authentication flag.
		api = agentSession1.getSnmpAPI();
		api.setDebug(flag);


		// the ManagerSession is just a SnmpSession through which the pdu
		// will be forwarded.
		managerSession = new SnmpSession(this.api);

		// inform responses are not sent automatically.

		this.agentSession.setAutoInformResponse(false);

		try
		{
			this.managerSession.open();
		}
		catch(SnmpException s_ex)
		{
			System.out.println("Error in open : "+s_ex.getMessage());
		}



		// The queue must exist before addSnmpClient below registers this object, because callback
		// writes into v.
		v = new Vector();



		// now lets get the Proxy Table

		SnmpProxyModule module = new SnmpProxyModule();

		// Each table is loaded from its serialized form, and only while its field is still null.
		if(proxyTable == null)
		{
			proxyTable =  module.getSnmpProxyTable();
			proxyTable.deSerialize();
		}


		if(paramsTable == null)
		{
			paramsTable =  module.getTargetParamsTable();
			paramsTable.deSerialize();
		}



		if(addrTable == null)
		{
			addrTable = api.getTargetAddrTable();
		}

		USMUserTable userTable = (USMUserTable) api.getSecurityProvider().getTable(3);
		userTable.deSerialize();

		Enumeration users = userTable.getEnumeration();
		USMUserEntry entry = null;
		// Every USM user is time-synchronized over managerSession before forwarding starts.
		while(users.hasMoreElements())
		{
			entry = (USMUserEntry)users.nextElement();
			// now lets call the timeSync
		    entry.timeSync(managerSession);
		}


		// The thread starts before registration, so it may block in wait_for_v3pdus until the
		// first callback.
		this.start();
		this.agentSession.addSnmpClient(this);


	}



	private SnmpPDU restorePduParams(SnmpPDU pdu,String pduParams)
	{
		// Reads tokens in the exact order storePduParams wrote them; a missing token makes
		// nextToken throw NoSuchElementException.
		StringTokenizer tokenizer = new StringTokenizer(pduParams,DELEMITER);
		pdu.setReqid(new Integer(tokenizer.nextToken()));
		pdu.setRemoteHost(decodeField(tokenizer.nextToken()));
		pdu.setRemotePort(new Integer(tokenizer.nextToken()));
		// Keeps the version of the PDU passed in, normally the target's reply, before the
		// requester's stored version overwrites it.
		int version = pdu.getVersion();
		pdu.setVersion(new Integer(tokenizer.nextToken()));
		pdu.setCommunity(decodeField(tokenizer.nextToken()));

		String contextIDStr = decodeField(tokenizer.nextToken());

		try
		{
			pdu.setContextID(contextIDStr.getBytes(ENC));
		}
		catch(UnsupportedEncodingException e)
		{
			pdu.setContextID(contextIDStr.getBytes());
		}

		String contextNameStr = decodeField(tokenizer.nextToken());
		try
		{
			pdu.setContextName(contextNameStr.getBytes(ENC));
		}
		catch(UnsupportedEncodingException e)
		{
			pdu.setContextName(contextNameStr.getBytes());
		}

		String userNameStr = decodeField(tokenizer.nextToken());
		try
		{
			pdu.setUserName(userNameStr.getBytes(ENC));
		}
		catch(UnsupportedEncodingException e)
		{
			pdu.setUserName(userNameStr.getBytes());
		}

		byte msgFlags = new Byte(tokenizer.nextToken()).byteValue();
		((Snmp3Message)(pdu.getMsg())).setMsgFlags(msgFlags);
		pdu.setSecurityModel(new Integer(tokenizer.nextToken()));



		// When a v2c reply goes back to a requester whose stored security model is 1, a nonzero
		// error status is translated through ErrorMapping; a status without an entry is left as it
		// was.
		if ( version == SnmpAPI.SNMP_VERSION_2C &&
		     pdu.getSecurityModel() == 1  ) {

			// Here the error status has to be mapped to the Version 1
			// format.
			int errStatus  = pdu.getErrstat();
			if (errStatus != 0)
			{
				int errorIndex = ErrorMapping.getErrorMap(errStatus);
				if(errorIndex != -1) // if -1 the ErrorMap doesnot contain an entry
				{
					pdu.setErrstat(errorIndex);
				}
			}

		}


		return pdu;
	}

	public void run()
	{

		System.out.println("ProxyForwarder: Ready to process requests ");

		// Loops forever; a PDU that matches no proxy entry is dropped without a reply.
		while (true)
		{
			SnmpPDU inPdu = deQ();

			if (inPdu == null)
			{
				// Blocks only if the queue is still empty under the lock; after an interrupt the
				// second deQ may still return null, which skips this pass.
				wait_for_v3pdus();
			}

			if (inPdu == null)
			{
				inPdu = deQ();
			}

			if (inPdu != null)
			{


				Enumeration proxyEntries = proxyTable.getEnumeration();
				boolean found = false;
				SnmpProxyEntry entry = null;
				// The first matching entry wins; later entries are never checked.
				while(proxyEntries.hasMoreElements())
				{
					entry = (SnmpProxyEntry)proxyEntries.nextElement();
					found = entry.ifProxyEntryMatches(inPdu,paramsTable);
					if(found == true)
						break;
				}

				if(found == true) // forward the pdu
				{
					byte[] target1 ;

					target1 = entry.getProxySingleTargetOut();



					SnmpTargetAddrEntry addrEntry =
					    addrTable.getEntry(target1);

					// save the original pdu params so that the reply can
					// be sent back to the requester


					String pduParams = this.storePduParams(inPdu);


					// Without an address entry, the destination, version and security fields are
					// left as received.
					if(addrEntry != null)
					{
						inPdu.setRemoteHost(addrEntry.getTargetHost());
						inPdu.setRemotePort(addrEntry.getTargetPort());
						inPdu.setRetries(addrEntry.getTargetAddrRetryCount());
						inPdu.setTimeout(addrEntry.getTargetAddrTimeout());

						SnmpTargetParamsEntry paramsEntry = addrEntry.getTargetAddrParams();
						int mpModel = paramsEntry.getParamsMPModel();



						/*
						    A v1 trap is converted to a v2 trap when the
						    target is not version 1.

						*/

						if((inPdu.getCommand() == SnmpAPI.TRP_REQ_MSG)  &&
						        (inPdu.getSecurityModel() == 1)&&
						        (mpModel != 0))
						{
							// Applies to a trap whose security model is 1 going to a target with a
							// nonzero MP model; the translated PDU replaces inPdu.
							TrapTranslation trap = new TrapTranslation();
							inPdu = trap.convertV1toV2Trap(inPdu);
						}



						/*
						    A v2 trap is converted to a v1 trap when the
						    target is version 1.
						*/


						else if(inPdu.getCommand() == SnmpAPI.TRP2_REQ_MSG &&
						        inPdu.getSecurityModel() != 1 &&
						        mpModel == 0 )
						{
							TrapTranslation trap = new TrapTranslation();
							inPdu = trap.convertV2toV1Trap(inPdu);
						}


						// getbulk request sent as get-next request
						if(inPdu.getCommand() == SnmpAPI.GETBULK_REQ_MSG &&
						        paramsEntry.getParamsMPModel() == 0) // but target params say its version 1
						{
							// GetBulk carries non-repeaters and max-repetitions in the
							// error-status and error-index fields, so both are zeroed when the
							// request becomes a GetNext for an MP model 0 target.
							inPdu.setVersion(paramsEntry.getParamsMPModel());
							inPdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
							inPdu.setErrindex(0);
							inPdu.setErrstat(0);
						}



						// Version, message flags, security model and user name always come from
						// the target params entry, overriding the requester's values.
						inPdu.setVersion(paramsEntry.getParamsMPModel());
						((Snmp3Message)inPdu.getMsg()).setMsgFlags(paramsEntry.getParamsSecurityLevel());





						/* The security model and security name are taken
						    from the target params entry.
						*/


						inPdu.setSecurityModel(paramsEntry.getParamsSecurityModel());

						inPdu.setUserName(paramsEntry.getParamsSecurityName());
					}



					/*
					    Here , If the version in the pdu is version 1 and the command of
					    the pdu is INFORM_REQ then it has to be dropped

					*/

					if((inPdu.getVersion() == SnmpAPI.SNMP_VERSION_1)&&
					        (inPdu.getCommand() == SnmpAPI.INFORM_REQ_MSG))
					{
						// INFORM_REQ is 0xA6; do not forward it, just drop it
						continue;
					}

					/*
					    If the first varbind holds a Counter64 value (type 70),
					    a noSuchName error is sent back instead of forwarding.
					*/

					boolean earntSnmpNoSuchObject = false;
					if(inPdu.getVersion() == SnmpAPI.SNMP_VERSION_1 )
					{

						int errIndex = -1;
						Enumeration vars = inPdu.getVariableBindings().elements();

						if(vars.hasMoreElements())
						{
							++errIndex;
							SnmpVarBind varBind =
							    (SnmpVarBind)vars.nextElement();

							// Only the first varbind is examined; on a match errIndex is 0, and
							// the error reply goes straight back to the requester through
							// agentSession with its restored addressing.
							if(varBind.getVariable().getType() == 70)
							{
								earntSnmpNoSuchObject = true;
								inPdu = this.restorePduParams(inPdu,pduParams);
								inPdu.setErrstat(2);//noSuchName
								inPdu.setErrindex(errIndex);

								try
								{
									this.agentSession.send(inPdu);
								}
								catch(SnmpException s_ex)
								{
									System.out.println("Error while sending : "+s_ex.getMessage());
								}
							}
						}

						if(earntSnmpNoSuchObject == true) // if it turns out to be
							// true, then they are already sent back.
							// Continue.
							continue;
					}


					// A fresh request ID avoids clashes with other requests on managerSession; the
					// requester's ID is put back on the reply from pduParams.
					inPdu.setReqid(api.genReqID());
					SnmpPDU replyPdu = null;


					/*
					    Traps are forwarded without waiting for a reply.

					*/

					if ( (inPdu.getCommand() != SnmpAPI.TRP_REQ_MSG  ) &&
					     ((inPdu.getCommand()) != -89 ) )
					{
						try
						{
							// Community authentication on the shared API is off only during the
							// synchronous send and is switched back on in finally, even if sending
							// throws.
							api.setCommunityAuthentication(false);
							replyPdu = managerSession.syncSend(inPdu);
						}
						catch(SnmpException s_ex)
						{
							System.err.println("Session's send : "+s_ex.getMessage());
							continue;
						}
						finally
						{
							api.setCommunityAuthentication(true);
						}




						// A timeout (null reply) or a v3 reply with a nonzero error status is
						// dropped, so the requester gets nothing.
						if(replyPdu == null ||
						        ((replyPdu.getVersion() == SnmpAPI.SNMP_VERSION_3 ) &&
						        (replyPdu.getErrstat() != 0)))
						{
							continue;
						}

						replyPdu =  this.restorePduParams(replyPdu,pduParams);

						inPdu = replyPdu;
					}
					// Sends either the restored reply or, for traps and the other command excluded
					// above, the PDU itself with the target's addressing, without waiting.
					try
					{
						this.agentSession.send(inPdu);
					}
					catch(SnmpException s_ex)
					{
						System.out.println("Error while sending : "+s_ex.getMessage());
					}
				}
			}
		}
	}






	public void setDebug(boolean debug) {
		// api stays null when the second constructor received a null session.
		if (api != null) {
			api.setDebug(debug);
		}

	}
	/**
	 * Packs the requester's request ID, host, port, version, community, context ID, context name,
	 * user name, message flags and security model into one string, in the order restorePduParams
	 * reads them.
	 */
	private String storePduParams(SnmpPDU pdu)
	{
		int reqid = pdu.getReqid();
		String  host = pdu.getRemoteHost();
		int port = pdu.getRemotePort();
		int version = pdu.getVersion();
		String community = pdu.getCommunity();
		Byte msgFlagsByte = null ;
		int securityModel ;
		String contextEngineIDString = null;
		String contextNameString = null;
		String secUserNameString = null;

		try
		{
			contextEngineIDString = new String(pdu.getContextID(),ENC);
		}
		catch(UnsupportedEncodingException e)
		{
			contextEngineIDString = new String(pdu.getContextID());
		}

		try
		{
			contextNameString = new String(pdu.getContextName(),ENC);
		}
		catch(UnsupportedEncodingException e)
		{
			contextNameString  = new String(pdu.getContextName());
		}

		try
		{
			secUserNameString = new String(pdu.getUserName(),ENC);
		}
		catch(UnsupportedEncodingException e)
		{
			secUserNameString = new String(pdu.getUserName());
		}



		byte msgFlags =  ((Snmp3Message)(pdu.getMsg())).getMsgFlags();
		msgFlagsByte = new Byte(msgFlags);
		securityModel = pdu.getSecurityModel();


		StringBuffer buff = new StringBuffer(Integer.toString(reqid));
		buff.append(DELEMITER );
		buff.append(encodeField(host));
		buff.append(DELEMITER);
		buff.append(Integer.toString(port));
		buff.append(DELEMITER);
		buff.append(Integer.toString(version));
		buff.append(DELEMITER);
		buff.append(encodeField(community));
		buff.append(DELEMITER);
		buff.append(encodeField(contextEngineIDString));
		buff.append(DELEMITER);
		buff.append(encodeField(contextNameString));
		buff.append(DELEMITER);
		buff.append(encodeField(secUserNameString));
		buff.append(DELEMITER);
		buff.append(msgFlagsByte.toString());
		buff.append(DELEMITER);
		buff.append(Integer.toString(securityModel));


		return buff.toString();

	}

	private static String encodeField(String s)
	{
		// String.valueOf turns a null field into the text "null"; the leading x keeps the token
		// non-empty, because StringTokenizer skips empty tokens and an empty field would shift
		// every later one.
		String str = String.valueOf(s);
		StringBuffer buf = new StringBuffer("x");
		for(int i = 0; i < str.length(); i++)
		{
			String hex = Integer.toHexString(str.charAt(i));
			// Each char is padded to four hex digits, so "ab" becomes x00610062.
			for(int j = hex.length(); j < 4; j++)
			{
				buf.append('0');
			}
			buf.append(hex);
		}
		return buf.toString();
	}

	private static String decodeField(String s)
	{
		StringBuffer buf = new StringBuffer();
		// Starts at 1 to skip the x, then reads four hex digits per char, so x00610062 gives "ab".
		for(int i = 1; i + 4 <= s.length(); i += 4)
		{
			buf.append((char)Integer.parseInt(s.substring(i, i + 4), 16));
		}
		return buf.toString();
	}

	private synchronized void wait_for_v3pdus()
	{
		try
		{
			// Returning when the queue already holds PDUs avoids waiting for a notify that enQ has
			// already sent.
			if(v.size() >0)
			{
				return;
			}
			wait();
		}
		catch (InterruptedException p)
		{
		}
	}
}
