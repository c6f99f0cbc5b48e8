/*
 * Holds the table name ManualUserIPConfigurations and its three column names, each paired with a
 * position numbered 1 to 3 in declaration order; the private constructor prevents instances.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : ManualUserIPConfigurations.
 */
public final class MANUALUSERIPCONFIGURATIONS
{

  private MANUALUSERIPCONFIGURATIONS()
  {
  }


  public static final String TABLE = "ManualUserIPConfigurations";

  
  public static final String MUICID = "MUICID";
  public static final int MUICID_IDX = 1;
  
  public static final String SERVER = "SERVER";
  public static final int SERVER_IDX = 2;
  
  public static final String RESOURCES = "RESOURCES";
  public static final int RESOURCES_IDX = 3;
  

};
