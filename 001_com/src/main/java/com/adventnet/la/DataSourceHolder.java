package com.adventnet.la;

import java.util.HashMap;

/**
* A ThreadLocal to contain TableDatasetModels for the current Thread.
**/
public class DataSourceHolder extends ThreadLocal
{

  /** 
    * Method to get a TableDatasetModel for the passed RBB Name and the current Thread.
    **/
  public TableDatasetModel get(String rbbname)
  {
    // The thread's value must already be a HashMap. With no initialValue override, get() returns
    // null and this line throws.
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
