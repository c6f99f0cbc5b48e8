/*
 * start must register with LCManager before loading fetchers from the database, because loading
 * adds them through that collector; then it starts them all.
 */
package com.adventnet.fa.server.lc;

public class FwLogCollector extends LogCollector
{




	public FwLogCollector() 
	{
		
	}

	public void start()
	{
		
		LCManager.getInstance().setLogCollector(this);
		LCManager.getInstance().loadLogFetchersFromDB();
		startLogFetchers();
	} 

}
