/*
 * Sends a trap or inform to every target selected by the notify, target-address, filter-profile
 * and filter tables, converting between v1 and v2 trap layouts as each target's parameters
 * require. sendNotification first walks the notify entries and finds target address entries with a
 * matching tag. It keeps only targets whose params name has a filter profile and at least one
 * filter entry whose view status admits the notification OID, and maps each notify entry to its
 * surviving targets. A second pass copies the caller's PDU for each target, applies version,
 * address, community or v3 security, then sends traps or synchronously sends informs. Copies that
 * were sent are returned, while inform responses and failed "host:port" addresses go into two
 * Vector fields read through the getters.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.snmp.snmp2.security.community.SnmpCommunityEntry;
import com.adventnet.snmp.snmp2.security.community.SnmpCommunityTable;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;
import com.adventnet.snmp.snmp2.vacm.SnmpVacm;
import com.adventnet.utils.SnmpUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  This class is to administer traps/inform requests in the SNMPv2 framework.
 *  A notification may either be a trap or an inform.
 *  A notification message may be sent when a change of interest
 *  to the system administrator occurs.
 *
 */
class SnmpNotifyModule
{
   /**
    * Created by the constructor and shared with the filter profile table, so both see the same
    * params entries.
    */
   SnmpTargetParamsTable   paramsTable        = null;
   SnmpNotifyTable         notifyTable        = null;
   SnmpNotifyFilterTable   filterTable        = null;
   SnmpNotifyFilterProfileTable filterProfileTable = null;
   /**
    * Set during the v3 step of each target in sendNotification; the v3 inform branch later reads
    * user entries from it, which works only because the same target iteration assigned it first.
    */
   SecurityModelTable      smt                = null;

   /**
    * The position in this array is the v1 generic trap type: convertV1TrapToV2Trap indexes it by
    * trap type, and convertV2TrapToV1Trap searches it to recover that type.
    */
   private static String[] stdTrapOIDs = {".1.3.6.1.6.3.1.1.5.1",
   ".1.3.6.1.6.3.1.1.5.2",
   ".1.3.6.1.6.3.1.1.5.3",
   ".1.3.6.1.6.3.1.1.5.4",
   ".1.3.6.1.6.3.1.1.5.5",
   ".1.3.6.1.6.3.1.1.5.6"};

   /**
    * Replaced with a new empty Vector by each sendNotification call that finds at least one
    * matching target, and null before the first such call; holds copies of the received inform
    * responses.
    */
   Vector informResponsePDU       = null;
   /**
    * Holds "host:port" strings for inform targets that were denied access, failed to send, failed
    * engine discovery, or got no response; reset at the same point as informResponsePDU.
    */
   Vector failedInformRequest     = null;

   /**
    * Default Constructor
    */
   SnmpNotifyModule()
   {
      if(paramsTable == null)
      {
          // Built before the filter profile table because that table is handed this same instance
          // below.
          paramsTable = new SnmpTargetParamsTable();
      }
       notifyTable = new SnmpNotifyTable();
       filterTable = new SnmpNotifyFilterTable();
       filterProfileTable = new SnmpNotifyFilterProfileTable(paramsTable);
   }

   /**
   "Internal Method"
    * @exclude
    * Method to compare the values of security name's byte array
    * @param name1 the security name as byte array
    * @param name2 the security name as byte array
    * @return boolean the result of the comparision
    */
   boolean compareByteArray( byte [] name1, byte [] name2 )
   {
      // A shared reference, including both arrays being null, counts as equal; exactly one null is
      // unequal; otherwise lengths and then each byte must match. Used to pair community entries
      // with a target's security name.
      if ( name1 == name2 )
      {
         return true;
      }
      if ( (name1 == null) || (name2 == null) )
      {
         return false;
      }
      if ( name1.length != name2.length )
      {
         return false;
      }
      for ( int i = 0 ; i < name1.length ; i++ )
         if ( name1[i] != name2[i] )
         {
            return false;
         }
      return true;
   }

   /*
    * for converting v1 trap to v2 trap
    */
   private SnmpPDU convertV1TrapToV2Trap(SnmpPDU response)
   {
     // v2 traps carry no agent address field, so it is cleared before the v2 bindings are added.
     response.setAgentAddress(null);
     SnmpOID enterprise = response.getEnterprise();
     SnmpOID sysUpTime = new SnmpOID(".1.3.6.1.2.1.1.3.0");
     // sysUpTime.0 is inserted at binding index 0 only when it is absent, built from the v1
     // timestamp.
     if(response.getVariable(sysUpTime) == null)
     {
       long upTime = response.getUpTime();
       SnmpVar upTimeVar = null;
       try{
          // If creation fails, the exception is only logged and the binding below is still added
          // with a null value.
          upTimeVar = SnmpVar.createVariable(String.valueOf(upTime), (byte) 'C');
       }
       catch(Exception exp)
       {
         SnmpAPI.debugPrintHigh(new StringBuffer("\n").append(SnmpUtils.getString("Could not create SysUpTime variable")).toString());
       }
       response.addVariableBinding(0, new SnmpVarBind(sysUpTime, upTimeVar));
     }
     SnmpOID snmpTrap = new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0");
     // snmpTrapOID.0 goes in at index 1, after sysUpTime, which is the binding order the v2 path
     // later reads with getVariable(1).
     if(response.getVariable(snmpTrap) == null)
     {
        SnmpOID trapOid=null;
        int trapType = response.getTrapType();
        // Type 6 is enterprise-specific: the trap OID becomes the enterprise, then ".0.", then the
        // specific type, so enterprise .1.2.3 with specific type 5 gives .1.2.3.0.5.
        if(trapType== 6)
        {
           StringBuffer sb = new StringBuffer(enterprise.toString());
                        sb.append(".");
                        sb.append("0");
                        sb.append(".");
                        sb.append(String.valueOf(response.getSpecificType()));
                        trapOid = new SnmpOID(sb.toString());
        }
        else
        {
                        // Generic types 0 to 5 index the standard OID table directly; for example,
                        // type 2 picks the third entry.
                        trapOid = new SnmpOID(stdTrapOIDs[trapType]);
        }
        response.addVariableBinding(1, new SnmpVarBind(snmpTrap, trapOid));
     }
     return response;
   }

   /*
    * For converting V2 trap to V1 trap
    */
   private SnmpPDU convertV2TrapToV1Trap(SnmpPDU response)
   {
     SnmpOID trapOID = response.getTrapOID();
     // A missing enterprise is derived from the trap OID before the trap OID is split into the v1
     // fields.
     if(response.getEnterprise() == null)
     {
         response.setEnterprise(getEnterpriseOIDFromTrapOID(response));
     }
     if(trapOID != null)
     {
        if(isStandardTrap(trapOID))
        {
           // Standard traps have specific type 0, and the generic type is the index found below;
           // for example, .1.3.6.1.6.3.1.1.5.3.0 matches index 2.
           response.setSpecificType(0);
           for(int i=0; i<stdTrapOIDs.length; i++)
           {
             // Matches the form with or without a trailing .0, so the index becomes the generic
             // trap type.
             if((trapOID.toString()).equals(stdTrapOIDs[i]) || (trapOID.toString()).equals(stdTrapOIDs[i] + ".0"))
             {
                response.setTrapType(i);
                break;
             }
           }
        }
        else
        {
           // Other trap OIDs become enterprise-specific, with the last sub-identifier parsed as
           // the specific type, so .1.2.3.0.5 gives 5.
           response.setTrapType(6);
           String s = trapOID.toString().trim();
           int splitIndex = s.lastIndexOf(".");
           response.setSpecificType(Integer.parseInt(s.substring(splitIndex+1, s.length())));
        }
     }
     SnmpVar var = response.getVariable(new SnmpOID(".1.3.6.1.2.1.1.3.0"));
     if(var != null)
     {
       // The cast assumes the sysUpTime variable's value is a Long.
       response.setUpTime(((Long)var.toValue()).longValue());
     }
     // Removing index 0 twice drops the first two bindings, because the second binding shifts down
     // after the first removal. These are expected to be sysUpTime and snmpTrapOID, but they are
     // removed whether or not they are.
     response.removeVariableBinding(0);
     response.removeVariableBinding(0);
     return response;
   }

   /**
    * "Internal Method"
    * @exclude
    * retrieve hexadecimal string form array of bytes
    */
   static String getByteString(byte[] arr, int off, int length)
   {
      int j;
      // Returns "" for a null array, an offset outside the array, or a length running past its
      // end; since the offset must be below arr.length, an empty array always yields "".
      if(arr == null)
         return "";
      if(off<0 || off>=arr.length)
       return "";
      if(length<0 || length>arr.length-off)
         return "";

      StringBuffer sb = new StringBuffer();
      for(int i=off; i<off+length;i++)
      {
         j = arr[i];
         // Masking turns a signed byte into 0 to 255, so -1 becomes 255 and prints as "ff" rather
         // than a sign-extended value.
         j = j & 0xff;
         // Pads single hex digits, so byte 10 prints as "0a" and every byte adds exactly two
         // lowercase characters.
         if (j < 16)
           sb.append("0");
         sb.append(Integer.toHexString(j));
      }
      return sb.toString();
   }

   /**
   "Internal Method"
   * @exclude
   * This method will return the enterpriseOID from the trapOID
   */
   private SnmpOID getEnterpriseOIDFromTrapOID(SnmpPDU pdu)
   {
      SnmpOID oid = null;
      SnmpOID trapOID  = pdu.getTrapOID();
      // For a non-standard trap the last sub-identifier is dropped, and so is the one before it if
      // that is 0: .1.2.3.0.5 and .1.2.3.5 both give .1.2.3. The OID needs at least two
      // sub-identifiers.
      if(!isStandardTrap(trapOID))
      {
         int []arr1 = trapOID.toIntArray();
         int []arr2 = null;
         int size = arr1.length;
         if(arr1[size-2] == 0)
            arr2 = new int[size-2];
         else
            arr2 = new int[size-1];
         for(int i=0; i<arr2.length; i++)
            arr2[i] = arr1[i];
         oid = new SnmpOID(arr2);
         return oid;
      }
      // Standard traps take the enterprise from the snmpTrapEnterprise.0 binding if present, which
      // must then be an SnmpOID; otherwise they fall back to the fixed prefix below.
      SnmpVar snmpTrapEnterprise = pdu.getVariable(new SnmpOID(".1.3.6.1.6.3.1.1.4.3.0"));
      if(snmpTrapEnterprise != null)
        oid = (SnmpOID)snmpTrapEnterprise;
      else
        oid = new SnmpOID(".1.3.6.1.6.3.1.1.5");
      return oid;
   }

   /**
    * Returns a Vector of servers which failed to return a response-pdu for inform-request
    * @return Vector containing the servers
    */
   public Vector getFailedInformRequest()
   {
      // Returns the live Vector filled by the most recent matching sendNotification call, or null
      // before any.
      return failedInformRequest;
   }

   /**
    * Returns the Response pdu's received for inform request
    * @return Vector of Response pdu's
    */
   public Vector getInformResponsePDUList()
   {
      // Returns the live Vector of response copies, which is null until a sendNotification call
      // finds a matching target.
      return informResponsePDU;
   }

   /**
   "Internal Method"
    * @exclude
    * Method to construct key form securityName and engineID
    */
   private String getKey(byte[] name,byte[] eid )
  {
    // The key is the name decoded with the platform charset, then "##", then the engine ID in
    // lowercase hex, so name "admin" with engine bytes {0x80, 0x01} gives "admin##8001"; eid must
    // not be null.
    StringBuffer ret = new StringBuffer(new String(name));
    ret.append("##");
    ret.append(getByteString(eid,0,eid.length));
    return ret.toString();
  }

   /**
   "Internal Method"
   * @exclude
   * This method determines whether the given trap is a standard trap or not.
   */
   private boolean isStandardTrap(SnmpOID trapOID)
   {
       boolean isSTrap = false;
       // Each of the six standard OIDs is accepted with or without a trailing .0, matching the two
       // forms that convertV2TrapToV1Trap searches for.
       SnmpOID coldStart1 = new SnmpOID(".1.3.6.1.6.3.1.1.5.1.0");
       SnmpOID coldStart2 = new SnmpOID(".1.3.6.1.6.3.1.1.5.1");
       SnmpOID warmStart1  = new SnmpOID(".1.3.6.1.6.3.1.1.5.2.0");
       SnmpOID warmStart2  = new SnmpOID(".1.3.6.1.6.3.1.1.5.2");
       SnmpOID LinkDown1 = new SnmpOID(".1.3.6.1.6.3.1.1.5.3.0");
       SnmpOID LinkDown2 = new SnmpOID(".1.3.6.1.6.3.1.1.5.3");
       SnmpOID LinkUp1 = new SnmpOID(".1.3.6.1.6.3.1.1.5.4.0");
       SnmpOID LinkUp2 = new SnmpOID(".1.3.6.1.6.3.1.1.5.4");
       SnmpOID AuthenticationFailure1 = new SnmpOID(".1.3.6.1.6.3.1.1.5.5.0");
       SnmpOID AuthenticationFailure2 = new SnmpOID(".1.3.6.1.6.3.1.1.5.5");
       SnmpOID egpNeighborLoss1 = new SnmpOID(".1.3.6.1.6.3.1.1.5.6.0");
       SnmpOID egpNeighborLoss2 = new SnmpOID(".1.3.6.1.6.3.1.1.5.6");
       if(trapOID.equals(coldStart1) || trapOID.equals(coldStart2) ||
          trapOID.equals(warmStart1) || trapOID.equals(warmStart2) ||
          trapOID.equals(LinkDown1) || trapOID.equals(LinkDown2) ||
          trapOID.equals(LinkUp1) || trapOID.equals(LinkUp2) ||
          trapOID.equals(AuthenticationFailure1) || trapOID.equals(AuthenticationFailure2) ||
          trapOID.equals(egpNeighborLoss1) || trapOID.equals(egpNeighborLoss2) )
       {
           isSTrap = true;
       }
       return isSTrap;
   }


    /**
     * Sends inform or trap to all hosts configured in the session
     * @param session The SnmpSession Object
     * @param pdu The trap/inform
     *
     * @return Vector containing all the PDUs sent successfully.
     */
   Vector sendNotification (SnmpSession session, SnmpPDU pdu) throws SnmpException
   {
      Hashtable matchingEntries      = null;
      Vector matchingAddrEntries     = null;

      // The caller's version is captured before the per-target copies get their own versions,
      // because the direction of conversion depends on it.
      int callingPDUVersion  = pdu.getVersion();
      // Kept as the untouched source, since pdu is reassigned to a fresh copy for each target in
      // the second pass.
      SnmpPDU callingPDU     = pdu;
      Enumeration notifyEnum  = notifyTable.getEnumeration();
      SnmpAPI      api        = null;
      SnmpOID oid             = null;

      api = session.getSnmpAPI();

      while ( notifyEnum.hasMoreElements() )
      {

         SnmpNotifyEntry anEntry = (SnmpNotifyEntry)notifyEnum.nextElement();
         byte[] notifyTag = anEntry.getNotifyTag();

         
          // The OID that filters compare against is the enterprise for v1, or binding 1
          // (snmpTrapOID in v2 layout) otherwise; a v2 PDU without a second binding would fail the
          // cast or later calls.
          if(pdu.getVersion()==SnmpAPI.SNMP_VERSION_1)
          {
             oid       = pdu.getEnterprise();
          }
          else
          {
             oid       = (SnmpOID)pdu.getVariable(1);
          }
         // retrieve the matchingEntries of targetAddrEntries from targetAddresstable
         
         Enumeration matchingTagEnum
                     = (api.getTargetAddrTable()).getMatchingTagEntries(notifyTag);

         int maxSubTreeLen = 0;
         int[] arrSubTree = null;
         // Reset for each notify entry, so targets accepted for one entry never carry over to the
         // next.
         matchingAddrEntries = null;
         if( matchingTagEnum != null )
         {
           SnmpAPI.debugPrintHigh(new StringBuffer("\n").
           	   append(SnmpUtils.getString("Entries found in SnmpTargetAddrTable with tag")).
           	   append(" : ").append(new String(notifyTag)).toString());
            matchingAddrEntries = new Vector();
            while (matchingTagEnum.hasMoreElements())
            {
               SnmpTargetAddrEntry addrEntry =
                   (SnmpTargetAddrEntry)matchingTagEnum.nextElement();
               byte[] paramsName = (addrEntry
                   .getTargetAddrParams()).getParamsName();
               // retrieve the filter profile entry from snmpNotifyFilterProfileTable using paramsName
               SnmpNotifyFilterProfileEntry filterProfileEntry = filterProfileTable
                                                   .getMatchingEntry(paramsName);
               // A target with no filter profile for its params name is skipped, so it receives
               // nothing.
               if(filterProfileEntry != null)
               {
                  SnmpAPI.debugPrintHigh(new StringBuffer("\n").
                  		append(SnmpUtils.getString("Entry found in SnmpNotifyFilterProfileTable with paramsName")).
                  		 append(" : ").append(new String(paramsName)).toString());
                  byte[] profileName = filterProfileEntry.getFilterProfileName();

                  // retrieve the matching Entries from Snmp Notify Filter table

                  Enumeration matchingFilterEntries = filterTable
                                    .getMatchingFilterEntries(profileName);
                  // A profile with no filter entries also excludes the target.
                  if((matchingFilterEntries != null) &&
                     (matchingFilterEntries.hasMoreElements()))
                  {
                     SnmpAPI.debugPrintHigh(new StringBuffer("\n").append(SnmpUtils.getString("Entry found in SnmpNotifyFilterTable with profileName")).
                     		append(" : ").append(new String(profileName)).toString());
                     boolean isOIDViewed = false;
                     int[] subTree = oid.toIntArray();
                     while( matchingFilterEntries.hasMoreElements())
                     {
                        SnmpNotifyFilterEntry
                        filterEntry = (SnmpNotifyFilterEntry)
                                           matchingFilterEntries.nextElement();
                        // One filter entry whose view status admits the OID's sub-identifiers is
                        // enough to accept the target.
                        if(filterEntry.viewStatus(subTree))
                        {
                            isOIDViewed = true;
                            // compare with max length
                            if(maxSubTreeLen < (filterEntry.filterSubTree).length)
                            {
                               maxSubTreeLen = (filterEntry.filterSubTree).length;
                               arrSubTree = filterEntry.filterSubTree;
                            }
                        }
                     }
                     if(isOIDViewed == true)
                     {
                        /*
                         * If view status is true then
                         * Given OID matches the filterSubTree,
                         * So store this addrEntry for sending notification
                         */
                     	SnmpAPI.debugPrintHigh(new StringBuffer("\n")
                     			.append(SnmpUtils.getString("Given OID matches the filterSubTree")).toString());
                        matchingAddrEntries.addElement(addrEntry);
                     }
                  }
               }
            }//while
         }//if
         // Notify entries with no accepted targets are left out of the map, so the second pass
         // never sees them.
         if((matchingAddrEntries ==null) || (matchingAddrEntries.size()==0))
         {
            // do nothing
         }
         else
         {
            if(matchingEntries == null)
               matchingEntries = new Hashtable();
            matchingEntries.put(anEntry, matchingAddrEntries);
         }
      }// first while end

      // With no matches, null is returned and the two result Vectors keep their values from the
      // last call.
      if(matchingEntries != null)
      {
         // Retrieve the param entries for corresponding addrEntry
         notifyEnum = matchingEntries.keys();
         SnmpNotifyEntry    notifyEntry    = null;
         Vector action_addrEntries         = null;
         SnmpPDU response = null;
         Vector trapPDUs          = new Vector();
         informResponsePDU  = new Vector();
         failedInformRequest = new Vector();
         while (notifyEnum.hasMoreElements())
         {
            byte[] ctxName = null;
            notifyEntry = (SnmpNotifyEntry)notifyEnum.nextElement();
            action_addrEntries = (Vector)matchingEntries.get(notifyEntry);
            Enumeration addrEnums = action_addrEntries.elements();
            while (addrEnums.hasMoreElements())
            {
               SnmpTargetAddrEntry targetAddrEntry =
               (SnmpTargetAddrEntry)addrEnums.nextElement();
               // Each target gets its own copy, so its version, address, security settings and any
               // conversion do not leak to other targets or to the caller's PDU.
               pdu = callingPDU.copy();
               byte[] paramsName = (targetAddrEntry
                   .getTargetAddrParams()).getParamsName();
               SnmpTargetParamsEntry params = (api.getTargetParamsTable())
                                                   .getEntry(paramsName);
               // A target whose params name has no params entry falls to the else branch at the
               // end, which logs and skips it.
               if(params!=null)
               {
                  int configVersion = params.getParamsMPModel();
                  // The target version comes from the params message processing model, not from
                  // the caller's PDU.
                  pdu.setVersion(configVersion);
		          String host = targetAddrEntry.getTargetHost();
                  int port = targetAddrEntry.
                                         getTargetPort();
                  targetAddrEntry.getTargetAddrTDomain();

                  pdu.setRemoteHost(host);
                  pdu.setRemotePort(port);

                  byte param_sn[] = params.getParamsSecurityName();

                  // For setting community and context name
                  SnmpCommunityTable cTable =(SnmpCommunityTable)
                   api.getSecurityProvider().getTable(1);
                  // Scans the community table (security provider table 1) for the first entry
                  // whose security name equals the params security name; it supplies the community
                  // and context name, and found gates v1/v2c sending.
                  Enumeration commEnum = cTable.getEnumeration();
                  SnmpCommunityEntry entry = null;
                  boolean found = false;
                  int access = 0;
                  while(commEnum.hasMoreElements())
                  {
                     entry = (SnmpCommunityEntry)commEnum.nextElement();
                     byte e[] = entry.getSecurityName();
                     if(compareByteArray(e, param_sn))
                     {
                       pdu.setCommunity(new String(entry.getCommunityName()));
                       // For v3 message
                       ctxName = entry.getContextName();
                       found = true;
                       break;
                     }
                  }

                  SnmpVacm accessControl = (SnmpVacm)
                       api.getACMProvider().getAccessControlModel(3);

                  if(configVersion==3)
                  {
                       pdu.setUserName(param_sn);
                       pdu.setContextName(ctxName);
                       byte securityLevel  = params.getParamsSecurityLevel();
                       // Maps the params security levels 1, 2, 3 to msgFlags 0, 1, 3: no flags,
                       // the auth bit, and the auth and priv bits.
                       if(securityLevel < 3)
                         --securityLevel;

                        ((Snmp3Message) pdu.getMsg()).setMsgFlags(securityLevel);

                        byte modelId = (byte)params.getParamsSecurityModel();
                        pdu.setSecurityModel(modelId);
		        smt =
                           api.getSecurityProvider().getTable(modelId);
                        // An unregistered model throws out of the whole call, so the Vector of
                        // PDUs already sent to earlier targets is not returned.
                        if(smt == null)
                        {
                            throw new SnmpException(new StringBuffer(String.valueOf(SnmpUtils.getString("Given Security model"))).
                            		append(" ").append(modelId).append(" ").
                            append(SnmpUtils.getString("has not been registered.")).toString());
                        }

			// The security entry is keyed by security name and the local engine ID; if it is
			// missing the target is skipped without being recorded, even for an inform.
			SecurityModelEntry entry1 =
                             smt.getEntry(getKey(param_sn,api.getSnmpEngineID()));
                        if(entry1 != null)
                        {
                        	((Snmp3Message) pdu.getMsg()).setSecurity(entry1,3);
                        }
                        else
                        {
                        	continue;
                        }
                        // Access stays 0 for v1/v2c targets; only v3 targets are checked by the
                        // access control model.
                        access = accessControl.isAccessAllowed(pdu, oid);
                  }

                  int modelType   = notifyEntry.getNotifyType();
                  // A negative access result drops the target: informs record "host:port" as
                  // failed, while traps are dropped silently.
                  if(access < 0)
                  {
                     if(modelType == 2)
                     {
                        String hostName = pdu.getRemoteHost();
                        int portNo = pdu.getRemotePort();
                        String address = hostName+":"+String.valueOf(portNo);
                        failedInformRequest.addElement(address);
                     }
                     continue;
                  }
                  // Notify type 1 sends a trap and type 2 an inform; any other type sends nothing.
                  if(modelType == 1)
                  {
                     SnmpAPI.debugPrintHigh(new StringBuffer("\n").append(SnmpUtils.getString("Sending trap message to host")).
                     		append(" : ").append(pdu.getRemoteHost()).append("\n").toString());

                     if(pdu.getVersion() == SnmpAPI.SNMP_VERSION_1)
                     {
                        if(callingPDUVersion != SnmpAPI.SNMP_VERSION_1)
                        {
                           // trap pdu version is v2
                           // Need to convert v2 trap to v1 trap
                           pdu = convertV2TrapToV1Trap(pdu);
                        }
                        // 0xA4 is the SNMPv1 Trap PDU tag, and 0xA7 below is the SNMPv2 Trap tag.
                        // Conversion depends on the version of the PDU when the call began, not
                        // its current version, which was just set from the target.
                        pdu.setCommand(SnmpAPI.TRP_REQ_MSG);
                     }
                     else if(pdu.getVersion() == SnmpAPI.SNMP_VERSION_2C || pdu.getVersion()==SnmpAPI.SNMP_VERSION_3)
                     {
                        if(callingPDUVersion == SnmpAPI.SNMP_VERSION_1)
                        {
                           // trap pdu version is v1
                           // Need to convert v1 trap to v2 trap
                           pdu = convertV1TrapToV2Trap(pdu);
                        }
                        pdu.setCommand(SnmpAPI.TRP2_REQ_MSG);
                     }

                     try
                     {
                        // v1/v2c traps are sent only when a community entry matched; otherwise the
                        // target is skipped without record. v3 sends regardless. A send error is
                        // only logged.
                        if((pdu.getVersion()==SnmpAPI.SNMP_VERSION_1)||(pdu.getVersion()==SnmpAPI.SNMP_VERSION_2C))
                        {
                          if(found == false)
                            continue;
                          session.send(pdu);
                          trapPDUs.addElement(pdu.copy());
                        }
                        else if(pdu.getVersion()==SnmpAPI.SNMP_VERSION_3)
                        {
                          session.send(pdu);
                          trapPDUs.addElement(pdu.copy());
                        }
                     }
                     catch(SnmpException e)
                     {
                       SnmpAPI.debugPrintHigh(new StringBuffer("\n").append(SnmpUtils.getString("Error in sending pdu")).append(" : ").append(e.getMessage()).toString());
                     }
                  }
                  else if(modelType == 2 )
                  {

                     // Cleared so that a previous target's response cannot be taken as this
                     // target's.
                     response = null;
                     SnmpAPI.debugPrintHigh(new StringBuffer("\n").append(SnmpUtils.getString("Sending inform request to host")).
                     		append(" : ").append(pdu.getRemoteHost()).append("\n").toString());
                     // Only a v1 caller PDU is converted, and the inform command is then set
                     // whatever the target version.
                     if(callingPDUVersion == SnmpAPI.SNMP_VERSION_1)
                     {
                        // inform pdu version is v2
                        // Need to convert v1 inform to v2 inform
                        pdu = convertV1TrapToV2Trap(pdu);
                     }
                     pdu.setCommand(SnmpAPI.INFORM_REQ_MSG);
                     // Used only to time-synchronize a v3 user with this target.
                     UDPProtocolOptions destObj =
                                      new UDPProtocolOptions(host, port);
                     // Without a matching community entry no v1/v2c request is sent, response
                     // stays null, and the target is recorded as failed at the null check below.
                     if(((pdu.getVersion()==SnmpAPI.SNMP_VERSION_1)||(pdu.getVersion()==SnmpAPI.SNMP_VERSION_2C)) && found)
                     {
                       try
                       {
                       	   response = session.syncSend(pdu);
                           // The copy is recorded as sent before the response is checked, so a
                           // target with no response appears both here and in the failed list.
                           trapPDUs.addElement(pdu.copy());
                       }
                       catch (SnmpException e)
                       {
                          SnmpAPI.debugPrintHigh(new StringBuffer("\n").append(SnmpUtils.getString("Error in sending pdu")).append(" : ").append(e.getMessage()).toString());
                          String hostName = pdu.getRemoteHost();
                          int portNo = pdu.getRemotePort();
                          String address = hostName+":"+String.valueOf(portNo);
                          failedInformRequest.addElement(address);
                          continue;
                       }
                     }
                     
                     if(pdu.getVersion()==SnmpAPI.SNMP_VERSION_3)
                     {
                        // The copy is recorded before any v3 send is tried, so it is returned even
                        // if that target later fails.
                        trapPDUs.addElement(pdu.copy());
                        SnmpEngineEntry engEntry =
			 (api.getSnmpEngine()).getEntry(host, port);
                        USMUserEntry aUserEntry;
			// A known engine for host and port gives the receiver's engine ID, which together with
			// the security name forms the user key.
			if(engEntry != null)
			{
		           byte arr[] = engEntry.getEngineID();

		           aUserEntry =
                              (USMUserEntry) smt.getEntry(getKey(param_sn,arr));
			}
			else
			{
                          // engine id discovery
                          try
                          {
    		             // With no known engine, the engine ID is discovered and the user is
    		             // time-synchronized; any exception, including a missing user entry,
    		             // records the target as failed.
    		             SnmpEngineEntry aTemp = new SnmpEngineEntry(host, port);
    		             byte idArr[] = aTemp.discoverSnmpEngineID(session);
        		     aUserEntry = (USMUserEntry) smt.getEntry(getKey(param_sn,idArr));
        		     aUserEntry.timeSynchronize(session, destObj);
                          }
                          catch(Exception e)
                          {
                             String address = pdu.getRemoteHost()+":"+String.valueOf(pdu.getRemotePort());
                             failedInformRequest.addElement(address);
                             continue;
                          }
			}

                        try
                        {
                           // A null user means no send is made, response stays null, and the
                           // target is recorded as failed below.
                           if(aUserEntry != null)
                           {
                              ((Snmp3Message) pdu.getMsg()).setSecurity(aUserEntry,3);
                              response = session.syncSend(pdu);
                           }

                           // A report reply triggers one time-synchronization and one resend; a
                           // second report is stored as the response.
                           if ((response != null) && (response.getCommand() == SnmpAPI.REPORT_MSG))
                           {
                              // Report Pdu is received
                              aUserEntry.timeSynchronize(session, destObj);
                              ((Snmp3Message) pdu.getMsg()).setSecurity(aUserEntry,3);
                              response = session.syncSend(pdu);
                           }
                        }
                        catch(Exception exp)
                        {
                           String hostName = pdu.getRemoteHost();
                           int portNo = pdu.getRemotePort();
                           String address = hostName+":"+String.valueOf(portNo);
                           failedInformRequest.addElement(address);
                           continue;
                        }
                     }

                     // A null response is counted as a timeout and records "host:port" as failed.
                     if(response == null)
                     {
                       SnmpAPI.debugPrintHigh(new StringBuffer(String.valueOf(SnmpUtils.getString("Inform request timed out for host"))).
                       			append(" : ").append(pdu.getRemoteHost()).toString());
                       String hostName = pdu.getRemoteHost();
                       int portNo = pdu.getRemotePort();
                       String address = hostName+":"+String.valueOf(portNo);
                       failedInformRequest.addElement(address);
                       continue;
                     }
                     else
                     {
                       // A copy of the response is stored, not the object the session returned.
                       SnmpPDU res = response.copy();
                       informResponsePDU.addElement(res);
                     }
                  }
               }
               else
               {
                  SnmpAPI.debugPrintHigh(new StringBuffer(String.valueOf(SnmpUtils.getString("Wrong notifyType for host"))).
                  		append(" : ").append(pdu.getRemoteHost()).append(" with version : ").
                  		append(pdu.getVersion()).toString());
                  continue;
               }
            }
         }
         // The caller receives null rather than an empty Vector when no PDU was recorded as sent.
         if(trapPDUs.size() == 0)
            return null;
         else
         {
            return trapPDUs;
         }
      }
      else
         return null;
   }
}
