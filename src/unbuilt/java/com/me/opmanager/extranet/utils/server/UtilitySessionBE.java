/*
 * Answers requests for the module id "SERVER_MODE" by reporting whether this server runs in
 * distributed mode. The singleton registers itself with RMESessionHandlerBE when it is built, and
 * after that receive is called for each request; it reads an operation id and replies through
 * sendToClient with the string "true" or "false". Replies are length-prefixed serialized objects
 * written in a fixed order.
 */
package com.me.opmanager.extranet.utils.server;

import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.services.server.RMEMainSocketSessionBE;
import com.me.opmanager.extranet.services.server.RMESessionBE;
import com.me.opmanager.extranet.services.server.RMESessionHandlerBE;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class UtilitySessionBE implements RMEMainSocketSessionBE{

	private static UtilitySessionBE handle = null;

	private  String MODULEID = "SERVER_MODE";
	
	/**
	 * Registration happens only here, so getInstance must be called once before requests for this
	 * module are routed to it.
	 */
	private UtilitySessionBE(){
		RMESessionHandlerBE.getInstance().register(MODULEID,this);
	}
	
	public static UtilitySessionBE getInstance(){
		if(handle == null){
			
			handle = new UtilitySessionBE();			
		}
		return handle;
	}

	/**
	 * Reads one int operation id and echoes it back unchanged; the rest of the payload is not
	 * read.
	 */
	public  void receive(RMESessionBE session,String reqID,ByteArrayInputStream bais){
		try{
		
			DataInputStream dis = new DataInputStream(bais);
			int operationId = dis.readInt(); 
			if(NmsWrapperUtil.isDistributed())
			sendToClient(session,reqID,"true",operationId);
			else sendToClient(session,reqID,"false",operationId);
			dis.close();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Frame layout: int length and serialized module id, int operation id, then int length and
	 * serialized data object; a reader has to take the fields in this same order.
	 */
	public void sendToClient(RMESessionBE session,String reqID,Object dataObj,int operationId){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = null; 
		try{	

			dos = new DataOutputStream(baos);
			// Serializing the module id, rather than writing raw bytes, lets the receiving side
			// read it back as an object.
			byte mData[] = NmsUtil.serializeObject(MODULEID);
			int mDLen = mData.length;
			dos.writeInt(mDLen);
			dos.write(mData,0,mDLen);
			
			dos.writeInt(operationId);

			byte data[] = NmsUtil.serializeObject(dataObj);
			int len = data.length;			
			dos.writeInt(len);
			dos.write(data,0,len);

			session.sendToClient(reqID,baos.toByteArray());
			dos.close();

		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
