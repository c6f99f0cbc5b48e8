/*
 * Holds community entries in a Hashtable keyed by each entry's getKey value and offers add,
 * lookup, removal and enumeration over them. SnmpCommunityEntry.authenticateReceivedMessage walks
 * this table through getEnumeration. The whole table can be saved and loaded with Java
 * serialization, either to a fixed file or through a caller's object stream. Load and save
 * failures are logged through LogManager when log clients exist, or else printed, and are never
 * rethrown.
 */
package com.adventnet.snmp.snmp2.security.community;

import com.adventnet.snmp.snmp2.SecurityModelEntry;
import com.adventnet.snmp.snmp2.SecurityModelTable;
import com.adventnet.utils.LogManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SnmpCommunityTable
  extends SecurityModelTable
  implements Serializable
{
  /**
   * A relative name, so the file is resolved against the process's working directory.
   */
  private static final String serUserFileName = "CommunityEntry.ser";

  private Hashtable commTable;
  
  public SnmpCommunityTable()
  {
    commTable = new Hashtable();
  }

  /**
   * Null entries, null keys and keys already present are refused, so an existing entry is never
   * replaced; since modifyEntry always returns false, a change needs removeEntry then addEntry.
   */
  public boolean addEntry(SecurityModelEntry sme)
  {
    boolean addStatus = false;
    if(sme != null)
    {
      Object key = sme.getKey();
      if(key != null && commTable.get(key) == null)
      {
        commTable.put(key, sme);
        addStatus = true;
      }
    }
    return addStatus;
  }

  /**
   * The table is replaced only if a Hashtable is read back; a missing file or any failure keeps
   * the current contents.
   */
  public void deSerialize()
  {
    FileInputStream istream = null;
    try { // load stored object
      istream = new FileInputStream(serUserFileName);
      ObjectInputStream p = new ObjectInputStream(istream);
      Hashtable tmp = (Hashtable)p.readObject();
      commTable = tmp;
    }
    catch(FileNotFoundException fe)
    {
       logErrorMessage("There is no serialized object");
    }
    catch(Exception e)
    {
      logErrorMessage("Exception occured during deSerialization");
    }
    finally
    {
      if(istream != null)
      {
        try { istream.close(); } catch(IOException ie) { }
      }
    }
  }

  /**
   * The caller owns the stream, which is not closed here.
   */
  public void deSerialize(ObjectInputStream p) 
  {
    try {
      commTable = (Hashtable)p.readObject();
    }
    catch(Exception e)
    {
      logErrorMessage("Exception occured during deSerialization");
    }
  }

  /**
   * A linear scan by community name rather than by key; the first match in Hashtable order is
   * returned, and a null name matches an entry whose name is also null.
   */
  public SnmpCommunityEntry getCommunityEntry(byte []cmnName)
  {
    SnmpCommunityEntry ret = null;

    Enumeration en = getEnumeration();
    
    while(en.hasMoreElements())
    {
      SnmpCommunityEntry ce = (SnmpCommunityEntry) en.nextElement();
      if(SnmpCommunityEntry.compare(cmnName, ce.getCommunityName()))
      {
        ret = ce;
        break;
      }
    }
    return ret;
  }

  public SecurityModelEntry getEntry(Object key)
  {
    SnmpCommunityEntry entry = null;
    if(key != null)
    {
      entry = (SnmpCommunityEntry) commTable.get(key);
    }
    return entry;
  }

  /**
   * The bytes become a String the same way getKey does, so this looks up by community index.
   */
  public SnmpCommunityEntry getEntry(byte []commName)
  {
    SnmpCommunityEntry entry = null;
    if(commName != null)
    {
      String key = new String(commName);
      entry = (SnmpCommunityEntry) commTable.get(key);
    }
    return entry;
  }

  public Enumeration getEnumeration()
  {
    return commTable.elements();
  }

  private static void logErrorMessage(String errMsg)
  {
    if (LogManager.getLogClients() != null)
    {
      LogManager.logErrorMessage(errMsg);
    }
    else
    {
      System.err.println(errMsg);
    }
  }

  private static void logInfoMessage(String infoMsg)
  {
    if (LogManager.getLogClients() != null)
    {
      LogManager.logInfoMessage(infoMsg);
    }
    else
    {
      System.out.println(infoMsg);
    }
  }

  private static void logMessage(String str)
  {
    if (LogManager.getLogClients() != null)
    {
      LogManager.logMessage(str);
    }
    else
    {
      System.out.println(str);
    }
  }

  private static void logMessage(String str,int logLevel)
  {
    if (LogManager.getLogClients() != null)
    {
      LogManager.logMessage(str,logLevel);
    }
    else
    {
      System.out.println(str);
    }
  }

  public boolean modifyEntry(SecurityModelEntry sme)
  {
    return false;
  }

  public void removeAllEntries()
  {
    commTable.clear();
  }

  public boolean removeEntry(SecurityModelEntry sme)
  {
    boolean ret = false;
    if(sme != null)
    {
      Object key = sme.getKey();
      if(commTable.remove(key) != null)
      {
        ret = true;
      }
      
    }
    return ret;
  }

  public boolean removeEntry(byte []name)
  {
    boolean ret = false;
    if(name != null)
    {
      // entries are keyed by the index as a String
      if(commTable.remove(new String(name)) != null)
      {
        ret = true;
      }
    }
    return ret;
  }

  /**
   * Overwrites the fixed file; a failed write may leave it partly written.
   */
  public void serialize()
  {
    FileOutputStream ostream = null;
    try {
      ostream = new
        FileOutputStream(serUserFileName);
      ObjectOutputStream p = new ObjectOutputStream(ostream);
      p.writeObject(commTable);
      p.flush();
      p.close();
    }
    catch(IOException e )
    {
      logErrorMessage("Exception occured during serialization");
    }
    finally
    {
      if(ostream != null)
      {
        try { ostream.close(); } catch(IOException ie) { }
      }
    }
  }

  /**
   * The caller's stream is neither flushed nor closed here.
   */
  public void serialize(ObjectOutputStream p)
  {
    try
    { 
      p.writeObject(commTable);
    }
    catch(IOException i)
    {
      logErrorMessage("Error occured during serialization");
    }  
  }
}
