/*
 * Answers questions about one MIB leaf's syntax by querying per-module database tables through the
 * shared JdbcMibOperations: its type name, numeric type, enumeration labels and values, and value
 * or size ranges. The constructor resolves the module's table prefix and loads the enumeration at
 * once, while names, types and ranges are queried again on each call. An empty module name
 * switches lookups to the in-memory rangeTable and enumTable held by jMibOps. When a type has no
 * rows of its own but appears in the dependency table, a new instance for the module found there
 * answers instead, which makes many methods recursive.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.mibs.mibparser.MIBParser;
import com.adventnet.snmp.mibs.mibparser.SyntaxTextualConvention;
import com.adventnet.utils.SnmpUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcLeafSyntax extends LeafSyntax implements Serializable,MIBConstants,Cloneable
{
	byte []            alphaType           =new byte[]{4, 64, 68, 64, 3, 5};

	byte []            numericType = new byte[]{2, 71, 66, 66, 66, 65, 65, 70, 67};

	/**
	 * Maps each enumeration label to its value as a decimal string; getEnumTable fills it, and a
	 * non-empty table is what makes isEnumerated true.
	 */
	Hashtable         enumTable = new Hashtable();
	/**
	 * Each query method overwrites rs and queryString, so a result must be read before another
	 * query runs on this object.
	 */
	ResultSet         rs        = null;
	String            queryString = null;
	String            moduleName  = null;
	String            oid         = null;
	String            name        = null;
	/**
	 * Prefix prepended to table names such as RANGELISTTABLE, TCTABLE and DEPENDANCYTABLE.
	 */
	String            tableName   = "";
	/**
	 * Labels in the order read from the ENUM column; stays null when no enumeration was found,
	 * which getEnumint checks.
	 */
	Vector            labelVect   = null;
	byte 			  type        = 0;
	JdbcMibOperations jMibOps     = null;

	JdbcLeafSyntax()
	{
	}

	JdbcLeafSyntax(String moduleName,String oid,JdbcMibOperations jMibOps)
	{
		this.moduleName = moduleName;
		this.oid        = oid;
		this.jMibOps    = jMibOps;
		// tableName must be set before getEnumTable runs, because its queries are built from it.
		this.tableName  = this.jMibOps.getTableName(this.moduleName);
		getEnumTable();     
	}

	/**
	 * Unlike isConstrained, this ignores enumerations and, when the oid has no non-empty RANGE
	 * row, repeats the check on a new instance for the module the oid is listed under in the
	 * dependency table.
	 */
	boolean IsConstrained()
	{
		if((moduleName.equals("")) && jMibOps.rangeTable.containsKey(oid))
		{
			return true;
		}
		try
		{
			queryString = new StringBuffer("SELECT RANGE FROM ").append(tableName).append("RANGELISTTABLE WHERE OID='").append(quoteLiteral(oid)).append("'").toString();          
			rs = jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				// A RANGE value made only of commas, brackets and spaces yields no tokens and
				// counts as unconstrained.
				if((new StringTokenizer(rs.getString("RANGE"),",[ ]")).hasMoreTokens())
				{
					return true;
				}
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}    
		if(isImportedTC(oid))
		{
			String impModule = getImportedModuleName(moduleName,oid);
			return new JdbcLeafSyntax(impModule,oid,jMibOps).IsConstrained();
		}
		return false;
	}
	/**
	 * Checks ranges first, then the enumeration, then the bounds from getMin and getMax;
	 * getRangeItems returns null for enumerated syntaxes, so at most one of the first two branches
	 * applies.
	 */
	public boolean checkValue(int value)
	{
		String sValue = new Integer(value).toString();
		String []range = getRangeItems();
		String item = null;
		if(range!=null)
		{
			for(int i=0; i<range.length;i++)
			{
				item = range[i];
				StringTokenizer stk = new StringTokenizer(item,"| "); 
				String optetoken = "";
				long min= 0,max=0;
				while(stk.hasMoreTokens())
				{
					optetoken = stk.nextToken();
					// For the item "1 .. 10" the inner tokenizer yields 1 then 10, so min is 1 and
					// max is 10; for "5" it yields only 5, so min and max are both 5.
					StringTokenizer stkinner = new StringTokenizer(optetoken,".. ");
					while(stkinner.hasMoreTokens())
					{
						min=Long.parseLong(stkinner.nextToken());
						if(stkinner.hasMoreTokens())
						{
							max=Long.parseLong(stkinner.nextToken());
						}
						else
						{
							max = min;
						}
					}
					// Each range item is either "n" or "a .. b". A value that matches no item is
					// rejected once every item has been checked.
					if(value >= min && value <= max )
					{
						return true;  
					}
				}
			}
			return false;
		} 
		else if(isEnumerated())
		{
			// Hashtable.contains looks at values, not labels, so 2 is accepted when some label
			// maps to "2".
			return enumTable.contains(sValue);
		}
		// The bounds are compared as longs, so a max of 0xFFFFFFFF keeps its value.
		if( (value >= this.getMin()) && (value <= this.getMax()))
		{ 
			return true;
		}      
		return false;
	}

	public boolean checkValue(String sValue)
	{
		try
		{
			// Text that parses as a number is checked as a value; other text falls to the catch
			// and is treated as a label.
			int value = (new Long(sValue)).intValue();
			return this.checkValue(value);
		}
		catch(NumberFormatException e)
		{
			if(isEnumerated())
			{
				return enumTable.containsKey(sValue);
			}
			// Non-numeric text is accepted outright when the syntax has no enumeration.
			return true;
		} 
	}

	public Object clone() throws CloneNotSupportedException
	{
		// Builds a fresh instance from the same module, oid and jMibOps, so the enumeration is
		// read from the database again.
		return new JdbcLeafSyntax(moduleName,oid,jMibOps);
	}

	/**
	 * Accepts a string of '0' and '1' characters that fits in the whole bytes covering the
	 * enumerated bits and whose last '1' lies within the enumeration; non-enumerated syntaxes
	 * always give false.
	 */
	boolean getBITSRange(String value)
	{
		if(isEnumerated())
		{
			int totbits = 0;
			int validbits = 0;
			// position (1-based) of the last bit set to '1'
			int lastbit = 0;
			int enumsize = getEnumlabels().length;    
			totbits = enumsize % 8;
			validbits = value.length();
			// With 10 labels totbits is 2, so up to 10 + 6 = 16 characters are allowed; with 8
			// labels the limit is exactly 8.
			if(validbits > (enumsize + (8 - (totbits == 0 ? 8 : totbits))))
			{
				return false;
			}
			for(int i = 0;i < validbits;i++)
			{
				char bit = value.charAt(i);
				if((bit!='0') && (bit!='1'))
				{        
					return false;
				}
				if(bit=='1')
				{             
					lastbit = i + 1;
				}
			}
			// Example with 10 labels: "0000000001" has lastbit 10 and passes, while a '1' at
			// position 11 gives lastbit 11 and fails.
			if(lastbit <= enumsize)
			{
				return true;
			}
		}
		return false;
	}

	public String getDescription()
	{
		boolean isPer = MibOperations.isPerformanceLog(1);
		boolean isDebug = MibOperations.isDebugLog(1);
		long st = 0;
		if(isPer)
		{
			st = System.currentTimeMillis();
		}       
		if(isDebug)
		{
			MibOperations.debugLogging("getDescription()","LeafSyntax",new StringBuffer(SnmpUtils.getString("LeafSyntax")).append(" : ").append(getName()).toString());
		}
		String description = getName(); 
		// An empty module name returns the bare type name without ranges or labels.
		if(!(moduleName.equals("")))
		{
			int i = 0;
			String str = "";
			String desc1 = "";
			str = "( ";
			if(IsConstrained())
			{
				String []rangelist =getRangeItems();
				int size = rangelist.length;
				for(i = 0;i < size;i++)
				{
					str = new StringBuffer(str).append(rangelist[i]).append("|").toString(); 
				}
				// Drops the final '|', so ranges 1 .. 10 and 20 read as "( 1 .. 10|20".
				str = str.substring(0,str.length()-1);
				// Type 4 wraps the list in the SIZE resource string and two closing parentheses;
				// other types append the list as "( 1 .. 10|20 )" directly after the name.
				if(getType() == 4)
				{
					desc1 = new StringBuffer("  ( ").append(SnmpUtils.getString("SIZE")).append(" ").append(str).append("  ) )").toString();
				}
				else
				{
					desc1 = new StringBuffer(desc1).append(str).append(" )").toString();
				}
				description = new StringBuffer(description).append(desc1).toString();
			}
			else if(isEnumerated())
			{
				Object []ob = null;
				Object []ob1 = null;
				for(i = 0;i < labelVect.size();i++)
				{
					String key = (String)labelVect.elementAt(i);
					str = new StringBuffer(str).append(key).append(" ( ").append(enumTable.get(key)).append(" ) , ").toString();
				}
				// str "( up ( 1 ) , down ( 2 ) , " loses its leading "(" and trailing ", ", giving
				// "  { up ( 1 ) , down ( 2 ) }".
				desc1 = new StringBuffer("  {").append(str.substring(1,str.length()-2)).append("}").toString();
				description = new StringBuffer(description).append(desc1).toString();
			}
		}
		if(isPer)
		{
			MibOperations.performanceLogging("getDescription()","LeafSyntax",System.currentTimeMillis()-st);
		}
		if(isDebug)
		{
			MibOperations.debugLogging("getDescription()","LeafSyntax",new StringBuffer(SnmpUtils.getString("LeafSyntax")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Description")).append(" : ").append(description).toString());
		}
		return description;
	}

	/**
	 * Looks up ENUM for the oid, then the in-memory enumTable under the type name, then ENUM under
	 * the type name; with an empty module only the in-memory table keyed by oid is used.
	 */
	void getEnumTable()
	{
		try
		{ 
			int i = 0;
			Object []ob = null;
			String enumString = null;
			String value      = null;
			String key        = null;  
			if(!(moduleName.equals("")))
			{
				queryString = new StringBuffer("SELECT ENUM FROM ").append(tableName).append("RANGELISTTABLE WHERE OID='").append(quoteLiteral(oid)).append("'").toString();        
				rs = jMibOps.executeQuery(queryString);
				if(rs.next())
				{
					enumString = rs.getString("ENUM");
				}
				else
				{
					String name = getName();
					if(jMibOps.enumTable.containsKey(name))
					{
						enumString = (String)jMibOps.enumTable.get(name);  
					}
					else
					{
						queryString = new StringBuffer("SELECT ENUM FROM ").append(tableName).append("RANGELISTTABLE WHERE OID='").append(quoteLiteral(name)).append("'").toString();        
						rs = jMibOps.executeQuery(queryString);
						if(rs.next())
						{
							enumString = rs.getString("ENUM");
						}
						else
						{
							enumString = null;                             
						}
					}
				}
			}
			else
			{
				if(jMibOps.enumTable.containsKey(oid))
				{
					enumString = (String)jMibOps.enumTable.get(oid);
				} 
			}
			// When this leaf has no enum row, the imported module's table is loaded into a new
			// object and its labels and values are used here.
			if(enumString == null)
			{
				if(isImportedTC(oid))
				{
					String impModule = getImportedModuleName(moduleName,oid);
					JdbcLeafSyntax impLs = new JdbcLeafSyntax(impModule,oid,jMibOps);
					enumTable = impLs.enumTable;
					labelVect = impLs.labelVect;
					return ;
				}
				else
				{
					return ;
				} 
			}
			// ENUM holds label and value tokens separated by commas, brackets or spaces, so
			// "[up,1],[down,2]" gives up→1 and down→2, with labels kept in that order.
			StringTokenizer stk = new StringTokenizer(enumString,",[ ]");
			ob = (Object [])new String[(stk.countTokens()/2) + 1];
			labelVect = new Vector();
			while(stk.hasMoreTokens())
			{
				key = stk.nextToken();
				if(stk.hasMoreTokens())
				{
					value = stk.nextToken();
					// Only a key that has a following value token is added to labelVect.
					labelVect.addElement(key);
				}
				enumTable.put(key,value);
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the values in label order, or null when there are no labels; every value must parse
	 * as an int.
	 */
	public int[] getEnumint()
	{
		int []ob    = null;
		if((labelVect != null)  && (labelVect.size() != 0))
		{
			int i = 0;
			int size = labelVect.size();
			ob = new int[size];
			for(i = 0;i < size;i++)
			{
				ob[i] = Integer.parseInt((String)enumTable.get((String)labelVect.elementAt(i)));
			}
		}
		return ob;
	}

	public String[] getEnumlabels()
	{ 
		// The array is sized by enumTable and filled from labelVect in label order.
		int enumsize = enumTable.size(); 
		String []ob    = null;
		if(enumsize != 0)
		{
			ob = new String[enumsize];
			for(int i = 0;i < labelVect.size();i++)
			{
				ob[i] = (String)labelVect.elementAt(i);
			}
		}
		return ob;
	}

	/**
	 * Follows the syntax chain until a name resolves to itself, then swaps a well-known convention
	 * for its entry in equivNameTable.
	 */
	public String getEquivname()
	{
		LeafSyntax ls = getSyntax();
		String eqname = ls.getName();
		if(!eqname.equals(getName()))
		{
			eqname = ls.getEquivname();
		}
		if(MIBParser.wellKnownTCs.containsKey(eqname))
		{
			eqname = (String)jMibOps.equivNameTable.get(eqname);
		}
		return eqname;

	}

	String getImportedModuleName(String modName,String tcName)
	{
		String module = null;       
		String tableName = jMibOps.getTableName(modName);
		// IMPORTEDNODES is matched with '|' on both sides of tcName, so the name must appear as a
		// whole entry in that list.
		String query = new StringBuffer("SELECT DEPENDANTMODULENAME FROM ").append(tableName).append("DEPENDANCYTABLE WHERE IMPORTEDNODES LIKE '%|").append(quoteLiteral(tcName)).append("|%'").toString();
		ResultSet rsltSet = null;
		try
		{
			rsltSet = jMibOps.executeQuery(query);
			// Only the first matching row is used; no match or a query failure leaves null.
			if(rsltSet.next())
			{
				module = rsltSet.getString("DEPENDANTMODULENAME");
			}
		}
		catch(SQLException e)
		{
			return module;
		}
		return module;
	}
	/**
	 * Returns -1 for a null, empty or unknown label.
	 */
	public int getInt(String label)
	{
		if(label == null || label.equals(""))
		{
			return  -1;
		}
		String value = (String)enumTable.get(label);
		if(value != null)
		{
			return Integer.parseInt(value);
		} 
		return -1;
	}	

	/**
	 * Linear search over the values; when two labels share a value, the Hashtable's iteration
	 * order decides which label is returned.
	 */
	public String getLabel(int value)
	{
		String sValue = new Integer(value).toString();
		for(Enumeration e=enumTable.keys();e.hasMoreElements();)
		{
			String key = (String)e.nextElement();
			if(enumTable.get(key).equals(sValue))
			{
				return key;
			}
		}
		return null;
	}

	public long getMax()
	{
		// Starts from a default chosen by type code, and when ranges exist, replaces it with the
		// largest number in any range; an enumeration gives its largest value instead.
		long max = 0xFFFFFFFFL;
		long min = 0;
		String range[] = getRangeItems();
		boolean flag = false;
		if(getType() == 6)
		{
			max = 0xFFFFFFFFL;
		}    
		else if(getType() == 3 || getType() == 4 || getType() == 68)
		{
			max = 0xFFFFL;
		}    
		else if(getType() == 64)
		{
			max = 0xFFL;
		}
		if(range != null)
		{
			StringTokenizer stk;
			long temp = 0;
			// Resetting max discards the type default whenever ranges exist, so ranges "0 .. 255"
			// and "1024" give 1024.
			max = 0;
			for(int i=0; i<range.length;i++)
			{ 
				stk = new StringTokenizer(range[i],".. ");
				while(stk.hasMoreTokens())
				{
					temp = Long.parseLong(stk.nextToken());
					if(flag == false)
					{
						max  = temp;                 
						flag = true;
					}  
					if(temp>max)
					{  
						max = temp;  
					}    
				}
			}
		}     
		else if(this.isEnumerated())
		{
			// Relies on getEnumint returning a non-null array, which holds when labels were loaded
			// along with the enumeration.
			int x[] = getEnumint();
			max = x[0];
			for(int i=1;i<x.length;i++)
			{
				if(x[i]>max)
				{
					max = x[i];
				}
			}
		}
		return max;
	}    

	/**
	 * Gives the smallest number in any range, else the smallest enumeration value, else 0; "-5 ..
	 * 5" gives -5.
	 */
	public long getMin()
	{
		long min = 0;
		String range[] = getRangeItems();
		boolean flag = false;
		if(range != null)
		{
			StringTokenizer  stk;
			long max = 0;
			long temp = 0;
			for(int i=0; i<range.length;i++)
			{ 
				stk = new StringTokenizer(range[i]," ..");
				while(stk.hasMoreTokens())
				{
					temp = Long.parseLong(stk.nextToken());
					if(flag == false)
					{
						min  = temp;
						max  = temp;
						flag = true;
					}  
					if(temp<min)
					{
						min = temp;
					}
					if(temp>min)
					{
						max = temp;  
					}
				} 
			}
		}
		else if(this.isEnumerated())
		{
			int x[] = getEnumint();
			min = x[0];
			for(int i=1;i<x.length;i++)
			{
				if(x[i]<min)
				{
					min = x[i];
				}
			}
		}  
		// Type 6 reports 0 whatever the ranges say.
		if(getType()==6)
		{
			min = 0;
		}    
		return min;
	}

	public String getName()
	{
		boolean isPer = MibOperations.isPerformanceLog(1);
		boolean isDebug = MibOperations.isDebugLog(1);
		long st = 0;
		if(isPer)
		{
			st = System.currentTimeMillis();
		}       
		if(isDebug)
		{
			MibOperations.debugLogging("getName()","LeafSyntax","");
		}    
		// With an empty module name, the oid itself is returned as the name.
		String typeName = oid;
		boolean flag = false;
		boolean oidFlag = false;
		// A leading '.' marks an object OID whose SYNT column is read; otherwise the value is a
		// convention name whose TYPE is read from TCTABLE.
		if(oid.startsWith("."))
		{
			oidFlag = true;
		}
		else
		{
			oidFlag = false;
		}
		if(!(moduleName.equals("")))
		{
			if(oidFlag == false)
			{
				queryString = new StringBuffer("SELECT TYPE FROM ").append(tableName).append("TCTABLE  WHERE MODULETCNAME ='").append(quoteLiteral(oid)).append("'").toString();
			}
			else
			{
				queryString = new StringBuffer("SELECT SYNT FROM ").append(tableName).append("OBJECTTYPETABLE WHERE OID='").append(quoteLiteral(oid)).append("'").toString();
			}
			try
			{
				rs = jMibOps.executeQuery(queryString);
				if(rs.next())
				{
					flag = true;
					if(oidFlag == false)
					{
						typeName = rs.getString("TYPE");

					}
					else
					{
						typeName = rs.getString("SYNT");

					}
				}
			}
			catch(SQLException e)
			{}
			// A convention with no row keeps its own name, while an OID with no row, or one whose
			// query failed, yields an empty string.
			if(flag == false)
			{
				if(oidFlag==true)
				{
					typeName = "";
				}
			}
		}
		if(isPer)
		{
			MibOperations.performanceLogging("getName()","LeafSyntax",System.currentTimeMillis()-st);
		}
		if(isDebug)
		{
			MibOperations.debugLogging("getName()","LeafSyntax","");
		}
		return typeName;
	}

	/**
	 * Looks up RANGE for the oid, then the in-memory rangeTable under the type name, then RANGE
	 * under the type name, then a new instance for that type name, and finally the module the oid
	 * is listed under in the dependency table.
	 */
	public String[] getRangeItems()
	{
		String rangeitems = null;
		if(isEnumerated())
		{
			return null;
		}
		Object []ob = null;
		Object []ob1 = null;
		rangeitems = null;
		if(moduleName.equals(""))
		{
			if(jMibOps.rangeTable.containsKey(oid))
			{
				rangeitems = (String)jMibOps.rangeTable.get(oid);
			}
			if(rangeitems == null)
			{
				return null;
			}
		}
		else
		{
			try
			{
				queryString = new StringBuffer("SELECT RANGE FROM ").append(tableName).append("RANGELISTTABLE WHERE OID='").append(quoteLiteral(oid)).append("'").toString();         
				rs = jMibOps.executeQuery(queryString);
				if(rs.next())
				{
					rangeitems = rs.getString("RANGE");
				}
				else
				{
					String name = getName();
					if(jMibOps.rangeTable.containsKey(name))
					{
						rangeitems = (String)jMibOps.rangeTable.get(name);                    
					} 
					else
					{
						queryString = new StringBuffer("SELECT RANGE FROM ").append(tableName).append("RANGELISTTABLE WHERE OID='").append(quoteLiteral(name)).append("'").toString();         
						rs = jMibOps.executeQuery(queryString);
						if(rs.next())
						{
							rangeitems = rs.getString("RANGE");
						}
						else
						{
							// Recursion stops at base types found in typeHashtable and at names
							// equal to the oid, which would repeat the same lookup.
							if(!(jMibOps.typeHashtable.containsKey(name)) && !name.equals(oid))
							{
								JdbcLeafSyntax ls = new JdbcLeafSyntax(moduleName,name,jMibOps);
								return ls.getRangeItems();
							}
						}
					}
				}
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		if(rangeitems != null)
		{
			int i = 0;
			int size = 0;
			// RANGE holds min and max tokens, so "[0,255],[1024,1024]" gives "0 .. 255" and
			// "1024"; an odd last token is left out by size/2.
			StringTokenizer stk = new StringTokenizer(rangeitems,",[ ]");
			size = stk.countTokens();
			String  []ob2 = new String[size/2];
			for(i = 0;i < size/2;i++)
			{
				String min = stk.nextToken();
				String max = stk.nextToken();
				if(min.equals(max))
				{
					ob2[i] = min;
				}
				else
				{
					ob2[i] = new StringBuffer(min).append(" .. ").append(max).toString();
				}
			}
			return ob2;
		}
		if(isImportedTC(oid))
		{
			String impModule = getImportedModuleName(moduleName,oid);
			return new JdbcLeafSyntax(impModule,oid,jMibOps).getRangeItems();
		}
		return null;
	}

	/**
	 * A convention found in this module's TCTABLE or among well-known TCs becomes a new leaf in
	 * the same module; an imported name is resolved recursively in the module it is listed under;
	 * anything else returns this.
	 */
	public LeafSyntax getSyntax()
	{
		LeafSyntax syntax = this;
		String name = getName();
		if(isTC(name))
		{       
			if(!name.equals(""))
			{
				syntax = new JdbcLeafSyntax(moduleName,name,jMibOps);
			}
		}
		else if(isImportedTC(name))
		{
			String impModule = getImportedModuleName(moduleName,name);
			syntax =  (LeafSyntax)new JdbcLeafSyntax(impModule,name,jMibOps).getSyntax();
		}
		return syntax;
	}

	/**
	 * Returns moduleCombined when its TCTABLE defines tcName, otherwise the module tcName is
	 * listed under in its dependency table, or null when the query fails.
	 */
	String getTCDefinedMIB(String moduleCombined,String tcName)
	{
		if(moduleCombined == null)
		{
			return null;
		}
		try
		{
			Object []ob = null;
			String tableName = jMibOps.getTableName(moduleCombined);
			String query =  new StringBuffer("SELECT MODULETCNAME FROM ").append(tableName).append("TCTABLE WHERE MODULETCNAME='").append(quoteLiteral(tcName)).append("'").toString(); 
			if(jMibOps.executeQuery(query).next())
			{
				return moduleCombined;
			}
			return getImportedModuleName(moduleCombined,tcName);
		}
		catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Resolves a convention to a base type code through typeHashtable, then well-known TCs, then
	 * recursively in the module that defines its TYPE; a null module, an unlisted name or a query
	 * failure gives -1.
	 */
	byte getTCType(String moduleName,String tcName)
	{
		if(moduleName != null)
		{
			String type = null;
			try
			{
				String query = new StringBuffer("SELECT TYPE FROM ").append(jMibOps.getTableName(moduleName)).append("TCTABLE WHERE MODULETCNAME='").append(quoteLiteral(tcName)).append("'").toString();
				rs = jMibOps.executeQuery(query);
				if(rs.next())
				{
					type = rs.getString("TYPE");
					if(jMibOps.typeHashtable.containsKey(type))
					{
						return Byte.decode((String)jMibOps.typeHashtable.get(type)).byteValue();
					}
					if(MIBParser.wellKnownTCs.containsKey(type))
					{
						return new Integer(((SyntaxTextualConvention)MIBParser.wellKnownTCs.get(type)).getType()).byteValue();
					}
					// getTCDefinedMIB returns null when no module is found, and the moduleName
					// check above then ends the recursion with -1.
					return getTCType(getTCDefinedMIB(moduleName,type),type);
				}
				if(isImportedTC(tcName))
				{
					String impModule  = getImportedModuleName(moduleName,tcName);
					JdbcLeafSyntax ls = new JdbcLeafSyntax(impModule,tcName,jMibOps);
					return ls.getType();
				}
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		return -1;
	}


	public byte getType()
	{
		boolean isPer = MibOperations.isPerformanceLog(1);
		boolean isDebug = MibOperations.isDebugLog(1);
		long st = 0;
		byte type1 = 0;
		if(isPer)
		{
			st = System.currentTimeMillis();
		}
		if(isDebug)
		{
			MibOperations.debugLogging("getType()","LeafSyntax",new StringBuffer(SnmpUtils.getString("LeafSyntax")).append(" : ").append(getName()).toString());
		}
		String name = getName();
		if(jMibOps.typeHashtable.containsKey(name))
		{
			// Byte.decode accepts decimal, hex with a 0x or # prefix, and octal with a leading 0.
			type1 = Byte.decode((String)jMibOps.typeHashtable.get(name)).byteValue();
		}
		else if(MIBParser.wellKnownTCs.containsKey(name))
		{
			type1 = new Integer(((SyntaxTextualConvention)MIBParser.wellKnownTCs.get(name)).getType()).byteValue();
		}
		else
		{
			type1 = getTCType(moduleName,name);
		}
		if(isPer)
		{
			MibOperations.performanceLogging("getType()","LeafSyntax",System.currentTimeMillis()-st);
		}
		if(isDebug)
		{
			MibOperations.debugLogging("getType()","LeafSyntax",new StringBuffer(SnmpUtils.getString("LeafSyntax")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Type")).append(" : ").append(type1).toString());
		}
		return type1;
	}

	/**
	 * Counts an enumeration as a constraint but, unlike IsConstrained, never follows imported
	 * conventions.
	 */
	public boolean isConstrained()
	{
		boolean result = false;
		if(isEnumerated())
		{
			result = true;
		}
		else if((moduleName.equals("")) && jMibOps.rangeTable.containsKey(oid))
		{
			result = true;
		}
		else
		{
			try
			{
				queryString = new StringBuffer("SELECT RANGE FROM ").append(tableName).append("RANGELISTTABLE WHERE OID='").append(quoteLiteral(oid)).append("'").toString();          
				rs = jMibOps.executeQuery(queryString);
				if(rs.next())
				{
					if((new StringTokenizer(rs.getString("RANGE"),",[ ]")).hasMoreTokens())
					{
						result = true;
					}
				}
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}    
		}
		return result;
	}


	public boolean isEnumerated()
	{
		if(enumTable.size()>0)
		{
			return true;
		}
		return false;
	}

	boolean isImportedTC(String tcName)
	{
		// Any row in this module's dependency table that lists tcName between '|' marks counts; a
		// failed query counts as false.
		queryString = new StringBuffer("SELECT * FROM ").append(tableName).append("DEPENDANCYTABLE WHERE IMPORTEDNODES LIKE '%|").append(quoteLiteral(tcName)).append("|%'").toString();
		try
		{
			rs = jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				return true;
			}
		}
		catch(SQLException e)
		{}
		return false;
	}

	public boolean isRanged()
	{
		// Ranges only count when no enumeration is loaded.
		if((enumTable.size() == 0) && (getRangeItems() != null))
		{
			return true;
		}
		return false;
	}

	/**
	 * True when this module's TCTABLE defines the name, or when a name without a leading '.' is a
	 * well-known TC.
	 */
	boolean isTC(String type)
	{
		try
		{
			queryString = new StringBuffer("SELECT MODULETCNAME FROM ").append(tableName).append("TCTABLE WHERE MODULETCNAME='").append(quoteLiteral(type)).append("'").toString();
			rs = jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				return true;
			} 
			if(type != null && !type.startsWith(".") && MIBParser.wellKnownTCs.containsKey(type))
			{
				return true;
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Doubles each single quote and backslash so the value can sit between single quotes in the
	 * query text, so a'b becomes a''b; null is returned unchanged.
	 */
	private static String quoteLiteral(String value)
	{
		if(value == null)
		{
			return value;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for(int i = 0;i < value.length();i++)
		{
			char c = value.charAt(i);
			if(c == '\'')
			{
				sb.append('\'');
			}
			else if(c == '\\')
			{
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public String toString()
	{
		return this.getName();
	} 

	public String toTagString()
	{ 
		// Prefixes the description with the "SYNTAX:" resource string.
		String stg =  new StringBuffer(SnmpUtils.getString("SYNTAX:")).append(" ").append(this.getDescription()).toString();
		return stg;
	} 
}
