/*
 * Starting registers this collector with LCManager first, then has LCManager load fetchers from
 * the database, then starts them.
 */
package com.adventnet.fa.server.lc;

public class FwLogCollector extends LogCollector{
    @Override
    public void start(){
        LCManager.getInstance().setLogCollector(this);
        LCManager.getInstance().loadLogFetchersFromDB();
        startLogFetchers();
    }
}
