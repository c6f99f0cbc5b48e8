/*
 * Substitutes $-prefixed tokens in a message with values taken from Properties, or from every
 * column of every row of a DataObject flattened into Properties by setProps.
 */
package com.adventnet.workengine.util;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class ActionUtil { 

	/**
	 * Example: "Hello $name bye" with name=Ann gives "Hello Ann bye"; an unknown key is dropped,
	 * so "$x y" gives " y". Null or blank input gives "", and any exception is printed and yields
	 * null.
	 */
	public static String replaceDollarTokens(String message, Properties props) 
	{
		try	{
			if (message == null || message.trim().equalsIgnoreCase("") ){return "";}
			message = message.trim();
			if(props == null || props.size() <= 0 || message.indexOf('$') < 0){ return message; }

			int startIndex=0;
			int index_of_$ = 0;
			int lengthOfString = message.length();
			StringBuffer sb = new StringBuffer(lengthOfString);

			// a token runs from '$' up to the next space or the end of the message
			while((index_of_$ = message.indexOf('$',startIndex)) >= 0)	{
				sb.append( message.substring(startIndex, index_of_$) );
				int indexOfSpace = message.indexOf(' ', index_of_$);
				if(indexOfSpace == -1)	{ indexOfSpace = lengthOfString; }
				// The key excludes the '$', and the search resumes at the space so that the space
				// is copied along with the following text.
				String keyToBeReplaced = message.substring(index_of_$+1, indexOfSpace);
				String temp = null;
				temp = (String) props.get(keyToBeReplaced);
				if(temp != null) { sb.append( temp );}
				startIndex = indexOfSpace;
			}
			sb.append(message.substring(startIndex));
			return sb.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	public static String replaceDollarTokens(String message, DataObject dobj) throws Exception 
	{
		Properties props = new Properties();
		setProps(dobj, props);
		return replaceDollarTokens(message, props);
	}

	/**
	 * Null column values are skipped, and a column name already in props keeps its earlier value,
	 * so the first row seen wins.
	 */
	public static void setProps(Row r, Properties props) throws Exception 	
	{
		List l1 = r.getColumns();
		Iterator it = l1.iterator();
		while(it.hasNext())
		{
			String temp = (String)it.next();
			Object tempObj = r.get(temp);
			String temp2 = null;

			if(tempObj != null) { temp2 = tempObj.toString(); }
			else { continue; }

			String previous = props.getProperty(temp);

			if(previous != null) {
				if(previous.equals(temp2)) {
					String newString = previous+"$"+temp2;
					props.setProperty(temp,  temp2);
				}
				continue;
			}
			props.setProperty(temp, temp2);
		}
	}

	/**
	 * Tables are walked in the order getTableNames returns, so earlier tables win for shared
	 * column names.
	 */
	public static void setProps(DataObject dObj, Properties props) throws Exception
	{
		List l1 = dObj.getTableNames();
		Iterator it = l1.iterator();

		while(it.hasNext()) {
			String tempTableName = (String) it.next();
			Iterator it2 = dObj.getRows(tempTableName);
			while(it2.hasNext()) {
				setProps((Row)it2.next(), props);
			}
		}
	}
}
