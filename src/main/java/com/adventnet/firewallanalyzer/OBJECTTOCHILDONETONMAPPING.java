/*
 * Names the ObjectToChildOneToNMapping table and its seven columns, each with a position from 1 to
 * 7 in declaration order.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : ObjectToChildOneToNMapping.
 */
public final class OBJECTTOCHILDONETONMAPPING
{

  private OBJECTTOCHILDONETONMAPPING()
  {
  }


  public static final String TABLE = "ObjectToChildOneToNMapping";

  
  /**
   * Unlike the other column constants in these classes, this value is not spelled like its
   * identifier: it is the mixed-case ObjToChildMapID. The string, not the constant name, gives the
   * column's spelling.
   */
  public static final String OBJTOCHILDMAPID = "ObjToChildMapID";
  public static final int OBJTOCHILDMAPID_IDX = 1;
  
  public static final String RID = "RID";
  public static final int RID_IDX = 2;
  
  public static final String OBJID = "OBJID";
  public static final int OBJID_IDX = 3;
  
  public static final String NAME = "NAME";
  public static final int NAME_IDX = 4;
  
  public static final String OBJECT_DETAILS = "OBJECT_DETAILS";
  public static final int OBJECT_DETAILS_IDX = 5;
  
  public static final String LINK_NEEDED = "LINK_NEEDED";
  public static final int LINK_NEEDED_IDX = 6;
  
  public static final String EXTRA_COLUMN = "EXTRA_COLUMN";
  public static final int EXTRA_COLUMN_IDX = 7;
  

};
