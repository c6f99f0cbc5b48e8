/*
 * JSP tag that runs the report named by rbbname through SQLConstructor.generateReport and stores
 * the result in the page attribute named by attribute, as a chart-ready JavaScript array literal.
 * doStartTag fills a fresh context map from three sources in order: time-range values from the
 * request or session, then optionally every request parameter, then session-based group criteria.
 * Later sources overwrite earlier keys. Rows are summed per xcolumn value, or per mcolumn and
 * xcolumn when mcolumn is set, and written out by construct2DJson or construct3DJson. release
 * clears every setting so a reused instance starts over.
 */
package com.adventnet.la;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class JsonGraphTag 
    extends TagSupport {

  private static final Logger LOGGER = Logger.getLogger(JsonGraphTag.class.getName());
  private String rbbname = null;
  private String title = null;
  private String type = null;
  private String xColumn = null;
  private String yColumn = null;
  private String mColumn = null;
  private String attribute = null;
  private boolean useParams = true;
  /**
   * Rebuilt in each doStartTag and handed to generateReport. The private helpers write into it, so
   * they must run after it is created.
   */
  private Map reportCtxt = null;
  private boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
  
  public void setRbbname(String value) {
    this.rbbname = value;
  }

  public void setAttribute(String value) {
    this.attribute = value;
  }

  /**
   * Any value other than a case-insensitive "true" turns off copying of request parameters.
   */
  public void setUseparams(String value) {
    this.useParams = Boolean.valueOf(value).booleanValue();
  }

  public void setXcolumn(String xColumn){
	  this.xColumn = xColumn;
  }
  
  public void setYcolumn(String yColumn){
	  this.yColumn = yColumn;
  }
  
  public void setMcolumn(String mColumn){
	  this.mColumn = mColumn;
  }
  
  /**
   * A request parameter wins and is copied into the session unless updateSession is "false".
   * Without one, the value stored in the session is used, so a chosen time range persists across
   * later requests. Returns null when neither source holds the key.
   */
  private String getTimeParameter(String key) {
    String value = this.pageContext.getRequest().getParameter(key);
    HttpSession session = this.pageContext.getSession();
    if(value == null) {
      value = (String) session.getAttribute(key);
    }
    else if(!"false".equals(this.pageContext.getRequest().getParameter("updateSession"))) {
      session.setAttribute(key,value);
    }
    return value;
  }

  /**
   * Stores a SQL condition under mapKey. A session value of "-1" gives " 1=1 "; any other value
   * goes verbatim into an IN list, for example "3,7" gives "HostGroup.ID IN (3,7) "; no session
   * value gives "1=1".
   */
  private void setUserSpecificDeviceList(String sessionKey,String mapKey,String tableName,String columnName) {
    HttpSession session = this.pageContext.getSession();
    String sessionCriteria = null;
    if(session.getAttribute(sessionKey) != null){
      String userDevList = (String) session.getAttribute(sessionKey);
      if("-1".equals(userDevList)) {
        sessionCriteria = " 1=1 ";
      }
      else {
        sessionCriteria = tableName+"."+columnName + " IN (" + userDevList + ") ";
      }
    }
    else
    {
      sessionCriteria = "1=1";
    }
    this.reportCtxt.put(mapKey,sessionCriteria);
  }

  /**
   * Time keys are added only when applyTimeCriteria is "true", read from the request parameter or,
   * if that is absent, the request attribute. Keys with no request or session value are left out.
   */
  private void updateTimeParams() {
    String applyTimeCriteria = this.pageContext.getRequest().getParameter("applyTimeCriteria");
    if(applyTimeCriteria == null){
      applyTimeCriteria = (String)this.pageContext.getRequest().getAttribute("applyTimeCriteria");
    }
    if("true".equals(applyTimeCriteria)) {
      this.reportCtxt.put("applyTimeCriteria",applyTimeCriteria);
      String[] array = new String[]{"DateRange", "startDate", "endDate", "timeFrame"};
      for(int i=0;i<array.length;i++) {
        String value = getTimeParameter(array[i]);
        if(value != null) {
          this.reportCtxt.put(array[i],value);
        }
      }
    }
  }

  @Override
  public int doStartTag() throws JspException  {
    // Each call starts from an empty context, so nothing from an earlier invocation carries over.
    this.reportCtxt = new HashMap();
    updateTimeParams();
    // Only the first value of a multi-valued parameter is kept. These puts run after
    // updateTimeParams, so a request parameter with a time key's name replaces the value stored
    // there.
    if(this.useParams) {
      Map map = this.pageContext.getRequest().getParameterMap();
      Iterator it = map.keySet().iterator();
      while(it.hasNext())
      {
        String key = (String)it.next();
        String[] array = (String[]) map.get(key);
        String value = array[0];
        this.reportCtxt.put(key,value);
      }
    }
    // Runs last so grpCrit and grpMapCrit always hold the session-derived criteria, even when a
    // request parameter has the same name.
    setUserSpecificDeviceList("groupList","grpCrit","HostGroup","ID");
    setUserSpecificDeviceList("groupList","grpMapCrit","HostGroupMapping","GROUPID");
    // Getting the data from DB
    RSDatasetModel data = (RSDatasetModel)SQLConstructor.generateReport(rbbname,reportCtxt);
    
    if(data != null) {
      List tableData = data.tableData;
      // indexOf returns -1 when a configured name is absent from columnNames, and rowData.get(-1)
      // then throws.
      int xcolumnid = data.columnNames.indexOf(xColumn);
      int ycolumnid = data.columnNames.indexOf(yColumn);
      int mcolumnid = 0;
      String jsonObj = "";
      if(this.mColumn != null && !"".equals(this.mColumn))
      {
        //For 3D Json Object
        HashMap<String, HashMap<String, Long>> formatData = new HashMap<String, HashMap<String, Long>>();
        mcolumnid = data.columnNames.indexOf(this.mColumn);
        for (Iterator iterator = tableData.iterator(); iterator.hasNext();) {
          List rowData = (List) iterator.next();
          String mvalue = rowData.get(mcolumnid).toString();
          String xvalue = rowData.get(xcolumnid).toString();
          String yvalue = rowData.get(ycolumnid).toString();
          // y is parsed as a double and truncated toward zero, so "12.9" adds 12; a non-numeric y
          // throws NumberFormatException.
          Long longY = (long)Double.parseDouble(yvalue);
          // Series keys are lowercased, so "Syslog" and "syslog" merge while x keys keep their
          // case. Example: rows (Syslog, ssh, 10) and (syslog, ssh, 5) give syslog → {ssh: 15}.
          if (!formatData.containsKey(mvalue.toLowerCase())) {
            formatData.put(mvalue.toLowerCase(), new HashMap<String, Long>());
          }
          HashMap<String, Long> innerMap = formatData.get(mvalue.toLowerCase());
          if (innerMap.containsKey(xvalue)) {
            innerMap.put(xvalue, innerMap.get(xvalue) + longY);
          } 
          else {
            innerMap.put(xvalue, longY);
          }
        }
        LOGGER.fine("Format Data ::: " + formatData);
        jsonObj = construct3DJson(formatData);
        LOGGER.fine("JSON OBJECT: " + jsonObj);
      }
      else
      {
        //For 2 D Json Object
        HashMap<String, Long> formatData = new HashMap<String, Long>();
        for (Iterator iterator = tableData.iterator(); iterator.hasNext();) {
          List rowData = (List) iterator.next();
          String xvalue = rowData.get(xcolumnid).toString();
          String yvalue = rowData.get(ycolumnid).toString();
          Long longY = (long)Double.parseDouble(yvalue);
          // Rows with the same x value accumulate. Example: (jmx, 10) and (jmx, 4) give jmx → 14.
          if (formatData.containsKey(xvalue)) {
            formatData.put(xvalue, formatData.get(xvalue) + longY);
          } 
          else {
            formatData.put(xvalue, longY);
          }
        }
        LOGGER.fine("Format Data ::: " + formatData);
        jsonObj = construct2DJson(formatData);
        LOGGER.fine("JSON OBJECT: " + jsonObj);
      }
      // Set only when the report returned data; on null the attribute is left untouched and the
      // body is still included.
      this.pageContext.setAttribute(this.attribute, jsonObj);
    }
    else {
      LOGGER.info("Data Null RSDatasetModel in Tag");
    }
    return EVAL_BODY_INCLUDE;
  }

  @Override
  public int doEndTag()  {
    return TagSupport.EVAL_PAGE;
  }

  @Override
  public void release() {
    super.release();
    init();
  }

  /**
   * Backslashes are doubled before quotes are escaped; reversing the order would double the
   * backslashes added for quotes. Example: a"b becomes a\"b.
   */
  private String escapeJson(String s) {
    return s.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  private void init() {
    this.rbbname = null;
    this.title = null;
    this.type = null;
    this.xColumn = null;
    this.yColumn = null;
    this.mColumn = null;
    this.attribute = null;
    this.useParams = true;
    this.reportCtxt = null;
    this.mColumn = null;
  }

    /*  FORMAT:
        [ { label: "applicationprofile",
        data:{ "jmx": 10, "snmp": 20, "ssh": 10},
        sum: 40},
        { label: "syslog",
        data: { "jmx": 20, "snmp": 30, "ssh": 10},
        sum: 60},
        { label: "l6",
        data: { "jmx": 24, "snmp": 34, "ssh": 30},
        sum: 88}
        ]
    */
  
  private String construct3DJson(HashMap<String, HashMap<String, Long>> map) {
    // Produces a JavaScript literal with unquoted label, data and sum keys, not strict JSON.
    // Series and x order follow HashMap iteration, so it is unspecified.
    StringBuffer jsonString = new StringBuffer(" [ ");
    for (Map.Entry<String, HashMap<String, Long>> entry : map.entrySet()) {
      jsonString.append("{");
      jsonString.append("label: \"" +escapeJson(entry.getKey())+ "\", data: {");
      Map<String, Long> innerMap = entry.getValue();
      long sum = 0;
      for(Map.Entry<String, Long> innerEntry : innerMap.entrySet()) {
        String key = innerEntry.getKey();
        String value = innerEntry.getValue().toString();
        jsonString.append("\"" +escapeJson(key)+ "\": " +value+ ", ");
        sum += innerEntry.getValue();
      }
      // Each inner map gets its first entry as soon as it is created, so it is never empty here,
      // and the last comma is always this entry's trailing ", ".
      if(jsonString.lastIndexOf(",") > 0) {
        jsonString.delete(jsonString.lastIndexOf(","), jsonString.length());
      }
      jsonString.append("}, sum: "+sum+"},");
    }
    // Removes the comma after the final series. For an empty map, lastIndexOf returns -1, nothing
    // is deleted, and the result is " [ ]".
    if(jsonString.lastIndexOf(",") > 0) {
      jsonString.delete(jsonString.lastIndexOf(","), jsonString.length());
    }
    jsonString.append("]");
    return jsonString.toString();
  }


  /*
    FORMAT:
    [ { label: "Foo", value: 4 }, { label: "Bar", value: 11 } ] 
  */
  
  private String construct2DJson(HashMap<String, Long> map) {
    // Same layout as the 3D form, with one label/value object per x key, each value being that
    // key's summed total.
    StringBuffer jsonString = new StringBuffer(" [ ");
    for (Map.Entry<String, Long> entry : map.entrySet()) {
      jsonString.append("{ label: \"");
      jsonString.append(escapeJson(entry.getKey()));
      jsonString.append("\", value: ");
      jsonString.append(entry.getValue().longValue());
      jsonString.append("}, ");
    }
    // Cuts from the last comma, which is always the "}, " after the final entry, since labels are
    // quoted and values are numbers.
    if(jsonString.lastIndexOf(",") > 0) {
      jsonString.delete(jsonString.lastIndexOf(","), jsonString.length());
    }
    jsonString.append("]");
    return jsonString.toString();
  }

}
