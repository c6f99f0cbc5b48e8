/*
 * Declares the operations for keeping log formats in a table, where each format is reachable by
 * name or by a numeric id, including renaming, deleting and listing indexed fields.
 */
package com.adventnet.la.fieldgen;

import java.util.List;
import java.util.Map;

public interface LogFormatHandler {

  public long addFormatDetailsInToTable( String formatName );

  public void changeFormatNameFromTable( long formatId, String newFormatName );

  public String getFormatNameForId( long formatId );

  public long getFormatIdForName( String formatName );

  public boolean isDefaultType( String formatName, long formatId );

  public void deleteLogTypeFromDB( long formatId );

  public List getIndexedFields( String formatName );
  
  public Map<Long, String> getIdVsLogTypeNameMap();
}
