package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class formats the parsed logs from Cisco PIX/FIREWALL. This uses various
 * parameter values, and formatted to unified data which FA accepts.
 */
public class CiscoPIXUnifier extends AbstractLogUnifier
{

  /**
   * <code>LOGGER</code> is the Logger variable to denote the logger.
   */
  private static final Logger LOGGER = Logger.getLogger(CiscoPIXUnifier.class.getName());

  /**
   * This variable used to store the connection properties per host.
   */
  private static HashMap firewalls = new HashMap();

  private List dontProcessList = null;

  /**
   * SimpleDateFormat is not thread-safe, so sharing one instance across threads is unsafe.
   */
  private SimpleDateFormat monthConvertor = new SimpleDateFormat("MMM");

  /**
   * This constructor initializes the list of log ids that are not processed.
   */
  public CiscoPIXUnifier()
  {
    dontProcessList = new ArrayList();
    dontProcessList.add("302001");
    dontProcessList.add("302005");
    dontProcessList.add("302013");
    dontProcessList.add("302015");
  }

  /**
   * <code>Type</code> the type of the resource.
   */

  private static final Integer TYPE = new Integer(3);

  /**
   * This method converts the parsed data to formatted data.
   */
  public Hashtable unifyData(String resourceStr, Hashtable parsed)
  {
    Hashtable data = parsed;
    data.put("ResourceType", "CiscoPIX");
    data.put("SYSLOGIP", resourceStr);
    data.put("rtype", TYPE);

    // TIME is set before the drop checks, so it is present on every record that is returned.
    assignTime(data);
    Properties connectionProp = getConnectionProp(resourceStr, data);
    /*
     * connectionID check
     */
    if (!discoverInOrOut(data, connectionProp))
    {
      if (!assignSentOrRcvd(data, connectionProp))
      {
        assignProtocolName(data, true);
      }
    }

    data.put("FW_TYPE", "Cisco");
    data.put("LOG_FORMAT", "Cisco");
    // These message ids are dropped, but only after the direction has been stored, so their
    // connection state is still tracked.
    if (dontProcessList.contains(data.get("PIX_ID")))
    {
      return null;
    }
    Object dropString = data.get("DST");
    if (dropString == null)
    {
      return null;
    }
    int index = dropString.toString().indexOf(":");
    if (index > -1)
    {
      data.put("DST", dropString.toString().substring(0, index));
    }
    dropString = data.get("SRC");
    if (dropString == null)
    {
      return null;
    }

    // If RESOURCE is absent, it falls back to the syslog resource string.
    if (data.get("RESOURCE") == null)
    {
      data.put("RESOURCE", resourceStr);
    }
    if (data.get("SENT") == null)
    {
      data.put("SENT", new Long(0));
    }
    if (data.get("RCVD") == null)
    {
      data.put("RCVD", new Long(0));
    }
    String[] strToInt =
      { "SRC_PORT", "DST_PORT", "EVENT_TYPE" };
    strToInt(strToInt, data);

    String[] strToLong =
      { "SENT", "RECEIVED", "DURATION", "SENT_PKT", "RECEIVED_PKT", "TRAN_PORT" };
    strToLong(strToLong, data);
    checkForLearnMe(data);
    checkPriority(data);
    return data;
  }

  /**
   * This method to get the connection property for specified resource.
   * 
   * @param resourceStr
   *          resource of the log
   * @param data
   *          parsed data
   */
  private Properties getConnectionProp(String resourceStr, Hashtable data)
  {

    String resource = (String) data.get("RESOURCE");
    if (resource == null)
    {
      resource = resourceStr;
    }
    // The lookup is keyed by resourceStr, not the resolved RESOURCE value, so the local resource
    // is unused here.
    Properties connectionProp = (Properties) firewalls.get(resourceStr);
    if (connectionProp == null)
    {
      connectionProp = new Properties();
      firewalls.put(resourceStr, connectionProp);
    }
    return connectionProp;
  }

  /**
   * This method calculates the time for the log.
   * 
   * @param data
   *          Parsed data.
   */

  private void assignTime(Hashtable data)
  {
    String dateString = (String) data.get("DATE_STRING");
    String dateFormat = (String) data.get("DATE_FORMAT");
    if (dateString != null && dateFormat != null)
    {
      try
      {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        if (data.get("NO_YEAR") != null)
        {
          Calendar cal = new GregorianCalendar();
          // The current year is read before parsing, because formats without a year parse to 1970.
          // It is then reapplied, and a month later than the current one belongs to the previous year.
          int year = cal.get(Calendar.YEAR);
          int month = cal.get(Calendar.MONTH);
          cal.setTime(format.parse(dateString));
          cal.set(Calendar.YEAR, cal.get(Calendar.MONTH) > month ? year - 1 : year);
          data.put("TIME", new java.sql.Timestamp(cal.getTime().getTime()));
        }
        else
        {
          data.put("TIME", new java.sql.Timestamp(format.parse(dateString).getTime()));
        }
      }
      catch (Exception ee)
      {
        ee.printStackTrace();
        LOGGER.log(Level.FINER, " Exception while parsing Cisco Date String :: {0} Date Format ::{1}", new Object[] {
            dateString, dateFormat });
        // An unparsable date falls back to the time of processing rather than dropping the record.
        data.put("TIME", new java.sql.Timestamp(System.currentTimeMillis()));
      }
    }
    else
    {
      data.put("TIME", new java.sql.Timestamp(System.currentTimeMillis()));
    }
  }

  /**
   * This method assigns values for protocol.
   * 
   * @param data
   *          actual data
   * @param in
   *          denotes the direction of the data.
   */
  private void assignProtocolName(Hashtable data, boolean in)
  {
    String l3Protocol = (String) data.get("L3_PROTOCOL");

    if (l3Protocol == null)
    {
      return;
    }
    if (in)
    {
      Object bytes = data.get("BYTES");
      if (bytes != null)
      {
        // The whole BYTES count goes to SENT and RCVD is zeroed, whatever the direction.
        data.put("SENT", bytes);
        data.put("RCVD", new Long(0));
        if (data.get("LOCAL_IP") != null)
        {
          String srcPort = (String) data.get("FOREIGN_PORT");
          putString("SRC_PORT", srcPort, data);
          String src = (String) data.get("FOREIGN_IP");
          putString("SRC", src, data);
          String dstPort = (String) data.get("LOCAL_PORT");
          putString("DST_PORT", dstPort, data);
          String dst = (String) data.get("LOCAL_IP");
          putString("DST", dst, data);
        }
      }
    }
    else
    { // outbound
      Object bytes = data.get("BYTES");
      if (bytes != null)
      {
        data.put("SENT", bytes);
        data.put("RCVD", new Long(0));
        if (data.get("LOCAL_IP") != null)
        {
          String srcPort = (String) data.get("LOCAL_PORT");
          putString("SRC_PORT", srcPort, data);
          String src = (String) data.get("LOCAL_IP");
          putString("SRC", src, data);
          String dstPort = (String) data.get("FOREIGN_PORT");
          putString("DST_PORT", dstPort, data);
          String dst = (String) data.get("FOREIGN_IP");
          putString("DST", dst, data);
        }
        else
        {
          String srcInt = (String) data.get("DST_INTERFACE");
          String srcPort = (String) data.get("DST_PORT");
          String src = (String) data.get("DST");
          // Without LOCAL_IP, an outbound record is swapped in place: old DST, DST_PORT and
          // DST_INTERFACE become the source and vice versa.
          putString("DST", data.get("SRC"), data);
          putString("DST_PORT", data.get("SRC_PORT"), data);
          putString("DST_INTERFACE", data.get("SRC_INTERFACE"), data);
          putString("SRC", src, data);
          putString("SRC_INTERFACE", srcInt, data);
          putString("SRC_PORT", srcPort, data);
        }
      }
    }
    String portString = (String) data.get("DST_PORT");

    // PROTOCOL has the form port/L3, for example "80/TCP". A missing port yields "null/TCP".
    String appProtocol = (new StringBuffer()).append(portString).append("/").append(l3Protocol).toString();
    data.put("PROTOCOL", appProtocol);
  }

  /**
   * This method inter changes the source and destination values.
   * 
   * @param data
   */
  private void interchangeSRCAndPort(Hashtable data)
  {

    String src = (String) data.get("SRC");
    String srcPort = (String) data.get("SRC_PORT");
    String srcInterface = (String) data.get("SRC_INTERFACE");
    String dst = (String) data.get("DST");
    String dstPort = (String) data.get("DST_PORT");
    String dstInterface = (String) data.get("SRC_INTERFACE");
    if (src != null)
    {
      data.put("DST", src);
    }
    if (srcPort != null)
    {
      data.put("DST_PORT", srcPort);
    }
    if (srcInterface != null)
    {
      data.put("DST_INTERFACE", srcInterface);
    }
    if (dst != null)
    {
      data.put("SRC", dst);
    }
    if (dstPort != null)
    {
      data.put("SRC_PORT", dstPort);
    }
    if (dstInterface != null)
    {
      data.put("SRC_INTERFACE", dstInterface);
    }
  }

  /**
   * This method to insert the string values to data operations
   * 
   * @param key
   *          Key value in data
   * @param value
   *          value for the key
   * @param data
   *          parsed data
   */
  private void putString(Object key, Object value, Hashtable data)
  {

    // Null values are skipped, because Hashtable rejects them. The existing value is kept.
    if (key != null && value != null)
    {
      data.put(key, value);
    }
    else
    {
      LOGGER.log(Level.FINER, " REJECTION SRC DST SWAP REQUESTS ==={0} VALUE {1} DATA =={2}", new Object[] { key,
          value, data });
    }
  }

  /**
   * This method fetches the data and put in properties.
   * 
   * @param data
   *          actual data
   * @param connectionProp
   *          Properties set on the connection
   * @return boolean
   */
  private boolean discoverInOrOut(Hashtable data, Properties connectionProp)
  {
    /*
     * assign the direction to the connection in properties
     */
    String connectionId = (String) data.get("CONNECTION_ID");
    String inOrOut = (String) data.get("IN_OR_OUT");
    if (connectionId != null && inOrOut != null)
    {
      // The direction is remembered until a teardown record with the same id arrives. Ids that are
      // never torn down stay in memory.
      connectionProp.setProperty(connectionId, inOrOut);
      return true;
    }
    return false;
  }

  /**
   * This method to find sent and received packets.
   * 
   * @param data
   *          actual data.
   * @param connectionProp
   *          Properties
   * @return boolean
   */
  private boolean assignSentOrRcvd(Hashtable data, Properties connectionProp)
  {
    /*
     * if the connection has a known direction, assign sent and rcvd
     * accordingly and forget the connection
     */
    String connectionId = (String) data.get("CONNECTION_ID");
    if (connectionId == null)
      return false;
    String inOrOut = connectionProp.getProperty(connectionId);
    if (inOrOut == null)
      return false;
    if ("inbound".equalsIgnoreCase(inOrOut))
    {
      assignProtocolName(data, true);
    }
    else
    { // outbound
      assignProtocolName(data, false);
    }
    assignDuration(data);
    // The entry is removed so the map does not grow for each closed connection.
    connectionProp.remove(connectionId);
    return true;
  }

  /**
   * This method assigns the duration of the log in seconds.
   * 
   * @param data
   *          parsed data.
   */
  private void assignDuration(Hashtable data)
  {
    String dhour = (String) data.get("DURATION_HOUR");
    if (dhour == null)
    {
      data.put("DURATION", new Long(0));
      return;
    }
    String dmin = (String) data.get("DURATION_MIN");
    String dsec = (String) data.get("DURATION_SEC");
    try
    {
      // For example 1:02:03 gives 3600 + 120 + 3 = 3723 seconds. A null minute or second throws,
      // and the duration falls back to 0.
      long duration = Integer.parseInt(dhour) * 3600 + Integer.parseInt(dmin) * 60 + Integer.parseInt(dsec);
      if (duration == 0)
      {
        // A zero-length connection is recorded as 1 second, so that 0 means an unknown duration.
        duration = 1;
      }
      data.put("DURATION", new Long(duration));
    }
    catch (Exception ee)
    {
      LOGGER.log(Level.FINER, " EXCEPTION WHILE PARSING DURATION TIME dhour =={0} dmin {1} dsec {2}", new Object[] {
          dhour, dmin, dsec });
      ee.printStackTrace();
      data.put("DURATION", new Long(0));
    }
  }

}
