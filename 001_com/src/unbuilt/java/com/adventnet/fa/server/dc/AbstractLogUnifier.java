package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is abstract class for unifier classes.
 */
public abstract class AbstractLogUnifier implements ParserEngineHandler
{

  /**
   * <code>LOGGER</code> variable Logger to used for logging
   */
  private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());

  /**
   * This method to modify data and convert to an unified format.
   * 
   * @param resourceStr
   *          resource id of the log
   * @param data
   *          data that should be unified.
   * @return Data unified data will be returned
   */
  public abstract Hashtable unifyData(String resourceStr, Hashtable data);

  /**
   * This method unifies the data and, if it is not dropped, consolidates it.
   */

  public Hashtable recordParsed(ParserEngineContext context, String resourceStr, Hashtable ht)
  {
    // A null result from unifyData means the record is dropped, so it is neither consolidated nor
    // passed on.
    ht = unifyData(resourceStr, ht);
    if (ht != null)
    {
      consolidateData(context, ht);
    }
    return ht;
  }

  /**
   * This method hands the data to the context's data consolidator, if any.
   * 
   * @param context
   *          ParserEngine context
   * @param data
   *          data that has to be consolidated
   */
  private void consolidateData(ParserEngineContext context, Hashtable data)
  {
    // The consolidator is optional; without a DATA_CONSOLIDATOR parameter, records are unified but
    // not consolidated.
    DataConsolidator consolidator = (DataConsolidator) context.getParameter("DATA_CONSOLIDATOR");
    if (consolidator != null)
    {
      consolidator.consolidateData(data, context);
    }
  }

  /**
   * This method convert the string to integers.
   * 
   * @param toConvInt
   *          array of values that has to be converted to int.
   * @param data
   *          actual data.
   */

  public void strToInt(String[] toConvInt, Hashtable data)
  {
    int size = toConvInt.length;
    for (int i = 0; i < size; i++)
    {
      String attribute = toConvInt[i];
      Object toBeChangedObj = data.get(attribute);
      // A missing attribute becomes Integer 0, so later code can count on the key being present.
      if (toBeChangedObj == null)
      {
        data.put(attribute, new Integer(0));
      }
      else if (toBeChangedObj instanceof String)
      {
        String toBeChanged = (String) toBeChangedObj;
        if (toBeChanged != null)
        {
          // An unparsable string is kept as the original String rather than being replaced, unlike
          // strToLong; values of other types are left untouched.
          Integer changed = null;
          try
          {
            changed = new Integer(Integer.parseInt(toBeChanged));
          }
          catch (NumberFormatException nfe)
          {
            LOGGER.log(Level.FINER, " Unable to parse as Int {0} :: {1}", new Object[] { attribute, toBeChanged });
          }
          if (changed != null)
          {
            data.put(attribute, changed);
          }
        }
      }
    }

  }

  /**
   * This method to change the string to Long datatypes.
   * 
   * @param toConvArray
   *          array of values that has to be converted to Long
   * @param data
   *          actual data.
   */
  public void strToLong(String[] toConvArray, Hashtable data)
  {
    int size = toConvArray.length;
    for (int i = 0; i < size; i++)
    {
      String attribute = toConvArray[i];
      Object toBeChangedObj = data.get(attribute);
      if (toBeChangedObj == null)
      {
        data.put(attribute, new Long(0));
      }
      else if (toBeChangedObj instanceof String)
      {
        String toBeChanged = (String) toBeChangedObj;
        Long changed = null;
        if (toBeChanged != null)
        {
          try
          {
            changed = new Long(Long.parseLong(toBeChanged));
          }
          catch (NumberFormatException nfe)
          {
            LOGGER.log(Level.INFO, " Unable to parse as Long {0} :: {1}", new Object[] { attribute, toBeChanged });
          }
        }
        // Unparsable values are stored as 0.
        if (changed == null)
        {
          changed = new Long(0);
        }
        data.put(attribute, changed);
      }
    }

  }

  /**
   * This method used to check the data for Learn Me protocol
   */
  public void checkForLearnMe(Hashtable data)
  {
    String protocol = (String) data.get("PROTOCOL");
    if (protocol == null)
    {
      protocol = "Unknown";
      data.put("PROTOCOL", protocol);
    }
    // A recognised protocol replaces PROTOCOL with the returned name; otherwise PROTOCOL becomes
    // "Unknown" and the raw value is kept in LEARNME.
    String result = FirewallConstants.doYouKnow(protocol);
    if (result != null)
    {
      data.put("LEARNME", result);
      data.put("PROTOCOL", result);
    }
    else
    {
      data.put("PROTOCOL", "Unknown");
      data.put("LEARNME", protocol);
    }
    return;
  }

  /**
   * This method used to verify the priority of the log.
   * 
   * @param data
   */
  public void checkPriority(Hashtable data)
  {
    String pri = (String) data.get("PRIORITY");
    if (pri == null)
    {
      return;
    }
    LaCacheManager cache = LaCacheManager.getInstance();
    // The raw priority is replaced by whatever the cache maps it to, even when that is null.
    String value = cache.getPriority(pri);
    data.put("PRIORITY", value);
    return;
  }

  /**
   * This method will called by framework.
   */
  public void flushMemory(String resource)
  {

  }

}
