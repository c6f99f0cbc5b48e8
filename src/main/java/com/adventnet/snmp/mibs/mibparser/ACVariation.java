/*
 * Holds one variation of an agent-capabilities module and writes it to two streams. The name and
 * all structured fields go to datastream, while the description goes to descStream. Access, syntax
 * and write syntax are each preceded by a presence flag, and a reader must consume the fields in
 * exactly the order writeElements emits them.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ACVariation {

 String name;
 /**
  * -1 means no access was set, and writeElements then writes only a false flag for it.
  */
 public int access = -1;
 public BaseSyntax syntax;
  public BaseSyntax writeSyntax;
 public Vector creationObjects;
 /**
  * Defaults to the empty string rather than null, because writeElements always passes it to
  * writeUTF.
  */
 public String defVal = BaseSyntax.NullString;
 String description;

 public Vector getCreationObjects()
 {
  return creationObjects;
 }
 public String getDescription()
 {
  return description;
 }
 public String getName()
 {
  return name;
 }
 public BaseSyntax getSyntax()
 {
  return syntax;
 }
  public BaseSyntax getWriteSyntax()
 {
  return writeSyntax;
 }

 public void setAccess(int access)
 {
  this.access = access;
 }
 public void setCreationObjects(Vector creationObjects)
 {
  this.creationObjects = creationObjects;
 }
 public void setDefVal(String defVal)
 {
  this.defVal = defVal;
 }
 public void setDescription(String description)
 {
  this.description = description;
 }
 public void setName(String name)
 {
  this.name = name;
 }
 public void setSyntax(BaseSyntax syntax)
 {
  this.syntax = syntax;
 }
  public void setWriteSyntax(BaseSyntax writeSyntax)
 {
  this.writeSyntax = writeSyntax;
 }

 /**
  * Writes the name, then each optional part with its flag. For example, access 2 with no syntaxes
  * gives true, 2, false, false, then the creation-object count and defVal.
  */
 public void writeElements(DataOutputStream datastream,DataOutputStream descStream)
 throws IOException
 {
  datastream.writeUTF(name);
  descStream.writeUTF(description);
  boolean b1=(access==-1)?false:true;
  boolean b2=(syntax==null)?false:true;
  boolean b3=(writeSyntax==null)?false:true;
  datastream.writeBoolean(b1);
  if (b1)
   datastream.writeInt(access);
  datastream.writeBoolean(b2);
  if(b2)
   SyntaxTextualConvention.writeType(syntax,datastream,descStream);
  datastream.writeBoolean(b3);
  if(b3)
   SyntaxTextualConvention.writeType(writeSyntax,datastream,descStream);
  // A null list is written as a count of 0, the same as an empty one, so a reader sees no
  // difference between them.
  if (creationObjects != null)
  {
   int siz=creationObjects.size();
   datastream.writeInt(siz);
   for( Enumeration e =creationObjects.elements(); e.hasMoreElements();)
   {
    datastream.writeUTF((String)e.nextElement());
   }
  }
  else datastream.writeInt(0);
  datastream.writeUTF(defVal);
 }

}

/*

|====================================================================|
|| ACVariation ::= SEQUENCE
||                 {
||                    name              UTF,
||                 	  access            INT,
||                 	  syntax            SyntaxTextualConvention,
||                    writeSyntax       SyntaxTextualConvention,
||                 	  creationObjectsL  INT
||                 	  {SEQUENCE
||                 	  {
||                 		creationObjects   STRING	}}
||                 	  defVal            STRING
||                 }
||					

|====================================================================|

*/
