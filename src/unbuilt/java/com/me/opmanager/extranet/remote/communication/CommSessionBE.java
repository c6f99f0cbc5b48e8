/*
 * Registers itself under "REMOTE" with the session handler on first getInstance and then decodes
 * the requests that handler passes to receive. Each request is an int operation ID followed by a
 * length-prefixed serialized Properties object. Operation 7 passes its properties to
 * refreshObject, which turns them into a "Topology" XML element and sends it to the NOC session of
 * the region named by "webNMS".
 */
package com.me.opmanager.extranet.remote.communication;

import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCSession;
import com.me.opmanager.extranet.remote.services.common.RemoteSessionConstants;
import com.me.opmanager.extranet.services.server.RMEMainSocketSessionBE;
import com.me.opmanager.extranet.services.server.RMESessionBE;
import com.me.opmanager.extranet.services.server.RMESessionHandlerBE;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Element;

public class CommSessionBE implements RMEMainSocketSessionBE, RemoteSessionConstants
{
	private static CommSessionBE handle = null;

	private CommSessionBE()
	{
		RMESessionHandlerBE.getInstance().register("REMOTE", this);
	}

	public static CommSessionBE getInstance()
	{
		if (handle == null)
		{
			handle = new CommSessionBE();
		}

		return handle;
	}

	public void receive(RMESessionBE session, String reqID, ByteArrayInputStream bais)
	{
		DataInputStream dis = null;
		try
		{
			dis = new DataInputStream(bais);
			// The operation ID is followed by an int byte count and then that many bytes of
			// serialized data.
			int operationId = dis.readInt();
			if(operationId == 6)
			{
				int length = dis.readInt();
				byte[] propData = new byte[length];
				dis.readFully(propData);
				Properties cmdProps = readProperties(propData);
				String monId = cmdProps.getProperty("moName");
				String command = cmdProps.getProperty("command");
				int timeOut = Integer.parseInt(cmdProps.getProperty("timeout", "5"));
			}
			else if(operationId == 7)
			{
				int length = dis.readInt();
				byte[] stringData = new byte[length];
				dis.readFully(stringData);
				Properties objProps = readProperties(stringData);
				refreshObject(objProps);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				dis.close();
			}
			catch (Exception e)
			{
			    e.printStackTrace();

			}
		}
	}
	/**
	 * Deserializes only Properties, Hashtable and String classes; any other class name throws
	 * InvalidClassException, which receive catches and prints.
	 */
	private static Properties readProperties(byte[] data) throws Exception
	{
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))
		{
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				String name = desc.getName();
				if (!name.equals(Properties.class.getName()) && !name.equals(Hashtable.class.getName()) && !name.equals(String.class.getName()))
				{
					throw new InvalidClassException(name, "Unexpected class in serialized properties");
				}
				return super.resolveClass(desc);
			}
		};
		try
		{
			return (Properties) ois.readObject();
		}
		finally
		{
			ois.close();
		}
	}

	/**
	 * Returns without sending when "webNMS" is missing or no session exists for that region.
	 */
	public void refreshObject(Properties prop){
		String region = prop.getProperty("webNMS");
		if(region == null){
			return;
		}
		org.w3c.dom.Element elt = XmlParseUtil.createNodeFromProperties(prop,"Topology");
		// Marks the element as a refresh so the receiving side can tell it apart.
		elt.setAttribute("requestID","Refresh");//NO I18N
		SPPNOCSession session = SPPNOCHandler.getInstance().getSession(region);
		if(session == null){
			return;
		}
		DataObject dataObj = DataObjectUtil.getDataObject(elt);
		session.sendDataToPeer(dataObj,1);
	}

}
