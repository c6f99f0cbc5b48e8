/*
 * Works with the address set of the department named "Intranet", held in its Network, IPAddress
 * and IPRange rows. fillDeptCriteria turns those rows into cached SQL WHERE fragments that select
 * internal or external sources. isIpInRange tests a single address against the rows, using a
 * cached department DataObject. clearInAndOut resets both caches and the deptAdded flag under
 * fillObject. isIpInRange reads and writes departmentDO without taking that lock.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DepartmentUtil
{
    private static final Logger LOGGER = Logger.getLogger(DepartmentUtil.class.getName());
    private static boolean deptAdded=false;
    private static Object fillObject=new Object();
    private static HashMap criteriaHash=null;
    private static DataObject departmentDO=null;

	/**
	 * Builds the SQL criteria fragments once and caches them until clearInAndOut (a failed department
	 * load is not cached); every later call
	 * only copies the cached entries into reportCtxt under fillObject.
	 */
	public static void fillDeptCriteria(Map reportCtxt)
	{
		synchronized (fillObject)
		{

			if (criteriaHash == null)
			{
				criteriaHash = new HashMap();
				DataObject obj = getDepartment();
				String[] result = null;
				// The first two variants compare INET_ATON of the SRC column in FirewallRecords or
				// RadiusRecords; the third falls back to SRC_ID.
				result = fillInAndOut(obj, "INET_ATON(FirewallRecords.SRC)",
						null);
				criteriaHash.put("firewallInternal", result[0]);
				criteriaHash.put("firewallExternal", result[1]);
				result = fillInAndOut(obj,
						"INET_ATON(RadiusRecords.SRC)", null);
				criteriaHash.put("radiusInternal", result[0]);
				criteriaHash.put("radiusExternal", result[1]);
				result = fillInAndOut(obj, null, null);
				criteriaHash.put("internalSrc", result[0]);
				criteriaHash.put("externalSrc", result[1]);
				LOGGER.log(Level.INFO, " Loading Department Details ::::::: "+criteriaHash);
				// With a null department, each fillInAndOut call catches the failure and yields
				// "1=1"/"1=0", so the context still gets those fallbacks. criteriaHash is reset so
				// the next call queries again.
				if (obj == null)
				{
					reportCtxt.putAll(criteriaHash);
					criteriaHash = null;
					return;
				}
			}
			
			reportCtxt.putAll(criteriaHash);
		}
	}

    /**
     * Builds a pair of fragments: an internal one that ORs every membership test, and an external
     * one that ANDs their negations, each wrapped in parentheses. For a network giving [a,b] plus
     * a NODE_ID of 7, the internal fragment is "(SRC_ID  between a and b or SRC_ID  = 7)" and the
     * external one is "( (SRC_ID  < a or SRC_ID  > b) and SRC_ID  != 7)". The dstColumn value is
     * defaulted but never used.
     */
    private static String[] fillInAndOut(DataObject department,String srcColumn,String dstColumn)
    {
		if(srcColumn==null)
		 {
			 srcColumn="SRC_ID";
		 }
		 if(dstColumn==null)
		 {
			 dstColumn="DST_ID";
		 }
		 String internalSrc=null;
		 String externalSrc=null;
		 StringBuffer internalSrcBuffer=new StringBuffer();
		 StringBuffer externalSrcBuffer=new StringBuffer();
		 boolean firstTime=true;
		 Iterator iter=null;
		 long[] array=null;
		try{
			 iter=department.getRows("Network");
			while(iter.hasNext())
			 {
				 Row row=(Row)iter.next();
				 String net=(String)row.get("NETWORK_NAME");
				 String mask=(String)row.get("NETMASK");
			  // A network whose bounds come back null is skipped without affecting firstTime, so
			  // it adds no condition.
			  array = IPRange.getMinMaxLong(net,mask);
				 if(array==null)
				 {
					 continue;
				 }
					  if(firstTime)
					  {
						internalSrcBuffer.append("("+srcColumn+"  between "+array[0] +" and "+array[1]);
						externalSrcBuffer.append("( ("+srcColumn+"  < "+array[0] +" or "+srcColumn+"  > "+array[1]+")");
						firstTime=false;
					  }
					  else{
						  internalSrcBuffer.append(" or "+srcColumn+"  between "+array[0] +" and "+array[1]);
						  externalSrcBuffer.append(" and ("+srcColumn+"  < "+array[0] +" or "+srcColumn+"  > "+array[1]+")");
					  }


			 }


			 iter=department.getRows("IPAddress");
				while(iter.hasNext())
			 {
				 Row row=(Row)iter.next();
				 // NODE_ID is inserted as its toString text; isIpInIPAddressList compares
				 // NODE_NAME instead.
				 String ip=row.get("NODE_ID").toString();
				 if(firstTime)
					  {
						internalSrcBuffer.append("("+srcColumn+"  = "+ip);

						externalSrcBuffer.append("("+srcColumn+"  != "+ip);
						firstTime=false;
					  }
					  else{
						  internalSrcBuffer.append(" or "+srcColumn+"  = "+ip);
						  externalSrcBuffer.append(" and "+srcColumn+"  != "+ip);
					  }
			 }


			 iter=department.getRows("IPRange");
				while(iter.hasNext())
				{
				Row row=(Row)iter.next();
				String start=(String)row.get("START_IP");
				String end=(String)row.get("END_IP");
				// Both ends are converted to numbers with getAddrLong, and the NETMASK column is
				// ignored.
				start=IPRange.getAddrLong(start)+"";
				end=IPRange.getAddrLong(end)+"";
					 if(firstTime)
					  {
						internalSrcBuffer.append("("+srcColumn+"  between "+start+" and "+end );
						externalSrcBuffer.append("( ("+srcColumn+"  < "+start +" or "+srcColumn+ "  > "+ end+")");
						firstTime=false;
					  }
					  else {
						internalSrcBuffer.append(" or "+srcColumn+"  between "+start+" and "+end);
						externalSrcBuffer.append(" and ("+srcColumn+"  < "+start +" or "+srcColumn+ "  > "+ end+")");
					  }
				}

			// If firstTime is still true, no usable row was found, so internal matches everything
			// and external matches nothing. An exception also gives these fallbacks and discards
			// any partly built buffers.
			if(firstTime)
			{
				internalSrc="1=1";
				externalSrc="1=0";
			}
			else{
				// deptAdded becomes true only when at least one condition was built; only
				// clearInAndOut resets it.
				deptAdded=true;
			internalSrcBuffer.append(")");
			externalSrcBuffer.append(")");
			internalSrc=internalSrcBuffer.toString();
			externalSrc=externalSrcBuffer.toString();
			}

			}
			catch(Exception ee)
			{
				ee.printStackTrace();
				internalSrc="1=1";
				externalSrc="1=0";
			}
			return new String[]{internalSrc,externalSrc};
    }
    /**
     * After this, the next fillDeptCriteria rebuilds the fragments and the next isIpInRange
     * fetches the department again.
     */
    public static void clearInAndOut()
    {
		synchronized(fillObject)
		{
			LOGGER.log(Level.INFO," Hey "+Thread.currentThread().getName()+" cleared my Department Hash :::");
			criteriaHash=null;
			departmentDO=null;
			deptAdded=false;
		}
    }
    public static boolean isDeptAdded()
    {
	    return deptAdded;
	}
    /**
     * Fetches the "Intranet" department row together with its IPAddress, Network and IPRange rows,
     * and returns null on any failure. It locks the class, which is a different lock from
     * fillObject.
     */
    public static synchronized DataObject getDepartment()
	{
		try{
				Criteria crt = new Criteria(new Column("Department", "DEPT_NAME"), "Intranet", QueryConstants.EQUAL);
				ArrayList tableNames = new ArrayList();
				boolean[] boolArray = new boolean[]{false,true,true,true};
				tableNames.add("Department");
				tableNames.add("IPAddress");
				tableNames.add("Network");
				tableNames.add("IPRange");
				SelectQuery sq = QueryConstructor.get(tableNames,boolArray,crt);
				return DataAccess.get(sq);
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
			return null;
		}

	}
    /**
     * Loads and caches the department if none is cached; a failed load caches nothing and returns
     * false. Checks run in order (networks, then numeric ranges, then exact name match), stopping
     * at the first true, and the elapsed time is logged at FINER.
     */
    public static boolean isIpInRange(String address)
    {
       long start=System.currentTimeMillis();
       long ipAddress = IPRange.getAddrLong(address);
       LOGGER.log(Level.FINER, "DepartmentUtil: i/p address is {0} long rep: is {1}", new Object[]{address,new Long(ipAddress)});
	   boolean result = false;
	  DataObject deptDO=departmentDO;
	  if(deptDO==null)
	  {
	   deptDO=	DepartmentUtil.getDepartment();
	   departmentDO=deptDO;
	  }
	   try{
		   if(deptDO==null)
		   {
			   return result;
		   }
		   result=isIpInNetwork(deptDO,ipAddress);
		   if(result==false)
		   {
		   		result=isIpInIPRange(deptDO,ipAddress);
		   		if(result==false){
					result=isIpInIPAddressList(deptDO,address);
				}
		   }
		   LOGGER.log(Level.FINER, "DepartmentUtil: I/p ipaddress {0} in range is {1}",new Object[]{address,new Boolean(result)});
		   long end=System.currentTimeMillis()-start;
		   LOGGER.log(Level.FINER, "DepartmentUtil: Time Consumed is {0}",new Object[]{new Long(end)});
		}
	   catch(DataAccessException dExp)
	   {
		dExp.printStackTrace();
	   }
       return result;
    }
    private static  boolean isIpInNetwork(DataObject departmentDO,long ipAddress) throws DataAccessException
    {
		boolean inNet=false;
		Iterator networkItr=departmentDO.getRows("Network");
		while(networkItr.hasNext()){
		  Row networkRow=(Row)networkItr.next();
		  String netmask=(String)networkRow.get("NETMASK");
		  String networkName=(String)networkRow.get("NETWORK_NAME");
		  // Stops at the first network for which IPRange.inNet reports a match.
		  boolean result=IPRange.inNet(ipAddress,networkName,netmask);
		  if(result)
		  {
		   inNet=result;
		   break;
		  }
		}
		return inNet;
	}
    private static boolean isIpInIPRange(DataObject departmentDO,long ipAddress) throws DataAccessException
   {
	   boolean inRange=false;
	   Iterator ipRangeItr=departmentDO.getRows("IPRange");
	   while(ipRangeItr.hasNext()){
			Row rangeRow=(Row)ipRangeItr.next();
			String netmask=(String)rangeRow.get("NETMASK");
			String startIP=(String)rangeRow.get("START_IP");
			String endIP=(String)rangeRow.get("END_IP");
			long start=IPRange.getAddrLong(startIP);
			long end=IPRange.getAddrLong(endIP);
			boolean result=false;
			 // Both bounds are inclusive: with a start of 10 and an end of 20, the values 10 and
			 // 20 match and 21 does not.
			 result=(ipAddress>=start && ipAddress<=end);
			 if(result) {
			   inRange=result;
			   break;
			 }

		}
		return inRange;
	}
    private static boolean isIpInIPAddressList(DataObject departmentDO,String ipAddress)throws DataAccessException
   {
	   boolean inIpaddressList=false;
	   Iterator ipAddressItr=departmentDO.getRows("IPAddress");
	   while(ipAddressItr.hasNext()){
		   Row ipAddrRow=(Row)ipAddressItr.next();
		   String name=(String)ipAddrRow.get("NODE_NAME");
		   if(name.equals(ipAddress)){
			 inIpaddressList=true;
			 break;
		   }
		}
		return inIpaddressList;

   }
}
