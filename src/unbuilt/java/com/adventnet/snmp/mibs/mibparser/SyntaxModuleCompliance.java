/*
 * Holds a module-compliance definition with status, description, reference and a Vector of
 * modules, and has no range. writeSyntaxRelated writes the status and module count to the binary
 * stream and the description and reference to the text stream. It then lets each MCModule write to
 * both streams and ends with the commentObj strings in a fixed order.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SyntaxModuleCompliance extends SyntaxOID{

	String reference=BaseSyntax.NullString;
    String description=BaseSyntax.NullString;
    int status;
    Vector mList;

     	public String getDescription() {return description;}
     	public Vector getModuleList() {return mList;}
     	public RangeList getRange() {return null;}
     	public String getReference() {return reference;}
     	public int getStatus() {return status;}
     	public int getType() {return 38;}

     	public void setDescription(String text) { description=text;}
     	public void setModuleList(Vector list) { mList = list; }
     	public void setRange(RangeList range) {}
     	public void setReference(String text) {reference=text;}
     	public void setStatus(int aStatus) {status=aStatus;}

     	public void writeSyntaxRelated(DataOutputStream dos,
        			       DataOutputStream textFile)
        throws IOException{
		dos.writeInt(getStatus());
		textFile.writeUTF(getDescription());
		textFile.writeUTF(getReference());
		// mList has no default and must be set before writing. Its count comes before the entries
		// so a reader knows how many to read.
		int m = mList.size();
		dos.writeInt(m);
		for(Enumeration e=mList.elements();e.hasMoreElements();)
			((MCModule)e.nextElement()).writeElements(dos,textFile);
		textFile.writeUTF(commentObj.node);
		textFile.writeUTF(commentObj.objType);
		textFile.writeUTF(commentObj.status);
		textFile.writeUTF(commentObj.description);
		textFile.writeUTF(commentObj.reference);
		textFile.writeUTF(commentObj.commentStr);
		}
}
