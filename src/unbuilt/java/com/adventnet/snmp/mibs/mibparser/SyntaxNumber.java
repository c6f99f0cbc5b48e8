package com.adventnet.snmp.mibs.mibparser;

import com.adventnet.utils.SnmpUtils;

import java.io.DataOutputStream;
import java.io.IOException;

/**
	This class describes the numeric syntaxes used in the definition of the syntax.
    <P>
	The SyntaxNumber is identified by:
	<ol>
	<li> authorative enumeration of the Standard, specifying the object type</li>
	</ol>
	<p>
	The other parameters describing this syntax definition are obtained through the methods of the class.
*/

public class SyntaxNumber implements BaseSyntax,MIBConstants{
    /**
     * The fixed capacities are 50 enumeration labels and 20 range items. Adding beyond them throws
     * ArrayIndexOutOfBoundsException.
     */
    int enumLimit=50;
    int rangeLimit=20;
    long values[] = new long [enumLimit] ;
    int labelcount = 0 ;
    String labels[] = new String [enumLimit] ;
    long max[] = new long[rangeLimit] ;
    int rangecount = 0 ;
    long min[] = new long[rangeLimit] ;
    boolean rangetype[] = new boolean[rangeLimit] ;
    RangeList rangeObject = null ;
    long maxx;
    long minn;
    int Type = -1 ;
    String name = null ;
    
    public void addRangeItem(long i){
	// Only the upper bound is stored for this item, and rangetype false marks it as a single value
	// rather than a span.
	max[rangecount] = i ;
	rangetype[rangecount] = false ;
 	rangecount++ ;
    }
  
public String getName()
{
 return name ;
}
/*
* get the range list
*/

public RangeList getRange(){
	return rangeObject ;
}

/**
     retrieve the Syntax of the number syntax, which is this object itself.
	 @see com.adventnet.snmp.mibs.mibparser.BaseSyntax
	*/
    public BaseSyntax getSyntax(){
	return this;
    }
    
	/**
     retrieve the object type.
	 @see com.adventnet.snmp.mibs.mibparser.MIBConstants
	*/
    public int getType(){
	return Type ;
    }
/**
 * method to find whether the object is enumerated
 */
public boolean isEnumerated()
{
 // Without a RangeList the syntax counts as neither enumerated nor ranged.
 if(rangeObject != null)
    return rangeObject.isEnumerated() ;
 return false ;
}

public boolean isRanged()
{
 if(rangeObject != null)
    return rangeObject.isRanged() ;
 return false ;
}

/*
 * method to find whether the given value is valid
 */

public boolean isValid(long value)
{if(rangeObject == null)
 {
  // Both bounds are inclusive, so the limits themselves are accepted. For type 64,
  // Integer.MAX_VALUE returns true.
  if(value <= maxx && value >= minn)
   return true ;
  return false ;
 }
 /*
  * else check for the rangeobject now
  */
 return rangeObject.isValid(value) ;
}

/*
* checks label is valid or not
*/
public boolean isValid(String label)
{
 // Labels can only be checked against a RangeList. With none, every label is invalid.
 if(rangeObject != null)
  return rangeObject.isValid(label) ;
 return false ;
}

	void setName(String name)
	{
	 this.name = name ; 
	}
    
    public void setRange(RangeList range){
	this.rangeObject = range ;
    }

    /**
     assign the authorative enumeration of the Standard. All other parameters describing 
	 the Syntax have to be filled separately.
	*/
    
    public void setType(int type){
	switch(type){
		// signed 32 bit types
		case 64 :
		case 65 :
			// Codes 64 and 65 take signed 32-bit bounds.
			maxx = (long)Integer.MAX_VALUE ;
			minn = (long)Integer.MIN_VALUE ;
			break ;
		// unsigned 32 bit types
		case 66 :
		case 67 :
		case 68 :
		case 69 :
		case 70 :
		case 71 :
			// Codes 66 to 71 take 0 to 0xffffffff, which is 4294967295.
			maxx = 0xffffffffL ;
			minn = 0 ;
			break ;
		case 72 :
			maxx = Long.MAX_VALUE ;
			minn = Long.MIN_VALUE ;
			break ;
		default :
			// For an unknown code, maxx and minn stay as they were (0 on a new object), and the
			// type is still stored below. With both at 0, isValid(long) without a RangeList
			// accepts only 0.
			MIBParser.printLogMessage(SnmpUtils.getString("An internal error occurred"),2);
			break  ;
	}
	
		Type = type ;
	
    }
	
	public void writeElements(DataOutputStream tree,DataOutputStream data)
	throws IOException
	{
		MIBParser.printLogMessage(SnmpUtils.getString("Shouldn't have come here : SyntaxNumber"),2) ;
		// Number syntaxes are not written as tree nodes. Reaching this method ends the whole JVM.
		System.exit(1) ;
		
	}
}
