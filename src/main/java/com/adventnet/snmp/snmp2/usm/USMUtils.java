/*
 * Provides the static helpers behind user-based SNMPv3 security: HMAC digests, password-to-key
 * localization, key-change values, salts and IVs, cipher dispatch, and the setup of a user for a
 * target engine. A static block picks a cipher implementation from the installed security
 * providers once, and encrypt and decrypt use it. The init_v3_parameters methods check their
 * arguments, build or take ProtocolOptions, and get an engine entry from doDiscovery (or build one
 * from a given engine ID). They then call doTimeSync, which writes the credentials into the
 * USMUserTable, time-synchronizes, can send a test PDU, and rolls the table back if any step
 * fails. Every logging helper fetches the logger again and stores it in the shared loggerImpl
 * field.
 */
package com.adventnet.snmp.snmp2.usm;

import com.adventnet.afp.log.AbstractLogger;
import com.adventnet.afp.log.LoggerImpl;
import com.adventnet.management.transport.TransportException;
import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SASProtocolOptions;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.TcpProtocolOptionsImpl;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;
import com.adventnet.utils.LogManager;
import com.adventnet.utils.SnmpLoggerImpl;
import com.adventnet.utils.SnmpUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.sql.SQLException;
import java.util.Random;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * UserBasedSecurity(USM) Utils Class
 */

public class USMUtils
{
    /**
     * Provider codes for the static field provider; the shown code only compares provider against
     * NO_PROVIDER, so the other three values only record which branch of the static block ran.
     */
    private static final int NO_PROVIDER    = 0;
    private static final int JCE            = 1;
    private static final int CRYPTIX_3_1    = 2;
    private static final int CRYPTIX_3_2    = 3;

    /**
     * Set once by the static block and left at NO_PROVIDER when no recognized provider class is
     * installed; in that case encrypt throws and decrypt returns null.
     */
    private static int       provider       = NO_PROVIDER;
    private static USMSecurity usmSecurity  = null;

    /**
     * Indexed by the security level numbers that updateEntry writes (0, 1 or 3). Index 2 is an
     * empty placeholder because no level 2 is produced, and doTimeSync reads index 3 for its error
     * text.
     */
    static String[] securityLevels      = {
    	"NO_AUTH_NO_PRIV",   
        "AUTH_NO_PRIV",
        "",
        "AUTH_PRIV",
        };

    /**
     * Walks the installed providers in order and stops at the first of three exact class names.
     * Either JCE class name selects USMSecurityJCE. The Cryptix name first tries the 3.1
     * implementation and falls back to the 3.2 one, and the loop ends after it whether or not
     * either could be loaded.
     */
    static
    {
        /*
         * Get the installed security providers
         */
        Provider provs[] = Security.getProviders();
        String JCE_CLASS     = "com.sun.crypto.provider.SunJCE";
        String JCE_CLASS_IBM = "com.ibm.crypto.provider.IBMJCE";
        String CR_CLASS_3_1  = "cryptix.provider.Cryptix";

        if(provs != null)
        {
            for(int i = 0; i < provs.length; i++)
            {
                // An exact class-name match, so a subclass or a differently named provider is not
                // recognized, and the loop moves on to the next provider.
                String cname = provs[i].getClass().getName();
                if(cname.equals(JCE_CLASS))
                {
                    provider = JCE;
                    usmSecurity = new USMSecurityJCE();
                    break;
                }
                if(cname.equals(JCE_CLASS_IBM))
                {
                    provider = JCE;
                    usmSecurity = new USMSecurityJCE();
                    break;
                }
                if(cname.equals(CR_CLASS_3_1))
                {
                    /*
                     * Detect JDK Version
                     */
                    try
                    {
                        // Throws if this class is absent on the runtime, which sends control to
                        // the catch block and the 3.2 attempt.
                        Class.forName("java.security.Cipher");
                        // The thrown NullPointerExceptions only serve to jump to the catch block.
                        // Version "1.1.8" (major 1, minor 1) continues and loads the 3.1 class,
                        // while "1.4.2" (minor 4) or "11.0.2" (major 11) jump. A version that
                        // fails to parse gives -1, and neither branch throws.
                        int majVer = getJavaMajorVersion();
                        // Assigned before the version checks, so when both Cryptix attempts fail
                        // provider stays CRYPTIX_3_1 while usmSecurity stays null. This is why
                        // encrypt and decrypt test usmSecurity as well as provider.
                        provider = CRYPTIX_3_1;
                        if(majVer == 1)
                        {
                            if(getJavaMinorVersion() > 2)
                            {
                                throw new NullPointerException();
                            }
                        }
                        else if(majVer > 1)
                        {
                            throw new NullPointerException();
                        }
                        usmSecurity = (USMSecurity) Class.forName("com.adventnet.snmp.snmp2.usm.USMSecurityCryptix31").newInstance(); // built only for the JDK 1.1 class library
                    }
                    catch(Throwable e)
                    {
                        try
                        {
                            // The 3.2 route requires this class. If it is missing, the empty catch
                            // leaves usmSecurity null and the cipher methods refuse to work.
                            Class.forName("xjava.security.Cipher");
                            provider = CRYPTIX_3_2;
                            usmSecurity = new USMSecurityCryptix32();
                        }
                        catch(Throwable e1){ }
                    }
                    // Ends the scan after a Cryptix match even when neither implementation loaded,
                    // so a JCE provider listed later is never examined.
                    break;
                }
            }
        }
    }

    /*
     * Maintain an array of pools
     */
    static Stack[] freePool = new Stack[2];
    /**
     * Fills both slots of freePool with empty stacks when the class loads, so neither slot is
     * null.
     */
    static
    {
        freePool[0] = new Stack();
        freePool[1] = new Stack();
    }

    /*
     * Objects needed for generating salt for privacy
     */
    static Random rand = new SecureRandom();

    /*
     * Characters for hex convertion
     */
    private static char hexUnits[] =
    {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    /*
     * Length of the key appended to a stored password
     */
    static int          PASS_KEY_LENGTH = 7;

    /**
     * Holds whichever logger getLoggerImpl returned last. Every logging helper reassigns it before
     * use, so its value between calls means nothing.
     */
    private static SnmpLoggerImpl loggerImpl = null;

    /**
     * Package-private and empty, because every member is static.
     */
    USMUtils()
    {
    }

    /**
     *
     * Compares the calculated digest with the received digest.
     * The digest field in the message is zeroed while the digest is computed
     * and restored afterwards.
     *
     * @param   authProtocol
     * @param   key         Authnetication Key
     * @param   message     SnmpPDU data
     * @param   digestIndex location of the digest in message
     * @param   digest      digest received in the PDU
     *
     * @return  true if digest is verifed else false
     *
     */
    static boolean checkDigest(int authProtocol, byte[] key, byte[] message,
                                int digestIndex, byte[] digest)
    {
        // Verifies a received HMAC in place. The digest field of the message is overwritten with
        // zeros, the HMAC over the whole message is recomputed, the first digLen bytes are
        // compared, and then the original bytes are put back. A digest whose length is not 12
        // returns false and leaves the message untouched. A null result from getDigest (bad key
        // length or unknown protocol) also gives false.
        boolean ret = false;
        byte[] tmpDig  = new byte[digest.length];
        byte[] saveDig = new byte[digest.length];
        // Both branches yield 12, so the received digest must be exactly 12 bytes whichever
        // authentication protocol is used.
        int digLen = (authProtocol == 21 ? 12 : 12);
        if(digLen == digest.length)
        {
            /*
             * validate if recived digest is equal to generated digest
             */
            System.arraycopy(message, digestIndex, saveDig, 0, tmpDig.length);
            // tmpDig is freshly allocated and therefore all zeros, so this blanks the digest field
            // before hashing. The field must hold zeros while hashing, matching the state the
            // message was in when signPdu hashed it; otherwise no digest could ever match.
            System.arraycopy(tmpDig, 0, message, digestIndex, tmpDig.length);
            byte[] diggen  = getDigest(authProtocol, key, message);
            if(diggen != null)
            {
                int i = 0;
                // Stops at the first byte that differs; i only reaches digLen, and ret only
                // becomes true, when all 12 bytes agree.
                for(; i < digLen; i++)
                {
                    if(diggen[i] != digest[i]) break;
                }
                if(i == digLen) ret = true;
            }
        }

        //restore the original digest into the message received
        if(digLen == digest.length)
        {
            // Puts the received digest back so that callers which go on parsing the same buffer
            // see it exactly as it arrived.
            System.arraycopy(saveDig, 0, message, digestIndex, saveDig.length);
        }
        return ret;
    }

    /**
     * Check for targets addressed by a session id rather than host and port. It requires a
     * non-empty user name, authProtocol 20, 21 or 22, a non-empty target and a session, and throws
     * SnmpException at the first failure in that order. A null session with a bad user name
     * therefore reports the user name.
     */
    private static void checkParams(SnmpSession session, String userName, int authProtocol, String targetHost) throws SnmpException
    {
        if (userName == null || userName.length() == 0) {
        	throw new SnmpException(SnmpUtils.getString("The UserName specified is null."));
        }
        if ((authProtocol != 20) &&
                   (authProtocol != 21) &&
                   (authProtocol != 22))
        {
            throw new SnmpException(SnmpUtils.getString("Invalid AuthProtocol:")+authProtocol);
        }

        if (targetHost == null || targetHost.length() == 0) {
            throw new SnmpException(SnmpUtils.getString("The EngineName specified is null."));
        }
        
        if (session == null)
        {
            throw new SnmpException(SnmpUtils.getString("The SnmpSession passed is null."));
        }
    }

    /**
     * Same checks as the four-argument form, plus a port in 0..65535. This rejects -1, so the
     * init_v3_parameters overload that takes a port always builds new ProtocolOptions and never
     * reuses the session's.
     */
    private static void checkParams(SnmpSession session, String userName,
                                 int authProtocol, String targetHost, int port)
                                               throws SnmpException
    {
        if (userName == null || userName.length() == 0) {
        	throw new SnmpException(SnmpUtils.getString("The UserName specified is null."));
        }
        if ((authProtocol != 20) &&
                   (authProtocol != 21) &&
                   (authProtocol != 22))
        {
            throw new SnmpException(SnmpUtils.getString("Invalid AuthProtocol:")+authProtocol);
        }

        if (targetHost == null || targetHost.length() == 0) {
            throw new SnmpException(SnmpUtils.getString("The TargetHost specified is null."));
        }
        
        if (session == null)
        {
            throw new SnmpException(SnmpUtils.getString("The SnmpSession passed is null."));
        }

        if (port < 0 || port > 65535)
        {
            throw new SnmpException(SnmpUtils.getString("Invalid port argument:")+port);
        }
    }

    /**
     * Builds a v3 GETNEXT request with one null-valued binding on .1.3.6 and sends it
     * synchronously with the given options, user and engine ID. doTimeSync uses the response to
     * judge whether the new credentials work, and treats a null return as failure.
     */
    private static SnmpPDU checkV3Params(SnmpSession session, ProtocolOptions po, String userName, byte[] engineID) throws SnmpException
    {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setVersion(SnmpAPI.SNMP_VERSION_3);
        pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG); // GetNextRequest
        pdu.setProtocolOptions(po);
        // Uses the platform default charset, whereas doTimeSync first tries SnmpAPI.ENCODING when
        // building the user-table key.
        pdu.setUserName(userName.getBytes());
        // May be null; doTimeSync passes null when the engine was discovered (enableAdd true).
        pdu.setEngineID(engineID);
        pdu.addNull(new SnmpOID(".1.3.6"));
        return session.syncSend(pdu);
    }

    /**
     * A port of -1 means reuse the session's own ProtocolOptions. Any other port creates fresh
     * options for targetHost:port, of the SAS kind if the session has a SAS client and of the UDP
     * kind otherwise.
     */
    private static ProtocolOptions constructProtocolOptions(SnmpSession session, String targetHost, int port)
    {
        ProtocolOptions po = null;
        if (port != -1)
        {
            if(session.getSASClient() != null)
            {
                po = new SASProtocolOptions(targetHost, port);
            }
            else
            {
                po = new UDPProtocolOptions(targetHost, port);
            }
        }
        else
        {
            po = session.getProtocolOptions();
        }
        return po;
    }

    /**
     *
     * Method for structured debug logging
     *
     * @param methodName    Name of the method
     * @param className     Name of the Class
     * @param message       Given Message
     *
     */
    static void debugLogging(String methodName, String className, String message)
    {
        // Writes "SNMP_DEBUG <level> <class> <method> <message>" at the logger's current level.
        // Callers check isDebugLog first. The casts rely on the logger also being an
        // AbstractLogger and a LoggerImpl.
        loggerImpl = getLoggerImpl();

        if(loggerImpl != null)
        {
            int logLevel = ((AbstractLogger) loggerImpl).getLogLevel();

            String levelString = loggerImpl.getString(logLevel);

            StringBuffer buff = new StringBuffer("SNMP_DEBUG");
            buff.append(" ").append(levelString);
            buff.append(" ").append(className);
            buff.append(" ").append(methodName);
            buff.append(" ").append(message);
            ((LoggerImpl) loggerImpl).out(buff.toString(), logLevel);
        }
    }

    /**
     *
     * Decrypts the data
     *
     * @param   ctext   Encrypted text
     * @param   scopedPDUBegin  index in ctext where the encrypted data starts
     * @param   key     decryption key
     * @param   privProtocol    privacy protocol
     * @param   pkey    privacy parameters, 8 bytes
     * @param   ebt     Engine Boots
     * @param   et      Engine Time
     *
     *
     * @return  the decrypted data, or null on failure
     *
     */
    static byte[] decrypt(byte[] ctext, int scopedPDUBegin, byte[] key, int privProtocol, byte[] pkey, int ebt, int et)
    {
        // Rejects input by returning null, never by throwing: privProtocol must be 46 to 50, and
        // the key length must equal getKeyLength (for example 24 bytes for 48 and 16 for 49 or
        // 50). The privacy parameters must be exactly 8 bytes, and a cipher implementation must
        // exist. This contrasts with encrypt, which throws on the same failures.
        if(privProtocol != 50 && privProtocol != 49 && 
		   privProtocol != 48 && privProtocol != 47 &&
		   privProtocol != 46) {
			return null;
        }
        else
        {
            int keyLength = getKeyLength(privProtocol);
            if(key.length != keyLength)
            {
                return null;
            }
        }
        if((pkey == null) || (pkey.length != 8)) return null;
        if(provider == NO_PROVIDER || usmSecurity == null)
        {
            return null;
        }

        return usmSecurity.decrypt(ctext, scopedPDUBegin, key, pkey, privProtocol, ebt, et);
    }

    /**
     * Finds the engine entry for the options' target, keyed by host and port for UDP, SAS and TCP
     * options and by session id otherwise. With no entry, it creates one and discovers using the
     * session's timeout and retries. An existing entry with an empty engine ID is discovered again
     * with the one-argument call. SQLException from discovery becomes SnmpException with the same
     * message.
     */
    private static SnmpEngineEntry doDiscovery(SnmpSession session, ProtocolOptions po) throws SnmpException
    {
        String ip = null;
        int port  = -1;
        String cid = null;

        SnmpEngineTable put = session.getSnmpAPI().getSnmpEngine();

        SnmpEngineEntry engEntry = null;

        if (po instanceof UDPProtocolOptions) {
        	UDPProtocolOptions sessPO = (UDPProtocolOptions)po;
        	ip = sessPO.getRemoteHost();
            port = sessPO.getRemotePort();
        }
        else if (po instanceof SASProtocolOptions) {
        	SASProtocolOptions sessPO = (SASProtocolOptions)po;
        	ip = sessPO.getRemoteHost();
            port = sessPO.getRemotePort();
        }
        else if(po instanceof TcpProtocolOptionsImpl) {
            TcpProtocolOptionsImpl sessPO = (TcpProtocolOptionsImpl)po;
            ip  = sessPO.getRemoteHost();
            port = sessPO.getRemotePort();
        }
        else {
        	cid = po.getSessionId();
        }

        // cid stays null only when one of the three address-based option types matched; session-id
        // entries are looked up with port -1.
        engEntry  = (cid == null) ? put.getEntry(ip, port) : put.getEntry(cid, -1);

        if(engEntry == null)
        {
            engEntry = (cid == null) ? new SnmpEngineEntry(ip, port) : new SnmpEngineEntry(cid);
            try
            {
                engEntry.discoverSnmpEngineID(session, session.getTimeout(), session.getRetries());
            }
            catch(SQLException se)
            {
            	throw new SnmpException(se.getMessage());
            }
        }
        else
        {
            // An existing entry that already has an engine ID is returned without any network
            // traffic.
            if(engEntry.getEngineID() == null || engEntry.getEngineID().length == 0)
            {
                try
                {
                    engEntry.discoverSnmpEngineID(session);
                }
                catch(SQLException se)
                {
                	throw new SnmpException(se.getMessage());
                }
            }
        }

        return engEntry;
    }

    /**
     * Uses privacy protocol 50 for callers that do not choose one.
     */
    private static void doTimeSync(SnmpSession session, SnmpEngineEntry engEntry, String userName, int authProtocol,
                      String authPassword, String privPassword, ProtocolOptions po, boolean enableAdd, boolean sendPDU) throws SnmpException
    {
       doTimeSync(session,engEntry,userName,authProtocol,authPassword,privPassword,po,enableAdd,sendPDU,50);
    }

    /**
     * Installs the user's credentials for the engine, time-synchronizes, and can confirm them with
     * a test PDU. Before changing an existing entry it saves the old protocols, passwords and
     * timing. Every failure path either restores those saved values or removes the new entry, then
     * throws, so the table is left as it was.
     */
    private static void doTimeSync(SnmpSession session, SnmpEngineEntry engEntry, String userName, int authProtocol,
                      String authPassword, String privPassword, ProtocolOptions po, boolean enableAdd, boolean sendPDU, int privProtocol) throws SnmpException
    {
        byte[] engineID = engEntry.getEngineID();

        // No engine ID means discovery produced none; the method returns without touching the user
        // table and without throwing.
        if(engineID == null || engineID.length <= 0)
        {
            return;
        }

        // Table 3 of the security provider is taken to be the USMUserTable.
        USMUserTable put = (USMUserTable) session.getSnmpAPI().
                                          getSecurityProvider().
                                          getTable(3);

        boolean preExistingEntry = false;
        Object key;

        // The key is built from the user name encoded with SnmpAPI.ENCODING, or with the default
        // charset if that encoding fails. It must match how the entry was keyed when it was added,
        // or the lookup returns null.
        try {
        	key = USMUserEntry.getKey(userName.getBytes(SnmpAPI.ENCODING), engineID);
        }catch(Exception ex) {
        	key = USMUserEntry.getKey(userName.getBytes(), engineID);
        }


        USMUserEntry put_entry = (USMUserEntry)put.getEntry(key);

        /*
         * If the user table already has an entry matching the user
         * save these values, in case they need to be restored
         * after a failed attempt
         */
        int oldAuthProtocol = 20;
        // These defaults (20 and 50) are only used when no entry exists. On that path the rollback
        // removes the entry instead of restoring values, so they are never read.
        int oldPrivProtocol = 50;

        String oldAuthPassword = null;
        String oldPrivPassword = null;

        int oldEngineTime  = 0;
        int oldEngineBoots = 0;
        long oldLocalTime  = 0;

        // Snapshot of the existing entry, taken before anything is cleared. Passwords are decoded
        // with SnmpAPI.ENCODING, with the default charset as the fallback.
        if(put_entry != null) {

            preExistingEntry   = true;
            oldAuthProtocol    = put_entry.getAuthProtocol();
		    oldPrivProtocol    = put_entry.getPrivProtocol();
            try {
            oldAuthPassword    = put_entry.getAuthPassword() == null?null:new String(put_entry.getAuthPassword(),SnmpAPI.ENCODING);
		    oldPrivPassword    = put_entry.getPrivPassword()==null?null:new String(put_entry.getPrivPassword(),SnmpAPI.ENCODING);
            }catch(Exception ex) {
            	oldAuthPassword    = put_entry.getAuthPassword() == null?null:new String(put_entry.getAuthPassword());
		        oldPrivPassword    = put_entry.getPrivPassword()==null?null:new String(put_entry.getPrivPassword());            	
            }

            //get the current time details from the UsmUserEntry
            if ( put_entry.getEngineEntry() == null){
                // Without an engine entry, the user entry carries its own boots, time and
                // local-time stamp.
                oldEngineTime     = put_entry.getEngineTime();
                oldEngineBoots    = put_entry.getEngineBoots();
                oldLocalTime      = put_entry.getLocalTime();
            } else {
                // Engine time is taken back by the seconds elapsed since the local stamp. Example:
                // engine time 5000 stamped at T, read at T+30 s, gives delTime 30 and
                // oldEngineTime 4970. Gaps under one second, or a clock that moved backwards,
                // leave it unchanged.
                oldLocalTime      = put_entry.getEngineEntry().getLocalTime();
                oldEngineBoots    = put_entry.getEngineEntry().getEngineBoots();
                oldEngineTime     = put_entry.getEngineEntry().getEngineTime();
                int delTime = (int)((System.currentTimeMillis() - oldLocalTime)/1000);
                if (delTime > 0){
                    oldEngineTime -= delTime;
                }
                //clear the engine table values for timesync
                put_entry.getEngineEntry().setEngineBoots(0);
                // Zeroing boots and time on the shared engine entry makes the coming
                // synchronization start from zero instead of the cached values.
                put_entry.getEngineEntry().setEngineTime(0);
            }

            //clear the user table values for timesync
            put_entry.setSnmpEngineTime(0);
            // Same reset on the user entry, for entries that keep their own timing.
            put_entry.setEngineBoots(0);
            // true when the engine was discovered and false when the caller supplied the engine
            // ID; the same flag decides whether the test PDU carries the engine ID.
            put_entry.enableAdd = enableAdd;
            // Rewrites protocols, passwords, keys localized to engineID, and the security level
            // from the new credentials; modifyEntry then stores the result.
            updateEntry(put_entry, engineID, authProtocol, authPassword, privPassword,privProtocol);
            put.modifyEntry(put_entry);

        } else {
            // A new entry is linked to the discovered or given engine entry; an existing entry
            // keeps whatever engine entry it already had.
            put_entry = new USMUserEntry(userName.getBytes(), engineID);
            put_entry.enableAdd = enableAdd;
            updateEntry(put_entry, engineID, authProtocol, authPassword, privPassword,privProtocol);
            put_entry.setEngineEntry(engEntry);
            // If the add fails nothing has changed yet, so the method throws without any rollback.
            if(put.addEntry(put_entry) == false) {
            	throw new SnmpException(SnmpUtils.getString("Unable to add USMUserEntry to USMUserTable."));
            }
        }

        //time sync only if security level is != noAuthNoPriv
        if ( put_entry.getSecurityLevel() != 0){
            // Synchronization only runs when updateEntry set level 1 or 3; a level-0 user (no
            // authentication) skips it.
            try {
                put_entry.timeSynchronize(session, po);
            } catch (SnmpException se){
                // Rollback: an existing entry gets back its old credentials and its saved boots,
                // time and stamp, on both the user entry and its engine entry. A newly added entry
                // is removed. The original exception is rethrown either way.
                if(preExistingEntry)
                {
                	put_entry.enableAdd = enableAdd;
                    updateEntry(put_entry, engineID, oldAuthProtocol, oldAuthPassword, oldPrivPassword,oldPrivProtocol);
                    put_entry.setEngineBoots(oldEngineBoots);
                    put_entry.setEngineTime(oldEngineTime);
                    put_entry.setLocalTime(oldLocalTime);
                    if (put_entry.getEngineEntry() != null){
                        put_entry.getEngineEntry().setEngineBoots(oldEngineBoots);
                        put_entry.getEngineEntry().setEngineTime(oldEngineTime);
                        put_entry.getEngineEntry().setLocalTime(oldLocalTime);
                    }
                    put.modifyEntry(put_entry);
                }
                else
                {
                    put.removeEntry(put_entry);
                }
                throw se;
            }
        }

        // send test snmpPDU with the new security credentials.
        if (sendPDU && (put_entry.getSecurityLevel() == 0 || put_entry.getSecurityLevel() == 3))
        {
            // The test PDU is sent only when asked for and the level is 0 or 3. A level-1 user
            // (authentication without privacy) is never tested this way.
            SnmpPDU pdu = null;
            try
            {
        	// A discovered engine (enableAdd true) gets no engine ID in the PDU; a caller-supplied
        	// engine ID is sent as given.
        	byte[] _engID = (enableAdd? null:engineID);
            pdu = checkV3Params(session, po, userName, _engID);
            }
            catch (SnmpException ex)
            {
                // A send failure rolls back the credentials; the timing set by the successful
                // synchronization is kept.
                restoreUserEntry(put, put_entry, preExistingEntry, engineID, oldAuthProtocol, oldAuthPassword, oldPrivPassword, oldPrivProtocol);
                throw ex;
            }

            // A null response is read as a wrong privacy password and rolled back before throwing.
            if (pdu == null) {
            	restoreUserEntry(put, put_entry, preExistingEntry, engineID, oldAuthProtocol, oldAuthPassword, oldPrivPassword, oldPrivProtocol);
            	throw new SnmpException(SnmpUtils.getString("The PrivPassword may be wrong."));
            } else {
                // The first returned OID is compared with three report OIDs from USMUserEntry, and
                // each one rolls back and throws its own message. Any other OID, or a response
                // with no bindings, counts as success and leaves the new credentials installed.
                if (pdu.getVariableBindings().size() > 0) {
                	SnmpOID varOID = pdu.getObjectID(0);
                    if(varOID.equals(USMUserEntry.UKN_USERNAMES_OID))
                    {
                        restoreUserEntry(put, put_entry, preExistingEntry, engineID, oldAuthProtocol, oldAuthPassword, oldPrivPassword, oldPrivProtocol);
                        throw new SnmpException(SnmpUtils.getString("The User does not exist."));
                    }
                    else if(varOID.equals(USMUserEntry.UKN_ENGINEID_OID))
                    {
                        restoreUserEntry(put, put_entry, preExistingEntry, engineID, oldAuthProtocol, oldAuthPassword, oldPrivPassword, oldPrivProtocol);
                        throw new SnmpException(SnmpUtils.getString("The EngineID is Wrong."));
                    }
                    else if(varOID.equals(USMUserEntry.UNSUPP_SEC_LEVEL_OID))
                    {
                        restoreUserEntry(put, put_entry, preExistingEntry, engineID, oldAuthProtocol, oldAuthPassword, oldPrivPassword, oldPrivProtocol);
                        // The message always names securityLevels[3], whatever level was
                        // requested.
                        throw new SnmpException(SnmpUtils.getString("Unsupported Security Level - "+securityLevels[3]));
                    }
                }
            }
        }
    }

    /**
     * Restores only credentials, protocols and security level, by rerunning updateEntry with the
     * saved values. Boots, time and stamp keep what the last synchronization set. An entry that
     * did not exist before is removed from the table.
     */
    private static void restoreUserEntry(USMUserTable put, USMUserEntry put_entry, boolean preExistingEntry, byte[] engineID,
                      int oldAuthProtocol, String oldAuthPassword, String oldPrivPassword, int oldPrivProtocol)
    {
        if(preExistingEntry)
        {
            updateEntry(put_entry, engineID, oldAuthProtocol, oldAuthPassword, oldPrivPassword, oldPrivProtocol);
            put.modifyEntry(put_entry);
        }
        else
        {
            put.removeEntry(put_entry);
        }
    }

    /**
     *
     * Encrypts the data
     *
     * @param   ptext   plain text
     * @param   ptb     plain text begin
     * @param   key     encryption key
     * @param   privProtocol    privacy protocol
     * @param   pkey    privacy parameters
     * @param   ebt     Engine Boots
     * @param   et      Engine Time
     *
     * @return  the value returned by the security provider
     *
     */
    static int encrypt(byte[] ptext, int ptb, byte[] key, int privProtocol, byte[] pkey, int ebt, int et) throws SnmpException
    {
        // Delegates with unmod set to false.
        return encrypt(ptext,ptb,key,privProtocol,pkey,ebt,et, false);
    }

    static int encrypt(byte[] ptext, int ptb, byte[] key, int privProtocol, byte[] pkey, int ebt, int et, boolean unmod) throws SnmpException
    {
        // Same checks as decrypt, but each failure is logged when debug logging is on and then
        // thrown as SnmpException. The value returned by the cipher implementation is passed back
        // unchanged.
        boolean debugLog = isDebugLog(1);
        if(privProtocol != 50 && privProtocol != 49 &&  
		   privProtocol != 48 && privProtocol != 47 &&
		   privProtocol != 46) {
            String str = SnmpUtils.getString("privProtocol should be CBC_DES");
            if(debugLog)
            {
                debugLogging("encrypt", "USMUtils", str);
            }
            throw new SnmpException(str);
        }
        else
        {
            // Example: privProtocol 48 needs 24 bytes, so a 20-byte key fails with "Key length :
            // 20 not same as required 24".
            int keyLength = getKeyLength(privProtocol);
            if(key.length != keyLength)
            {
                String str = SnmpUtils.getString("Key length")+" : "+key.length+" "+
                                SnmpUtils.getString("not same as required")+" "+keyLength;
                if(debugLog)
                {
                    debugLogging("encrypt", "USMUtils", str);
                }
                throw new SnmpException(str);
            }
        }

        if(provider == NO_PROVIDER || usmSecurity == null)
        {
            String str = SnmpUtils.getString("Security Provider has not been added. It should be either JCE or CRYPTIX.");
            if(debugLog)
            {
                debugLogging("encrypt", "USMUtils", str);
            }
            throw new SnmpException(str);
        }

        return usmSecurity.encrypt(ptext, ptb, key, pkey, privProtocol, ebt, et);
    }

    /**
     *
     * Resets the digest after use
     */
    static void freeDigestImpl(int algorithm, MessageDigest mDigest)
    {
    	// Only reset() is called, which clears any partial input so the instance could hash again;
    	// the algorithm argument is not consulted.
    	mDigest.reset();
    }

    /**
     *
     * Generates a random salt
     *
     * @return  returns 8 random bytes
     *
     */
    static byte[] genSalt()
    {
        // Eight bytes from the shared SecureRandom; each call gives an independent salt.
        byte[] genSalt = new byte[8];
        rand.nextBytes(genSalt);
        return genSalt;
    }

    /**
     *
     * Generates a salt from the MD5 hash of Engine Boots and Engine Time
     *
     * @return  returns 8-byte salt
     *
     */
    static byte[] genSalt(int eb, int et)
    {
        // Deterministic: boots and time, each as 4 big-endian bytes, are hashed with protocol 21
        // (MD5), and the first 8 bytes of the hash form the salt. Example: eb=1, et=2 hashes 00 00
        // 00 01 00 00 00 02. The same boots and time always give the same salt.
        byte[] genSalt = new byte[8];
        System.arraycopy(getbyteArray(eb), 0, genSalt, 0, 4);
        System.arraycopy(getbyteArray(et), 0, genSalt, 4, 4);
        byte[] genSalthash = generateHashKey(21, genSalt);
        for(int i = 0; i < 8; i++)
        {
            genSalt[i] = genSalthash[i];
        }
        return genSalt;
    }

    /**
     *
     * Generate a 16-byte Hash Key
     *
     * @param   authProtocol    md5 or sha
     * @param   data    source
     *
     * @return  first 16 bytes of the hash, or null on failure
     *
     */
    private static byte[] generateHashKey(int authProtocol, byte[] data)
    {
        // Hashes data with the protocol's digest and keeps the first 16 bytes. For 21 that is the
        // whole 16-byte MD5 hash; for 22 the 20-byte SHA-1 hash is cut to 16. An unknown protocol
        // or a digest failure returns null. password_to_key uses this to extend keys beyond the
        // hash length.
        boolean debugLog = isDebugLog(1);
        MessageDigest mdigest = null;
        byte[] gensalthash = null;

        try
        {
            mdigest = getDigestImpl(authProtocol);
            byte[] hash = mdigest.digest(data);
            if(hash != null)
            {
                gensalthash = new byte[16];
                System.arraycopy(hash, 0, gensalthash, 0, 16);
            }
        }
        catch(Exception e)
        {
            if(debugLog)
            {
                debugLogging("generateHashKey", "USMUtils", SnmpUtils.getString("Returning null.")+e.getMessage());
            }
            return null;
        }

        return gensalthash;
    }

	/**
	 * Lowercase hex, two characters per byte, with no separators. Null data, an offset outside the
	 * array, or a negative or too long len gives "". Because offset must be below data.length, an
	 * empty array gives "" even when len is 0. Example: {0x0A, 0xFF}, 0, 2 gives "0aff".
	 */
	public static String getByteString(byte [] data, int offset, int len) {	    
	    if(data == null){
		return "";
		}
		if(offset < 0 || offset >= data.length ){
		    return "";
		}
		if(len < 0 || len > (data.length - offset)  ){
		    return "";
		}
		int tmp;
		StringBuffer buffer = new StringBuffer();
	    for(int i=offset; i < (offset+len); i++){
		tmp = data[i] & 0xff;
		// Integer.toHexString drops leading zeros, so 0x0A would give "a"; the padding makes it
		// "0a".
		if (tmp < 16)
		buffer.append("0");		
		buffer.append(Integer.toHexString(tmp));
	    }
	    
	    return buffer.toString();
	}

	/**
	 * The reverse of getByteString: each pair of hex digits becomes one byte. Null, empty or
	 * odd-length input, or any pair parseInt rejects, gives an empty array rather than an
	 * exception. Example: "0aff" gives {0x0A, (byte)0xFF}.
	 */
	public static byte[] getBytes(String content)
	{
	    if(content == null) {return new byte[0];}
	    int len = content.length();
	    if(len == 0 || (len % 2 != 0)) {return new byte[0];}
	    byte bytes[] = new byte[len/2];
	    for(int index = 0; index < len;)
	    {
		String byteContent = content.substring(index, index+2);
		try {
		    int number = Integer.parseInt(byteContent, 16);
		    bytes[(index/2)] = (byte)(number & 0xFF);
		    index += 2;
		}catch(NumberFormatException ne) {
		    return new byte[0];
		}
	    }	    
	    return bytes;
    }

    static byte[] getCryptKey(byte[] key)
    {
        byte[] newKey = new byte[8];
        // Returns the first 8 bytes; a key shorter than 8 bytes makes arraycopy throw.
        System.arraycopy(key, 0, newKey, 0, newKey.length);

        return newKey;
    }

    public static byte[] getDigest(int authProtocol, byte[] authKey, byte[] pduAsBytes)
    {
        // Computes HMAC over the whole message. The key is padded with zeros to 64 bytes; the
        // inner hash is H(key^0x36 || message) and the outer is H(key^0x5c || inner). The full
        // hash (16 bytes for 21, 20 for 22) is returned, and callers use the first 12. Protocol 20
        // gives an empty array. An unknown protocol, a null message, or a key whose length differs
        // from the protocol's gives null.
        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);
        long startTime = 0;

        if(performanceLog)
        {
            startTime = System.currentTimeMillis();
        }

        if(debugLog)
        {
            debugLogging("getDigest", "USMUtils",SnmpUtils.getString("authProtocol")+" : "+
                                         authProtocol);
        }

        int keyLen = 0;
        int authLen = 0;

        switch (authProtocol){
        case 20:
            return new byte[0];
        case 21:
            keyLen = 16;
            authLen = 12;
            break;
        case 22:
            keyLen = 20;
            authLen = 12;
            break;
        default:
            String invalidAuthProtocol = SnmpUtils.getString("Invalid authProtocol")+" : "+authProtocol;
            if(debugLog)
            {
                debugLogging("getDigest", "USMUtils", SnmpUtils.getString("Returning null.")+invalidAuthProtocol);
            }
            return null;
        }

        // The key must be of the configured authProtocol's key length.
        if ((pduAsBytes == null ) || 
		    (authKey == null) || 	
		    (authKey.length != keyLen)) {
            if(debugLog)
            {
                debugLogging("getDigest", "USMUtils", SnmpUtils.getString("Returning null."));
            }
            return null;
        }

        // HMAC inner and outer pads
        int blockSize = 64;
        byte ipad[] = new byte[blockSize];
        byte opad[] = new byte[blockSize];

	    // The new 64-byte array starts as zeros, so for MD5 bytes 0..15 hold the key and bytes
	    // 16..63 stay zero, making ipad[16..63] equal to 0x36 and opad[16..63] equal to 0x5c.
	    byte[] tempIP = new byte[blockSize];
        System.arraycopy(authKey, 0, tempIP, 0, keyLen);
        authKey = tempIP;

        for(int i = 0; i < blockSize; i++) {
            ipad[i] = (byte)(authKey[i] ^ 0x36);
            opad[i] = (byte)(authKey[i] ^ 0x5c);
        }
        MessageDigest mdigest = null;

        try
        {
            mdigest = getDigestImpl(authProtocol);
        }
        catch(NoSuchAlgorithmException nsaex)
        {
            // A runtime without the algorithm yields an empty array, not null, so checkDigest and
            // signPdu take it for a real digest.
            return new byte[0];
        }
        mdigest.update(ipad);
        mdigest.update(pduAsBytes, 0, pduAsBytes.length);
        // digest() also resets the instance, which lets the same MessageDigest hash the outer
        // pass.
        byte[] temp = mdigest.digest();

        mdigest.update(opad);
        mdigest.update(temp);
        byte[] result = mdigest.digest();
        freeDigestImpl(authProtocol, mdigest);

        if(performanceLog)
        {
            performanceLogging("getDigest", "USMUtils", (System.currentTimeMillis() - startTime));
        }

        if(debugLog)
        {
            debugLogging("getDigest", "USMUtils", SnmpUtils.getString("returning."));
        }
        return result;
    }


    /**
     *
     * Will return a MessageDigest instance of the MD5 or SHA classes
     *
     * @param   algorithm   either MD5 or SHA
     *
     * @return  returns MessageDigest instance of either SHA or MD5
     *
     */
    public static MessageDigest getDigestImpl(int algorithm) throws NoSuchAlgorithmException
    {
        // Each call returns a new MessageDigest: 21 gives MD5 and 22 gives SHA-1, and any other
        // value throws NoSuchAlgorithmException after logging. getInstance can also throw if the
        // runtime lacks the algorithm.
        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);
        long startTime = 0;

        if(performanceLog)
        {
            startTime = System.currentTimeMillis();
        }

        if(debugLog)
        {
            debugLogging("getDigestImpl", "USMUtils", SnmpUtils.getString("algorithm")+" : "+algorithm);
        }

        String algoName = "";
        switch(algorithm)
        {
        case 21:
            algoName = "MD5";
            break;

        case 22:
            algoName = "SHA-1";
            break;

        default:
            String noSuchAlgorithm = SnmpUtils.getString("NoSuchAlgorithmUSMUtils")+" : "+algorithm;
            if(debugLog)
            {
                debugLogging("getDigestImpl", "USMUtils", noSuchAlgorithm);
            }
            throw new NoSuchAlgorithmException(noSuchAlgorithm);
        }
        MessageDigest mDigest = MessageDigest.getInstance(algoName);

        if(performanceLog)
        {
            performanceLogging("getDigestImpl", "USMUtils", (System.currentTimeMillis() - startTime));
        }

        if(debugLog)
        {
            debugLogging("getDigestImpl", "USMUtils", SnmpUtils.getString("returning."));
        }
        return mDigest;
    }

    public static int getHashLength(int algorithm)
    {
        // Digest output length in bytes: 16 for 21 and 20 for 22. Any other value, including 20,
        // gives 0.
        switch(algorithm)
        {
        case 21:
            return 16;  // 16 byte MD5 digest
        case 22:
            return 20;  // 20 byte SHA digest
        }
        return 0;
    }

    /**
     *
     * Generates a IV
     *
     * @return  returns IV
     *
     */
    static byte[] getIV(byte[] preIV, byte[] salt)
    {
        // XORs the first 8 bytes of preIV and salt, so both must hold at least 8 bytes. preIV
        // normally comes from getpreIV (bytes 8..15 of the privacy key) and salt from genSalt.
        byte[] ivByte = new byte[8];
        for(int i = 0; i < 8; i++)
        {
            ivByte[i] = (byte) (preIV[i] ^ salt[i]);
        }
        return ivByte;
    }

    /**
     *
     * Generates a IV
     *
     * @return  returns IV
     *
     */
    static byte[] getIVForAES(byte[] engBoot, byte[] engTime, byte[] salt) {
        // Lays out 16 bytes as 4 bytes of boots, 4 bytes of time, then 8 bytes of salt. Built with
        // getbyteArray, boots 1 and time 2 give 00 00 00 01 00 00 00 02 followed by the salt.
        int IV_LENGTH_AES = 16;
        byte[] ivByte = new byte[IV_LENGTH_AES];
        int i = 0;
        for(i = 0; i < 4; i++)
        {
            ivByte[i] = engBoot[i];
        }
        int k = 0;
        for(i = 4; i < 8; i++, k++)
        {
            ivByte[i] = engTime[k];
        }
        k = 0;
        for(i = 8; i < 16; i++, k++)
        {
            ivByte[i] = salt[k];
        }
        return ivByte;
    }

    /**
     * Parses the first dot-separated token of java.version: "1.8.0_292" gives 1 and "11.0.2" gives
     * 11. Any failure, such as a missing property or a non-numeric token, gives -1.
     */
    static int getJavaMajorVersion()
    {
        int jmv = -1;
        try
        {
            String jvm = System.getProperty("java.version");
            jmv = Integer.parseInt(new StringTokenizer(jvm, ".").nextToken());
        }
        catch(Throwable th){ }

        return jmv;
    }

    static int getJavaMinorVersion()
    {
        // Parses the second token: "1.8.0_292" gives 8. A version with only one token, such as
        // "17", throws NoSuchElementException inside the try and gives -1.
        int jmv = -1;
        try
        {
            String jvm = System.getProperty("java.version");
            StringTokenizer st = new StringTokenizer(jvm, ".");
            st.nextToken();
            jmv = Integer.parseInt(st.nextToken());
        }
        catch(Throwable th){ }

        return jmv;
    }


    /**
     *
     * Derives a key from a key change value
     *
     * @param   authProtocol    algorithm used (MD5/SHA)
     * @param   diffAuth        only logged
     * @param   keyLength       Length of the key required
     * @param   hashLength      required length of random
     * @param   withKey         key change value, 2 * keyLength bytes
     * @param   random          existing key
     * @param   ret             receives the first half of withKey
     *
     * @return  key as a byte array, or null on failure
     *
     */
    public static byte[] getKey(int authProtocol, boolean diffAuth, int keyLength, int hashLength, byte[] withKey, byte[] random, byte[] ret)
    {
        // Applies a key-change value: withKey is random || delta, and random holds the current
        // key. The result is H(currentKey || random) XOR delta, which undoes what getKeyChange
        // produced. ret receives the random half. Null is returned unless withKey is 2*keyLength
        // bytes, random is hashLength bytes and ret is keyLength bytes.
        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);
        long startTime = 0;

        if(performanceLog)
        {
            startTime = System.currentTimeMillis();
        }

        if(debugLog)
        {
            debugLogging("getKey", "USMUtils", SnmpUtils.getString("entering.")+" "+SnmpUtils.getString("authProtocol")+
                            SnmpUtils.getString("isFixedLen")+" : "+diffAuth+" "+
                            SnmpUtils.getString("keyLength")+ " : "+keyLength+
                            SnmpUtils.getString("hashLength")+ " : "+hashLength);
        }

        if(withKey.length != (2 * keyLength) || random.length != hashLength ||
           (ret.length != keyLength))
        {
            if(debugLog)
            {
                debugLogging("getKey", "USMUtils", SnmpUtils.getString("returning null."));
            }
            return null;
        }


        byte[] kuInput = new byte[keyLength];
        System.arraycopy(random, 0, kuInput, 0, kuInput.length);
        byte[] keyMatHi = new byte[keyLength];
        byte[] tempKeyHi = new byte[keyLength];
        System.arraycopy(withKey, 0, keyMatHi, 0, keyLength);
        System.arraycopy(withKey, keyLength, tempKeyHi, 0, keyLength);
        System.arraycopy(keyMatHi, 0, ret, 0, keyLength);
        MessageDigest digMd = null;

        try
        {
            // The digest is fetched before the rounds are computed, so an unknown protocol returns
            // null here. It never reaches the division by getKeyLength, which would be 0 for such
            // a protocol.
            digMd = getDigestImpl(authProtocol);
        }
        catch(Exception ex)
        {
            if(debugLog)
            {
                debugLogging("getKey", "USMUtils", SnmpUtils.getString("returning null.")+ex.getMessage());
            }
            return null;
        }

        byte[] ku = new byte[keyLength+keyLength];
        System.arraycopy(kuInput, 0, ku, 0, keyLength);
        System.arraycopy(keyMatHi, 0, ku, keyLength, keyMatHi.length);

        // Number of whole hash blocks before the last one. A 16-byte key with MD5 gives (16-1)/16
        // = 0 and a 20-byte key with SHA-1 gives (20-1)/20 = 0, so one hash suffices. A 32-byte
        // key with MD5 gives (32-1)/16 = 1.
        int rounds = (random.length - 1) / getKeyLength(authProtocol) ;
        byte[] finalKeyHi = new byte[keyLength];
        if(rounds == 0)
        {
            byte[] digest = digMd.digest(ku);
            for(int i = 0; i < keyLength; i++)
            {
                finalKeyHi[i] =  (byte)(digest[i]^tempKeyHi[i]);
            }
        }
        else
        {
            byte[] digestPrev = null;
            int keySize = getKeyLength(authProtocol);
            for(int i = 0; i < rounds; i++)
            {
                // Each round hashes the same input ku and XORs block i of that hash with block i
                // of the delta.
                digestPrev = digMd.digest(ku);
                for(int j = 0; j < keySize; j++)
                {
                    finalKeyHi[i*keySize+j] = (byte) (digestPrev[i*keySize+j]^tempKeyHi[i*keySize+j]);
                }
            }
            byte[] tempKuExt = new byte[keyMatHi.length + digestPrev.length];
            System.arraycopy(digestPrev, 0, tempKuExt, 0, digestPrev.length);
            System.arraycopy(keyMatHi, 0, tempKuExt, digestPrev.length, keyMatHi.length);
            // The last partial block uses H(previous hash || random). With a 32-byte MD5 key and
            // rounds 1, bytes 16..31 of the delta are XORed with the first 16 bytes of this hash.
            byte[] digest = digMd.digest(tempKuExt);  //extending hash
            for(int i = 0; i < (random.length - rounds * keySize); i++)
            {
                finalKeyHi[rounds*keySize+i] = (byte)(digest[i]^tempKeyHi[rounds*keySize+i]);
            }
        }

        if(performanceLog)
        {
            performanceLogging("getKey", "USMUtils", (System.currentTimeMillis() - startTime));
        }

        if(debugLog)
        {
            debugLogging("getKey", "USMUtils", SnmpUtils.getString("returning"));
        }

        return finalKeyHi;
    }

    public static Object getKey(String ip, int port, byte[] userName)
    {
        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);
        long startTime = 0;

        if(performanceLog)
        {
            startTime = System.currentTimeMillis();
        }

        if(debugLog)
        {
            debugLogging("getKey", "USMUtils", SnmpUtils.getString("name")+" : "+ip+" "+SnmpUtils.getString("port")+" : "+port+" "+SnmpUtils.getString("userName")+" : "+new String(userName));
        }

        if(port != -1)
        {
            String hostAddress = null;
            // Consults the static SAS client of SnmpAPI, not the session-level client that
            // constructProtocolOptions checks.
            if(SnmpAPI.getSASClient() == null)
            {
                try
                {
                    hostAddress = InetAddress.getByName(ip).getHostAddress();
                }
                catch(UnknownHostException uhe){ }
                catch(SecurityException se) { }
            }
            else
            {
                try
                {
                    hostAddress = SnmpAPI.getSASClient().getHostAddress(ip, 2000);
                }
                catch(TransportException se){ }
            }
            if(hostAddress != null)
            {
                ip = hostAddress;
            }
        }
        StringBuffer sb = new StringBuffer(ip);
        sb.append("##");
        if(port != -1)
        {
            sb.append((new Integer(port)).toString());
            sb.append("##");
        }
        sb.append(new String(userName));

        if(performanceLog)
        {
            performanceLogging("getKey", "USMUtils", (System.currentTimeMillis() - startTime));
        }

        if(debugLog)
        {
            debugLogging("getKey", "USMUtils", SnmpUtils.getString("returning"));
        }

        return sb.toString();
    }

    /**
     *
     * Generates a key change string
     *
     * @param   algorithm   one of the values either MD5 or SHA
     * @param   isFixedLen  only logged
     * @param   keyLength   length of the random part and of the key change delta
     * @param   hashLength  required length of newKey and oldKey
     * @param   newKey      new key; overwritten with the delta
     * @param   oldKey      old key
     * @param   random      receives the random part
     * @return  Key change string (random followed by delta), or null on failure
     */
    public static byte[] getKeyChange(int algorithm, boolean isFixedLen, int keyLength, int hashLength, byte[] newKey, byte[] oldKey, byte[] random)
    {
        // Produces a key-change value. keyLength fresh random bytes r are drawn, and delta =
        // H(oldKey || r) XOR newKey is written over newKey. r goes into random, and r || delta is
        // returned (2*keyLength bytes). Null is returned for null arrays, an algorithm other than
        // 21 or 22, keyLength outside 1..oldKey.length, key lengths other than hashLength, or a
        // missing digest.
        if(newKey == null || oldKey == null || random == null)
        {
            return null;
        }

        if(algorithm != 22 && algorithm != 21)
        {
            return null;
        }

        if(keyLength <= 0 || keyLength > oldKey.length)
        {
            return null;
        }

        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);
        long startTime = 0;

        if(performanceLog)
        {
            startTime = System.currentTimeMillis();
        }

        if(debugLog)
        {
            debugLogging("getKeyChange", "USMUtils", SnmpUtils.getString("authProtocol")+" : "+algorithm+" "+
                                         "isFixedLen"+" : "+isFixedLen+" keyLength"+" : "+keyLength+" "+
                                         "hashLength"+" : "+hashLength);
        }

        if(newKey.length != hashLength || oldKey.length != hashLength)
        {
            if(debugLog)
            {
                debugLogging("getKeyChange", "USMUtils", SnmpUtils.getString("Returning null."));
            }
            return null;
        }

        byte[]  kuInput    = new byte[keyLength];
        byte[] result = null;
        // Uses the shared SecureRandom, so each call gives a different random part and a different
        // delta for the same keys.
        rand.nextBytes(kuInput);
        MessageDigest digMd = null;

        try
        {
            digMd = getDigestImpl(algorithm);
        }
        catch(Exception ex)
        {
            if(debugLog)
            {
                debugLogging("getKeyChange", "USMUtils", SnmpUtils.getString("Returning null."));
            }
            return null;
        }

        byte[] kuDiffAndkuInput = null;
        byte[] ku = new byte[keyLength];
        System.arraycopy(oldKey, 0, ku, 0, ku.length);
        kuDiffAndkuInput = new byte[kuInput.length+ku.length];
        System.arraycopy(ku, 0, kuDiffAndkuInput, 0, ku.length);
        System.arraycopy(kuInput, 0, kuDiffAndkuInput, ku.length, kuInput.length);

        // Same block arithmetic as getKey: old keys of 16 bytes (MD5) or 20 bytes (SHA-1) give 0
        // rounds, and a 32-byte key with MD5 gives 1 round and one extending hash.
        int rounds = (oldKey.length - 1) / getKeyLength(algorithm) ;
        if(rounds == 0)
        {
            byte[] digest = digMd.digest(kuDiffAndkuInput);
            for(int i = 0; i < keyLength; i++)
            {
                // Changes the caller's newKey array in place; on return it holds the delta, not
                // the new key.
                newKey[i] =  (byte)(newKey[i]^digest[i]);
            }
            System.arraycopy(kuInput,0,kuDiffAndkuInput, 0, kuInput.length);
            System.arraycopy(newKey,0,kuDiffAndkuInput, kuInput.length, keyLength);
            System.arraycopy(kuInput,0,random, 0, kuInput.length);
        }
        else
        {
            result = new byte[keyLength];
            byte[] digestPrev = null;
            int keySize = getKeyLength(algorithm);
            for(int i = 0; i < rounds; i++){
                digestPrev = digMd.digest(kuDiffAndkuInput);
                for(int j = 0; j < keySize; j++){
                    result[i*keySize+j] = (byte) (digestPrev[i*keySize+j]^newKey[i*keySize+j]);
                }
            }
            byte[] tempKuExt = new byte[kuInput.length+digestPrev.length];
            System.arraycopy(digestPrev,0,tempKuExt, 0, digestPrev.length);
            System.arraycopy(kuInput,0,tempKuExt, digestPrev.length, kuInput.length);
            byte[] digest = digMd.digest(tempKuExt);  //extending hash
            for(int i = 0; i < (oldKey.length - rounds * keySize); i++)
            {
                result[rounds*keySize+i] = (byte)(digest[i]^newKey[rounds*keySize+i]);
            }
            // The multi-block path builds the delta in result first, then copies it into newKey so
            // both paths leave the delta there.
            System.arraycopy(result,0,newKey, 0, result.length);
        }

        // Reuses the input buffer for the returned value, with the random part first and the delta
        // after it. Example: keyLength 16 gives 32 bytes, bytes 0..15 random and 16..31 delta.
        System.arraycopy(kuInput,0,kuDiffAndkuInput, 0, kuInput.length);
        System.arraycopy(newKey,0,kuDiffAndkuInput, kuInput.length, keyLength);
        System.arraycopy(kuInput, 0, random, 0, kuInput.length);

        if(performanceLog)
        {
            performanceLogging("getKeyChange", "USMUtils", (System.currentTimeMillis() - startTime));
        }

        if(debugLog)
        {
            debugLogging("getKeyChange", "USMUtils", SnmpUtils.getString("returning"));
        }
        return kuDiffAndkuInput;
    }

    /**
     *
     * Return the key length based in the algorithm used
     *
     * @param   authProtocol    an authentication or privacy protocol
     *
     * @return  keylength for the protocol, 0 if unknown
     *
     */
    public static int getKeyLength(int authProtocol)
    {
        // Byte lengths for both protocol families: 21 gives 16 and 22 gives 20. 46 and 47 give 32,
        // 48 gives 24, and 49 and 50 give 16. Every other value, including 20 and 51, gives 0,
        // which the key-change code divides by only after its digest lookup has succeeded.
        switch(authProtocol)
        {
        case 21:
            return 16;
        case 22:
            return 20;
		case 46:
		    return 32;
		case 47:
		    return 32;
		case 48:
		    return 24;
        case 49:
	       return 16;
		case 50:
		    return 16;

        default:
            return 0;

        }
    }

    private static SnmpLoggerImpl getLoggerImpl()
    {
        // Tries the logger names SNMP2, LLAPI and SNMP in that order and returns the first one
        // found, or null. The cast requires the registered logger to be an SnmpLoggerImpl.
        SnmpLoggerImpl loggerImpl =
                (SnmpLoggerImpl) LogManager.getLogger("SNMP2");
        if(loggerImpl == null)
        {
            loggerImpl = (SnmpLoggerImpl) LogManager.getLogger("LLAPI");
        }
        if(loggerImpl == null)
        {
            loggerImpl = (SnmpLoggerImpl) LogManager.getLogger("SNMP");
        }
        return loggerImpl;
    }

    /**
     *
     * Recovers a password stored by storePassword
     *
     * @param   encPassword   stored password followed by its key
     *
     * @return  the password, or null for null or empty input
     *
     */
    static byte[] getStoredPassword(byte[] encPassword)
    {
        // Reverses storePassword with serialize false: the last PASS_KEY_LENGTH (7) bytes are the
        // key, and XORing the rest with that key again restores the password. Example: a 9-byte
        // stored value yields a 2-byte password. Input that is non-empty but shorter than 7 bytes
        // gives a negative array size and throws.
        if((encPassword == null) || (encPassword.length == 0)) {
            return null;
        }
        byte[] password = new byte[encPassword.length - PASS_KEY_LENGTH];
        byte[] storedKey = new byte[PASS_KEY_LENGTH];
        System.arraycopy(encPassword, 0, password, 0, password.length);        
	    System.arraycopy(encPassword, password.length, storedKey, 0, storedKey.length);
        password = storePassword(password, storedKey, true);
        return password.clone();
    }

    /**
     *
     * Get the oid from the parameters
     *
     * @param   key         user name
     * @param   engineId    engine ID
     * @param   col         column number
     *
     * @return  returns the usmUserEntry oid for the engine ID, user name and column
     *
     */
    static int[] getUsmEntryOid(byte[] key, byte[] engineId, int col)
    {
        // Builds usmUserEntry prefix.col, then the engine ID length and bytes, then the user name
        // length and bytes. Example: engineId {0x80, 0x01}, key "ab", col 3 gives
        // ...2.2.1.3.2.128.1.2.97.98, with 12+2+2+2 = 18 sub-identifiers.
        int[] preOid = {1, 3, 6, 1, 6, 3, 15, 1, 2, 2, 1, col};
        int[] entryOid = new int[12 + key.length + engineId.length + 2];
        int offs = 0;
        System.arraycopy(preOid, 0, entryOid, 0, preOid.length);
        offs = preOid.length;
        entryOid[offs++] = engineId.length;
        for(int i = 0; i < engineId.length; i++){
	// Masking with 0xff turns bytes 0x80 and above into 128..255 instead of negative
	// sub-identifiers.
	entryOid[offs++] = (engineId[i] & 0xff);
        }
        entryOid[offs++] = key.length;
        for(int i = 0; i < key.length; i++){
	entryOid[offs++] = (key[i] & 0xff);
        }
        return entryOid;
    }

    /**
     *
     * converts a int into a byte array
     *
     * @param   myInt   number to be converted
     *
     * @return  returns the four big-endian bytes of the integer
     *
     */
    static byte[] getbyteArray(int myInt)
    {
        // writeInt emits 4 big-endian bytes, so 258 gives 00 00 01 02. Writing into an in-memory
        // stream does not fail in practice, which is why the catch is empty.
        ByteArrayOutputStream strt = new ByteArrayOutputStream();
        DataOutputStream in = new DataOutputStream(strt);
        byte[] array;
        try
        {
            in.writeInt(myInt);
        }
        catch(Exception e)
        {
        }
        array = strt.toByteArray();
        return array;
    }

    /**
     *
     * Returns bytes 8 to 15 of the given key
     *
     * @param   kuDiff   privacy key
     *
     * @return  pre-IV
     *
     */
    static byte[] getpreIV(byte[] kuDiff)
    {
        // Takes bytes 8..15 of the key, so the key must hold at least 16 bytes or arraycopy
        // throws.
        byte[] pre = new byte[8];
        System.arraycopy(kuDiff,8,pre,0,8);
        return pre;
    }

    /**
     *
     * Discovers the engine of the given host and port and time-synchronizes the user
     */
    public static void init_v3_parameters(String userName, int authProtocol, String
                    authPassword, String privPassword, String targetHost, int port,
                    SnmpSession session) throws SnmpException
    {
        // Checks the arguments, builds fresh ProtocolOptions for targetHost:port, finds or
        // discovers the engine, then installs and time-synchronizes the user without a test PDU.
        checkParams(session, userName, authProtocol, targetHost, port);

        SnmpEngineEntry engEntry = null;

        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);
        long startTime = 0;

        if(performanceLog)
        {
            startTime = System.currentTimeMillis();
        }

        if(debugLog)
        {
            debugLogging("init_v3_parameters1", "USMUtils", SnmpUtils.getString("user name")+" : "+userName+" "+SnmpUtils.getString("authProtocol")+" : "+authProtocol+" "+SnmpUtils.getString("targetHost")+" : "+targetHost+" "+SnmpUtils.getString("port")+" : "+port);
        }

        // Falls back to the API's default SNMP port only when both the argument and the session's
        // remote port are 0.
        if (session.getRemotePort() == 0 && port == 0)
        {
            port = session.getSnmpAPI().SNMP_PORT;
        }

        ProtocolOptions po = constructProtocolOptions(session, targetHost, port);
        
        engEntry  = doDiscovery(session, po);
        doTimeSync(session, engEntry, userName, authProtocol, authPassword,
                           privPassword, po, true, false);

        if(performanceLog)
        {
            performanceLogging("init_v3_parameters1", "USMUtils", (System.currentTimeMillis() - startTime));
        }

        if(debugLog)
        {
            debugLogging("init_v3_parameters1", "USMUtils", SnmpUtils.getString("returning."));
        }
    }

    /**
     *
     * Discovers the engine of the session's target and time-synchronizes the user
     */
    public static void init_v3_parameters(String userName, int authProtocol,
                    String authPassword, String privPassword, String targetHost,
                    SnmpSession session) throws SnmpException
    {
        // targetHost must be non-empty to pass checkParams, but it is not used for addressing;
        // port -1 makes constructProtocolOptions return the session's own options.
        checkParams(session, userName, authProtocol, targetHost);

        SnmpEngineEntry engEntry = null;

        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);
        long startTime = 0;

        if(performanceLog)
        {
            startTime = System.currentTimeMillis();
        }

        if(debugLog)
        {
            debugLogging("init_v3_parameters2", "USMUtils", SnmpUtils.getString("userName")+" : "+userName+SnmpUtils.getString("authProtocol")+" : "+authProtocol);
        }

        ProtocolOptions po = constructProtocolOptions(session, null, -1);

        engEntry = doDiscovery(session, po);
        doTimeSync(session, engEntry, userName, authProtocol, authPassword,
                           privPassword, po, true, false);
        if(performanceLog)
        {
            performanceLogging("init_v3_parameters2", "USMUtils", (System.currentTimeMillis() - startTime));
        }

        if(debugLog)
        {
            debugLogging("init_v3_parameters2", "USMUtils", SnmpUtils.getString("returning."));
        }
    }

    /**
     * Takes options and an optional engine ID, with privacy protocol 50 supplied by doTimeSync's
     * overload. Null options fall back to the session's, and it throws if those are null too. An
     * empty engine ID leads to discovery, with enableAdd true. A given ID is wrapped in a new
     * engine entry that is not looked up in or added to the engine table, with enableAdd false.
     * withPDU decides whether the credentials are tested.
     */
    public static void init_v3_parameters(String userName, byte[] engID,
                                          int authProtocol,
                                          String authPassword, String privPassword,
                                          ProtocolOptions po, SnmpSession session,
                                          boolean withPDU) throws SnmpException
    {

        String ip = null;
        int port = -1;
        String cid = null;

        if (po == null)
        {
            po = session.getProtocolOptions();
            if(po == null)
            {
                throw new SnmpException(
                    SnmpUtils.getString("The ProtocolOptions is null"));
            }
        }

        if (po instanceof UDPProtocolOptions) {
        	UDPProtocolOptions sessPO = (UDPProtocolOptions)po;
        	ip = sessPO.getRemoteHost();
            port = sessPO.getRemotePort();
            checkParams(session, userName, authProtocol, ip, port);
        }
        else if (po instanceof SASProtocolOptions) {
        	SASProtocolOptions sessPO = (SASProtocolOptions)po;
        	ip = sessPO.getRemoteHost();
            port = sessPO.getRemotePort();
            checkParams(session, userName, authProtocol, ip, port);
        }
        else {
        	// Every other option type, TCP included, is checked by session id here, although
        	// doDiscovery does read host and port from TCP options.
        	cid = po.getSessionId();
        	checkParams(session, userName, authProtocol, cid);
        }

        SnmpEngineEntry engEntry = null;

        if ((engID == null) || (engID.length == 0)){
            engEntry = doDiscovery(session, po);
            doTimeSync(session, engEntry, userName, authProtocol,
                authPassword, privPassword, po, true, withPDU);
        } else {
            // The locally built entry carries the given engine ID, so doTimeSync's early return
            // for a missing ID cannot fire on this path.
            engEntry = cid == null ? new SnmpEngineEntry(ip,port) : new SnmpEngineEntry(cid);
            engEntry.setEngineID(engID);
            doTimeSync(session, engEntry, userName, authProtocol,
                       authPassword, privPassword, po, false, withPDU);
        }
    }


    /**
     *
     * Same as the method above, with the given privacy protocol
     */
    public static void init_v3_parameters(String userName, byte[] engID,
                                          int authProtocol,
                                          String authPassword, String privPassword,
                                          ProtocolOptions po, SnmpSession session,
                                          boolean withPDU, int privProtocol) throws SnmpException
    {

        // Same flow as the overload above, except that privProtocol is passed through to
        // updateEntry and so decides how the privacy key is derived.
        String ip = null;
        int port = -1;
        String cid = null;

        if (po == null)
        {
            po = session.getProtocolOptions();
            if(po == null)
            {
                throw new SnmpException(
                    SnmpUtils.getString("The ProtocolOptions is null"));
            }
        }

        if (po instanceof UDPProtocolOptions) {
        	UDPProtocolOptions sessPO = (UDPProtocolOptions)po;
        	ip = sessPO.getRemoteHost();
            port = sessPO.getRemotePort();
            checkParams(session, userName, authProtocol, ip, port);
        }
        else if (po instanceof SASProtocolOptions) {
        	SASProtocolOptions sessPO = (SASProtocolOptions)po;
        	ip = sessPO.getRemoteHost();
            port = sessPO.getRemotePort();
            checkParams(session, userName, authProtocol, ip, port);
        }
        else {
        	cid = po.getSessionId();
        	checkParams(session, userName, authProtocol, cid);
        }

        SnmpEngineEntry engEntry = null;

        if ((engID == null) || (engID.length == 0)){
            engEntry = doDiscovery(session, po);
            doTimeSync(session, engEntry, userName, authProtocol,
                authPassword, privPassword, po, true, withPDU, privProtocol);
        } else {
            // As above, the entry is built here and its engine ID set directly, bypassing
            // discovery.
            engEntry = cid == null ? new SnmpEngineEntry(ip,port) : new SnmpEngineEntry(cid);
            engEntry.setEngineID(engID);
            doTimeSync(session, engEntry, userName, authProtocol,
                       authPassword, privPassword, po, false, withPDU, privProtocol);
        }
    }


    /**
     *
     * Calls init_v3_parameters, ignoring any error
     */
    public static void init_v3_params(String userName, int authProtocol, String
                    authPassword, String privPassword, String targetHost, int port,
                    SnmpSession session)
    {
        // Catches every Throwable, errors included, so the caller cannot tell whether the user was
        // installed.
        try
        {
            init_v3_parameters(userName, authProtocol, authPassword, privPassword, targetHost, port, session);
        }
        catch(Throwable th){ }
    }

    /**
     *
     * Calls init_v3_parameters, ignoring any error
     */
    public static void init_v3_params(String userName, int authProtocol, String
                    authPassword, String privPassword, String targetHost,
                    SnmpSession session)
    {
        try
        {
            // Same as the port variant: all failures are swallowed and nothing is returned.
            init_v3_parameters(userName, authProtocol, authPassword, privPassword, targetHost, session);
        }
        catch(Throwable th){ }
    }

    static boolean isDebugLog(int logLevelRequired)
    {
        // True only when a logger exists, its logging type is 2 and its level is at least the one
        // required. Every call in this class passes 1.
        boolean isDebugLog = false;
        loggerImpl = getLoggerImpl();

        if(loggerImpl != null)
        {
            int loggingType = loggerImpl.getLoggingType();

            if(loggingType == 2)
            {
                int logLevel = ((AbstractLogger) loggerImpl).getLogLevel();

                if(logLevel >= logLevelRequired)
                {
                    isDebugLog = true;
                }
            }
        }
        return isDebugLog;
    }

    static boolean isPerformanceLog(int logLevelRequired)
    {
        // The same test as isDebugLog but for logging type 3, which turns on the timing output of
        // performanceLogging.
        boolean isDebugLog = false;
        loggerImpl = getLoggerImpl();

        if(loggerImpl != null)
        {
            int loggingType = loggerImpl.getLoggingType();

            if(loggingType == 3)
            {
                int logLevel = ((AbstractLogger) loggerImpl).getLogLevel();

                if(logLevel >= logLevelRequired)
                {
                    isDebugLog = true;
                }
            }
        }
        return isDebugLog;
    }

    static void logErrorMessage(String message)
    {
        // Goes through LogManager when log clients are registered, and to standard error
        // otherwise.
        if (LogManager.getLogClients() != null) {
            LogManager.logErrorMessage(message);
        } else {
            System.err.println(message);
        }
    }

    static void logInfoMessage(String message)
    {
        // Goes through LogManager when log clients are registered, and to standard output
        // otherwise.
        if (LogManager.getLogClients() != null) {
            LogManager.logInfoMessage(message);
        } else {
            System.out.println(message);
        }
    }

    static void logMessage(String message)
    {
        if (LogManager.getLogClients() != null) {
            LogManager.logMessage(message);
        } else {
            System.out.println(message);
        }
    }

    static void logMessage(String message, int level)
    {
        // Without log clients the level is ignored and the message goes to standard output.
        if (LogManager.getLogClients() != null) {
            LogManager.logMessage(message, level);
        } else {
            System.out.println(message);
        }
    }

    /**
     *
     * Generates a Key from the password and engineId
     *
     * @param authProtocol  either MD5 or SHA
     * @param password      password
     * @param pwLen         Password length
     * @param engineID      Snmp EngineID
     *
     * @return  returns a Key
     *
     */
    public static byte[] password_to_key(int authProtocol, byte[] password, int pwLen, byte[] engineID)
    {
        // Localizes a password: the password repeated cyclically fills 1,048,576 bytes, hashed 64
        // at a time, which gives hash K. The key is then H(K || engineID || K), 16 bytes for 21
        // and 20 for 22. An unknown protocol gives null. pwLen must be positive, or the modulo
        // throws ArithmeticException; updateEntry and updateUsmTable only pass non-empty
        // passwords.
        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);
        long startTime = 0;

        if(performanceLog)
        {
            startTime = System.currentTimeMillis();
        }

        if(debugLog)
        {
            debugLogging("password_to_key", "USMUtils", SnmpUtils.getString("authProtocol")+" : "+authProtocol);
        }

        MessageDigest messageDigest = null;
        int authLen = 0;
        int totalLen = 0;

        switch (authProtocol){
        case 21:
            authLen = 16;
            // The buffer is reused for the final input K || engineID || K: 64 - 2*16 and 72 - 2*20
            // both leave room for an engine ID of up to 32 bytes, and a longer one makes arraycopy
            // throw.
            totalLen = 64;
            break;
        case 22:
            authLen = 20;
            totalLen = 72;
            break;
        default:
            if(debugLog)
            {
                debugLogging("password_to_key", "USMUtils", SnmpUtils.getString("Invalid authprotocol.")+SnmpUtils.getString("Returning null."));
            }
            return null;
        }

        try
        {
            messageDigest = getDigestImpl(authProtocol);
        }
        catch(Exception ex)
        {
            if(debugLog)
            {
                debugLogging("password_to_key", "USMUtils", SnmpUtils.getString("Returning null.")+ex.getMessage());
            }
            return null;
        }

        /*
         * do the hashing for the password
         */

        byte[] longBuff = new byte[totalLen];
        byte[] tempPassword = null;
        int passwordIndex = 0;
        // 1048576 / 64 = 16384 chunks. passwordIndex carries over between chunks, so the cycle
        // does not restart. With pwLen 3, byte 63 is password[0] and the next chunk starts at 64 %
        // 3 = 1.
        for(int i = 0; i < 1048576; i += 64)
        {
            /*
             * Hash 1 MB of the repeated password, 64 bytes at a time
             */
            int j = 0;
            // Keeps a reference to the 64- or 72-byte buffer before longBuff is pointed at the
            // digest, so the final input is assembled in the larger array.
            tempPassword = longBuff;
            while(passwordIndex < (i + 64))
            {
                longBuff[j++] = password[passwordIndex++ % pwLen];
            }
            messageDigest.update(longBuff, 0, 64);
        }


        longBuff = messageDigest.digest();
        System.arraycopy(longBuff, 0, tempPassword, 0, authLen);
        System.arraycopy(engineID, 0, tempPassword, authLen, engineID.length);
        System.arraycopy(longBuff, 0, tempPassword, authLen + engineID.length, authLen);

        messageDigest.update(tempPassword, 0, authLen + engineID.length + authLen);
        byte[] digest = messageDigest.digest();
        freeDigestImpl(authProtocol, messageDigest);

        if(performanceLog)
        {
            performanceLogging("password_to_key", "USMUtils", (System.currentTimeMillis() - startTime));
        }

        if(debugLog)
        {
            debugLogging("password_to_key", "USMUtils", SnmpUtils.getString("returning."));
        }
        return digest;
    }

    /**
     * Generates a key of the length needed by the given privacy protocol
     */
    public static byte[] password_to_key(int authProtocol, byte[] password, int pwLen, byte[] engineID,int privTypeChosen) {
        // Derives a privacy key of the size the protocol needs from the base key. 51 returns the
        // whole base key, and 49 or 50 return its first 16 bytes. 48 returns 24 bytes, the base
        // key followed by the start of H(base key): 16+8 for MD5 or 20+4 for SHA-1. 46 and 47
        // return 32 bytes: 16+16 or 20+12. Other privacy values, or an authentication protocol the
        // base derivation rejects, give null.
        boolean performanceLog = isPerformanceLog(1);
        boolean debugLog = isDebugLog(1);

        if(privTypeChosen != 51 && privTypeChosen != 49 && privTypeChosen != 48 && privTypeChosen != 47 && privTypeChosen != 50 && privTypeChosen != 46) {
            if(debugLog) debugLogging("password_to_key", "USMUtils", SnmpUtils.getString("Invalid privProtocol") + " : " +privTypeChosen);
            return null;
        }
        byte[] fkey = password_to_key(authProtocol, password, pwLen, engineID);
        if(privTypeChosen == 51)
            return fkey;
        byte[] key = null;
        if(fkey!=null) {
            key = new byte[16];
            System.arraycopy(fkey, 0, key, 0, 16);
        }
        if((privTypeChosen == 49 || privTypeChosen == 50) && key != null)
            return key;
        else if((privTypeChosen == 48) && fkey != null) {
            // 24-byte key
            byte[] fkey1 = new byte[24];
            // generateHashKey returns 16 bytes, so the MD5 case of the 32-byte branch takes all of
            // it and the other cases take a prefix.
            byte[] nkey = generateHashKey(authProtocol, fkey);
            try {
                if(authProtocol == 21) {
                    System.arraycopy(fkey, 0, fkey1, 0, 16);
                    System.arraycopy(nkey, 0, fkey1, 16, 8);
                }
                else if(authProtocol == 22) {
                    System.arraycopy(fkey, 0, fkey1, 0, 20);
                    System.arraycopy(nkey, 0, fkey1, 20, 4);
                }
                key = fkey1;
            }
            catch(Exception e) {
                if(debugLog) debugLogging("password_to_key", "USMUtils", SnmpUtils.getString("password_to_key ") + SnmpUtils.getString("Returning null."));
                return null;
            }
        }
        else if((privTypeChosen == 47 || privTypeChosen == 46) && fkey != null) {
            // 32-byte key
            byte[] fkey1 = new byte[32];
            byte[] nkey = generateHashKey(authProtocol, fkey);
            try {
                if(authProtocol == 21) {
                    System.arraycopy(fkey, 0, fkey1, 0, 16);
                    System.arraycopy(nkey, 0, fkey1, 16, 16);
                }
                else if(authProtocol == 22) {
                    System.arraycopy(fkey, 0, fkey1, 0, 20);
                    System.arraycopy(nkey, 0, fkey1, 20, 12);
                }
                key = fkey1;
            }
            catch(Exception e) {
                if(debugLog) debugLogging("password_to_key", "USMUtils", SnmpUtils.getString("password_to_key ") + SnmpUtils.getString("Returning null."));
                return null;
            }
        }
        return key;
    }

    /*
     * This is for logging the performance for the particular method
     */
    static void performanceLogging(String methodName, String className, long timeDiff)
    {
        // Writes "SNMP_PERF <level> <class> <method> time taken: <ms>" at the logger's current
        // level.
        loggerImpl = getLoggerImpl();

        if(loggerImpl != null)
        {
            int logLevel = ((AbstractLogger) loggerImpl).getLogLevel();

            String levelString = loggerImpl.getString(logLevel);

            StringBuffer buff = new StringBuffer("SNMP_PERF");
            buff.append(" ").append(levelString);
            buff.append(" ").append(className);
            buff.append(" ").append(methodName);
            buff.append(" ").append("time taken:");
            buff.append(" ").append(String.valueOf(timeDiff));
            ((LoggerImpl) loggerImpl).out(buff.toString(), logLevel);
        }
    }

    /**
     *
     * Converts a Hexadecimal byte[] to a Hexa string
     *
     * @param   octets  source byte []
     * @param   count   count of bytes in the source byte[]
     *
     * @return  resulting Hex string
     *
     */
    public static String printOctets(byte[] octets, int count)
    {
        // Two lowercase hex characters per byte, separated by a space, with a newline after every
        // 20th byte instead. count must be between 1 and octets.length, because the char array is
        // count*3-1 long. Example: {0x0A, 0xB1} with count 2 gives "0a b1".
        char[] chars = new char[(count * 3) - 1];
	// The loop handles all bytes but the last, which is emitted after it with no trailing
	// separator.
	count--;
        int ch_ind = 0;

        int i = 0;
        for(i = 0; i < count; i++)
        {
            try
            {
                chars[ch_ind++] = hexUnits[(octets[i] & 0xf0) >>> 4];
                chars[ch_ind++] = hexUnits[(octets[i] & 0xf)];
                // Bytes 20, 40 and so on are followed by a newline rather than a space.
                if((i + 1) % 20 == 0)
                {
                    chars[ch_ind++] = '\n';
                }
                else
                {
                    chars[ch_ind++] = ' ';
                }
            }
            catch(Exception e)
            {
            }
        }
        chars[ch_ind++] = hexUnits[(octets[i] & 0xf0) >>> 4];
        chars[ch_ind++] = hexUnits[(octets[i] & 0xf)];

        return new String(chars);
    }

    /**
     *
     * Sign the pdu and insert the digest
     *
     * @param   authProtocol    one of the values either SHA or MD5
     * @param   mkey        Authentication Key
     * @param   pdu         byte array of the preencoded PDU
     * @param   dig_begin   Index where the digest starts
     *
     *
     */
    static void signPdu(int authProtocol, byte[] mkey, byte[] pdu, int dig_begin)
    {
        // Hashes the whole encoded message with the key and writes the first 12 bytes at
        // dig_begin. checkDigest zeroes that region before recomputing, so it must hold zeros here
        // for the two to agree. A null digest leaves the message unsigned.
        byte[] digest = getDigest(authProtocol, mkey, pdu);
        if(digest == null)
        {
            return;
        }

        System.arraycopy(digest, 0, pdu, dig_begin, (authProtocol == 21 ? 12 : 12));
    }

    /**
     *
     * Function to obfuscate the password by XOR with the key
     *
     * @param   password    password
     * @param   newKey      key
     * @param   serialize   if false then the key is appended to the result
     *
     * @return  returns the transformed password
     *
     */
    static byte[] storePassword(byte[] password, byte[] newKey, boolean serialize)
    {
        // The result is the password XORed with the key repeated cyclically. 15 passes that each
        // XOR in both values leave one net XOR, since the count is odd. Example: password byte
        // 0x61 with key byte 0x0F gives 0x6E. Applying it again with the same key restores the
        // password, which is how getStoredPassword works. With serialize false the first 7 key
        // bytes are appended, so the key must have at least 7.
        byte[] mybyte = password.clone();
        byte[] myfinalbyte = null;
        if(serialize)
        {
            myfinalbyte = new byte[mybyte.length];
        }
        else
        {
            myfinalbyte = new byte[mybyte.length + PASS_KEY_LENGTH];
        }
        byte[] rand1 = new byte[mybyte.length];
        for(int j = 0; j < rand1.length; j++)
        {
            rand1[j] = newKey[j % newKey.length];
        }

        for(int z = 0; z < 15; z++)
        {
            for(int i = 0; i < mybyte.length; i++)
            {
                myfinalbyte[i] = (byte) (myfinalbyte[i] ^ mybyte[i]);
                myfinalbyte[i] = (byte) (myfinalbyte[i] ^ rand1[i]);
            }
        }
        if(!serialize)
        {
            System.arraycopy(newKey, 0, myfinalbyte, mybyte.length, PASS_KEY_LENGTH);
        }

        return myfinalbyte.clone();
    }

    /**
    *
    * Helper method that updates the USMUserEntry with the specified values.
    */
    private static void updateEntry(USMUserEntry put_entry, byte[] engineID, int authProtocol, String authPassword, String privPassword, int privProtocol) {
        // Three cases. authProtocol 20 clears all keys and passwords, sets privacy to 51 and gives
        // level 0. A non-empty authentication password sets the authentication key, and level 1,
        // or level 3 when a privacy password is also given. Any other protocol with an empty
        // authentication password is reset to 20 with level 0.
        int secLevel = 0;

        put_entry.setAuthProtocol(authProtocol);

        /* set the default values for the needed algorithms */
        if (authProtocol == 20) {
            put_entry.privKey = null;
            put_entry.privPassword = null;
            put_entry.privProtocol = 51;
            put_entry.authKey = null;
            put_entry.authPassword = null;
            put_entry.authProtocol = 20;
        }
        else if(authPassword != null && authPassword.length() > 0) {
            put_entry.setAuthPassword(authPassword.getBytes());
            // Keys are localized to the given engine ID, so the same password gives different keys
            // for different engines.
            put_entry.setAuthKey(password_to_key(authProtocol, authPassword.getBytes(), authPassword.getBytes().length, engineID));
            secLevel = 1;
            if ((privPassword != null) && (privPassword.length() > 0)) {
                put_entry.setPrivPassword(privPassword.getBytes());
                byte[] key = null;
                // Protocols 46..48 need keys longer than 16 bytes and use the extending
                // derivation.
                if(privProtocol == 48 || privProtocol == 47 || privProtocol == 46) {
                    key = password_to_key(authProtocol, privPassword.getBytes(), privPassword.getBytes().length, engineID,privProtocol);
                }
                else {
                    // Every other privProtocol, including values getKeyLength does not know, gets
                    // the first 16 bytes of the base key, while the protocol is stored as given.
                    key = password_to_key(authProtocol, privPassword.getBytes(), privPassword.getBytes().length, engineID);
                    byte[] fkey = new byte[16];
                    System.arraycopy(key, 0, fkey, 0, 16);
                    key = fkey;
                }
                put_entry.setPrivProtocol(privProtocol);
                put_entry.setPrivKey(key);
 
                secLevel = 3;
            } else {
                put_entry.privKey = null;
                put_entry.privPassword = null;
                put_entry.privProtocol = 51;
            }
        } else {
            put_entry.privKey = null;
            put_entry.privPassword = null;
            put_entry.privProtocol = 51;
            put_entry.authKey = null;
            put_entry.authPassword = null;
            put_entry.authProtocol = 20;
            put_entry.setSecurityLevel((byte)secLevel);
            return;
        }
        put_entry.setSecurityLevel((byte)secLevel);

    }

    /**
     * Update the USMUserEntry corresponding to the input parameters with
     * the input parameters.
     *
     * @param address address of the agent
     * @param port    Port
     * @param userName User Name
     * @param authProtocol the authentication protocol number
     * @param authPassword the authentication password
     * @param privProtocol the privacy protocol number
     * @param privPassword the privacy password
     * @param target SnmpTarget
     
     * @return the result of the operation
     */
    public static boolean updateUsmTable(String address, String port, String userName, String authProtocol, String authPassword, String privProtocol, String privPassword, SnmpTarget target) {
        // Changes the keys of an existing user entry only, and never adds one. The port string is
        // parsed into timeOut, with 161 when it does not parse. A non-20 authentication protocol
        // needs a password. A privacy protocol needs authentication other than 20, and a password
        // unless it is 51. A parse failure, a missing table, or an engine entry without an engine
        // ID returns false.
        boolean bool = false;
        if(target == null) return bool;
        int timeOut = 0;
        int authType = 20;
        int privType = 51;
        byte[] key    = null;
        byte[] aeskey = null;
        try { timeOut =  Integer.parseInt(port); }
        catch(Exception e) { timeOut =  161; }
        try {
            if(authProtocol != null && !authProtocol.equals("")) {
                authType = Integer.parseInt(authProtocol);
                if(authType != 20)
                    if(authPassword == null || authPassword.equals("")) return bool;
            }
            if(privProtocol != null && !privProtocol.equals("")) {
                if(authType == 20) return bool;
                privType = Integer.parseInt(privProtocol);
                if(privType != 51)
                    if(privPassword == null || privPassword.equals("")) return bool;
            }
        }
        catch(Exception e) { return bool; }

        USMUserTable usmTable = target.getUSMTable();
        SnmpEngineTable engTable = target.getSnmpEngineTable();
        if(usmTable == null || engTable == null) return bool;
        SnmpEngineEntry engEntry = engTable.getEntry(address, timeOut);
        if(engEntry == null || engEntry.getEngineID() == null)
        return bool;

        byte[] eid = engEntry.getEngineID();
        // The entry is keyed by the user name in the default charset together with the engine's
        // ID; if it is absent nothing changes and false is returned.
        USMUserEntry userEntry = (USMUserEntry) usmTable.getEntry(USMUserEntry.getKey(userName.getBytes(), eid));
        if(userEntry != null) {
            if(authType != 20)
                key = password_to_key(authType, authPassword.getBytes(), authPassword.getBytes().length, eid);
            // privType 51 skips the privacy update entirely. Any other value derives a key of the
            // size the protocol needs, and a null result leaves the privacy fields as they were.
            if(privType != 51)
                 aeskey = password_to_key(authType, privPassword.getBytes(), privPassword.getBytes().length, eid, privType);
            if(key !=null) {
                userEntry.setAuthKey(key);
                userEntry.setAuthPassword(authPassword.getBytes());
                userEntry.setAuthProtocol(authType);
            }
            if(aeskey!=null) {
                userEntry.setPrivKey(aeskey);
                userEntry.setPrivPassword(privPassword.getBytes());
			    userEntry.setPrivProtocol(privType);
            }
            // The result of modifyEntry becomes the return value, so true means the table accepted
            // the change.
            bool = usmTable.modifyEntry(userEntry);
        }

        return bool;
    }

    
}
