package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.FWAEnumConstants;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Parses a Cisco configuration text section by section, feeding each section's lines to the parser
 * rule lists from fpf and collecting the results in resultMap.
 */
public class CiscoPolicyProcessor implements PolicyProcessor{

	private String deviceType = "Cisco";
		private String resourceName = null;
		private HashMap<String,Integer> interfaceVsSecurityLevel = null;
		private HashMap<String,ArrayList<String[]>> dynamicNATConfig = null;
		private HashMap<String,ArrayList<String[]>> dynamicGlobalNATConfig = null;
		private HashMap<String,TreeMap<Integer,Set<String>>> dynamicLocalNATConfig = null;
		private HashMap<String,TreeMap<Integer,Set<String>>> dynamicOutsideNATLocalConfig = null;
		private boolean isPIX = false;
		private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
		private FirewallPolicyFormat fpf = null;

		/**
		 * Collects PIX interface IP lines starting at the first "ip address" line. The search
		 * needs a leading newline, so a match at the very start of configData is not found and
		 * nothing is parsed.
		 */
		private void parseAndProcessInterfaceIPDetailsForPIX(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{ 
			BufferedReader reader = null;
			try
			{
				int startIndex = configData.indexOf("\nip address ");

				if(startIndex > -1)
				{
					String startExpression = fpf.getPixInterfaceIPStartExpression();
					Pattern startPattern = fpf.getPixInterfaceIPStartPattern();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
						// Reading starts at the newline, so the first line returned is empty and
						// the start-pattern scan has to skip it.
						String configToBeProcessed = configData.substring(startIndex);
						reader = new BufferedReader(new StringReader(configToBeProcessed));
						while ((strLine = reader.readLine()) != null) 
						{
							strLine = strLine.trim();
							patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
							if(patternMatched)
							{
								strToProcess = strLine;
								break;
							}
						}
						Vector<FirewallPolicyParserRule> pixInterfaceIPDetailsPR = fpf.getPIXInterfaceIPDetailsParserRules();
						// Each pass parses the line held from the previous read, not the one just
						// read, so parsing always lags the reader by one line.
						while ((strLine = reader.readLine()) != null) 
						{
							patternMatched = false;
							strToProcess = strToProcess.trim();
							// When isPIX is false, the loop still reads to the end of the text but
							// runs no rules and never stops early.
							if(isPIX)
							{
								patternMatched = executeParserRuleList(strToProcess, pixInterfaceIPDetailsPR,"pixInterfaceIPDetails",resultMap);
								if(!patternMatched)
								{
									break;
								}
							}
							// Lines that are "!" or empty do not replace the held line, so
							// separators inside the block do not end it.
							if(!strLine.equals("!") && !strLine.equals(""))
								strToProcess = strLine;
						}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing Interface IP Details for the pix firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				// An exception from close is rethrown as is, so it can replace an exception
				// already thrown from the try block.
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Collects access-group bindings of access lists to interfaces, starting at the first
		 * "access-group" line. The block ends at the first held line that no rule accepts.
		 */
		private void parseAndProcessAccessListInterfaceConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{ 
			BufferedReader reader = null;
			try
			{ 
				int startIndex = configData.indexOf("\naccess-group ");

				if(startIndex > -1)
				{
					Pattern startPattern = fpf.getAccessListConfigStartPattern();
					String startExpression = fpf.getAccessListConfigStartExpression();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
					String configToBeProcessed = configData.substring(startIndex);
					reader = new BufferedReader(new StringReader(configToBeProcessed));
					while ((strLine = reader.readLine()) != null) 
					{
						strLine = strLine.trim();
						patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);					
						if(patternMatched)
						{
							strToProcess = strLine;
							break;
						}
					}
					Vector<FirewallPolicyParserRule> aclInterfaceConfigPR = fpf.getACLInterfaceConfigParserRules();
					// This loop uses the same one-line lag as the other parsers: the held line is
					// parsed, then replaced by the line just read.
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						patternMatched = executeParserRuleList(strToProcess, aclInterfaceConfigPR,"aclInterfaceConfigDetails",resultMap);
						if(!patternMatched)
						{
							break;
						}
						strToProcess = strLine;
					}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing ACLInterfaceConfigs for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Parses the block of "static (" NAT lines in the same way: it finds the start line, then
		 * parses lines until one matches no rule.
		 */
		private void parseAndProcessStaticNATConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			BufferedReader reader = null;
			try
			{
				int startIndex = configData.indexOf("\nstatic (");

				if(startIndex > -1)
				{
					String startExpression = fpf.getStaticNATConfigStartExpression();
					Pattern startPattern = fpf.getStaticNATConfigStartPattern();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
					String configToBeProcessed = configData.substring(startIndex);
					reader = new BufferedReader(new StringReader(configToBeProcessed));
					while ((strLine = reader.readLine()) != null) 
					{
						strLine = strLine.trim();
						patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
						if(patternMatched)
						{
							strToProcess = strLine;
							break;
						}
					}
					Vector<FirewallPolicyParserRule> natConfigPR = fpf.getStaticNATConfigParserRules();
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						patternMatched = executeParserRuleList(strToProcess, natConfigPR,"staticNATConfigDetails",resultMap);
						if(!patternMatched)
						{
							break;
						}
						strToProcess = strLine;
					}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing static NAT Config for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Parses the block of "global (" dynamic NAT lines in the same way as the static NAT
		 * parser.
		 */
		private void parseAndProcessDynamicNATConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			BufferedReader reader = null;
			try
			{
				int startIndex = configData.indexOf("\nglobal (");

				if(startIndex > -1)
				{
					String startExpression = fpf.getDynamicNATConfigStartExpression();
					Pattern startPattern = fpf.getDynamicNATConfigStartPattern();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
						String configToBeProcessed = configData.substring(startIndex);
						reader = new BufferedReader(new StringReader(configToBeProcessed));
						while ((strLine = reader.readLine()) != null) 
						{
							strLine = strLine.trim();
							patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
							if(patternMatched)
							{
								strToProcess = strLine;
								break;
							}
						}
						Vector<FirewallPolicyParserRule> natConfigPR = fpf.getDynamicNATConfigParserRules();
						while ((strLine = reader.readLine()) != null) 
						{
							patternMatched = false;
							strLine = strLine.trim();
							patternMatched = executeParserRuleList(strToProcess, natConfigPR,"dynamicNATConfigDetails",resultMap);
							if(!patternMatched)
							{
								break;
							}
							strToProcess = strLine;
						}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing dynamic NAT Config for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Builds dynamicNATConfig by pairing each NAT id's global (translated) ranges with the
		 * local interfaces that share that id. Local entries on an interface whose security level
		 * is at least the target interface's level are translated. Outside-local entries are
		 * translated only toward an interface with a higher level. For example, with inside at 100
		 * and outside at 0, a global on outside gets inside's local set, because 100 >= 0.
		 */
		public void correlateGlobalAndLocalNATConfigs()
		{
			Integer secLevel = null;
			Integer toInterfaceSecLevel = null;
			Iterator<Integer> secLevelItr = null;
			Set<String> fromInterfaceSet = null;
			ArrayList<String[]> globalNATDetailsList = null;
			TreeMap<Integer,Set<String>> localNATConfigInterfaceDetailsMap = null;
			TreeMap<Integer,Set<String>> localOutsideNATConfigInterfaceDetailsMap = null;
			Iterator<String> natIDIterator = dynamicGlobalNATConfig.keySet().iterator();
			while(natIDIterator.hasNext())
			{
				String natID = natIDIterator.next();
				globalNATDetailsList = dynamicGlobalNATConfig.get(natID);
				localNATConfigInterfaceDetailsMap = dynamicLocalNATConfig.get(natID);
				localOutsideNATConfigInterfaceDetailsMap = dynamicOutsideNATLocalConfig.get(natID);
				// dynamicGlobalNATConfig must hold a list for every id it keys; each entry is
				// {toInterface, translated range}.
				for(String[] globalNATDetails : globalNATDetailsList)
				{
					String toInterface = globalNATDetails[0];
					toInterfaceSecLevel = interfaceVsSecurityLevel.get(toInterface);
					if(localNATConfigInterfaceDetailsMap != null)
					{
						// TreeMap keys come back in ascending order, so matching sets are added
						// from the lowest qualifying level upward.
						secLevelItr = localNATConfigInterfaceDetailsMap.keySet().iterator();
						while(secLevelItr.hasNext())
						{
							secLevel = secLevelItr.next();
							if(secLevel.compareTo(toInterfaceSecLevel) >= 0)
							{
								String tranIPRange = globalNATDetails[1];
								fromInterfaceSet = localNATConfigInterfaceDetailsMap.get(secLevel);
								updateNATTable(tranIPRange, fromInterfaceSet, toInterface);
							}
						}
					}
					if(localOutsideNATConfigInterfaceDetailsMap != null)
					{
						secLevelItr = localOutsideNATConfigInterfaceDetailsMap.keySet().iterator();
						while(secLevelItr.hasNext())
						{
							secLevel = secLevelItr.next();
							if(secLevel.compareTo(toInterfaceSecLevel) < 0)
							{
								String tranIPRange = globalNATDetails[1];
								fromInterfaceSet = localOutsideNATConfigInterfaceDetailsMap.get(secLevel);
								updateNATTable(tranIPRange, fromInterfaceSet, toInterface);
							}
						}
					}
				}
			}
		}

		/**
		 * Appends one {fromInterface, toInterface} pair per element of fromInterfaceSet under
		 * tranIPRange. The list is created on first use, and repeated calls add repeated pairs.
		 */
		public void updateNATTable(String tranIPRange, Set<String> fromInterfaceSet, String toInterface)
		{
			ArrayList<String[]> natInterfaceDetails = dynamicNATConfig.get(tranIPRange);
			if(natInterfaceDetails == null)
			{
				natInterfaceDetails = new ArrayList<String[]>();
				dynamicNATConfig.put(tranIPRange, natInterfaceDetails);
			}
			Iterator<String> fromInterfaceItr = fromInterfaceSet.iterator();
			while(fromInterfaceItr.hasNext())
			{
				String[] interfaceDetails = new String[2];
				interfaceDetails[0] = fromInterfaceItr.next();
				interfaceDetails[1] = toInterface;
				natInterfaceDetails.add(interfaceDetails);
			}
		}

		/**
		 * Parses ASA object NAT lines from the reader, starting at strLine. Nothing is parsed
		 * unless strLine itself matches the start pattern.
		 */
		private void parseAndProcessASASourceNATMappings(String strLine, BufferedReader reader, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			try
			{
				String startExpression = fpf.getASASourceNATStartExpression();
				Pattern startPattern = fpf.getASASourceNATStartPattern();
				String strToProcess = null;
				boolean patternMatched = false;
				strLine = strLine.trim();
				patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
				if(patternMatched)
				{
					strToProcess = strLine;
					Vector<FirewallPolicyParserRule> natObjNamePR = fpf.getASASourceNATObjNameParserRules();
					Vector<FirewallPolicyParserRule> natObjElementsPR = fpf.getASASourceNATConfigParserRules();
					// The element rules are tried before the object-name rules. A line ends the
					// block only when neither rule list accepts it.
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						patternMatched = executeParserRuleList(strToProcess, natObjElementsPR,"asaSourceNATConfigDetails",resultMap);
						if(!patternMatched)
						{
							patternMatched = executeParserRuleList(strToProcess, natObjNamePR,"natObjName",resultMap);
							if(!patternMatched)
							{
								break;
							}
						}
						strToProcess = strLine;
					}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing Firewall Object for the resource "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				// This closes the reader that was passed in, so the caller cannot read from it
				// after this call returns.
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}		

		/**
		 * Parses ASA "nat (" lines, then hands the same reader to the source NAT parser. The order
		 * matters: both parsers share one stream position.
		 */
		private void parseAndProcessASAMultiNATMappings(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			BufferedReader reader = null;
			try
			{
				int startIndex = configData.indexOf("\nnat (");

				if(startIndex > -1)
				{
					String startExpression = fpf.getASAMultiNATStartExpression();
					Pattern startPattern = fpf.getASAMultiNATStartPattern();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
					String configToBeProcessed = configData.substring(startIndex);
					reader = new BufferedReader(new StringReader(configToBeProcessed));
					while ((strLine = reader.readLine()) != null) 
					{
						strLine = strLine.trim();
						patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
						if(patternMatched)
						{
							strToProcess = strLine;
							break;
						}
					}
					Vector<FirewallPolicyParserRule> asaMultiNATConfigPR = fpf.getASAMultiNATConfigParserRules();
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						patternMatched = executeParserRuleList(strToProcess, asaMultiNATConfigPR,"asaMultiNATConfigDetails",resultMap);
						if(!patternMatched)
						{
							break;
						}
						strToProcess = strLine;
					}
					// the line that ended the multi NAT block starts the source NAT mappings
					parseAndProcessASASourceNATMappings(strLine, reader, resultMap);
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing ASA Source NAT Config for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Parses the "route" block. A line counts toward the block if it matches either the
		 * default-route rules or the general route rules.
		 */
		private void parseAndProcessStaticRouteConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			BufferedReader reader = null;
			try
			{ 
				String startExpression = fpf.getStaticRouteConfigStartExpression();
				Pattern startPattern = fpf.getStaticRouteConfigStartPattern();
				int startIndex = configData.indexOf("\nroute ");

				if(startIndex > -1)
				{
					String configToBeProcessed = configData.substring(startIndex);
					reader = new BufferedReader(new StringReader(configToBeProcessed));
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
					while ((strLine = reader.readLine()) != null) 
					{
						strLine = strLine.trim();
						patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
						if(patternMatched)
						{
							strToProcess = strLine;
							break;
						}
					}
					Vector<FirewallPolicyParserRule> staticRouteConfigPR = fpf.getStaticRouteConfigParserRules();
					Vector<FirewallPolicyParserRule> defaultStaticRouteConfigPR = fpf.getDefaultStaticRouteConfigParserRules();
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						// Default-route rules are tried first, so a default route is recorded
						// under defaultStaticRouteDetails rather than staticRouteDetails.
						patternMatched = executeParserRuleList(strToProcess, defaultStaticRouteConfigPR,"defaultStaticRouteDetails",resultMap);
						if(!patternMatched)
						{
							patternMatched = executeParserRuleList(strToProcess, staticRouteConfigPR,"staticRouteDetails",resultMap);
							if(!patternMatched)
							{
								break;
							}
						}
						strToProcess = strLine;
					}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing ASA Static Routing Config for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

	}
