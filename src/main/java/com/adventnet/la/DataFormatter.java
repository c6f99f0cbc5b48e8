package com.adventnet.la;

/**
* All LogAnalyzer data format implementer should implement this interface
**/
public interface DataFormatter
{

  /**
       * @see unit methos of DefaultDataFormatter
       */
  public String unit( String columnName );

  /**
       * @see format methos of DefaultDataFormatter
       */
  public Object format(String columnName, Object val);


}
