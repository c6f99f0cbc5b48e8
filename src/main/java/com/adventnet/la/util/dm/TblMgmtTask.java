/*
 * Splits one task run across several tables. handleProcesses reads colon-separated lists of table,
 * column, altered-table and optional cruncher process names, then runs every configured process
 * once per table through the inherited DMTask.handleProcesses, writing that table's entries into
 * the process config first. Entries are matched by position, so the j-th value of each list
 * belongs to the j-th table. A process that reports failure ends the work for that table, while
 * exceptions either abort the whole run or are logged, depending on task_tx.
 */
package com.adventnet.la.util.dm;

import com.adventnet.la.util.TransactionHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TblMgmtTask extends DMTask
{
    private static final Logger     LOGGER  =
        Logger.getLogger(TblMgmtTask.class.getName());
    
    TransactionHandler                txn = null;
    /**
     * Own reference to the task config, kept by setConfig so handleProcesses can read the table
     * lists.
     */
    DMTaskConfig taskConfig = null;
    
    public void setConfig(DMTaskConfig taskConfig)
    {
        super.setConfig(taskConfig);
        this.taskConfig = taskConfig;
    }
    
    /** Runs every process once for each configured table, passing the
     * table-specific names (table, column, altered table and, when the
     * cruncher is enabled, the process names) to the process.
     * @param processes the processes of this task.
     */
    public boolean handleProcesses(Vector processes)
        throws Exception
    {
        // Setting the failPartition system property to any value makes the task report failure
        // without touching any table.
        if( System.getProperty("failPartition") != null ) {
            return false;
        }
        // Formatted once, so every altered table name of this run shares one suffix; e.g.
        // alteredTblName "A_bak:B_bak" yields A_bak_ and B_bak_, each followed by the same
        // yyyyMMddHHmmss stamp.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String tblTime = df.format(new Date());
        
        String all = (String)taskConfig.getParameter("tableName");
        
        
        // The number of entries in tableName decides how many passes run.
        String[] constTbls = all.split(":");
        
        
        all = (String)taskConfig.getParameter("columnName");
        
        String[] constColumns = null;
        
        // columnName is optional; without it no column parameter is written.
        if (all != null){
            constColumns = all.split(":");
        }
        
        all = (String)taskConfig.getParameter("alteredTblName");
        // alteredTblName is split without a null check and needs at least as many entries as
        // tableName.
        String[] alterTblNames = all.split(":");
        
        String boolStr = (String)taskConfig.getParameter("runCruncher");
        boolean runCruncher = Boolean.valueOf(boolStr).booleanValue();
        String[] preprocessNames = null;
        String[] processNames = null;
        String[] postprocessNames = null;
        
        
        
        // The process name lists are read only when the cruncher is enabled; SiblingPreProcessor
        // later uses them as its filter.
        if(runCruncher){
            
            all = (String)taskConfig.getParameter("preprocessor");
            
            if(all!=null){
                
                preprocessNames = all.split(":");
                
            }
            
            all = (String)taskConfig.getParameter("processName");
            
            if(all!=null){
                
                processNames = all.split(":");
                
            }
            
            
            all = (String)taskConfig.getParameter("postprocessName");
            if(all!=null){
                
                postprocessNames = all.split(":");
                
            }
            
            
        }
        
        
        
        for(int j = 0; j < constTbls.length; j++){

          // The same process config objects serve every table, so each pass overwrites the
          // previous table's parameters.
          for (int i = 0; i < processes.size(); i++) {
              try {
                  
                  LOGGER.log(Level.FINER, "Step-1: Running thru table splitting of {0}", constTbls[j]);
                  
                  DMProcessConfig processConf =
                      (DMProcessConfig)processes.elementAt(i);
                  
                  DMProcessHandlerInterface handler =
                      processConf.getProcessHandlerInstance();
                  
                  processConf.setParameter("tableName",constTbls[j]);
                  
                  
                  if(constColumns!=null){
                      
                      // A list shorter than tableName throws ArrayIndexOutOfBoundsException here,
                      // and the catch below handles it like any process failure.
                      processConf.setParameter("columnName",constColumns[j]);
                      
                  }
                  
                  processConf.setParameter("alteredTblName",alterTblNames[j]+"_"+tblTime);
                  
                  if(runCruncher){
                      
                      
                      if(preprocessNames!=null){
                          
                          processConf.setParameter("preprocessor", preprocessNames[j]);
                          
                      }
                      if(processNames!=null){
                          
                          processConf.setParameter("processName", processNames[j]);
                          
                      }
                      if(postprocessNames!=null){
                          
                          processConf.setParameter("postprocessName", postprocessNames[j]);
                          
                      }
                      
                      
                  }
                  
                  
                  
                  handler.setConfig(processConf, taskConfig, this);
                  // A one-element Vector makes the inherited handler run exactly this process.
                  Vector v = new Vector();
                  v.add(processConf);
                  LOGGER.log(Level.FINER, "Step-2: Executing process {0} of tbl_split task {1}", 
                             new Object[]{processConf.getName(),taskConfig.getName()});
                  /**
                   * Execute the process
                   */
                  boolean flag = super.handleProcesses(v);
                  
                  LOGGER.log(Level.FINER, "Step-3: Completed process {0} with {1}", 
                             new Object[]{processConf.getName(),new Boolean(flag)});
                  
                  /**
                   * When a process does not complete, the remaining
                   * processes are skipped for this table.
                   * */
                  
                  if(!flag){
                      
                      LOGGER.log(Level.FINER, "Step-4: Breaking from preprocess{0} of table {1}",
                                 new Object[]{processConf.getName(), constTbls[j]});
                      
                      
                      break;
                      
                  }
                  
              }
              catch (Exception e) {
                  
                  // CountException comes from SiblingPreProcessor when a table's count is below
                  // the threshold, so it is only logged at FINER.
                  if(e instanceof CountException){
            
                      LOGGER.log(Level.FINER, "Step-4.1: Count well below {0}",e.getMessage());
            
          }else{
                  
            e.printStackTrace();
              
          }
                  
                  // task_tx is inherited from DMTask; when true the exception ends every remaining
                  // table, otherwise the next process of the same table still runs.
                  if (task_tx == true) {
                      throw e;
                  }
                  else {
                      LOGGER.log(Level.FINER, "Step-5:Exception while running this process... but still continuing{0}", e);
                  }
              }
          }
          
      }
      
      
      // Returns true whenever no exception escaped, even if processes failed for some tables.
      return true;
        
        
    }
    
}
