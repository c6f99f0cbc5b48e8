/*
 * Authenticates incoming v1/v2c messages against a community table and carries their settings into
 * the PDU. authenticateReceivedMessage compares the PDU's community with each entry of the API's
 * community table. When an entry has a transport tag, the sender's address and port must also
 * match a tagged target address under the mask of its extended entry. On a match, setPduParams
 * copies context and security name into the PDU, records the original version by request id in a
 * static map shared by all entries, and marks the PDU version 3. authenticateMessageToSend later
 * restores that version for the outgoing PDU with the same request id. With no match, an
 * authentication-failure trap is sent unless the session disables it.
 */
package com.adventnet.snmp.snmp2.security.community;

import com.adventnet.snmp.snmp2.ASN1Parser;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SecurityModelEntry;
import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpTargetAddrEntry;
import com.adventnet.snmp.snmp2.SnmpTargetAddrExtEntry;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.TcpProtocolOptionsImpl;
import com.adventnet.snmp.utils.SnmpDecoder;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SnmpCommunityEntry
   extends SecurityModelEntry
   implements Serializable
{

  private byte[] communityIndex;
  private byte[] communityName;
  private byte[] securityName;
  private byte[] contextEngineID;
  private byte[] contextName;
  private byte[] transportTag;
  private int storageType;
  private int rowStatus;
  private static Hashtable pendingVersions = null;
  private int securityModel = -1;

  /**
   * ANDs each byte of addr with the byte at the same position in mask, so mask must be at least as
   * long as addr; e.g. 10,1,2,3 with 255,255,0,0 gives 10,1,0,0.
   */
  private byte[] maskBytes(byte[] addr, byte[] mask)
  {
    int length = addr.length;
    byte[] ret = new byte[length];
    for(int i = 0; i < length; i++)
    {        
      ret[i] = (byte)(addr[i] & mask[i]);
    }
    return ret;
  }

  /**
   * Two null arrays or the same reference count as equal, one null never does; otherwise lengths
   * and every byte must match.
   */
  static boolean compare(byte b1[], byte b2[])
  {
    if(b1 == b2)
    {
      return true;
    }
    if(b1 == null || b2 == null)
    {
      return false;
    }
    int len = b1.length;
    if(len != b2.length)
    {
      return false;
    }
    for(int i = 0; i < len; i++)
    {
      if(b1[i] != b2[i])
      {
        return false;
      }
    }
    return true;
  }

  public static final int V1_COMMUNITY_MODEL = 1;
  public static final int V2C_COMMUNITY_MODEL = 2;

  /**
   * The empty transport tag set here lets authenticateReceivedMessage accept the entry on
   * community alone, while a null tag makes it skip the entry.
   */
  public SnmpCommunityEntry()
  {
    contextName = new byte[0];
    transportTag = new byte[0];
    storageType = 4;
    rowStatus = 2;
  }

  public SnmpCommunityEntry(String strnIndex)
     throws UnsupportedEncodingException
  {
    this(strnIndex, "ISO8859_1");
  }

  /**
   * The length limit applies to the encoded bytes, so a 32-character string can still be rejected
   * in a multi-byte code set; an unknown codeSet raises UnsupportedEncodingException.
   */
  public SnmpCommunityEntry(String strnIndex, String codeSet)
     throws UnsupportedEncodingException
  {
    contextName = new byte[0];
    transportTag = new byte[0];
    storageType = 4;
    rowStatus = 2;
    communityIndex = strnIndex.getBytes(codeSet);
    if (communityIndex.length < 1 || 
		communityIndex.length > 32) {
      throw new IllegalArgumentException("The length of the community index should be from 1 to 32.");
    }
  }
  
  /**
   * The array is stored as given, with no length check and no copy.
   */
  public SnmpCommunityEntry( byte[] _comm )
  {
      contextName = new byte[0];
      transportTag = new byte[0];
      storageType = 4;
      rowStatus = 2;
      communityIndex = _comm;
  }

  protected String decodePdu(SnmpPDU pdu) {
      SnmpDecoder decoder = new SnmpDecoder();
      decoder.decode(pdu.getData());
      return decoder.getResultString();
  }

  /**
   * Arrays other than the index are cloned so the copy can change independently; the index array
   * is shared, and securityModel is not copied, so the copy reports -1.
   */
  public SecurityModelEntry copy()
  {
    SnmpCommunityEntry ce = new SnmpCommunityEntry(communityIndex);

    if(communityName != null) {
      ce.communityName = communityName.clone();
    }
    if(securityName != null) {
      ce.securityName = securityName.clone();
    }
    if(contextEngineID != null) {
      ce.contextEngineID = contextEngineID.clone();
    }
    if(contextName != null) {
      ce.contextName = contextName.clone();
    }
    if(transportTag != null) {
      ce.transportTag = transportTag.clone();
    }
    ce.storageType = storageType;
    ce.rowStatus = rowStatus;
    if(pendingVersions != null) {
      pendingVersions = (Hashtable) pendingVersions.clone();
    }
    return ce;
  }

  public byte[] getCommunityIndex()
  {
    return communityIndex;
  }

  public byte[] getCommunityName()
  {
    return communityName;
  }


  public byte[] getContextEngineID()
  {
    return contextEngineID;
  }

  public byte[] getContextName()
  {
    return contextName;
  }

  /**
   * Community entries have no engine, per-engine name, ID or security level, so these overrides
   * return fixed values.
   */
  public byte[] getEngineID()
  {
    return null;
  }

  public byte[] getSecurityName()
  {
    return securityName;
  }

  public byte[] getSecurityName(byte[] engineID)
  {
    return null;
  }

  public byte[] getSecurityID(byte[] engineID)
  {
    return null;
  }

  public byte getSecurityLevel()
  {
    return (byte)0;
  }

  /**
   * Stays -1 until setPduParams runs; it is stored on the entry whose authenticateReceivedMessage
   * matched, not on the table entry that matched.
   */
  public int getSecurityModel()
  {
    return securityModel;
  }

  public int getStorageType()
  {
    return storageType;
  }

  public byte[] getTransportTag()
  {
    return transportTag;
  }

  public int getRowStatus()
  {
    return rowStatus;
  }

  public int encrypt( byte[] key , int offset , byte[] msg , int pduStart, byte[] iv ) throws SnmpException
  {
    return -1;
  }

  public byte[] decrypt( byte[] key , int offset , byte[] privData , int totlen , byte[] iv  )
  {
    return null;
  }

    public void decodeMsgSecurityParams( Snmp3Message message,
					 SnmpSession s,
					 ASN1Parser parser )
	throws com.adventnet.snmp.snmp2.SnmpException, ArrayIndexOutOfBoundsException
    {
    }
    
    public void init(SnmpSession s, ProtocolOptions p) throws SnmpException
    {
    }

  public void processEncodedMsg( Snmp3Message message,
				 ASN1Parser p )
  {
  }
  
  /**
   * Each recorded request id is used once and then removed; a PDU whose id was never recorded is
   * left unchanged. Only restored v1 PDUs have their error bindings rewritten by modifyPDU.
   */
  public void authenticateMessageToSend(Snmp3Message message, SnmpSession s) 
  {
    if(pendingVersions != null) 
    {
      Integer reqID = new Integer(message.getPDU().getReqid());
      if(pendingVersions.containsKey(reqID)) 
      {
	int version = ((Integer) pendingVersions.get(reqID)).intValue();
	message.getPDU().setVersion(version);
	if(version == SnmpAPI.SNMP_VERSION_1)
	{
	  modifyPDU(message.getPDU());
	}
	pendingVersions.remove(reqID);
      }
    }
  }

  /**
   * Entries are tried in Hashtable order and the first acceptable one wins, returning 1; the
   * community is compared as the bytes of the PDU's community string in the default charset.
   */
  public int authenticateReceivedMessage(Snmp3Message message, SnmpSession s)
  {
    SnmpTargetAddrExtEntry entry = null;
    SnmpTargetAddrEntry dest = null;
    
    SnmpAPI api = s.getSnmpAPI();
    
    Enumeration en = ((SnmpCommunityTable) api.getCommunityTable()).getEnumeration();

    while (en.hasMoreElements()) {
      SnmpCommunityEntry ce = (SnmpCommunityEntry) en.nextElement();
      
      if( !compare(ce.communityName,message.getPDU().getCommunity().getBytes() ) )
      {
          continue;
      }
      byte[] tt = ce.getTransportTag();
      
      // An empty tag accepts the entry without checking the address on any protocol: protocol 2 is
      // handled here and the others by the final else branch.
      if (tt == null) {
	continue;
      }
      else if (s.getProtocol() == 2 && tt.length == 0) {	
	setPduParams(message, ce);	
	return 1;
      }
      else if (tt.length != 0) {	
	dest = null;
	
	// Takes the first tagged target whose host resolves to the same InetAddress as the sender; if
	// either name fails to resolve, the search stops with dest still null and the entry is
	// skipped.
	for( Enumeration en1 = api.getTargetAddrTable().getMatchingTagEntries(tt); en1.hasMoreElements(); )
        {
	  SnmpTargetAddrEntry addr = (SnmpTargetAddrEntry) en1.nextElement();
	  InetAddress hostInet, destinetInet;
	  try {
	    hostInet = InetAddress.getByName(message.getPDU().getRemoteHost());
	    destinetInet = InetAddress.getByName(addr.getTargetHost());
	  }
	  catch(Exception e)
	  {
	    break;
	  }
	  if(destinetInet.equals(hostInet)) {
	    dest = addr;
	    break;
	  }
	}
	
	if(dest == null) {
	  continue;
	}
	entry = api.getTargetAddrExtTable().getEntry(dest.getTargetAddrName());
	
	if(entry == null){
	  continue;
	}
	else if(s.getProtocol() == 1 || s.getProtocol() == 2 ) 
        {
	  if (s.getProtocol() == 2)
	  {	  
	   // Protocol 2 options are read as TcpProtocolOptionsImpl; a failure here only prints a stack
	   // trace and does not change the outcome.
	   TcpProtocolOptionsImpl rTcpOptions = (TcpProtocolOptionsImpl)message.getPDU().getProtocolOptions();
	   try 
	   {
	     (rTcpOptions.getRemoteHost()).getBytes();
	   }
	   catch (Exception e) 
	   {
	     e.printStackTrace();
	   }
	  }
	
	  // sender address followed by the port in little-endian order
	  byte host[] = message.getPDU().getAddress().getAddress();
	  // The address bytes plus a 2-byte port, e.g. port 161 gives 0xA1, 0x00.
	  byte host1[] = new byte[host.length + 2];
	  for(int i = 0; i < 4; i++)
	  {
	  	System.arraycopy(host, 0, host1, 0, host.length);
          }
	  byte port[] = new byte[2];
	  port[0] = (byte)(message.getPDU().getRemotePort() & 0xff);
	  port[1] = (byte)((message.getPDU().getRemotePort() >> 8) & 0xff);
	  System.arraycopy(port, 0, host1, host.length, port.length);
	  // The mask is sized to host1; a shorter stored mask is padded with zeros, so e.g.
	  // 255,255,255,0 on a 4-byte address plus port becomes 255,255,255,0,0,0 and compares only
	  // the first three address bytes.
	  byte mask[] = new byte[host1.length], mask1[];
	  mask1 = entry.getSnmpTargetAddrTMask();
	  int masklen = mask1.length;

	  // Masks longer than the address and port cannot apply to this layout, so the entry is skipped.
	  if( masklen > mask.length )
	  {
	  	continue;
	  }
	  else if( masklen == mask.length)
          {
	  	for(int i = 0; i < masklen; i++)
	  	{
                  System.arraycopy(mask1, 0, mask, 0, masklen);
	  	}
          }
          else
          {
		System.arraycopy(mask1, 0, mask, 0, masklen);

			for(int i = masklen; i < mask.length; i++)
			{
	  			mask[i] = 0;
			}
	  }
	  host1 = maskBytes(host1, mask);

	  // The stored target address is masked the same way; compare also requires it to be as long
	  // as host1, address bytes plus two port bytes.
	  byte host3[] = maskBytes(dest.getTargetAddrTAddress(), mask);
	  if(compare(host1, host3)) 
	  {
				setPduParams(message, ce);
				return 1;
	  }
	}
	else	
	  continue;		
      }
      else      
      {
	setPduParams(message, ce);	
	return 1;
      }
    }

    // Reached only when no entry matched: a v1 request gets a v1 trap and any other version a v2c
    // trap, then -1 signals failure.
    if(!s.disableAuthTrap) 
    {
      if(message.getPDU().getVersion() == SnmpAPI.SNMP_VERSION_1) 
	sendV1TrapForAuthenticationFailure(s, message.getPDU());
      else
        sendV2TrapForAuthenticationFailure(s, message.getPDU());
    }
    return -1;
  }

  /**
   * The original version must be stored before setVersion overwrites it with version 3, since
   * authenticateMessageToSend restores it by request id; message flags are cleared.
   */
  private void setPduParams(Snmp3Message message, SnmpCommunityEntry ce)
    {
      if(pendingVersions == null) {
	pendingVersions = new Hashtable();
      }
      message.getPDU().setContextID(ce.getContextEngineID());
      message.getPDU().setUserName(ce.getSecurityName());
      message.getPDU().setContextName(ce.contextName);
      message.setMsgFlags((byte)0);
      pendingVersions.put(new Integer(message.getPDU().getReqid()),
			  new Integer(message.getPDU().getVersion()));
      securityModel = message.getPDU().getSecurityModel();
      message.getPDU().setVersion(SnmpAPI.SNMP_VERSION_3);
    }

  /**
   * Each binding whose variable carries a nonzero error becomes SnmpNull, and the first such
   * 1-based position becomes the error index with status 2, but only if the PDU had no error set;
   * e.g. errors at the second and fourth bindings give index 2.
   */
  private void modifyPDU( SnmpPDU p )
    {
      Vector SVBL = p.getVariableBindings();
      int len = SVBL.size();
      int indexToset = 0;
      for( int i = 0; i < len; i++)
	{
	  SnmpVarBind v = (SnmpVarBind) SVBL.elementAt( i );
	  if( v.getVariable().getError() != 0 )
	    {
	      if( indexToset == 0 )
		indexToset = i + 1;
	      v.setVariable( new SnmpNull());
	    }
	}
      if( p.getErrindex() == 0 && p.getErrstat() == 0 && indexToset != 0 )
	{
	  p.setErrindex( indexToset );
	  p.setErrstat( 2 );
	}
    }
  
  public boolean encodeMsgSecurityParams(Snmp3Message m,
					 SnmpAPI a,
					 ASN1Parser p) 
  {
    return false;
  }

  public void setCommunityIndex(byte comIdx[])
  {
    communityIndex = comIdx;
  }

  public void setCommunityIndex(String strIdx) 
    throws UnsupportedEncodingException
  {
    this.setCommunityIndex(strIdx, "ISO8859_1");
  }

  public void setCommunityIndex(String strIdx, String codeSet)
    throws UnsupportedEncodingException
  {
    communityIndex = strIdx.getBytes(codeSet);
  }

  public void setCommunityName(byte cmnName[])
  {
    communityName = cmnName;
  }

  public void setContextEngineID(byte []ctxEngId)
  {
    contextEngineID = ctxEngId;
  }

  public void setContextName(byte []ctxName)
  {
    contextName = ctxName;
  }

  /**
   * Values outside 1 to 6 are ignored without any signal.
   */
  public void setRowStatus(int status)
  {
    if( status >= 1 &&
	status <= 6)
      rowStatus = status;
  }

  /**
   * Values outside 1 to 5 are ignored without any signal.
   */
  public void setStorageType(int sType)
  {
    if(sType >= 1 && 
       sType <= 5)
      storageType = sType;
  }

  public void setSecurityName(byte snm[])
  {
    securityName = snm;
  }

  public void setTransportTag(byte trTg[])
  {
    transportTag = trTg;
  }

  public void setSecurityLevel(byte code)
  {
  }

  public Object getKey()
  {
    return getKey(communityIndex);
  }

  /**
   * The key is the index decoded with the platform default charset, or null without an index;
   * SnmpCommunityTable stores and looks up entries by it.
   */
  public Object getKey(byte []index)
  {
    String key = null;
    if(index != null)
      key = new String(index);
    return key;
  }

  /**
   * v1 PDUs carry uptime in their own field; other versions take it from the sysUpTime.0 binding,
   * whose value must be a Long, and a missing binding gives 0.
   */
  private long getUpTimeFromPDU(SnmpPDU p)
  {
    long upTime = 0;

    if(p.getVersion() == SnmpAPI.SNMP_VERSION_1)
    {
      upTime = p.getUpTime();
    }
    else
    {
      SnmpVar sysUpTimeVar = p.getVariable(new SnmpOID(".1.3.6.1.2.1.1.3.0"));
      if(sysUpTimeVar != null)
      {
        upTime = ((Long)sysUpTimeVar.toValue()).longValue();
      }
    } 
    return upTime;
  }

  /**
   * The agent address is the session's peer name; any exception, including a failed lookup, is
   * swallowed and no trap is sent.
   */
  private void sendV1TrapForAuthenticationFailure(SnmpSession s, SnmpPDU incomingPdu)
  {
    SnmpPDU trapPDU = new SnmpPDU();
    try
    {
      s.getSnmpAPI();
      trapPDU.setCommand(SnmpAPI.TRP_REQ_MSG);
      trapPDU.setVersion(SnmpAPI.SNMP_VERSION_1);
      trapPDU.setEnterprise(new SnmpOID(".1.3.6.1.6.3.1.1.5.5.0"));
      trapPDU.setAgentAddress(InetAddress.getByName(s.getPeername()));
      trapPDU.setTrapType(4);
      trapPDU.setSpecificType(0);

      trapPDU.setUpTime(getUpTimeFromPDU(incomingPdu));
      s.sendNotification(trapPDU);
    }
    catch(Exception e)
    {
      // unable to send the trap
    }
    return;
  }

  /**
   * Builds a v2c notification with an uptime binding followed by the notification OID binding;
   * failures are swallowed like the v1 case.
   */
  private void sendV2TrapForAuthenticationFailure(SnmpSession s, SnmpPDU incomingPdu)
  {
    SnmpPDU trapPDU = new SnmpPDU();
    try
    {
      s.getSnmpAPI();
      trapPDU.setCommand(SnmpAPI.TRP2_REQ_MSG);
      trapPDU.setVersion(SnmpAPI.SNMP_VERSION_2C);
      SnmpOID v1 = new SnmpOID(".1.3.6.1.2.1.1.3.0");
      SnmpVar v2 = SnmpVar.createVariable(String.valueOf(getUpTimeFromPDU(incomingPdu)), (byte)67);
      SnmpVarBind varBind = new SnmpVarBind(v1,v2);
      trapPDU.addVariableBinding(varBind);

      SnmpOID vid1 = new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0");
      SnmpVar vvar1 = SnmpVar.createVariable(".1.3.6.1.6.3.1.1.5.5.0", (byte)6);
      SnmpVarBind vvb1 = new SnmpVarBind(vid1,vvar1);
      trapPDU.addVariableBinding(vvb1);
      
      s.sendNotification(trapPDU);
    }
    catch(Exception e)
    {
    }
    return;
  }

}
