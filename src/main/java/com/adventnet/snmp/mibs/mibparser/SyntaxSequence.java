/*
 * Holds a named SEQUENCE syntax whose members are kept as a flat Vector of strings, and serializes
 * it as the name, a pair count and then the pairs. It reports no range, and setRange ignores its
 * argument.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxSequence implements BaseSyntax, MIBConstants
{
    CommentClass commentObj;
    Vector sequence;
    String identity;

    /**
    * Get the name field of the object.
    * @return The name of the object.
    */
    public String getName()
    {
      return identity;
    }

    public RangeList getRange()
    {
      return null;
    }

    public Vector getSequence()
    {
        return sequence;
    }

    public BaseSyntax getSyntax()
    {
      return this;
    }

    public int getType()
    {
      return 4;
    }

    public void setName(String name)
    {
       identity = name;
    }

    public void setRange(RangeList range)
    {
    }

    public void setSequence(Vector seq)
    {
        sequence = seq;
    }

    public void writeElements(DataOutputStream output,DataOutputStream desc) throws IOException
    {
    }

    /**
     * Each pair is two adjacent Strings from sequence, so a size of 4 writes a count of 2, then
     * elements 0 and 1, then elements 2 and 3.
     */
    void writeSyntaxRelated(DataOutputStream output,DataOutputStream desc) throws IOException
    {
	  output.writeUTF(getName());
	  int siz = sequence.size();
	  output.writeInt((siz+1)/2);
	  for(int i = 0; i<(siz/2); i++)
	  {
		output.writeUTF((String)sequence.elementAt(i+i)) ;
		output.writeUTF((String)sequence.elementAt(i+i+1)) ;
	  }
    }
}
