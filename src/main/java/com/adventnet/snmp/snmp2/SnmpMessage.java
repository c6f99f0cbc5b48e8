/*
 * Holds one SNMP message's version, community strings and PDU, and converts between them and BER
 * bytes through an ASN1Parser shared with the SnmpPDU. The byte-array constructor decodes the
 * outer sequence and the version. For versions 0 and 1 it then decodes the community and the PDU
 * header; for version 3 it stops after the version. encode runs the other way: for versions 0 and
 * 1 it writes the community, then the version and the enclosing sequence. authenticate checks the
 * PDU against the session's clients using the read or write community.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

/**
 * An SnmpMessage object contains decoded data from the BER-encoded request
 * or response. This data contains the SNMP version, the SNMP community 
 * string, and the PDU represented by an SnmpPDU object. 
 *
 */
public class SnmpMessage implements Serializable{
    /**
     * messageVersion starts at -1 and is set together with msgVersion whenever a version is
     * decoded or set.
     */
    int msgVersion = 0, messageVersion = -1;
    
    String community, writeCommunity;
    
    String communityEnc = null;
    
    boolean isDebug = false; 
    
    boolean alwaysEncode = true;
   
	SnmpPDU pdu;
	
	ASN1Parser asnParser;
    
	/**
	 * Creates its own parser and a PDU that refers back to this message.
	 */
	SnmpMessage(){
	    asnParser = new ASN1Parser();
		pdu = new SnmpPDU(this);
	}
	
	/**
	 * Takes the given PDU's parser, so the message and the PDU work through one parser object.
	 */
	SnmpMessage(SnmpPDU pdu){
		this.pdu = pdu;		
		asnParser = this.pdu.asnParser;
	}
	
    /**
     * Checks the message and constructs the SnmpMessage object. The message
     * version is decoded first; for version 0 and 1 messages the community
     * and then the PDU header (<I>SnmpPDU.decode_hdr</I>) are decoded.
     * @param msg The whole SNMP message not as split up into pdu and others.
     */
    public SnmpMessage(byte[] msg) throws SnmpException{
        if ( msg == null || msg.length == 0 ) {
            throw new SnmpException(SnmpUtils.getString("The message is null or of length zero."));
        }
		// The PDU gets the same parser, so its header decode continues from where the community
		// decode stopped.
		pdu = new SnmpPDU(this);
		asnParser = new ASN1Parser(msg);
		pdu.asnParser = asnParser;
		decodeMsgVersion();
		
        switch (msgVersion) {
        case 0:
		case 1:
            decodeCommunity();
            pdu.decode_hdr();
            break;
        case 3:
            break;
           
        default:
            SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Error: Wrong SNMP Version: ") + " " + msgVersion);
            throw new SnmpException(SnmpUtils.getString("Parse Error: Wrong SNMP Version: ") + " " + msgVersion);
        }
    }
  
    /**
     * Returns 0 when the PDU is accepted. Returns -1 when any client rejects it or when the
     * version is not 0 or 1. Every client in session.clients must accept, and a null client list
     * accepts.
     */
    int authenticate(SnmpSession session){
		switch(this.msgVersion){
			case 0:
			case 1:
		    	boolean writeCommunity = false;
				
		    	// -93: SetRequest
		    	if (pdu.command == -93 && session.writeCommunity != null){
					writeCommunity = true;
				}
		    	// useWriteValidate forces the write community whatever the command.
		    	if(pdu.useWriteValidate)
				{
					writeCommunity = true;
				}
				
				// With no read community and no write community chosen, checking is skipped.
				if(session.getCommunity() == null   && !writeCommunity ){
					return 0; //There is no community verification
				}
				
				if (session.clients == null){
					return 0;
				}
				Enumeration clients = session.clients.elements();
				while (clients.hasMoreElements()) {
				    SnmpClient c = (SnmpClient) clients.nextElement();
					if (!c.authenticate(pdu, writeCommunity ? session.writeCommunity : session.getCommunity())) {
						return -1;
					}
				}
				return 0;
			default:
				return -1;
		 }
		
    }
    
    /**
     * Single-client form, returning true when the PDU is accepted. Versions above 1 always check
     * with the read community.
     */
    boolean authenticate(SnmpSession session, SnmpClient client){
		if(this.msgVersion > 1 ){
			return client.authenticate(pdu, session.getCommunity());
		}
		boolean writeCommunity = false;
    	if (pdu.command == -93 && session.writeCommunity != null){
			writeCommunity = true;
		}
    	
    	if(pdu.useWriteValidate)
		{
			writeCommunity = true;
		}
		
		if(session.getCommunity() == null  && !writeCommunity){
			return true; //There is no community verification
		}
		
		return client.authenticate(pdu, writeCommunity ? session.writeCommunity : session.getCommunity());
		
    }
	
   
	  
    /**
     * Copies the version, community and flag settings into smesg; the PDU and the parser are not
     * copied.
     */
    void copy(SnmpMessage smesg) {
        smesg.msgVersion = msgVersion;
        smesg.messageVersion = messageVersion;
        smesg.community = community;
        smesg.writeCommunity = writeCommunity;
        smesg.communityEnc = communityEnc;
        smesg.isDebug = isDebug;
        smesg.alwaysEncode = alwaysEncode;
    }
    /**
     * Reads the community octet string at the parser's position, using communityEnc when it is
     * set. Without it, each byte becomes one char through the deprecated high-byte String
     * constructor. An unsupported encoding name falls back to the platform default charset.
     */
    private void decodeCommunity() throws SnmpException {
        if (!asnParser.isOctetString()) {
            SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Version: Incorrect ASN header"));
            throw new SnmpException(SnmpUtils.getString("Parse Version: Incorrect ASN header"));
        }            
        try {
            community = (communityEnc == null ? new String(asnParser.decodeOctetString(), 0)
                    : new String(asnParser.decodeOctetString(), communityEnc));
        }
        catch (UnsupportedEncodingException e) {
            community = new String(asnParser.decodeOctetString());
        }
        catch (Exception e) {
            throw new SnmpException(SnmpUtils.getString("Parse Community:") + " " + e.getMessage());
        }
    }
    private void decodeMsgVersion() throws SnmpException {
        try{
               
               if (!asnParser.isMessageSequence()) {
                   SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Auth: Incorrect ASN header"));
                   throw new SnmpException(SnmpUtils.getString("Parse Auth: Incorrect ASN header"));
               }
               // The declared sequence length must equal the bytes left after the length field, so
               // truncated or padded packets are rejected.
               if (asnParser.decodeLength() != asnParser.dataLength - asnParser.m_idx) {
                   throw new SnmpException(SnmpUtils.getString("Parse Error: Invalid packet length"));
               }
               if (!asnParser.isInteger()) {
                   SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Auth: Incorrect ASN header"));
                   throw new SnmpException(SnmpUtils.getString("Parse Version: Incorrect ASN header"));
               }
               msgVersion = asnParser.decodeInteger();
                messageVersion = msgVersion;
            
           }
        catch (IndexOutOfBoundsException ie) {
            // A read past the end of a truncated buffer is reported as an unrecognized message.
            SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
            throw new SnmpException(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
        }
    }
   
    /**
     * Returns false and writes nothing for versions other than 0, 1 and 3. Version 3 writes only
     * the version and the sequence.
     */
    boolean encode(SnmpSession session) {
            
        switch (msgVersion) {
        case 0:
		case 1:
            // The community is written before the version, the reverse of the order in which
            // decoding reads them.
            encodeCommunity();
            break;
        
        
        case 3:
            break;
		default:
			return false;
        }
        encodeMsgVersion();
        return true;
    }

    
    void encodeCommunity() {
        // The write community is used only for a SetRequest, and only when one has been set.
        if (pdu.getCommand() == SnmpAPI.SET_REQ_MSG && writeCommunity != null) {
            asnParser.encodeString(writeCommunity);
        }
        else {
            asnParser.encodeString(community);
        }
    }
    
    void encodeMsgVersion() {
        
            asnParser.encodeInt(msgVersion);
            asnParser.encodeSequence();
            
            // prepareToSend runs last, after the enclosing sequence has been written.
            asnParser.prepareToSend();
        
    }
    
    
    String getCommunity() {
        return community;
    }
    String getCommunityEncoding() {
        return communityEnc;
    }
    int getMsgVersion() {
        return msgVersion;
    }       
   
    /**
     * Returns the SnmpPDU object of the SnmpMessage object
     * @see SnmpPDU 
     * @return The SnmpPDU within this SnmpMessage object.
     */
    public SnmpPDU getPDU() {
        return pdu;
    }
    String getWriteCommunity() {
        return writeCommunity;
    }
    
    
    private boolean isReportable() {
        // traps, reports and responses are not reportable
        if (pdu.command == -92 ||
            pdu.command == -88 ||
            pdu.command == -89 ||
            pdu.command == -94 ) {
            return false;
        }
        return true;
    }
       
    
    void setCommunity(String com) {
        community = com;
    }
    void setCommunityEncoding(String enc) {
        communityEnc = enc;
    }
    void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }
    /**
     * Sets the protocol version of this message to be used in constructing
     * a request msg or interpreting a response msg.
     * @param msgVersion 0, 1 or 3; other values are ignored
     */
    public void setMsgVersion(int msgVersion) {        
        if (msgVersion == 0 ||
		msgVersion == 1 ||												
            	 msgVersion == 3){
            this.msgVersion = msgVersion;
            messageVersion = msgVersion;
        }
    }
    
    void setReEncode(boolean reEncode) {
        alwaysEncode = reEncode;
    }
    void setWriteCommunity(String com) {
        writeCommunity = com;
    }
        
}
