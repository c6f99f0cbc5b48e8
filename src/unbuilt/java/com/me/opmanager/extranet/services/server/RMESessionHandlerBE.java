package com.me.opmanager.extranet.services.server;

import com.adventnet.nms.startnms.MainSocketSessionBE;
import com.adventnet.nms.startnms.UpdateMaintainer;
import com.adventnet.nms.util.NmsUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * This class takes care of when to call which Module Specific Classes.
 * Clients/Any other Classes should register with this ( including its subModule
 * which will be used to identify this ie., unique moduleID for each module 
 * ). This will call receive() on the registered classes.
 *
 */ 

public class RMESessionHandlerBE 
{

	private Hashtable moduleHash = null;
	private static RMESessionHandlerBE  handle= null;

	private RMESessionHandlerBE()
	{
		moduleHash = new Hashtable();
	}

	/**
	 * Lazy creation is synchronized, so only one instance is ever created.
	 */
	public static synchronized RMESessionHandlerBE getInstance() {
		if( handle== null)
		{
			handle = new RMESessionHandlerBE();
		}
		return handle;
	}
    
    /**
     * Registers for receiving data.
     */ 
    public void register( String subModule , RMEMainSocketSessionBE subModuleSession )
    {
		// The sessions Vector is shared, so a sub module can be registered more than once and then
		// receive each message once per registration.
		Vector sessions = (Vector)moduleHash.get(subModule);
		if( sessions== null)
		{
			sessions = new Vector();
		}
        sessions.addElement( subModuleSession );
        moduleHash.put( subModule , sessions);
    }
	/**
		* Removes all sessions registered for the sub module.
         */
	public void deRegister( String subModule )
	{
		moduleHash.remove(subModule);
	}

	public void deRegister( String subModule , RMEMainSocketSessionBE subModuleSession )
	{
		Vector sessions = (Vector)moduleHash.get(subModule );
		if( sessions != null)
		{
			sessions.removeElement( subModuleSession );
			moduleHash.put( subModule , sessions );
		}
	}

    
	/**
	* Data has arrived from the client.
	* pass it to concerned classes registered
	*/
	public void receive( RMESessionBE session , String requestID ,byte[]data )
	{
		ByteArrayInputStream  bais = new ByteArrayInputStream(data);

		try
		{
			DataInputStream dis = new DataInputStream(bais);
			int length = dis.readInt();
			// Rejects negative or oversized lengths before allocating the array.
			if( length < 0 || length > dis.available() )
			{
				throw new IOException("Invalid sub module length: " + length);
			}

			byte[] strData = new byte[length];
			dis.readFully(strData);

			String subModule = readSubModule(strData);

			Vector sessions = (Vector)moduleHash.get(subModule);
			if( sessions != null ) 
			{
				int size = sessions.size();
				int remLen = dis.available();
				// Data for an unregistered sub module is silently dropped.
				byte[] remData = new byte[remLen];
				dis.readFully( remData );
				for( int i=0;i<size;i++)
				{
					RMEMainSocketSessionBE msbe = (RMEMainSocketSessionBE)sessions.elementAt(i);
					// Each receiver gets its own copy, so one consumer cannot alter what the next
					// one reads.
					msbe.receive( session , requestID , new ByteArrayInputStream( (byte[]) remData.clone() ) );
				}	
			}
			bais.close();
			dis.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Only java.lang.String may be deserialized and proxy classes are refused, so the name bytes
	 * cannot build any other type of object.
	 */
	private static String readSubModule( byte[] data ) throws IOException, ClassNotFoundException
	{
		ObjectInputStream ois = new ObjectInputStream( new ByteArrayInputStream( data ) )
		{
			protected Class resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException
			{
				if( !String.class.getName().equals( desc.getName() ) )
				{
					throw new InvalidClassException( desc.getName(), "Unexpected sub module type" );
				}
				return super.resolveClass( desc );
			}

			protected Class resolveProxyClass( String[] interfaces ) throws IOException, ClassNotFoundException
			{
				throw new InvalidClassException( "Unexpected sub module type" );
			}
		};
		try
		{
			Object obj = ois.readObject();
			if( !(obj instanceof String) )
			{
				throw new InvalidClassException( "Unexpected sub module type" );
			}
			return (String)obj;
		}
		finally
		{
			ois.close();
		}
	}

	public void sendToAllClients( byte[] data )
	{
		Vector mssbes = UpdateMaintainer.getAllMssbe();
		for( int i=0 ; i<mssbes.size();i++)
		{
            MainSocketSessionBE mssbe = (MainSocketSessionBE)mssbes.elementAt( i );
            mssbe.broadcastToAllClients( RMESessionBE.MODULEID , "0" , data );
		}
	}
}
