package com.adventnet.fa.server.rules;
import com.adventnet.la.util.IPRange;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CiscoPolicyProcessor implements PolicyProcessor{
	private String resourceName = null;
	private LinkedHashMap<String, NetworkObject> netObjMap = null;
	private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;
	private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
	private HashMap<String, String> netObjInfoMap = null;
	private HashMap<String, String> serviceObjInfoMap = null;
	private HashMap<String, String> protocolObjInfoMap = null;
	private HashMap<String, String> icmpObjInfoMap = null;
	private ArrayList<String> allObjects = null;
	private Set<String> usedObjects = null;
	private HashMap<String,String> interfaceVsIPAddrMap = null;
	private HashMap<String,String> staticRouteTable = null;
	private HashMap<String,Long> defaultStaticRouteTable = null;
	
	
	private static final Logger LOGGER = Logger.getLogger(CiscoPolicyProcessor.class.getName());
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private static Pattern fwaCustomObjNameExractPattern = Pattern.compile("fwaCreatedCustomObject_(.*)");
	private HashSet<String> unResolvedObjectsSet = null;
	
	
	
	
	
	/**
	 * Builds the six display and storage strings for a comma-separated member list. Index 0 holds
	 * the names, 1 the details, and 2 to 5 the subnet, mask, IP range and IP ID lists. Indexes 2
	 * to 5 are filled only for the "Network" type and stay null for other types.
	 */
	private String[] getMembersRelatedInfoForDB(String members,Long rID,String objGroupType) throws Exception
	{
        String[] results = new String[6];		

		try
		{			
			StringBuilder memberBuffer=new StringBuilder();
			StringBuilder memberDetailsBuffer=new StringBuilder();			
			StringBuilder memberSubNetworkDetailsBuffer=new StringBuilder();
			StringBuilder memberSubNetMaskDetailsBuffer=new StringBuilder();
			StringBuilder memberIPRangeDetailsBuffer=new StringBuilder();
			StringBuilder memberIPIDDetailsBuffer=new StringBuilder();
			
			// A list with no comma becomes a one-element array, so a single member goes through
			// the same loop as a list.
			String membersArray[] = null;
            if (members.indexOf(",") > -1) {
                membersArray = members.split(",");
            }
			else 
            {
			   membersArray = new String[1];
			   membersArray[0] = members;
			}

			int memberCount=membersArray.length;
			String member=null;
			String value=null;
			String temp = null;
			int length = 0;
			boolean fwaCreatedObject = false;
			boolean isServiceObj = false;
			
			for(int i=0;i<memberCount;i++)
			{
				fwaCreatedObject = false;
				member=membersArray[i];				
				member=member.trim();

				if(member != null)
				{	
					// A name such as "fwaCreatedCustomObject_X" is shown as "X". Such objects are
					// not counted as used and are not reported as unresolved.
					Matcher mat = fwaCustomObjNameExractPattern.matcher(member);
					
					if(mat.find())
                    {
                       memberBuffer.append(mat.group(1));
					   fwaCreatedObject = true;
				    }
					else
					{
						memberBuffer.append(member);
					}

					// The test uses the full member name, so a stripped custom name never marks an
					// object as used.
					if (!fwaCreatedObject && allObjects.contains(member))
                    {
                       usedObjects.add(member);
				    }
					
                    // "Any" and "All" are matched in any letter case and are not looked up. They
                    // are shown exactly as written.
                    if(member.equalsIgnoreCase("Any") || member.equalsIgnoreCase("All"))
                    {
                      value = member;
                    }
					else
					{
						 HashMap<String,String> objInfoMap = null;

						 // The lookup map depends on objGroupType. The type string must match one
						 // of these four exactly.
						 if("Network".equals(objGroupType))
						 {
                           objInfoMap = netObjInfoMap;
						 }
						 else if("Protocol".equals(objGroupType))
						 {
                           objInfoMap = protocolObjInfoMap;
						 }
                         else if("Service".equals(objGroupType))
                         {
                           isServiceObj = true;
                           objInfoMap = serviceObjInfoMap;
                         }
						 else if("ICMP".equals(objGroupType))
						 {
                           objInfoMap = icmpObjInfoMap;
						 }
           
						 value = objInfoMap.get(member);
                          
						if(value == null)
						{
	                       // A service member with no entry in the service map is tried again
	                       // against the ICMP map.
	                       if(isServiceObj)
						   {
                         	value = icmpObjInfoMap.get(member);
						   }	

						   if(value == null)
						   {
							   // Retry with the name part before the protocol suffix
							   int protoIndex = member.indexOf("(");
                               // A name like "obj(tcp)" is tried again as "obj". The check is ">
                               // 0", so a name that starts with "(" is not cut down to an empty
                               // string.
                               if(protoIndex > 0)
						       {
                                 String objNameHead =  member.substring(0,protoIndex);
                                 value = objInfoMap.get(objNameHead);
						       }
						   }
						}
					}
					
                    // A value that holds "<br>" is a group, and it is printed one member per line.
                    // Continuation lines are indented to sit under the label. For member "G1" the
                    // label "G1(Group): " is 11 characters long, so each later line gets 8 spaces
                    // (the label length minus 3).
                    if(value != null && value.indexOf("<br>") > 0)
                    {
                      temp = member + "(Group): "; // NO I18N
                      memberDetailsBuffer.append(temp);
		              length = temp.length();

                      String spaceString = "";
                        
                        for(int k=0;k<length;k++)
                        {
                            spaceString = spaceString+" "; //No i18n
                        }

                        spaceString = spaceString.substring(3);
                        String[] valArray = value.split("<br>");
                        int valLength = valArray.length;
                        
                        for(int j=0;j<valLength;j++)
                        {                           
                           temp = valArray[j];
                           memberDetailsBuffer.append(temp);

                           if(j < valLength - 1)     
                           {
                             memberDetailsBuffer.append("<br>");
                             memberDetailsBuffer.append(spaceString);
                           }
                         } 		                
                                           
                    }
                    else
                    {
                      // A value equal to the member name, or a missing value, adds the bare name.
                      // This avoids output such as "X(X)".
                      if (!member.equals(value) && value!=null)
                      {
					    if(fwaCreatedObject)
					    {
                          memberDetailsBuffer.append(value);
                        }
                        else
                        {
                          memberDetailsBuffer.append(member);
					      memberDetailsBuffer.append("(");
					      memberDetailsBuffer.append(value);
					      memberDetailsBuffer.append(")");
                        }
                      }
                      else
                      {
                        memberDetailsBuffer.append(member);
                      }
					}
					
					// Only network members carry address metadata. Each kind goes into its own
					// comma-separated list.
					if (objGroupType.equals("Network")) 
                    {	
                      String[] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member,rID,objGroupType); 
                      
					  if(networkObjMetaData != null)
                      {
                        temp = networkObjMetaData[0];
                        memberSubNetworkDetailsBuffer.append(temp);
                        memberSubNetworkDetailsBuffer.append(",");
                               
                        temp = networkObjMetaData[1];
                        memberSubNetMaskDetailsBuffer.append(temp);
                        memberSubNetMaskDetailsBuffer.append(",");
                               
                        temp = networkObjMetaData[2];
					    // An IP range that is null or the text "null" is left out, so this list
					    // can be shorter than the subnet list.
					    if (temp != null && !"null".equals(temp)) 
                        {
					      memberIPRangeDetailsBuffer.append(temp);
					      memberIPRangeDetailsBuffer.append(",");
			            }
                                
                        temp = networkObjMetaData[3];
					    // A member with no usable IP ID is recorded as unresolved, unless it is a
					    // custom-created object.
					    if (temp != null && !"null".equals(temp) && !"".equals(temp.trim())) 
                        {
                         memberIPIDDetailsBuffer.append(temp);
					     memberIPIDDetailsBuffer.append(",");
                        }
					    else
					    {
                          if(!fwaCreatedObject)
						  {
					        unResolvedObjectsSet.add(member);
						  }	
                        }
			          }
					 } 
					
					 // Every member ends with "<br>" here, and the last one is stripped below.
					 memberBuffer.append("<br>");
                     memberDetailsBuffer.append("<br>");
                   }
                }

                // removeLastDelimeter strips the trailing separator added in the loop.
                results[0] = policyProcessorUtilityObject.removeLastDelimeter(memberBuffer,"<br>");

                results[1] = policyProcessorUtilityObject.removeLastDelimeter(memberDetailsBuffer,"<br>");

                if (objGroupType.equals("Network")) 
				{
                  results[2] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetworkDetailsBuffer,",");				
                  results[3] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetMaskDetailsBuffer,",");
                  results[4] = policyProcessorUtilityObject.removeLastDelimeter(memberIPRangeDetailsBuffer,",");			
                  results[5] = policyProcessorUtilityObject.removeLastDelimeter(memberIPIDDetailsBuffer,",");			
	            }				
            } 
			catch (Exception ee) 
		    {
             ee.printStackTrace();
             throw ee;
		    }

            return results;
        }

  /**
   * Single-object form of getMembersRelatedInfoForDB. It returns the same six-slot layout but with
   * no list separators. For a group, the value is added as it is, with no re-indentation.
   */
  private String[] getObjectDetails(String objName,Long rID,String objGroupType) throws Exception
  {  	
	  String[] results = new String[6];		

		try
		{
            StringBuffer memberBuffer=new StringBuffer();
            StringBuffer memberDetailsBuffer=new StringBuffer();
            StringBuffer memberSubNetworkDetailsBuffer=new StringBuffer();
            StringBuffer memberSubNetMaskDetailsBuffer=new StringBuffer();
            StringBuffer memberIPRangeDetailsBuffer=new StringBuffer();
            StringBuffer memberIPIDDetailsBuffer=new StringBuffer();
            
            boolean fwaCreatedObject = false;
            String member = objName.trim();

            String value = null;
						
			if(member != null)
			{	
				Matcher mat = fwaCustomObjNameExractPattern.matcher(member);
					
				if(mat.find())
                {
                   memberBuffer.append(mat.group(1));
				   fwaCreatedObject = true;
				}
				else
				{
					memberBuffer.append(member);
				}
				
				// Unlike the list form, custom-created names are also checked against allObjects
				// here.
				if (allObjects.contains(member))
                {
                  usedObjects.add(member);
				}	

				
                if(member.equalsIgnoreCase("Any") || member.equalsIgnoreCase("All"))
                {
                   value = member;
                }
				else
				{
					 HashMap<String,String> objInfoMap = null;

					 if("Network".equals(objGroupType))
					 {
                        objInfoMap = netObjInfoMap;
					 }
					 else if("Protocol".equals(objGroupType))
					 {
                        objInfoMap = protocolObjInfoMap;
					 }
                     else if("Service".equals(objGroupType))
                     {
                        objInfoMap = serviceObjInfoMap;
                     }
					 else if("ICMP".equals(objGroupType))
					 {
                        objInfoMap = icmpObjInfoMap;
					 }
                                    
                     // If objGroupType matches none of the four types, objInfoMap stays null at
                     // this point.
                     value = objInfoMap.get(member);
                                        
					 if(value == null)
					 {
                       int protoIndex = member.indexOf("(");
                       if(protoIndex > 0)
					   {
                         String objNameHead =  member.substring(0,protoIndex);
                         value = objInfoMap.get(objNameHead);
					   }
                     }
				}
					
                      
                 if(value != null)
                 {
                   memberDetailsBuffer.append(value);
                 }
                 else
                 {
                   memberDetailsBuffer.append(member);
                 }
					
				 String temp = null;
				 
				 if (objGroupType.equals("Network")) 
                 {	
                    String[] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member,rID,objGroupType); 

					// When this object is a group with members that were already unresolved, those
					// members are carried into the unresolved set. The group itself is added too,
					// unless it is custom-created.
					if(objGroupUnResolvedMembers.containsKey(member))
					{
                       unResolvedObjectsSet.addAll(objGroupUnResolvedMembers.get(member));

					   if(!fwaCreatedObject)
					   {
						 unResolvedObjectsSet.add(member); 
					  	}	
                    }
					
					if(networkObjMetaData != null)
                    {
                      temp = networkObjMetaData[0];
                      memberSubNetworkDetailsBuffer.append(temp);
                               
                      temp = networkObjMetaData[1];
                      memberSubNetMaskDetailsBuffer.append(temp);
                   
                      temp = networkObjMetaData[2];
					  memberIPRangeDetailsBuffer.append(temp);
                                                            
                      temp = networkObjMetaData[3];
					  // A custom-created object always has its IP ID appended, even when that ID
					  // is empty or null.
					  if ((temp != null && !"null".equals(temp) && !"".equals(temp.trim())) || fwaCreatedObject) 
                      {
                       memberIPIDDetailsBuffer.append(temp);
                      }
					  else
					  {
                       unResolvedObjectsSet.add(member);
                      }
			        }
                 }					  
              }

                results[0] = memberBuffer.toString();
                results[1] = memberDetailsBuffer.toString();

                if (objGroupType.equals("Network")) 
				{
                  results[2] = memberSubNetworkDetailsBuffer.toString();
                  results[3] = memberSubNetMaskDetailsBuffer.toString();
                  results[4] = memberIPRangeDetailsBuffer.toString();
                  results[5] = memberIPIDDetailsBuffer.toString();			
	            }				
            } 
			catch (Exception ee) 
		    {
             ee.printStackTrace();
             throw ee;
		    }

            return results;
        }

   	
	/**
	 * Looks up the name in the network-object map first, then in the group-details map. Returns
	 * null when neither has it. A group entry must hold at least four items, in the order subnet,
	 * mask, range, IP ID.
	 */
	private String[] getNetworkSpecificValuesFromObjectsTable(String objName,Long rID,String objType) throws Exception
	{
			long endTime = 0l;		
			String[] netObjMetaData = null;
		
			try
			{
				NetworkObject netObj = netObjMap.get(objName);

				if(netObj != null)
				{
					netObjMetaData = new String[4];
					netObjMetaData[0] = netObj.getSubnet();
					netObjMetaData[1] = netObj.getSubnetMask();
					netObjMetaData[2] = netObj.getIPRange();
					netObjMetaData[3] = netObj.getIPRangeID();
				}
				else
				{
					ArrayList<String> tempObjGrpDetails = netObjGroupMemberDetailsMap.get(objName); 
					
					if(tempObjGrpDetails == null)
					{
                      return null;
					}

					netObjMetaData = new String[4];
					netObjMetaData[0] = tempObjGrpDetails.get(0);
					netObjMetaData[1] = tempObjGrpDetails.get(1);
					netObjMetaData[2] = tempObjGrpDetails.get(2);
					netObjMetaData[3] = tempObjGrpDetails.get(3);
				}
			}
			catch(Exception ex)
			{
			    ex.printStackTrace();
				throw ex;	
			}

			return netObjMetaData;
	}

	/**
	 * Replaces each interface's route string with the grouped form from toGroup. The loop only
	 * overwrites values for existing keys, so it does not structurally change the map during
	 * iteration.
	 */
	private void groupStaticRoutingTable()
	{
       Iterator<String> itr = staticRouteTable.keySet().iterator();

       while(itr.hasNext())
	   {
        String interfaceName = itr.next();

        String groupedInterfaceRoutes = policyProcessorUtilityObject.toGroup(staticRouteTable.get(interfaceName));
		
		staticRouteTable.put(interfaceName,groupedInterfaceRoutes);
	   }
	}

	// Picks the interface (other than appliedOn) whose overlapping static route has the narrowest range
	private String getInterfaceUsingRoutingTables(String appliedOn,String ipID)
	{
       try
	   {	   
	     // The text "null" is treated the same as a null reference.
	     if(ipID == null || "null".equals(ipID))
		 {
            return null;
		 }
	
		 long lowerIP = -1;
		 long higherIP = -1;

		 // The test is "> 0", so a string that starts with "-" is parsed as a single value.
		 if(ipID.indexOf("-") > 0)
		 {
            String[] ipIDRange = ipID.split("-");
            lowerIP = Long.parseLong(ipIDRange[0]);
            higherIP = Long.parseLong(ipIDRange[1]);
		 }
		 else
	     {
           lowerIP = Long.parseLong(ipID);
		   higherIP = lowerIP;
		 }


		  String interfaceToRoute = null;
		  boolean firstTime = true;

		  long prefixLength = -1;
		  long prevPrefixLength = -1;

		  Iterator<String> itr = staticRouteTable.keySet().iterator();

		  while(itr.hasNext())
		  {	
            String interfaceName = itr.next();

			// The interface the rule is applied on is never chosen as the route target.
			if(interfaceName.equals(appliedOn))
			{
                continue;
			}

            String routeInfo = staticRouteTable.get(interfaceName);
            String[] routeArray = routeInfo.split(",");
            
			String[] routeRange = null;
			long routeIPMin = -1;
            long routeIPMax = -1;

			for(String route : routeArray)
		    {		  
              // Each route entry must contain "-". A bare value would fail on routeRange[1] and
              // make the method return null.
              routeRange = route.split("-");

              routeIPMin = Long.parseLong(routeRange[0]);
              routeIPMax = Long.parseLong(routeRange[1]);		 

              if(routeIPMin >= lowerIP && routeIPMin <= higherIP) 
             {
                prefixLength = routeIPMax - routeIPMin; 

				if(firstTime)
                {
                  prevPrefixLength = prefixLength;
                  interfaceToRoute = interfaceName;
                  firstTime = false;		  
				}
                else if(prefixLength < prevPrefixLength)
                {
                  prevPrefixLength = prefixLength;
                  interfaceToRoute = interfaceName;
                }
			 }
			 else if(routeIPMax >= lowerIP && routeIPMax <= higherIP)
			 {
                 prefixLength = routeIPMax - routeIPMin; 

				 if(firstTime)
                 {
                   prevPrefixLength = prefixLength;
                   interfaceToRoute = interfaceName;
                   firstTime = false;		  
				  }
                  else if(prefixLength < prevPrefixLength)
                  {
                    prevPrefixLength = prefixLength;
                    interfaceToRoute = interfaceName;
                  }
			  }
			  else if(lowerIP >= routeIPMin && lowerIP <= routeIPMax)
			  {
                 prefixLength = routeIPMax - routeIPMin; 

				 if(firstTime)
                 {
                    prevPrefixLength = prefixLength;
                    interfaceToRoute = interfaceName;
                    firstTime = false;		  
				 }
                 else if(prefixLength < prevPrefixLength)
                 {
                   prevPrefixLength = prefixLength;
                   interfaceToRoute = interfaceName;
                 }
			   }
			   else if(higherIP >= routeIPMin && higherIP <= routeIPMax)
			   {
                  prefixLength = routeIPMax - routeIPMin; 

				  if(firstTime)
                  {
                     prevPrefixLength = prefixLength;
                     interfaceToRoute = interfaceName;
                     firstTime = false;		  
				   }
                   else if(prefixLength < prevPrefixLength)
                   {
                     prevPrefixLength = prefixLength;
                     interfaceToRoute = interfaceName;
                   }
			   }
			}
		 }

		 return interfaceToRoute;
	   }
	   catch(Exception ee)
	   {
		   ee.printStackTrace();
	       return null;
	   }
	}

	// Returns the default-route interface with the lowest metric
	private String getFromDefaultStaticRoute()
	{
		 boolean firstTime = true;	
		 String defaultInterface = null;
         long minMetric = -1;

		 if(!defaultStaticRouteTable.isEmpty())
		 {		
            long metric = -1l;

            Set<Map.Entry<String, Long>> entrySet = defaultStaticRouteTable.entrySet();

            for(Map.Entry<String, Long> entry : entrySet) 
            {
              metric = entry.getValue().longValue();
		
			  if(firstTime)
              {
                minMetric = metric;
                defaultInterface = entry.getKey();
                firstTime = false;
              }
              else if(metric < minMetric)
              {
                minMetric = metric;
                defaultInterface = entry.getKey();
               }
			 }	
		 
		 }
		
		 return defaultInterface;
	}

	/**
	 * Returns the first interface whose address network contains ipID, in map iteration order. An
	 * exception is logged and the method then returns null, so a failure looks the same as no
	 * match.
	 */
	private String getInterfaceUsingPhysicalIP(String ipID)
	{
       try
	   {	   
         Iterator<String> itr = interfaceVsIPAddrMap.keySet().iterator();
	
		 while(itr.hasNext())
		 {
           String interfaceName = itr.next();
		   String interfaceNetwork = interfaceVsIPAddrMap.get(interfaceName);
		   ArrayList<long[]> interfaceIPDetails = policyProcessorUtilityObject.getIPLongDetails(interfaceNetwork);
		
           if(policyProcessorUtilityObject.isIPInRange(ipID,interfaceIPDetails))
		   {
             return interfaceName;
		   }
		 }
	   }
	   catch(Exception ee)
	   {
         LOGGER.log(Level.FINER,"getInterfaceUsingPhysicalIP::::Exception while getting interface using physical IP::"+resourceName);
           ee.printStackTrace();
	   }

       return null;
	}

	/**
	 * Turns a numeric ID, or an "a-b" pair of IDs, into dotted addresses. Null and the text "null"
	 * are passed back unchanged.
	 */
	private String convertIpIDToIP(String ipID)
	{
		if(ipID == null || "null".equals(ipID))
		{
           return ipID;
		}
	
		if(ipID.indexOf("-") > -1)
		{
           String[] ipIDArr = ipID.split("-");
		   String lowerIP = IPRange.convertAddr(Long.parseLong(ipIDArr[0])); 
		   String higherIP = IPRange.convertAddr(Long.parseLong(ipIDArr[1])); 
		   return  lowerIP+ "-" + higherIP;
		}

		return IPRange.convertAddr(Long.parseLong(ipID));
	}
		
    /**
     * Parses "a-b,c-d" into an array of {low, high} pairs. Entries without "-" are skipped. A null
     * or empty input gives an empty list.
     */
    private ArrayList<long[]> getIPLongDetailsList(String ipDetails)
	{
		ArrayList<long[]> list = new ArrayList<long[]>();

		if(ipDetails != null && !"".equals(ipDetails))
		{
                String[] ipAdds = ipDetails.split(",");

                for (int i = 0; i < ipAdds.length; i++) 
                {
        		String val = ipAdds[i];
					
                if (val.indexOf("-") > -1) 
                {
           		  String[] vals = val.split("-");

                  long[] array = new long[2];					
                  array[0] = Long.parseLong(vals[0]);

				  array[1] = Long.parseLong(vals[1]);
					
                  list.add(array);
				 }
			   }
		  }

	    return list;
	}

}
