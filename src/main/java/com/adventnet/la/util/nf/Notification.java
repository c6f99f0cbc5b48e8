/*
 * Carries one notification as a map from attribute name to AttributeValue, plus a type code and a
 * resource string. A notification built from a Row keeps the row until init() runs, which copies
 * the listed columns into typed attributes and then drops the row; the row field is transient, so
 * serializing keeps the attributes but not the row. Attributes can also be set directly through
 * the putAttribute overloads, each wrapping the value in an AttributeValue.
 */
package com.adventnet.la.util.nf;

import com.adventnet.persistence.Row;

import java.io.Serializable;
import java.sql.Types;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Notification implements Serializable
{
    private static final Logger LOGGER = Logger.getLogger(Notification.class
			.getName());
    Map attributes;
    /**
     * Defaults to 1; only type 1 makes populateAttributes copy the RESOURCE column into resource.
     */
    int type = 1;
    String resource = null;
    transient Row row = null;
    /**
     * Columns outside this list are ignored when a row is turned into attributes.
     */
    private static String[] array = { "PRI", "PROTOCOL", "TIME", "RCVD",
			"SENT", "SRC", "DST", "BYTES", "LRID",
			"SQID", "RASID", "RESOURCE" };
    private static List baselist = Arrays.asList(array);

    /**
     * The row is only stored here; attributes stay empty until init() or populateAttributes is
     * called.
     */
    public Notification(Row data, int ntype)
    {
    	attributes = new HashMap();
        this.type = ntype;
        this.row = data;
    }

    public Notification()
    {
    	
    }
    public Notification(int type) {
		attributes = new HashMap();
		this.type = type;
	}
    
    public int getType() 
    {
		return type;
	}

    /**
     * Only the attributes are copied, each through AttributeValue's copy constructor; type keeps
     * its initial value 1, and resource and row stay null.
     */
    public Notification(Notification n)
    {
    	attributes = new HashMap();
		for (Iterator i = n.attributes.entrySet().iterator(); i.hasNext();) 
		{
			Map.Entry entry = (Map.Entry) i.next();
			attributes.put((String) entry.getKey(),
					new AttributeValue((AttributeValue) entry.getValue()));
		}
	}


    private void assignResource(Row data) {
		if (type == 1) {
			resource = (String) data.get("RESOURCE");
		}
	}


    public String getResource() 
    {
		return resource;
	}
    
    public void init() 
    {
    	// Running once and then nulling the row makes any later init() call do nothing.
    	if (row != null) 
    	{
    		populateAttributes(row);
    		row = null;
    	}
    }

    public void populateAttributes(Row row) 
    {
		assignResource(row);
		List list = row.getColumns();
		for (int i = 0; i < list.size(); i++) 
		{
			String columnName = null;
			Object value = null;
			try 
			{
				columnName = (String) list.get(i);
				// A linear search over the twelve listed names, done once per column.
				if (!baselist.contains(columnName)) 
				{
					continue;
				}
				value = row.get(columnName);
				// Null values get no attribute, so getAttribute returns null for those columns.
				if(value==null)
					continue;
				// getSQLType takes a 1-based position, one more than the list index i.
				int sqltype = row.getSQLType(i + 1);
				switch (sqltype) {
				case Types.VARCHAR:
				case Types.CHAR:
				case Types.LONGVARCHAR:
					putAttribute(columnName, value.toString());
					break;
				case Types.BIGINT:
					putAttribute(columnName, ((Long) value).longValue());
					break;
				case Types.INTEGER:
				case Types.TINYINT:
				case Types.SMALLINT:
					// With no int overload, the int widens to the long overload and is stored like
					// a BIGINT value.
					putAttribute(columnName, ((Integer) value).intValue());
					break;
				case Types.BOOLEAN:
					putAttribute(columnName, ((Boolean) value).booleanValue());
					break;
				case Types.DATE:
					putAttribute(columnName, (java.util.Date) value);
					break;
				case Types.TIME:
					// TIME values are parsed from their text with a full date-time pattern; text
					// that does not start in that form throws ParseException, which the catch
					// below logs before the next column.
					java.text.DateFormat dateFormat = new java.text.SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					putAttribute(columnName, dateFormat.parse(value.toString()));
					break;
				case Types.TIMESTAMP:
					if (value instanceof String) {
						dateFormat = new java.text.SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						putAttribute(columnName, dateFormat.parse(value
								.toString()));
					} else if (value instanceof java.util.Date) {
						putAttribute(columnName, (java.util.Date) value);
					}
					// SQL types not listed above, and TIMESTAMP values that are neither String nor
					// Date, add no attribute.
					break;
				}

			} catch (Exception ee) {
				// A failure on one column, such as a bad cast or parse, is logged and the loop
				// goes on with the next column.
				LOGGER.log(Level.INFO, " Exception while parsing Date {0} columnName {1}",
						new Object[]{value,columnName});
				ee.printStackTrace();
			}
		}
	}

    public Iterator getEntryIterator()
    {
    	return attributes.entrySet().iterator();
    }

    /**
     * Same as attributeNamesIterator: both iterate the live key set of the attributes map.
     */
    public Iterator iterator()
    {
        return attributes.keySet().iterator();	
    }



    public void putAttribute(String name,String value)
    {
        attributes.put(name,new AttributeValue(value));
    }

    public void putAttribute(String name,byte[] value)
    {
        attributes.put(name,new AttributeValue(value));
    }
    
    public void putAttribute(String name,long value)
    {
        attributes.put(name,new AttributeValue(value));
    }

    public void putAttribute(String name,double value)
    {
        attributes.put(name,new AttributeValue(value));
    }

    public void putAttribute(String name,boolean value)
    {
        attributes.put(name,new AttributeValue(value));
    }

    public void putAttribute(String name,Date value)
    {
        attributes.put(name,new AttributeValue(value));
    }	

    public void putAttribute(String name,AttributeValue value)
    {
        attributes.put(name,value);
    }

    public AttributeValue getAttribute(String name)
    {
        return (AttributeValue)attributes.get(name);
    }

    public AttributeValue removeAttribute(String name)
    {
        return (AttributeValue)attributes.remove(name);
    }

    public int size()
    {
        return attributes.size();
    }

    public void clear()
    {
        attributes.clear();
    }

    public Iterator attributeNamesIterator()
    {
        return attributes.keySet().iterator();
    }
}
