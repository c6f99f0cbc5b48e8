package com.me.opmanager.extranet.remote.communication.di.probe;

/**
*  Returns the recived data back to the sender using this interface
*   This interface should be implemented at the ther place to 
*   listen for the data recieved from remote hosts  
*/

public interface ReturnDataListener
{	

	/**
	*  Called when the data is recieved from the remote host
	*/
	public void recievedData(byte data[],String host,int port,String sessionID);

}
