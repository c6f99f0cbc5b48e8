package com.me.opmanager.extranet.services.server;

import com.adventnet.nms.startnms.MainSocketSessionBE;
import com.adventnet.nms.startnms.SocketSessionConnectionBE;
import com.adventnet.nms.util.NmsUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * This class is the Socket Session Connection SSC. This just provides 
 * 2 methods receive and sendToClient ie., RMESessionHandler ( for receiving data ) 
 * requesting this class to send Data to the client by identifying it by its SessionID.
 */
public class RMESessionBE implements SocketSessionConnectionBE
{

    public MainSocketSessionBE mainSession;
    static final String MODULEID = "RME_CLIENT";

    public RMESessionBE( MainSocketSessionBE mss )
    {
		mainSession = mss;
        mss.registerForResponses( this , MODULEID );
    }
    
    /**
     * Called by the MainSocketSessionBE this session registered with,
	 * for data sent under the same module ID.
     * @param reqID - request ID of the request
     * @param data - raw request data
     */
    public void receive( String reqID , byte[]data )
    {
        RMESessionHandlerBE.getInstance().receive( this,reqID,data );
    }
    
    /**
     * Sends bytes to CLIENT
     */
    public void sendToClient( String reqID , int operationId , Object dataObj )
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream oos = null ;
		try
		{
            oos = new DataOutputStream( baos );
            
            oos.writeInt(operationId);
            
            byte[] objData = NmsUtil.serializeObject( dataObj );
            int len = objData.length;
            oos.writeInt( len );
            oos.write( objData , 0 , len );
            
            // The stream is closed only after a successful send; an exception leaves it unclosed,
            // which does not matter for an in-memory buffer.
            mainSession.send( MODULEID , reqID , baos.toByteArray() );
            
            oos.close();
		}

		catch( Exception ex )
		{
			ex.printStackTrace();
		}
    }
	/**
		* Sends raw bytes to the client.
		*
		* @param data - data to be sent
		* @param reqID requestID that the client is waiting upon.
		*/
	public void sendToClient( String reqID , byte[] data )
	{
        mainSession.send( MODULEID , reqID , data );
	}
    
	/**
	 * Any send after close throws a NullPointerException.
	 */
	public void close()
	{
		// Releases the main session
	    mainSession = null;
	}
}
