package com.adventnet.snmp.mibs.mibparser;

import com.adventnet.utils.SnmpUtils;

import java.io.DataOutputStream;
import java.io.IOException;

public class SyntaxString implements BaseSyntax, MIBConstants
{
    // Yes means it is an enumerated type
    // No means range type
    boolean enumerationFlag = false;
    boolean rangeFlag = false;
    RangeList rangeObject = null;
    int type;
    String[] values;
    String name = null;
	int sizemin, sizemax;

    /**
    * Get the name field of the object.
    * @return The name of the object.
    */
    public String getName()
    {
      return name;
    }

    /**
    * Get the Range  of the object.
    * @return The range of the object.
    */
    public RangeList getRange()
    {
        return rangeObject;
    }

    /**
    * Get the syntax of an object.
    * @return The syntax of an object.
    */
    public BaseSyntax getSyntax()
    {
      return this;
    }

    /**
    * Get the type of the object.
    * @return The type of the object.
    */
    public int getType()
    {
        return type;
    }

    public boolean isEnumerated()
    {
      return enumerationFlag;
    }

    public boolean isRanged()
    {
      return rangeFlag;
    }

    /**
     * Enumeration is checked before range. When enumerated, ip must equal one of values exactly,
     * and values must be set. When ranged, its length must lie in sizemin..sizemax inclusive, so
     * with 1..4 "abc" passes and "" fails. With neither flag set the result is false. ip must not
     * be null.
     */
    public boolean isValid(String ip) {
	    if(isEnumerated()) {
          for(int i=0; i<values.length; i++) {
               if(values[i].equals(ip))
	            return true;
          }
          return false;
	    }else if (isRanged()) {
        if(ip.length() > sizemax || ip.length() < sizemin){
		return false;
    }else
    	return true;
	  }
      return false;
	}

    void setName(String name)
    {
          this.name = name;
    }

    public void setRange(RangeList ranges)
    {
        rangeObject = ranges;
    }

    public void setStrings(String[] strValues)
    {
	  values = strValues;
    }
    public void setType(int st)
    {
        type = st;
    }

    /**
     * This type must never be written through this path: reaching it logs and terminates the whole
     * JVM.
     */
    public void writeElements(DataOutputStream dos,DataOutputStream desc) throws IOException
    {
      	MIBParser.printLogMessage(SnmpUtils.getString("Shouldn't have come here"),2);
      	System.exit(1);
    }

    void writeSyntaxRelated(DataOutputStream dos,DataOutputStream desc) throws IOException
    {
    }
}
