/*
 * Common interface for MIB syntax types: a numeric type code, a name, an underlying syntax, an
 * optional RangeList, and serialization to a data stream plus a description stream.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public interface BaseSyntax
{

	public int getType();
	public RangeList getRange();
	public void setRange(RangeList range);
	public String  getName();
	public BaseSyntax getSyntax();
	public void writeElements(DataOutputStream datastream,DataOutputStream descStream) throws IOException;

	/**
	 * Shared empty string, used as a default value such as ACVariation.defVal.
	 */
	public static String NullString = new String("");
}


/*


|====================================================================|	
||  BaseSyntax ::= SEQUENCE
||                 {
||                    type				INTEGER,
||                    name			    UTF,
||					  syntax            SyntaxTextualConvention,
||					  range				RangeList,
||				   }
||
||
|====================================================================|

*/
