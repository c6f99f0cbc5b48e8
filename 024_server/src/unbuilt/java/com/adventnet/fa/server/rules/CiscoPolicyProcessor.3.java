package com.adventnet.fa.server.rules;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.IPRange;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.regex.Pattern;

public class CiscoPolicyProcessor implements PolicyProcessor{
	
	private String deviceType = "Cisco";
	private String resourceName = null;

	private LinkedHashMap<String, NetworkObject> netObjMap = null;
	private HashSet<String> siteToSiteVPNACLs = null;
	private HashMap<String, String> groupPolicyVsACLMap = null;
	
	private static byte[] completeSubnetAddr = {(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF};
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private FirewallPolicyFormat fpf = null;
	
	/**
	 * The parser method to parse and process the old Network Objects of Cisco Firewall
	 * @param configData
	 * @param resultMap
	 * @throws Exception
	 */
	private void parseAndProcessOldNetworkObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
		BufferedReader reader = null;
		try{
			// Searching for a newline followed by the keyword means a "name" statement on the very
			// first line of configData, with no newline before it, is not found.
			int startIndex =  configData.indexOf("\nname ");
			if(startIndex == -1){
				//Not valid Old Network Object Configurations
				return;
			}
			else{
				String configToBeProcessed = configData.substring(startIndex);
				reader = new BufferedReader(new StringReader(configToBeProcessed));
			}
			String strLine = null;
			
			Vector<FirewallPolicyParserRule> objNamePR = fpf.getNetworkObjectNameParserRules();
			
			String expression = null;
			ArrayList<FirewallPolicyParserRuleAttribute> attributes = null;
			Pattern pattern = null;
			boolean patternMatched = false;
			NetworkObject netObj = null;
			
			long[] minMaxIPLong = new long[2];
			
			while(((strLine = reader.readLine()) != null)){
				//Getting object
				patternMatched = false;
				//Trimming the line
				strLine = strLine.trim();
				
				if(strLine.equals("")){
					continue;
				}
				//Matching rule with object name pattern
				for(FirewallPolicyParserRule rule : objNamePR){
					expression = rule.getRegex();
					attributes = rule.getAttributes();
					pattern = rule.getPattern();

					//Execute the rule against data, got from data and setup into resultMap
					patternMatched = policyProcessorUtilityObject.executeParserRule(strLine, expression, attributes, pattern, resultMap);
					if(patternMatched){
						netObj = null;
						//Getting name
						String objName = (String) resultMap.get(FWAEnumConstants.ParserKeys.NETOBJNAME);
						// A matched line with no object name adds nothing. An existing object of
						// the same name is reused, so a repeated name overwrites that object's
						// subnet and range rather than creating a duplicate.
						if(objName != null){
							netObj = netObjMap.get(objName);
							if(netObj == null){
								//Network Object Map doesn't have object-name, create new one and add it to the map
								netObj = new NetworkObject(objName);
								netObjMap.put(objName, netObj);
							}
							//Getting the single IP value
							String singleIP = (String) resultMap.get(FWAEnumConstants.ParserKeys.SINGLEIP);
							
							//Constructing complete subnet address from byte array
							String completeNetwork = InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
							
							//setting up subnet by singleIP
							netObj.setSubnet(singleIP);
							
							//Setting up complete subnet
							netObj.setSubnetMask(completeNetwork);
							
							// Each old-style name entry is a single host. With the all-ones mask,
							// min and max are the same address; a host whose address converts to
							// 3232235777 gives the IP range ID "3232235777-3232235777".
							String network = IPRange.getNetwork(completeNetwork, singleIP);

							//Getting min-max value of IP range
							minMaxIPLong = IPRange.getMinMaxLong(network, completeNetwork);

							// When the range cannot be derived, the object keeps its subnet and
							// mask but gets no IP range or range ID.
							if(minMaxIPLong != null){
								//Network object details
								//Setting up the IPRANGE to find the match and to get the ID values
								String ipRangeIDDBVal = minMaxIPLong[0]+"-"+minMaxIPLong[1];
								netObj.setIPRangeID(ipRangeIDDBVal);
								//setting up IPRANGE for DB
								String ipRangeDBVal = IPRange.convertAddr(minMaxIPLong[0])+"-"+IPRange.convertAddr(minMaxIPLong[1]);
								netObj.setIPRange(ipRangeDBVal);
							}
						}
					}
				}
				// Only the outcome of the last rule in objNamePR is kept. A line that fails that
				// rule ends the whole section, even if an earlier rule matched it.
				if(!patternMatched){
					break;
				}
			}
		}
		catch(Exception exp){
			// Any failure, including a null or malformed IP from the parser rules, is rethrown
			// with the resource name and vendor so the failing device can be identified.
			throw new Exception("Problem while processing Firewall Object for the resource "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
		finally{
			try{
				if(reader !=null){
					reader.close();
				}
			}
			catch(Exception ee){
				// A failure while closing the reader is rethrown, which would replace any
				// exception already propagating from the try block.
				throw ee;
			}
		}
	}
	
	/**
	 * The parser method to parse and process the Name Objects of Network Objects of Cisco Firewall
	 * @param configData
	 * @param resultMap
	 * @throws Exception
	 */
	public void parseAndProcessNameObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
		BufferedReader reader = null;
		try{
			//Getting name object start expression and pattern
			String startExpression = fpf.getASANameObjectStartExpression();
			Pattern startPattern = fpf.getASANameObjectStartPattern();
			
			// Looking for Start of name objects, lines starting with "name"
			int startIndex =  configData.indexOf("\nname ");
			if(startIndex == -1){
				//Not valid Name Object Configurations
				return;
			}
			else{
				String configToBeProcessed = configData.substring(startIndex);
				reader = new BufferedReader(new StringReader(configToBeProcessed));
			}
			String strLine = null;
			
			//Getting name object start and then nameObjectElements
			boolean patternMatched = false;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();
				
				//First check whether the line contains the start of pattern/line
				patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
				if(patternMatched){
					break;
				}
			}
			//Checking for match result
			if(!patternMatched){
				return;
			}
			
			String strToProcess = strLine;
			
			Vector<FirewallPolicyParserRule> asaNameObjConfigPR = fpf.getASANameObjectConfigParserRules();
			patternMatched = false;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();

				patternMatched = false;
				//Begin Processing nameObjectElements
				patternMatched = executeParserRuleList(strToProcess, asaNameObjConfigPR, "nameObjectElements", resultMap);
				
				if(patternMatched){
					// Processing always lags one line behind the read, so the final line of the
					// config never reaches the rule list; a line that matches no rule ends the
					// name section.
					strToProcess = strLine;
				}
				else{
					break;
				}
			}
		}
		catch(Exception exp){
			throw new Exception("Problem while processing Firewall Object for the resource "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
		finally{
			try{
				if(reader !=null){
					reader.close();
				}
			}
			catch(Exception ee){
				throw ee;
			}
		}
	}
	
    /**
     * The parser method to parse and process the Network and Service Objects of Cisco Firewall
     * @param configData
     * @param resultMap
     * @throws Exception
     */
    private void parseAndProcessObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
        BufferedReader reader = null;
        try{
            // Looking for Start of Objects starts with "object"
            int startIndex =  configData.indexOf("\nobject ");
            if(startIndex == -1){
                //Not valid Network Object Configurations
                return;
            }
            else{
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
            }
            String strLine = null;
            
            String objNameTypeToPass = "";
            String objElementTypeToPass = "";
            Vector<FirewallPolicyParserRule> objNamePR = null;
            Vector<FirewallPolicyParserRule> objElementsPR = null;
            Vector<FirewallPolicyParserRule> netObjnamePR = fpf.getNetworkObjectNameParserRules();
            Vector<FirewallPolicyParserRule> netObjElementsPR = fpf.getNetworkObjectElementsParserRules();
            Vector<FirewallPolicyParserRule> serviceObjnamePR = fpf.getServiceObjectNameParserRules();
            Vector<FirewallPolicyParserRule> serviceObjElementsPR = fpf.getServiceObjectElementsParserRules();
            Vector<FirewallPolicyParserRule> objTypeDetectionPRs = fpf.getObjectTypeDetectionParserRules();
            
            // Only the first type-detection rule is used; any other rules in that list are
            // ignored.
            FirewallPolicyParserRule rule = (FirewallPolicyParserRule) objTypeDetectionPRs.get(0);
            
            boolean objTypePatternMatched = false;
            boolean patternMatched = false;
            
            String expression = null;
            ArrayList<FirewallPolicyParserRuleAttribute> attributes = null;
            Pattern pattern = null;
            
            while(((strLine = reader.readLine()) != null)){
                //Trimming the line
                strLine = strLine.trim();
                
                if(strLine.equals("")){
                    continue;
                }
                
                //First Detecting the Object type
                objTypePatternMatched = false;
                patternMatched = false;
                
	            expression = rule.getRegex();
	            attributes = rule.getAttributes();
	            pattern = rule.getPattern();
                
	            objTypePatternMatched = policyProcessorUtilityObject.executeParserRule(strLine, expression, attributes, pattern, resultMap);
                
                if(objTypePatternMatched){
                    String objType = (String) resultMap.get(FWAEnumConstants.ParserKeys.OBJTYPE);
                    // Headers of any type other than network or service keep the previously
                    // selected rule lists, so their lines are parsed with the last known type's
                    // rules.
                    if("network".equals(objType)){
                        objNamePR = netObjnamePR;
                        objElementsPR = netObjElementsPR;
                        objNameTypeToPass = "netObjName";
                        objElementTypeToPass = "netObjElements";
                    }
                    else if("service".equals(objType)){
                        objNamePR = serviceObjnamePR;
                        objElementsPR = serviceObjElementsPR;
                        objNameTypeToPass = "serviceObjName";
                        objElementTypeToPass = "serviceObjElements";
                    }
                }
                
                //Begin Processing objElements
                patternMatched = executeParserRuleList(strLine, objElementsPR, objElementTypeToPass, resultMap);
                if(!patternMatched){
                    //If patternMatched elements, then IGNORE...
                    //Begin Processing objNames ONLY If No matched with objElements...
                    patternMatched = executeParserRuleList(strLine, objNamePR, objNameTypeToPass, resultMap);
                    if(!patternMatched){
                        //If patternMatched object name, then IGNORE...
                        //If No matched with object name element, is it something new...
                        patternMatched = policyProcessorUtilityObject.matchPattern(strLine, expression);
                        if(!patternMatched){
                            //something new, break/stop from here...
                            break;
                        }
                    }
                }
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while processing Firewall Object for the resource "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader !=null){
                    reader.close();
                }
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }
    
	/**
	 * The parser method to parse and process the Object Groups of Cisco Firewall
	 * @param configData
	 * @param resultMap
	 * @throws Exception
	 */
    private void parseAndProcessObjectGroups(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
        BufferedReader reader = null;
        try{
            // Looking for Start of Object Groups starts with "object-group"
            int startIndex =  configData.indexOf("\nobject-group ");
            if(startIndex == -1){
                //Not valid Object Group Configurations
                return;
            }
            else{
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
            }
            String strLine = null;
            
            String objGroupNameTypeToPass = "";
            String objGroupElementTypeToPass = "";
            
            Vector<FirewallPolicyParserRule> objGroupNamePR = null;
            Vector<FirewallPolicyParserRule> objGroupElementsPR = null;
            
            Vector<FirewallPolicyParserRule> netObjGroupNamePR = fpf.getNetworkObjectGroupNameParserRules();
            Vector<FirewallPolicyParserRule> netObjGroupElementsPR = fpf.getNetworkObjectGroupElementsParserRules();
            
            Vector<FirewallPolicyParserRule> serviceObjGroupNamePR = fpf.getServiceObjectGroupNameParserRules();
            Vector<FirewallPolicyParserRule> serviceObjGroupElementsPR = fpf.getServiceObjectGroupElementsParserRules();
            
            Vector<FirewallPolicyParserRule> protoObjGroupNamePR = fpf.getProtocolObjectGroupNameParserRules();
            Vector<FirewallPolicyParserRule> protoObjGroupElementsPR = fpf.getProtocolObjectGroupElementsParserRules();
            
            Vector<FirewallPolicyParserRule> icmpObjGroupNamePR = fpf.getICMPObjectGroupNameParserRules();
            Vector<FirewallPolicyParserRule> icmpObjGroupElementsPR = fpf.getICMPObjectGroupElementsParserRules();
            
            Vector<FirewallPolicyParserRule> objGroupTypeDetectionPRs = fpf.getObjectGroupTypeDetectionParserRules();
            
            // Only the first group-type detection rule is used.
            FirewallPolicyParserRule rule = (FirewallPolicyParserRule) objGroupTypeDetectionPRs.get(0);
            
            ArrayList<FirewallPolicyParserRuleAttribute> attributes = null;
            
            Pattern pattern = null;
            
            while(((strLine = reader.readLine()) != null)){
                //Trimming the line
                strLine = strLine.trim();
                
                if(strLine.equals("")){
                    continue;
                }
                
                //First Detecting the Object Group type
                boolean objGroupTypePatternMatched = false;
                
                boolean patternMatched = false;
	            String expression = rule.getRegex();
	            attributes = rule.getAttributes();
	            pattern = rule.getPattern();
                
	            objGroupTypePatternMatched = policyProcessorUtilityObject.executeParserRule(strLine, expression, attributes, pattern, resultMap);
                
                if(objGroupTypePatternMatched){
                    // The type string must match exactly; any other group type keeps the rule
                    // lists chosen for the previous group.
                    String objGroupType = (String) resultMap.get(FWAEnumConstants.ParserKeys.OBJGROUPTYPE);;
                    if("network".equals(objGroupType)){
                        objGroupNamePR = netObjGroupNamePR;
                        objGroupElementsPR = netObjGroupElementsPR;
                        objGroupNameTypeToPass = "netObjGroupName";
                        objGroupElementTypeToPass = "netObjGroupElements";
                    }
                    else if("service".equals(objGroupType)){
                        objGroupNamePR = serviceObjGroupNamePR;
                        objGroupElementsPR = serviceObjGroupElementsPR;
                        objGroupNameTypeToPass = "serviceObjGroupName";
                        objGroupElementTypeToPass = "serviceObjGroupElements";
                    }
                    else if("protocol".equals(objGroupType)){
                        objGroupNamePR = protoObjGroupNamePR;
                        objGroupElementsPR = protoObjGroupElementsPR;
                        objGroupNameTypeToPass = "protocolObjGroupName";
                        objGroupElementTypeToPass = "protocolObjGroupElements";
                    }
                    else if("icmp-type".equals(objGroupType)){
                        objGroupNamePR = icmpObjGroupNamePR;
                        objGroupElementsPR = icmpObjGroupElementsPR;
                        objGroupNameTypeToPass = "icmpObjGroupName";
                        objGroupElementTypeToPass = "icmpObjGroupElements";
                    }
                }
                
                //Begin Processing objElements
                patternMatched = executeParserRuleList(strLine, objGroupElementsPR, objGroupElementTypeToPass, resultMap);
                if(!patternMatched){
                    //If patternMatched elements, then IGNORE...
                    //Begin Processing objNames ONLY If No matched with Group Type...
                    patternMatched = executeParserRuleList(strLine, objGroupNamePR, objGroupNameTypeToPass, resultMap);
                    if(!patternMatched){
                        //If patternMatched object name, then IGNORE...
                        //If No matched with object name element, is it something new...
                        patternMatched = policyProcessorUtilityObject.matchPattern(strLine, expression);
                        if(!patternMatched){
                            //something new, break/stop from here...
                            break;
                        }
                    }
                }
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while processing Network Object Groups for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader !=null){
                    reader.close();
                }
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }
    
    /**
     * The parser method to parse and process the Policy Objects of Cisco Firewall
     * @param configData
     * @param resultMap
     * @throws Exception
     */
    private void parseAndProcessPolicyObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
        BufferedReader reader = null;
        try{
            //Getting access-list or policy start expression and pattern
            String startExpression = fpf.getPolicyStartExpression();
            Pattern startPattern = fpf.getPolicyStartPattern();
            
            //Looking for Start of Policy starts with "access-list"
            int startIndex =  configData.indexOf("\naccess-list ");
            if(startIndex == -1){
                //NOT valid Policy Config
                return;
            }
            else{
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
            }
            String strLine = null;
            
            //First Check whether the line is a Policy line or Others
            boolean patternMatched = false;
            // The policy section is entered at the first line matching the start pattern. These
            // lines are not trimmed, unlike in the other parsers, so indented access-list lines
            // will not match.
            while(((strLine = reader.readLine()) != null)){
                //First check whether the line contains the start of pattern/line
                patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                if(patternMatched){
                    //Matching Access-List lines found, breaking from the loop
                    break;
                }
            }
            //Checking for match result
            if(!patternMatched){
                //Not valid Policy Configurations
                return;
            }
            
            String strToProcess = strLine;
            
            Vector<FirewallPolicyParserRule> ruleObjElementsPR = fpf.getRuleElementsParserRules();
            
            patternMatched = false;
            while(((strLine = reader.readLine()) != null)){
                patternMatched = false;
                //Begin Processing ruleObjElements
                patternMatched = executeParserRuleList(strToProcess, ruleObjElementsPR, "ruleObjElements", resultMap);
                
                if(patternMatched){
                    // The rule list runs on the previous line while strLine is one ahead, so the
                    // last line of the config is never handed to the rule list.
                    strToProcess = strLine;
                }
                else{
                    // A header line that no element rule matches is skipped rather than ending the
                    // scan, so every access-list line is tried even when its form matches no rule.
                    if(strToProcess.startsWith("access-list ")){
                    	strToProcess = strLine;
                        continue;
                    }
                    break;
                }
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while processing Policy Objects for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader !=null){
                    reader.close();
                }
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }

	public void parseAndProcessSiteToSiteVPNConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults) throws Exception{
		BufferedReader reader = null;
		try{
			//Getting site to site vpn start expression and pattern
			String startExpression = fpf.getSiteToSiteVPNStartExpression();
			Pattern startPattern = fpf.getSiteToSiteVPNStartPattern();
			
			// Looking for Start of site to site vpn starts with "crypto map"
			int startIndex =  configData.indexOf("\ncrypto map ");
			Vector<FirewallPolicyParserRule> siteToSiteVPNPR = null;
			if(startIndex == -1){
				//Not valid 
				return;
			}
			else{
				siteToSiteVPNPR = fpf.getSiteToSiteVPNConfigParserRules();
				
				String configToBeProcessed = configData.substring(startIndex);
				reader = new BufferedReader(new StringReader(configToBeProcessed));
			}
			String strLine = null;
			
			boolean patternMatched = false;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();
				//First check whether the line contains the start of pattern/line
				patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
				if(patternMatched){
					break;
				}
			}
			//Checking for match result
			if(!patternMatched){
				return;
			}
			String strToProcess = strLine;
			//Match with ACL
			String siteToSiteACL = null;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();

				patternMatched = false;
				//Begin Processing site to site vpn
				executeParserRuleListAndGetResultMap(strToProcess, siteToSiteVPNPR, parseResults);
				
				// The loop ends on the first line for which the rule list leaves parseResults
				// empty, so the site-to-site section must be contiguous; a blank line or any
				// unmatched statement stops it.
				if(parseResults.isEmpty()){
					break;
				}
				// An ACL name found on any line of the section is collected. Being a set, it
				// stores each ACL once, however many crypto map entries use it.
				siteToSiteACL = (String) parseResults.get(FWAEnumConstants.ParserKeys.ACLFORSITETOSITEVPN);
				if(siteToSiteACL != null){
					siteToSiteVPNACLs.add(siteToSiteACL);
				}
				strToProcess = strLine;
			}
		}
		catch(Exception exp){
			throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
		finally{
			try{
				if(reader !=null){
					reader.close();
				}
			}
			catch(Exception ee){
				throw ee;
			}
		}
	}
	
	public void parseAndProcessGroupPolicyConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults) throws Exception{
		BufferedReader reader = null;
		try{
			//Getting group policy start expression and pattern
			String startExpression = fpf.getGroupPolicyStartExpression();
			Pattern startPattern = fpf.getGroupPolicyStartPattern();
			
			// Looking for Start of group policy starts with "group-policy"
			int startIndex =  configData.indexOf("\ngroup-policy ");
			if(startIndex == -1){
				//Not valid 
				return;
			}
			else{
				String configToBeProcessed = configData.substring(startIndex);
				reader = new BufferedReader(new StringReader(configToBeProcessed));
			}
			String strLine = null;
			
			boolean matches = false;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();
				//First check whether the line contains the start of pattern/line
				matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
				if(matches){
					break;
				}
			}
			//Checking for match result
			if(!matches){
				return;
			}
			Vector<FirewallPolicyParserRule> groupPolicyPR = fpf.getGroupPolicyConfigParserRules();
			
			String strToProcess = strLine;
			//Group policy that the following ACL entries belong to
			String currentGroupPolicyName = null;
			while(((strLine = reader.readLine()) != null)){
				//Begin Processing group policy
				executeParserRuleListAndGetResultMap(strToProcess, groupPolicyPR, parseResults);
				
				 // Keys are walked in parseResults' insertion order, so when one line yields both
				 // a policy name and an ACL, the name must have been put first for the ACL to land
				 // under that line's policy rather than the previous one.
				 Iterator<FWAEnumConstants.ParserKeys> itr = parseResults.keySet().iterator();
				 while(itr.hasNext()){
       				FWAEnumConstants.ParserKeys key = itr.next();
       				String value = (String) parseResults.get(key);
       				if(key == FWAEnumConstants.ParserKeys.GROUPPOLICYNAME){
       					currentGroupPolicyName = value;
       				}
       				else if(key == FWAEnumConstants.ParserKeys.GROUPPOLICYACL){
       					// ACL entries seen before any group-policy name are dropped. A later ACL
       					// under the same policy replaces the earlier one, because the map holds
       					// one ACL per policy.
       					if(currentGroupPolicyName != null){
       						groupPolicyVsACLMap.put(currentGroupPolicyName, value);
       					}
       				}
				 }
				
				// Unlike the site-to-site parser, the keys are read before the emptiness check, so
				// the line that ends the section has already been processed.
				if(parseResults.isEmpty()){
					break;
				}
				strToProcess = strLine;
			}
		}
		catch(Exception exp){
			// The wrapped message names site-to-site VPN even though this method parses
			// group-policy config.
			throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
		finally{
			try{
				if(reader !=null){
					reader.close();
				}
			}
			catch(Exception ee){
				throw ee;
			}
		}
	}
	
}
