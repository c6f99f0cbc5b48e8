/*
 * Normalizes one parsed firewall log record, held as a field-name Hashtable, into the common
 * record form. It computes the duration, stamps the sender, record type and format, maps
 * allow/accept status words to permit, converts numeric fields, builds the protocol label and
 * reduces priority modulo 8. Records with CATEGORY "User" become admin-login events, and records
 * with NOTE "ACCESS BLOCK" become attack events. unifyData changes the given table in place and
 * returns it, and later steps read values that earlier steps wrote.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

public class ZywallUnifier extends AbstractLogUnifier
{
    private static final Integer TYPE = new Integer(1);
    /**
     * Maps IP protocol numbers, as strings, to lower-case names; the constructor fills it.
     */
    private HashMap l3ProtocolMap = new HashMap();

    public ZywallUnifier()
    {
        this.l3ProtocolMap.put("17","udp");
        this.l3ProtocolMap.put("6","tcp");
        this.l3ProtocolMap.put("1","icmp");
    }
    /**
     * Step order matters: DURATION exists before strToLong runs over it, DEST_PORT is converted
     * before checkProtocolSyntax appends it, and the management and security handlers set STATUS
     * before the Traffic default is checked.
     */
    public Hashtable unifyData(String host, Hashtable fwParams)
    {
       this.checkForDuration(fwParams,host);
       fwParams.put("rtype" , this.TYPE);

       this.handleTime(fwParams);
       this.handleAllowedStatus (fwParams);

       fwParams.put("SYSLOGIP",host);
       fwParams.put("rtype",new Integer(1));
       String[] intList = {"SRC_PORT","DEST_PORT","EVENT_TYPE"};
       this.strToInt(intList,fwParams);
       String longList[]={"SENT","RECEIVED","BYTES","DURATION","SENT_PKT","RECEIVED_PKT","STATUS_CODE"};
       this.strToLong(longList,fwParams);
       fwParams.put("FW_TYPE","ZYWALL");
       fwParams.put("LOG_FORMAT","WELF");
       this.checkProtocolSyntax(fwParams);
       this.handlePriority(fwParams);

       String category = (String)fwParams.get("CATEGORY");

       if (category != null && "User".equals(category))
       {
           this.handleMgmtLog(fwParams);
       }
       String action   = (String)fwParams.get("NOTE");
       if (action != null)
       {
           if ("ACCESS BLOCK".equals (action))
           {
               this.handleSecurityLog(fwParams);
           }
           // Only a record that still has no STATUS gets permit here; an ACCESS BLOCK record has
           // already been set to deny.
           if(fwParams.get("STATUS") == null && action.startsWith("Traffic"))
               fwParams.put("STATUS","permit");
       }
       return fwParams;
    }

    /**
     * Protocol 47 sets PROTOCOL to gre and keeps the number in L3_PROTOCOL. Any other value is
     * replaced by its getStringL3Protocol name, and PROTOCOL becomes port/name when DEST_PORT
     * exists, e.g. port 80 with name n gives "80/n". checkForLearnMe runs even when L3_PROTOCOL is
     * absent.
     */
    public void checkProtocolSyntax(Hashtable fwParams)
    {
        String l3Proto = (String)fwParams.get("L3_PROTOCOL");
        if(l3Proto != null )
        {
            if(l3Proto.equals("47"))
            {
                fwParams.put("PROTOCOL","gre");
            }
            else
            {
                l3Proto = this.getStringL3Protocol(l3Proto);
                fwParams.put("L3_PROTOCOL",l3Proto);
                Object destPort = fwParams.get("DEST_PORT");
                if(destPort != null)
                    l3Proto = destPort.toString() + "/" + l3Proto;

                fwParams.put("PROTOCOL",l3Proto);

            }

        }
        super.checkForLearnMe(fwParams);
    }

    /**
     * MSG is tested in order, so a message containing both "logged in" and "Failed login" gets
     * SUBTYPE 1. A message matching none leaves SUBTYPE unset and STATUS as success. A failed
     * login whose USERNAME is "unknown", in any case, takes FAILED_USER instead.
     */
    public void handleMgmtLog(Hashtable fwParams)
    {
        String msg = (String) fwParams.get("MSG");
        fwParams.put("EVENT_TYPE", PureFirewallConstants.ADMIN_LOG);
        fwParams.put("STATUS","success");

        if (msg.contains("logged in")) fwParams.put("SUBTYPE","1");
        else if (msg.contains("logged out")) fwParams.put("SUBTYPE","2");
        else if (msg.contains("Failed login"))
        {
            String user = (String) fwParams.get("USERNAME");
            if ("unknown".equalsIgnoreCase(user))
            {
                fwParams.put("USERNAME", (String) fwParams.get("FAILED_USER"));
            }
            fwParams.put("SUBTYPE","3");
            fwParams.put("STATUS","failed");
        }
    }

   /**
    * Keeps the block message from MSG as VIRUS and marks the record as a denied attack.
    */
   public void handleSecurityLog(Hashtable fwParams)
   {
       fwParams.put("STATUS","deny");
       fwParams.put("VIRUS", (String) fwParams.get("MSG"));
       fwParams.put("EVENT_TYPE", PureFirewallConstants.ATTACK_LOG);
       fwParams.put("RECORD_TYPE","ATTACK");
       
   }

    /**
     * Sets FW, the device, to the sender. Duration in whole seconds; e.g. BEGIN_TIME
     * 01012020120000 and END_TIME 01012020120130 give 90. An unparsable time leaves DURATION unset.
     */
    private void checkForDuration(Hashtable data,String host)
    {
        String startTime = (String) data.get("BEGIN_TIME");
        String endTime = (String) data.get("END_TIME");
        data.put("FW", host);

        if(startTime != null && endTime != null)
        {
            try
            {
                SimpleDateFormat format = new SimpleDateFormat("MMddyyyyHHmmss");
                Date sDate = format.parse(startTime);
                Date eDate = format.parse(endTime);
                long sTime = sDate.getTime();
                long eTime = eDate.getTime();

                long duration = (eTime - sTime) / 1000;
                data.put("DURATION", duration);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    private void handleTime(Hashtable data)
    {
        if(data.get("DATE_STRING") != null)
        {
            this.assignPreParserTime(data);
        }

    }

   /**
    * Matches on a lower-cased, trimmed copy, so " Allowed" or "ACCEPT" become permit. Any other
    * value is stored unchanged, with its case and spaces.
    */
   private void handleAllowedStatus(Hashtable data)
   {
       String status = (String)data.get("STATUS");
       if(status != null)
       {
           status = status.toLowerCase().trim();
           if ( status.startsWith("allow") || status.startsWith("accept") )
               data.put("STATUS", "permit");
       }
   }
   private void handlePriority(Hashtable fwParams)
   {
       // Stores the remainder modulo 8 back as a string, e.g. "13" becomes "5".
       String sev = (String)fwParams.get("PRIORITY");
       if(sev != null)
       {
           int prior = Integer.parseInt(sev);
           try
           {
               prior = prior % 8;
               fwParams.put("PRIORITY", prior+"");
           }
           catch (Exception ex)
           {
           }
       }

   }



}
