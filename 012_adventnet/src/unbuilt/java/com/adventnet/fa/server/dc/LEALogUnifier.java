/*
 * Turns one parsed Check Point log record into the unified form, editing the Hashtable of field
 * names to values in place and returning it. unifyData drives the steps in a fixed order: it
 * flattens newlines, sets the firewall name, time, byte counts, protocol, attack and status
 * fields, and then branches on whether LOG_FORMAT was already present or is tagged as LEA. VPN
 * login and logout records feed fwToVpnMap, a per-firewall store of live sessions keyed by user.
 * Later logout and traffic records read it to fill duration and byte totals, and getLiveData lists
 * it by start time. Records that cannot be used come back holding only their FW entry.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Logger;

public class LEALogUnifier extends  AbstractLogUnifier
{
	private static final Logger LOGGER = Logger.getLogger (LEALogUnifier.class.getName ());
	/**
	 * Instance state rather than a constant: any record carrying DATE_FORMAT replaces it. Later
	 * records on this instance that lack one then parse their TIME with that replacement instead
	 * of the default.
	 */
	String DATE_FORMAT = "ddMMMyyyy HH:mm:ss";//No I18N
	/**
	 * Written as rtype on every record before any early return; the paths that drop a record clear
	 * it again.
	 */
	private static final Integer TYPE = new Integer ( 2 );
	
	/**
	 * Firewall name to a synchronized FixedHashMap of USERNAME to PIXVPNObject, one live session
	 * per user. It is filled on login, read by traffic records and emptied on logout.
	 */
	private Map fwToVpnMap  = new HashMap ();
   
    public Hashtable unifyData (String host, Hashtable data) {
        // Runs first, so every later string test and parse sees values with no newline characters.
        handleNewLine (data);
        data.put ( "rtype", TYPE );
        if ( host != null ) {
            data.put ("SYSLOGIP", host);//No I18N
        }
        // A record without SRC is not unified: everything except FW is discarded.
        if ( data.get ("SRC") == null ) {
        	String resource = (String)data.get ("FW");
        	data.clear ();
        	data.put ("FW", resource);
        	return data;
        }
        if (data.get ("DEST") == null || "".equals (data.get ("DEST")) ) {
            data.put ("DEST","N/A");//No I18N
        }
        Properties prop = new Properties ();
        String tempDateFormat = (String)data.get ("DATE_FORMAT");//No I18N
        if ( tempDateFormat != null ) { 
            DATE_FORMAT = tempDateFormat;
        }
        // A non-empty RULE_NAME takes precedence over any RULE already in the record.
        if ( data.get ("RULE_NAME") != null ) {
            String ruleName = (String)data.get ("RULE_NAME");//No I18N
            if ( !"".equals (ruleName) ) {
                data.put ("RULE",ruleName);
            }
        }
        // handleTime must come after the DATE_FORMAT override above. handleTransfer always leaves
        // SENT and RECEIVED as Long, which removeVPNObject later reads.
        handleFW ( host, data);
        handleTime ( data );
        handleTransfer ( data );
        handleProtocol ( data );
        handleAttack ( data );
        handleStatus ( data );
        String[] strToInt = { "SRC_PORT", "EVENT_TYPE", "DEST_PORT" };//No I18N
        strToInt ( strToInt , data );
        data.put ("FW_TYPE", "Check Point");//No I18N
        // LOG_FORMAT present means the record already came in another format. VPN_CONFIG then
        // chooses between login/logout tracking and adding traffic to a live session. Without
        // LOG_FORMAT the record is tagged LEA and its h:m:s DURATION is converted to seconds.
        if ( data.get ("LOG_FORMAT") != null ) {
        	handleCEFFormat ( data );
        	if ( data.get ("VPN_CONFIG") != null ) {
        		handleVPNLogs ( data, host );
        	} else {
        		handleIntermitantTraffic ( data);
        	}
        } else {  //LEA Format
        	data.put ("LOG_FORMAT", "LEA");
        	assignDuration ( data );
        }
        checkForLearnMe ( data );
        checkPriority ( data );
        assignNameForAttack ( data, "scan" );
        checkAdminSupport ( data );
        // After handleVPN, a VPN record survives only if it is marked li or carries client byte
        // counts; any other is reduced to FW alone. A denied one keeps its data but loses the VPN
        // tag unless its EVENT_TYPE is the failed-VPN constant.
        if ( data.get ("VPN") != null || data.get ("VPN_TYPE") != null ) {
        	handleVPN ( host, data );
        	if ( data.get ("li") != null || data.get ("CLIENT_INBOUND_BYTES") != null ) {
        		if ( "deny".equals (data.get ("STATUS")) &&  data.get ("EVENT_TYPE") != PureFirewallConstants.FAILED_VPN_LOG ) {
        		    data.remove( "VPN" );
                }
        	} else {
        		String resource = (String)data.get ("FW");
            	data.clear ();
            	data.put ("FW", resource);
            	return data;
        	}      
        }
        checkSrcDstInterfaces  ( data  , "FW" );
        // Done last because the VPN handling above may write SENT, RECEIVED and DURATION.
        String[] strToLong = { "SENT", "RECEIVED", "DURATION" };//No I18N
        strToLong ( strToLong, data);
        return data;
   }
   
   private void handleNewLine  (Hashtable data)  {
       try {
            // Replacing the value of a key already present is not a structural change to the
            // Hashtable. This lets the loop call put while iterating the key set.
            Iterator itr = data.keySet ().iterator ();
            while ( itr.hasNext () ) {
                Object key = itr.next ();
                Object obj = data.get ( key );
                if ( obj instanceof String && ((String)obj).indexOf ( "\n" ) > -1 ) { //No I18N
                    String temp  = ((String)obj).replaceAll ("\n",",");//No I18N
                    // Newlines become commas and a trailing newline is dropped, e.g. "a\nb\n"
                    // becomes "a,b".
                    if ( ((String)obj).endsWith ( "\n" ) ) { //No I18N
                        temp = temp.substring ( 0, temp.length ()-1); //To remove , at the end
                    }
                    data.put( key ,temp );
                }
            }
        } catch ( Exception ex ) {
        	// On failure the table keeps whatever values were already rewritten, and the whole
        	// record is logged at FINER.
        	LOGGER.log (java.util.logging.Level.FINER,"Exception while handling newline char"+data);
        }
   }
   
   /**
    * An OPN field marks a management record. It gets li, the firewall name as DEST, EVENT_TYPE 1
    * and RECORD_TYPE mgmt, and OPN is mapped to SUBTYPE as 10→1, 12→2, 11→3, anything else→4.
    * Because li is set here, such a record also passes the VPN keep-check in unifyData.
    */
   private void checkAdminSupport (Hashtable data) {
   	String operation = (String)data.get ("OPN");
   	if ( operation == null ) {
   		return; 
   	}
   	data.put ("li","1");
   	data.put ("DEST",data.get ("FW"));
   	data.put ("EVENT_TYPE", new Integer (1));
   	data.put ("RECORD_TYPE", "mgmt");
   	if ( "10".equals (operation) ) {
   		data.put ("SUBTYPE", "1");
   	} else if ( "12".equals (operation) ) {
   		data.put ("SUBTYPE", "2");
   	} else if ( "11".equals (operation) ) {
   		data.put ("SUBTYPE", "3");
   	} else {
   		data.put ("SUBTYPE", "4");
   	}
  }
  
   private void handleFW (String host, Hashtable data) {
       if ( data.get ("ORIG_NAME") != null ) { //No I18N
           data.put("FW",(String)data.get ("ORIG_NAME"));
       }
       // Setting the system property SINGLE_DEVICE to "true" makes the syslog host the firewall
       // name, overriding ORIG_NAME.
       if ( "true".equals (System.getProperty ("SINGLE_DEVICE")) ) { //No I18N
          //Add single device support if any thing is needed LEA has a provision to handle
          //Multiple check point firewall in which case it uses ORIG_NAME  
          data.put("FW",host);
       }
    }
   
   /**
    * Converts an "h:m:s" DURATION to seconds as a Long. For example "01:02:03" gives 3600+120+3 =
    * 3723. A parsed zero is raised to 1. A missing value or one that fails to parse, for example
    * with fewer than three tokens, becomes 0.
    */
   protected void assignDuration (Hashtable data) {
   	String elapsed = (String)data.get ("DURATION");
   	if ( elapsed == null ) {
   		data.put ("DURATION", new Long (0));
   		return;
   	}
   	int hour=0,min=0,sec=0;
   	try {
       StringTokenizer token = new StringTokenizer (elapsed,":");//No I18N
       while ( token.hasMoreTokens () ) {
       	hour = Integer.parseInt (token.nextToken ());
       	min = Integer.parseInt (token.nextToken ());
       	sec = Integer.parseInt (token.nextToken ());
       }
       long duration = hour*3600+min*60+sec;
       if ( duration == 0 ) {
       		duration = 1;
       }
       data.put ("DURATION", new Long (duration));
   	} catch ( Exception ee ) {
   		LOGGER.log (java.util.logging.Level.FINER," EXCEPTION WHILE PARSING DURATION TIME {0}", new Object[] { elapsed } );
   		ee.printStackTrace ();
   		data.put ("DURATION", new Long (0));
   	}
   }
   
   /**
    * Only the exact value "accept" is mapped to "permit"; every other status passes through
    * unchanged.
    */
   protected void handleStatus (Hashtable data ) { 
   	String status = (String)data.get ("STATUS");
   	if ( status != null ) {
   		if ( status.equals ( "accept" ) ) {
   			data.put ("STATUS", "permit" );
   		}
   	}
   }
   
   /**
    * An ATTACK value becomes VIRUS, marks the record as an attack and sets li. ATTACK_INFO is put
    * in front of MSG, separated by a space. Returns whether ATTACK was present.
    */
   protected boolean handleAttack (Hashtable data) {  //LEA Format
   	String attack = (String)data.get ("ATTACK");
   	if (attack != null) {
   		data.put ("VIRUS", attack);
   		data.put ("RECORD_TYPE", "attack");//No I18N
   		String attackInfo = (String)data.get ("ATTACK_INFO");
   		if ( attackInfo != null ) {
   		    data.put ("MSG", attackInfo+" "+data.get ("MSG"));
   		}
   		data.put ("li", "1");
   	  return true;
   	}
   	return false;
   	
   }
   
   protected void handleProtocol ( Hashtable data ) { //LEA Format
   	String service = (String)data.get ("SERVICE");
   	if ( service != null && !"".equals ( service ) ) {
   		// A numeric SERVICE is a port and is joined with the protocol, e.g. SERVICE "80" and
   		// PROTOCOL "tcp" give "80/tcp". A named service replaces PROTOCOL outright. An empty
   		// SERVICE leaves PROTOCOL as it was.
   		if (Character.isDigit (service.charAt ( 0 ) ) ) {
   			data.put ("PROTOCOL", service+"/"+(String)data.get ("PROTOCOL"));//No I18N
   		} else {
   		 	data.put ("PROTOCOL", service);//No I18N
   		}
   	}
   }
   
   protected void handleTime (Hashtable data) {
   	// TIME is removed before parsing, so a value that fails to parse leaves the record with no
   	// TIME at all. The VPN duration code needs TIME as a Timestamp.
   	String time = (String)data.remove ("TIME");
   	if (time == null) {
   		return;
   	}
   	// No locale is passed, so month abbreviations for "MMM" are matched in the JVM's default
   	// locale.
   	SimpleDateFormat sdf = new SimpleDateFormat (DATE_FORMAT);
   	sdf.setTimeZone (TimeZone.getDefault ());
   	try 
   	{
   		data.put ("TIME", new Timestamp (sdf.parse (time) .getTime () ) );//No I18N
   	} catch ( Exception ex ) {
   		ex.printStackTrace ();
   	}
   }
    
   /**
    * IFDIR and BYTES are removed from the record. SENT comes from CLIENT_INBOUND_BYTES. RECEIVED
    * comes from CLIENT_OUTBOUND_BYTES or, when that is absent, from the distance between BYTES and
    * the inbound count. For example BYTES 1000 and inbound 300 give SENT 300 and RECEIVED 700. All
    * counts are taken as absolute values, and a BYTES value that fails to parse counts as 0.
    */
   protected void handleTransfer (Hashtable data) { //LEA Format
   	String ifDir = (String)data.remove ("IFDIR");//No I18N
   	String stringBytes = (String)data.remove ("BYTES");//No I18N
   	String src  = (String)data.get ("SRC");

   	long bytes  = 0;
   	if ( stringBytes != null ) {
   		try {
   			bytes =  Math.abs(Long.parseLong (stringBytes ));
   		} catch ( Exception e ) {
   			
   		}
   	}
   	
   	String clientInString = (String)data.get ("CLIENT_INBOUND_BYTES");
   	String clientOutString = (String)data.get ("CLIENT_OUTBOUND_BYTES");
   	
   	long  clientInBytes  = 0;
   	long clientOutBytes = 0;
   	try {
       if ( clientInString != null ) {
         clientInBytes = Math.abs(Long.parseLong ( clientInString ));//No I18N
        }
        if ( clientOutString != null ) {
         clientOutBytes = Math.abs(Long.parseLong ( clientOutString ));//No I18N
        }
        else {
         clientOutBytes = Math.abs( bytes - clientInBytes);
       }
    } catch ( Exception ee ) {
       System.out.println (ee+" clientInString ::"+clientInString+" clientOutString "+clientOutString);
    }
	data.put("RECEIVED", new Long (clientOutBytes));//No I18N
    data.put("SENT", new Long (clientInBytes));//No I18N
   }
   
   /**
    * Returns the firewall's live sessions in a TreeMap keyed by start Timestamp, so they iterate
    * oldest first. An unknown firewall yields an empty map.
    */
   public Map getLiveData ( String resource ) {
	 	Map liveVPNUserMap = new TreeMap ();
	 	Map vpnObjMap = (Map)fwToVpnMap.get ( resource );
	 	if ( vpnObjMap != null ) {
			Iterator itr = vpnObjMap.keySet ().iterator ();
			while ( itr.hasNext () ) {
				String key = (String)itr.next ();
				PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get (key);
				Timestamp time = vpnObj.getVPNTime ();
				// A session with the same start time as one already listed is keyed a
				// nanosecond later so that both are kept.
				while ( liveVPNUserMap.containsKey ( time ) ) {
					Timestamp next = new Timestamp ( time.getTime () );
					next.setNanos ( time.getNanos () + 1 );
					time = next;
				}
				liveVPNUserMap.put (time,vpnObj);
			}
		}	
	 	return liveVPNUserMap;
    }
    
  /**
   * The first login for a firewall creates its session map with capacity 800. A repeated login for
   * a user who already has a session keeps the original start and only updates TRAN_IP from the
   * record.
   */
  private void addVPNObject (Hashtable data, String host) {    
	try {
		String resource = (String)data.get ("FW");
		String user = (String)data.get ("USERNAME");
		Map vpnObjMap = (Map)fwToVpnMap.get (resource);
		if ( vpnObjMap == null ) {
			vpnObjMap = Collections.synchronizedMap (new FixedHashMap (800));
			fwToVpnMap.put (resource,vpnObjMap);
		}
		if ( vpnObjMap.get (user) != null ) {
			PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get (user);
			if ( data.get ("TRAN_IP") != null ) {
			    vpnObj.setTranIp ( (String)data.get ("TRAN_IP") );
			}
		} else {
			PIXVPNObject vpnObj = new PIXVPNObject (data);
			vpnObj.setResource (resource);
			vpnObj.setUser (user);
			vpnObjMap.put (user,vpnObj);
		}
	   } catch ( Exception e ) {
		e.printStackTrace ();
	  }
	}  
   
   /**
    * Closes the user's session and enriches the logout record. When DURATION is 0 it becomes the
    * seconds from session start to this record's TIME; for example a start at 10:00:00 and TIME
    * 10:05:30 give 330. A non-zero SENT or RECEIVED on the record wins over the session's stored
    * totals. AV_ID is copied from the session. With no session map for the firewall, DURATION
    * becomes 0.
    */
   private void removeVPNObject (Hashtable data, String host) {
   	try {
		String resource = (String)data.get ("FW");
		String user = (String)data.get ("USERNAME"); //No I18N
		Map vpnObjMap = (Map)fwToVpnMap.get ( resource );
		// Read before the session lookup; handleTransfer has already stored these as Long, and
		// toString lets a String parse too.
		long sentByte = (data.get ("SENT") != null )?Long.parseLong(data.get ("SENT").toString ()):0;//No I18N
		long rcvdByte = (data.get ("RECEIVED") != null )?Long.parseLong(data.get ("RECEIVED").toString ()):0;//No I18N
		if ( vpnObjMap != null ) {
			PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove (user);
			// A missing DURATION counts as 0; with no matching session it is left unchanged.
			long duration = (data.get ("DURATION") != null) ? Long.parseLong (data.get ("DURATION").toString ()) : 0;
			if(vpnObj != null) {
				if ( duration == 0 ) {
					Timestamp startTime = vpnObj.getVPNTime ();
					Timestamp endTime = (Timestamp)data.get ("TIME");
					duration = endTime.getTime () - startTime.getTime ();
					duration = duration/1000;
					data.put ("DURATION", new Long (duration));
				}
				if ( vpnObj.getSentBytes () != null) {
					long sent = vpnObj.getSentBytes ();
					long rcvd = vpnObj.getRcvdBytes ();
					data.put ("SENT",(sentByte == 0)?sent:sentByte);//No I18N
	 				data.put ("RECEIVED",(rcvdByte == 0)?rcvd:rcvdByte);//No I18N
				} 
				data.put ("AV_ID",vpnObj.getactiveVpnId ());
			} else {
				data.remove ("VPN");
			}
		} else {
		    data.put ("DURATION", new Long (0));//No I18N
		}
	 } catch (Exception e) {
		e.printStackTrace ();
	}
  }
  
	/**
	 * A login is recognised by VPN_MSG containing "Authenticated" or starting with "connected", or
	 * by VPN_TYPE "Login". It is checked before logout, which is recognised by "disconnected" in
	 * the message or VPN_TYPE "Logout". A logout drops DEST, sets li and forces PROTOCOL to "ike".
	 */
	private void handleVPN ( String host, Hashtable data )
	{	
		 String msg = (String)data.get ("VPN_MSG");
		 String user = (String)data.get ("USERNAME");
		 String type = (String)data.get ("VPN_TYPE");
		 if (msg != null || type != null)
		 { 
			if ((msg != null && (msg.indexOf ("Authenticated")>-1 || msg.startsWith ("connected"))) || "Login".equals ( type ) )
			{
			 addVPNObject ( data,host );
			 data.put ("VPN","RemoteAccess");
			}
			else if ((msg != null && msg.indexOf ("disconnected")> -1) || "Logout".equals ( type ) )
			{
				removeVPNObject (data,host);
				data.remove ("DEST");//No I18N
				data.put ("VPN","RemoteAccess");//No I18N
				data.put ("li", "1" );//No I18N
				data.put ("PROTOCOL", "ike");//No I18N
			}
		 }
		 // A record with client byte counts adds them to the user's live session. It then reports
		 // the session from the gateway: the original SRC moves to TRAN_IP and GATEWAY becomes
		 // SRC.
		 if ( data.get ("CLIENT_INBOUND_BYTES") != null ) {//No I18N
			Map vpnObjMap = (Map)fwToVpnMap.get ( data.get ("FW") );//No I18N
			if ( vpnObjMap != null ) {
				PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get (user);
				if ( vpnObj != null ) {
					aggregateSentAndRcvd ( vpnObj,data );
					data.put ("TRAN_IP", (String)data.get ("SRC"));//No I18N
					data.put ("SRC", (String)data.get ("GATEWAY"));//No I18N
					data.put ("VPN","RemoteAccess"); //NO I18N
				}
			}
		}
	}
  
	/**
	 * The number in L3_PROTOCOL is turned into a name by the inherited mapping. Any result other
	 * than "icmp" is prefixed with DEST_PORT, e.g. "443/tcp".
	 */
	protected void handleProto ( Hashtable data ) {
	  if ( data.get ( "L3_PROTOCOL" ) != null ) {
		String proto = getStringL3Protocol  ( (String)data.get ( "L3_PROTOCOL" ) );
		if ( !"icmp".equals (proto) ) { //No I18N
			proto = data.get ("DEST_PORT") +"/"+proto; //No I18N
		}
		data.put ("PROTOCOL",proto);//No I18N
      }
	}
  
  /**
   * TIME_IN_MILLISEC, an epoch-millisecond string, replaces any TIME parsed earlier. PRIORITY is
   * fixed at 6 and RULE defaults to "default".
   */
  private void handleCEFFormat ( Hashtable data ) {
	handleProto ( data );
	if ( data.get ("REQUEST") != null ) {
		if ( "deny".equals ((String)data.get ("STATUS")) ) { //No I18N
			data.put ("EVENT_TYPE", PureFirewallConstants.CONTENT_FILTERING_DENY);//No I18N
		}
	}
	if ( data.get ("TIME_IN_MILLISEC") != null ) {
		data.put ("TIME", new Timestamp (Long.parseLong ( (String)data.remove ("TIME_IN_MILLISEC") ) ));
	}
	data.put ("PRIORITY", "6");
	if ( data.get ("RULE") == null ) {
		data.put ("RULE", "default");
	}
	if ( data.get ("VIRUS") != null ) {
		String msg = (String)data.get ("MSG");
		if ( msg != null ) {
			data.put ("VIRUS",msg );
		}
	}
	// attack is captured before MSG is overwritten. So VIRUS receives the original MSG when there
	// was one, otherwise ATTACK_INFO, while MSG itself becomes ATTACK_INFO.
	if ( data.get ("ATTACK_NAME") != null ) {
		String attack = (String)data.get ("ATTACK_INFO");
		String msg = (String)data.get ("MSG");
		if ( attack != null ) {
			data.put ("MSG", attack );
		}
		if ( msg != null ) {
			attack = msg;
		}
		data.put ("VIRUS", attack );
	}
	// VIRUS is cut to 60 characters and MSG to 100.
	if ( data.get ("VIRUS") != null ) {
		String virus = (String)data.get ("VIRUS");
		if ( virus.length () > 60 ) {
			data.put ("VIRUS", virus.substring (0,60));
		}
	}
	if ( data.get ("MSG") != null ) {
		String msg = (String)data.get ("MSG");
		if ( msg.length () > 100 ) {
			msg = msg.substring (0, 100);
		}
		data.put ("MSG", msg );
	}
	if ( data.get ("DURATION") != null ) {
		// Nothing here catches a non-numeric DURATION, so its NumberFormatException leaves
		// unifyData.
		data.put ("DURATION", Long.parseLong ( (String)data.get ("DURATION" )));
	}
  }	
  
  private void handleVPNLogs (Hashtable data, String host ) {
	String vpn = (String)data.get ("VPN_CONFIG");
	// STATUS is read before being forced to "permit". The original value is matched
	// case-insensitively against "Log In" and "Log Out" to open or close the user's session.
	String status = (String)data.get ("STATUS"); 
	data.put ("li", "1");//No I18N
	data.put ("VPN", vpn);//No I18N
	data.put ("STATUS", "permit");//No I18N
	if ( "Log In".equalsIgnoreCase (status) ) {
		addVPNObject (data,host);
	} else if ("Log Out".equalsIgnoreCase (status) ) {
		removeVPNObject (data,host);
		data.remove ("DEST");
	}
  }
  
	/**
	 * Traffic records whose user has a live session on the same firewall add their byte counts to
	 * that session; any other record is left untouched.
	 */
	private void handleIntermitantTraffic (Hashtable data) {
		String resource = (String)data.get ("FW"); //No I18N
		String user = (String)data.get ("USERNAME"); //No I18N
		Map vpnObjMap = (Map)fwToVpnMap.get ( resource );
		if ( vpnObjMap != null ) {
			PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get (user);
			if ( vpnObj != null ) {
				aggregateSentAndRcvd ( vpnObj,data );
			}
		}
	}
}
