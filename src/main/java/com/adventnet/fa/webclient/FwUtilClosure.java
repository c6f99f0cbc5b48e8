package com.adventnet.fa.webclient;

import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.logging.Level;

/**
 *This class holds the implementation to run a Temporary Thread,to handle 
 * Specific FilterName in A separate Thread.
 */

class FwUtilClosure extends Thread{

  private final String filterName;

    private final Iterator iter;

    private final Long reportId;

    FwUtilClosure(String filterName,Iterator iter,Long reportId,String threadName) {
        super(threadName);
        this.filterName=filterName;
        this.iter=iter;
        this.reportId=reportId;
    }

   /**
      * This run Method implements the handling of the FilterName in a 
      * Temporary Thread .
    */
   public void run() {
       FwUtil.LOGGER.log(Level.FINER,  " Starting Temporary Thread :: {0} for Handling FilterName ::{1}" ,new Object[] {Thread.currentThread().getName(),filterName});
           while(iter.hasNext()){
                   Row row=(Row)iter.next();
                   Long id=(Long)row.get("REPORTID");
                   if(!id.equals(reportId))
                   FwUtil.generateProfileSpecificQuery(id);
               }
      }
}
