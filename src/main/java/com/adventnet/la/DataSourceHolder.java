package com.adventnet.la;

import java.util.HashMap;

/**
* A ThreadLocal to contain TableDatasetModels for the current Thread.
**/
public class DataSourceHolder extends ThreadLocal
{

  protected Object initialValue()
  {
    return new HashMap();
  }

  /** 
    * Method to get a TableDatasetModel for the passed RBB Name and the current Thread.
    **/
  public TableDatasetModel get(String rbbname)
  {
    // The thread's value is a HashMap, created by initialValue on first access.
    HashMap map = (HashMap)get();
    return (TableDatasetModel)map.get(rbbname);
  }

  /** 
     * Method to register a TableDatasetModel for the passed RBB Name and the current Thread.
     **/
  public void set(String rbbname,TableDatasetModel model)
  {
    HashMap map = (HashMap)get();
    map.put(rbbname,model);
    set(map);
  }


}
