/*
 * Shows a network device's live connection table. A 'new' request fills a form with the devices
 * the session user may see and with the credential profiles. 'reloadForm' answers which profile
 * belongs to a chosen device. 'fetch' runs commands on the device and writes the parsed rows as an
 * HTML table. For a fetch, the user's filter pairs become arguments of the device's connection
 * command, which is placed into a per-type list of paging steps; credentials from profile and
 * device tables are gathered into properties and the list is run through the shared connection
 * object. Each output line that fully matches the parser rule's pattern becomes a row, and
 * hasLoginCredentials' encoded answer drives both the form setup and the reload reply.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.pe.Attribute;
import com.adventnet.la.util.pe.ParserRule;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 * Struts action whose execute dispatches on the action request parameter. Every path except 'new'
 * writes straight to the response or writes nothing, then returns null, so no forward follows.
 */
public class DiagnoseConnAction extends Action{
    	
    /**
     * Builds per-instance lookup tables: protocol names to the numbers some filter syntaxes need,
     * and per-type command templates whose '<connCmd>' entry is later replaced by the framed
     * connection command.
     */
    public DiagnoseConnAction()
    {
        dCon = DeviceConnection.getInstance();
        dcp = DeviceCommandParser.getInstance();

        protocolNumbers = new HashMap<String, Integer>();
        protocolNumbers.put("ah", Integer.valueOf(51));
        protocolNumbers.put("eigrp", Integer.valueOf(88));
        protocolNumbers.put("esp", Integer.valueOf(50));
        protocolNumbers.put("gre", Integer.valueOf(47));
        protocolNumbers.put("icmp", Integer.valueOf(1));
        protocolNumbers.put("igmp", Integer.valueOf(2));
        protocolNumbers.put("igrp", Integer.valueOf(9));
        protocolNumbers.put("ip", Integer.valueOf(0));
        protocolNumbers.put("ipinip", Integer.valueOf(4));
        protocolNumbers.put("nos", Integer.valueOf(94));
        protocolNumbers.put("ospf", Integer.valueOf(89));
        protocolNumbers.put("pcp", Integer.valueOf(108));
        protocolNumbers.put("snp", Integer.valueOf(109));
        protocolNumbers.put("tcp", Integer.valueOf(6));
        protocolNumbers.put("ucp", Integer.valueOf(17));
        
        // Each list is run in order. Entries before the placeholder adjust the console's paging,
        // and entries after it, where present, set it back.
        cmds = new HashMap<String, ArrayList<String>>();
        
        //command for cisco is: terminal pager 1000,<connCmd>
        ArrayList<String> temp = new ArrayList<String>();
        temp.add("terminal pager 1000");
        temp.add("<connCmd>");
        cmds.put("Cisco", temp);
        
        //command for ciscoPIX is: pager lines 1000,<connCmd>,pager lines 24
        temp = new ArrayList<String>();
        temp.add("pager lines 1000");
        temp.add("<connCmd>");
        temp.add("pager lines 24");
        cmds.put("CiscoPIX", temp);
        
        //command for netscreen is: set console page 1000,<connCmd>,set console page 20
        temp = new ArrayList<String>();
        temp.add("set console page 1000");
        temp.add("<connCmd>");
        temp.add("set console page 20");
        cmds.put("Netscreen Native", temp);
        
        //command for fortigate is: config system console,set output more,<connCmd>,end
        temp = new ArrayList<String>();
        temp.add("config system console");
        // fetchConnections finds this step by its exact text and replaces it with the config's
        // pagerCmd when one is configured, so changing the text here disables that replacement.
        temp.add("set output more");
        temp.add("<connCmd>");
        temp.add("end");
        cmds.put("FortiGate", temp);
    }
    
    private static final Logger LOGGER = Logger.getLogger(DiagnoseConnAction.class.getName());
    
    /**
     * Highest row index that execute renders before adding the continuing note.
     */
    private static final int LIMIT = 1000;
    private DeviceConnection dCon = null;
    private DeviceCommandParser dcp = null;
    private Map<String, Integer> protocolNumbers = null;
    /**
     * Must equal the RBBGNAME stored for the report group, because the fetch path reads the
     * group's RBBGID by this name.
     */
    private static final String LIVE_CONN_RBBG = "Live Connections";
    /**
     * Allowed characters for every user value spliced into a device command: one or more letters,
     * digits, dots, underscores, colons, slashes or hyphens. Spaces, semicolons, pipes and quotes
     * are all rejected.
     */
    private static final Pattern CMD_ARG_PATTERN = Pattern.compile("[A-Za-z0-9._:/\\-]+");
    
    //stores commands for each device type, i.e., command to set pager off and the command to 
    //fetch connections
    Map<String, ArrayList<String>> cmds = null;
    
             /**
              * The bundle is resolved from the request locale so headers and messages follow the
              * user's language. Only the three known action values do any work; any other value
              * returns null with no output.
              */
             public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
                     throws Exception
    {
        String action = request.getParameter("action");
        ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());
        DynaActionForm daf = (DynaActionForm)form;
        
        // An IOException while writing the reply is only logged, and the request still ends
        // without a forward.
        if ("reloadForm".equals(action))
        {
            try
            {
                reloadForm(request, response, daf, bundle);
            }
            catch (IOException ioe)
            {
               ioe.printStackTrace();
            }
            return null;
        }
        
        // Order matters here: populateDIPProfiles reads the allRids list that populateResDetails
        // stores on the form.
        if ("new".equals(action))
        {
            populateResDetails(daf, request);
            populateDIPProfiles(daf, request, bundle);
            return mapping.findForward("loadPage");
        }
        else if ("fetch".equals(action))
        {
            
            // A rid that is not among the session user's device ids ends the request with an empty
            // response, before any database change or device command. A missing rid makes
            // Long.parseLong throw NumberFormatException, which leaves execute.
            Long rid = Long.parseLong(request.getParameter("rid"));
            if(!FwUtil.getUserDeviceIdList((Long) request.getSession().getAttribute("USER_ID")).contains(rid))
            {
                return null;
            }
            String temp = request.getParameter("associatedDeviceProfileName");
            Long dipId = new Long(temp);
            // -1 stands for no profile chosen. Any other id is saved as this device's profile for
            // the live-connection report group, so a later hasLoginCredentials call can find it
            // through FAReportSettings.
            if(dipId.longValue()!=-1)
            {
            	Long dummyDipId = null;
            	//delete the existing entry.
            	Criteria crt = new Criteria(new Column("FAReportSettings", "RID" ), rid, QueryConstants.EQUAL);
                crt = crt.and(new Criteria(new Column("FAReportSettings", "DIPID"), dummyDipId, QueryConstants.NOT_EQUAL));
                // Removes earlier settings rows for this rid that match the criteria built above
                // before the new row is added.
                DataAccess.delete("FAReportSettings", crt);
                
                //need to get RBBGID for "Live Connections"
                SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
                query.addSelectColumn(new Column("ReportBuildingBlockGroup", "RBBGID"));
                query.addSelectColumn(new Column("ReportBuildingBlockGroup", "RBBGNAME"));
                
                Criteria crit = new Criteria( new Column("ReportBuildingBlockGroup", "RBBGNAME"), LIVE_CONN_RBBG, QueryConstants.EQUAL);
                query.setCriteria(crit);
                
                DataObject dataObj = DataAccess.get(query);
                
                // getFirstValue takes the first row with the group name; that group is expected to
                // exist in ReportBuildingBlockGroup.
                Long rbbgId = (Long) dataObj.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
                
            	DataObject dObj = DataAccess.constructDataObject();
            	Row reportSet = new Row("FAReportSettings");
            	reportSet.set("RID", rid);
            	reportSet.set("RBBGID", rbbgId);
            	reportSet.set("DIPID", dipId);
            	reportSet.set("ENABLED", Boolean.TRUE);
            	dObj.addRow(reportSet);
            	// The new row links the device, the report group and the chosen profile, and marks
            	// it enabled.
            	DataAccess.add(dObj);
            }
            
            PrintWriter out = null;
            List result = null;
            
            // Any failure in building, running or parsing the command is reported to the user as a
            // one-cell error table. This includes a filter value rejected by cmdArg and a missing
            // bundle key.
            try
            {
                out = response.getWriter();
                result = fetchConnections(request, bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                out.println("<table width='98%' cellpadding='2' cellspacing='1' border='0' class='greyBox' id='parsedTable' align='center' style='margin-bottom:15px;background-color:#FFF'>" +
                    "\t<tbody>");
                out.println("<tr><td align='center'>"+bundle.getString("DiagnoseConn.Error")+"</td></tr></tbody></table>");
                return null;
            }
            
            // Defaults to 1 and is reset from the header row, so the no-connection message spans
            // the real column count.
            int noOfCols = 1;
            StringBuffer sb = new StringBuffer();
            
            out.println("<table width='98%' cellpadding='2' cellspacing='1' border='0' class='greyBox' id='parsedTable' align='center' style='margin-bottom:15px;background-color:#FFF'><tbody>");
            for (int i = 0; i < result.size(); i++)
            {
                sb.append("<tr>");
                List<String> row = (List<String>) result.get(i);
                
                // Index 0 holds the localized headers from fetchConnections and becomes th cells;
                // every later entry is one parsed connection.
                if(i!=0)
                {
                    for (String cell : row)
                    {
                        sb.append("<td>"+ cell + "</td>");
                    }
                }
                else
                {
                    noOfCols = row.size();
                    for (String cell : row)
                    {
                        sb.append("<th>"+ cell + "</th>");
                    }
                }
                sb.append("</tr>");
                
                // display only LIMIT no of rows to avoid parsing large no. of rows
                if(i >= LIMIT)
                {
                    sb.append("<tr><td colspan='"+row.size()+"' align='right'>");
                    sb.append(bundle.getString("DiagnoseConn.Continuing"));
                    sb.append("</td></tr>");
                    break;
                }
            }
            // Size 1 means only the header row is present: no output line matched the pattern.
            if(result.size() == 1)
            {
                sb.append("<tr><td align='center' colspan='"+noOfCols+"'>"+bundle.getString("DiagnoseConn.NoConnection")+"</td></tr>");
            }
            out.print(sb);
            out.println("</tbody></table>");
            return null;
        }
        
        return null;
    }
    
    /**
     * Returns a list whose first element is the localized header list. Each later element is one
     * string list per matched output line, with columns in parser-attribute order.
     */
    private List fetchConnections(HttpServletRequest request, ResourceBundle bundle) throws Exception
    {
        String deviceType = request.getParameter("deviceType");
        String ciscoType = request.getParameter("ciscoType");
        // The sub-type parameter can override deviceType, which selects a different template,
        // parser config and filter branch for the rest of the fetch.
        if("PIX".equals(ciscoType))
        {
            deviceType = "CiscoPIX";
        }
        
        // The config map supplies the base connection command (connCmd), an optional pager step
        // (pagerCmd) and the parser rule (cp).
        Map configs = dcp.getConfigForType(deviceType);
        
        String command = (String)configs.get("connCmd");
        LOGGER.log(Level.FINER, "Command from XML {0}", command);
        command = frameCmdStr(deviceType, command, request);
        LOGGER.log(Level.FINER, "Command framed by user options {0}", command);
        
        Long rid = Long.parseLong(request.getParameter("rid"));
        String temp = request.getParameter("associatedDeviceProfileName");
        // An absent profile parameter means -1, the same no-profile value that execute checks.
        Long dipId = Long.valueOf("-1");
        if(temp!=null)
        {
        	dipId = new Long(temp);
        }
        // Cloned because cmds is instance state. Editing the template in place would remove its
        // placeholder and leave one request's framed command in the list for every later request.
        ArrayList allCmds = (ArrayList) cmds.get(deviceType).clone();
        
        // Case-insensitive match on the type key. The configured pager step takes the place of the
        // built-in one at the same index.
        if(deviceType.equalsIgnoreCase("Fortigate"))
        {
            String pagerCmd = (String) configs.get("pagerCmd");
            if(pagerCmd != null)
            {
                int pagerCmdIndex = allCmds.indexOf("set output more");
                if(pagerCmdIndex != -1)
                {
                    allCmds.remove(pagerCmdIndex);
                    allCmds.add(pagerCmdIndex, pagerCmd);
                }
            }
        }

        // The placeholder is replaced by the framed command at the same position, and that index
        // is passed on to getCmdOutput. Example: in the four-step template the placeholder sits at
        // index 2, so keyCmdIndex is 2.
        int keyCmdIndex = allCmds.indexOf("<connCmd>");
        allCmds.remove(keyCmdIndex);
        allCmds.add(keyCmdIndex, command);
        
        String cmdOutput = getCmdOutput(rid, dipId, allCmds, keyCmdIndex, deviceType);
        LOGGER.log(Level.FINER, "Command output is {0}", cmdOutput);
        
        //get all the attributes
        ParserRule rnPR = (ParserRule)configs.get("cp");
        ArrayList attrs = rnPR.getAttributes();
        Pattern connPattern = rnPR.getPattern();
        
        List output = new ArrayList();
        List<String> i18Nheaders = new ArrayList<String>();
        List<String> headers = new ArrayList<String>(); 
    
        // Each parser attribute's group name gives one column. Its display text comes from the
        // bundle key 'DiagnoseConn.' plus that name; a missing key throws MissingResourceException
        // and the fetch ends in the error table.
        for (int j = 0; j < attrs.size(); j++) 
        {
            Attribute attr = (Attribute) attrs.get(j);
            String groupName = attr.getGroupName();
            i18Nheaders.add(bundle.getString("DiagnoseConn."+groupName));
            headers.add(groupName);
        }
        output.add(i18Nheaders);
        
        //src, dst tags are to make sure that we always display src in the first column.
        //if src port < dst port, we interchange src and dst so that src and dst are still correct.
        //call it "weak" validations
        int srcIndex = headers.indexOf("src");
        int dstIndex = headers.indexOf("dst");
        int srcPortIndex = headers.indexOf("srcPort");
        int dstPortIndex = headers.indexOf("dstPort");
        int srcIntIndex = headers.indexOf("srcInt");
        int dstIntIndex = headers.indexOf("dstInt");
        
        //we will do validation if all these indexes exist
        boolean validateSrcDst = true;
        // The swap needs both address columns and both port columns. Interface columns are
        // optional and are swapped only when both exist.
        if(srcIndex == -1 || dstIndex == -1 || srcPortIndex == -1 || dstPortIndex == -1)
        {
            validateSrcDst = false;
        }
        
        Scanner scan = new Scanner(cmdOutput);
        
        while (scan.hasNextLine()) 
        {
            List<String> row = new ArrayList<String>();
            String line = scan.nextLine();
            
            Matcher m = connPattern.matcher(line);
            
            // matches() requires the whole line to fit the pattern, so lines that match only
            // partly are skipped. Each value is read from the group number named by its attribute.
            if (m.matches()) 
            {
                for (int j = 0; j < attrs.size(); j++) 
                {
                    Attribute attr = (Attribute) attrs.get(j);
                    // A group that did not take part in the match gives null here.
                    String value = m.group(attr.getGroupNumber().intValue());
                    row.add(value);
                }
                
                if(validateSrcDst)
                {
                    validateSrcDst(row, srcIndex, dstIndex, srcPortIndex, dstPortIndex, srcIntIndex, dstIntIndex);
                }
                
                output.add(row);
            }
        }
        
        return output;
    }
    
    private void validateSrcDst(List<String> row, int srcIndex, int dstIndex, int srcPortIndex, int dstPortIndex, int srcIntIndex, int dstIntIndex)
    {
        String srcPort = row.get(srcPortIndex);
        String dstPort = row.get(dstPortIndex);
        
        try
        {
            if(Integer.parseInt(srcPort) < Integer.parseInt(dstPort))
            {
                String src = row.get(srcIndex);
                String dst = row.get(dstIndex);
                
                row.set(srcIndex, dst);
                row.set(dstIndex, src);
                row.set(srcPortIndex, dstPort);
                row.set(dstPortIndex, srcPort);
                
                if(srcIntIndex != -1 && dstIntIndex != -1)
                {
                    String srcInt = row.get(srcIntIndex);
                    String dstInt = row.get(dstIntIndex);
                    
                    row.set(srcIntIndex, dstInt);
                    row.set(dstIntIndex, srcInt);
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }
    }
    
    /**
     * Answers with a single plain-text line: 'false' when the device holds its own credentials,
     * 'true+-1' when no profile is found, or 'true+' followed by the profile id otherwise.
     */
    private void reloadForm(HttpServletRequest request, HttpServletResponse response, DynaActionForm daf, ResourceBundle bundle) throws IOException
    {
        PrintWriter out = response.getWriter();
        Long rid = Long.parseLong(request.getParameter("rid"));
        String profileName = null;
        
        try
        {
            // A DataAccessException leaves profileName null, so the reply falls back to 'true+-1'.
            profileName = hasLoginCredentials(rid);
        }
        catch (DataAccessException dae)
        {
            dae.printStackTrace();
        }
        
        if("$true$".equals(profileName))
        {
            out.println("false");
            return;
        }
        
        if(profileName==null)
        {
            out.println("true+-1");
        }
        else
        {
            // hasLoginCredentials returns 'DIPID,PROFILENAME', and only the id before the first
            // comma is sent. Example: '12,Core' yields 'true+12'.
            String[] temp = profileName.split(",");
            out.println("true+"+temp[0]);
        }
    }
	
	/**
	 * Reads up to seven lhs/rhs filter pairs into a map keyed by label. It then appends the
	 * matching filter clauses to the base command in the syntax of the device type. A repeated
	 * label keeps its last value, and a type outside the four handled branches gets the command
	 * back unchanged.
	 */
	private String frameCmdStr(String deviceType, String command, HttpServletRequest request)
	{
        Map<String, String> map = new HashMap<String, String>();
        
        // i runs from 1 to 7, and the first missing lhs ends reading. Example: if lhs3 is absent,
        // lhs4 onward are ignored even when present.
        for(int i=1; i<8; i++)
        {
            String lhs = request.getParameter("lhs"+i);
            if(lhs==null)
            {
                break;
            }
            String rhs = request.getParameter("rhs"+i);
            map.put(lhs, rhs.trim());
        }
        
        String src = null;
        String dst = null;
        String proto = null;
        String srcPort = null;
        String dstPort = null;
        String srcMask = null;
        String dstMask = null;
        
        proto = map.get("Protocol");
        
        if("Cisco".equals(deviceType))
        {
        	srcPort = map.get("Port");
        	src = map.get("IP Address");
        	
            String temp = map.get("Between IP's");
            if(temp!=null)
            {
            	String[] temp1 = temp.split("&");
            	src = temp1[0].trim();
            	if(temp1.length>1) {
            	    dst = temp1[1].trim();
            	}
            }
            
            if(proto!=null)
            {
            	// Every user value goes through cmdArg before it is appended, so one bad value
            	// aborts the whole command with an IllegalArgumentException.
            	command += " protocol "+cmdArg(proto);
            }
            if(src!=null)
            {
            	command += " address "+cmdArg(src);
            }
            if(srcPort!=null)
            {
            	command += " port "+cmdArg(srcPort);
            }
            if(dst!=null)
            {
            	command += " address "+cmdArg(dst);
            }
            if(dstPort!=null)
            {
            	command += " port "+cmdArg(dstPort);
            }
        }
        else if("CiscoPIX".equals(deviceType))
        {
            // Local and foreign labels map to the local, lport, foreign and fport keywords of this
            // syntax.
            src = map.get("Local IP");
            dst = map.get("Foreign IP");
            srcPort = map.get("Local Port");
            dstPort = map.get("Foreign Port");
            
            if(proto!=null)
            {
            	command += " protocol "+cmdArg(proto);
            }
            if(src!=null)
            {
            	command += " local "+cmdArg(src);
            }
            if(srcPort!=null)
            {
            	command += " lport "+cmdArg(srcPort);
            }
            if(dst!=null)
            {
            	command += " foreign "+cmdArg(dst);
            }
            if(dstPort!=null)
            {
            	command += " fport "+cmdArg(dstPort);
            }
        }
        else if("FortiGate".equals(deviceType))
        {
            srcPort = map.get("Source Port");
            dstPort = map.get("Destination Port");
            src = map.get("Source IP");
            dst = map.get("Destination IP");
            
            // This syntax appends destination clauses first. The protocol name is turned into a
            // number from protocolNumbers, and a name missing from that map drops the clause
            // without error.
            if(dstPort!=null)
            {
            	command += " dport "+cmdArg(dstPort);
            }
            if(dst!=null)
            {
            	command += " dst "+cmdArg(dst);
            }
            if(proto!=null)
            {
            	// Example: 'tcp' appends ' proto 6'. The number comes from the instance's own
            	// table, so it is not passed through cmdArg.
            	Integer protoNum = protocolNumbers.get(proto);
            	if(protoNum!=null)
            	{
            		command += " proto "+protoNum;
            	}
            }
            if(srcPort!=null)
            {
            	command += " sport "+cmdArg(srcPort);
            }
            if(src!=null)
            {
            	command += " src "+cmdArg(src);
            }
        }
        else if("Netscreen Native".equals(deviceType))
        {
        	srcPort = map.get("Source Port");
            dstPort = map.get("Destination Port");
            src = map.get("Source IP");
            if(src != null && src.indexOf("(") > 0)
            {
            	srcMask = src.substring(src.indexOf("(")+1, src.indexOf(")")>src.indexOf("(") ? src.indexOf(")") : src.length()).trim();
            	src = src.substring(0, src.indexOf("(")).trim();
            }
            if(src!=null)
            {
            	command += " src-ip "+cmdArg(src);
            	if(srcMask != null)
                {
                	command += " netmask "+cmdArg(srcMask);
                }
            }
            
            // The destination address and its mask are split the same way as the source.
            dst = map.get("Destination IP");
            if(dst != null && dst.indexOf("(") > 0)
            {
            	dstMask = dst.substring(dst.indexOf("(")+1, dst.indexOf(")")>dst.indexOf("(") ? dst.indexOf(")") : dst.length()).trim();
            	dst = dst.substring(0, dst.indexOf("(")).trim();
            }
            if(dst!=null)
            {
            	command += " dst-ip "+cmdArg(dst);
            	if(dstMask != null)
                {
                	command += " netmask "+cmdArg(dstMask);
                }
            }
            
            if(proto!=null)
            {
            	// Here the number follows ' protocol ', unlike the first two branches, which pass
            	// the protocol name itself.
            	Integer protoNum = protocolNumbers.get(proto);
            	if(protoNum!=null)
            	{
            		command += " protocol "+protoNum;
            	}
            }
            if(srcPort != null)
            {
                command += " src-port "+cmdArg(srcPort);
            }
            if(dstPort != null)
            {
                command += " dst-port "+cmdArg(dstPort);
            }
        }
        
        return command;
	}
	
	private static String cmdArg(String value)
	{
        if(!CMD_ARG_PATTERN.matcher(value).matches())
        {
            throw new IllegalArgumentException("Invalid command argument");
        }
        return value;
	}
	
	/**
	 * Builds a Properties set of credentials and connection details for the device. It then runs
	 * the prepared command list through the shared connection object in 'auto' mode and returns
	 * the text it gives back.
	 */
	private String getCmdOutput(Long rid, Long dipId, ArrayList allCmds, int keyCmdIndex, String deviceType) throws Exception
	{
        Properties prop = new Properties();
        //get DDID from resourceID
        Long ddid = Long.valueOf("-1");
        // With no chosen profile, the device's own DeviceDetails row gives the DDID. When
        // PROF_VAL_OVERWRITTEN is set, the profile id is taken from the left-joined mapping
        // instead. With a chosen profile, ddid stays -1.
        if(dipId.longValue() == -1)
        {
            SelectQueryImpl sel = new SelectQueryImpl(new Table("DeviceDetails"));
            sel.addSelectColumn(new Column("DeviceDetails", "*"));
            sel.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
            Criteria resCrit = new Criteria(new Column("DeviceDetails", "RID" ), rid, QueryConstants.EQUAL);
            Criteria crit1 = new Criteria(new Column("DeviceDetails", "ISPROFILEBASED"), Boolean.FALSE, QueryConstants.EQUAL);
            crit1 = crit1.or(new Criteria(new Column("DeviceDetails", "PROF_VAL_OVERWRITTEN"), Boolean.TRUE, QueryConstants.EQUAL));
            sel.setCriteria(resCrit.and(crit1));
            Join join1 = new Join("DeviceDetails", "DIPToResourcesMapping", new String[]{"DDID"}, new String[]{"DDID"}, Join.LEFT_JOIN);
            sel.addJoin(join1);
            
            DataObject obj = DataAccess.get(sel);
            
            ddid = (Long) obj.getFirstValue("DeviceDetails", "DDID");
            Boolean profOverriden = (Boolean) obj.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN");
            if(profOverriden.booleanValue())
            {
                dipId = (Long) obj.getFirstValue("DIPToResourcesMapping", "DIPID");
            }
        }
        
        SelectQueryImpl sel = new SelectQueryImpl(new Table("DIPCredentials"));
        sel.addSelectColumn(new Column("DIPCredentials","*"));
        
        Criteria dipCrit = new Criteria(new Column("DIPCredentials", "DIPID"), dipId, QueryConstants.EQUAL);
        sel.setCriteria(dipCrit);
        
        DataObject obj = DataAccess.get(sel);
        // Profile credentials are loaded first and device credentials second. setProperty replaces
        // an existing key, so a device value wins when both define the same credential name.
        Iterator<Row> iter = obj.getRows("DIPCredentials");
        while(iter.hasNext())
        {
            Row row = iter.next();
            String key = (String) row.get("CREDENTIAL_NAME");
            String value = (String) row.get("CREDENTIAL_VALUE");
            prop.setProperty(key, value);
        }
        
        sel = new SelectQueryImpl(new Table("DeviceCredentials"));
        sel.addSelectColumn(new Column("DeviceCredentials","*"));
        
        Criteria ddCrit = new Criteria(new Column("DeviceCredentials", "DDID"), ddid, QueryConstants.EQUAL);
        sel.setCriteria(ddCrit);
        
        obj = DataAccess.get(sel);
        iter = obj.getRows("DeviceCredentials");
        while(iter.hasNext())
        {
            Row row = iter.next();
            String key = (String) row.get("CREDENTIAL_NAME");
            String value = (String) row.get("CREDENTIAL_VALUE");
            prop.setProperty(key, value);
        }
        
        // The device type travels with the credentials so that execCmds receives it in the same
        // property set.
        prop.setProperty("deviceType", deviceType);
        
        if(deviceType.startsWith("Cisco"))
        {
        	//cisco switches and pix also need to enter 'enable' mode to view connections 
        	prop.setProperty("enableCommand", "enable");
        }

        //setting the hostname in the properties
        LaCacheManager lcm = LaCacheManager.getInstance();
        
        // The host comes from the resource cache in two steps: rid gives the resource name, and
        // the name gives its IP.
        String resName = (String) lcm.getResourceName(rid);
        String resIp = lcm.getResourceIp(resName);
        prop.setProperty("hostName", resIp);
        prop.setProperty("resourceID", rid.toString());
        
        return dCon.execCmds(prop, "auto",allCmds, keyCmdIndex);
	}
	
    /**
     * Lists resources of the two vendor types in devTypesStr, limited to the user's assigned ids
     * when FwUtil returns an array; a null array applies only the vendor filter. The first
     * resource's display name and vendor preselect the form, and allRids is stored both on the
     * form and as the request attribute rids. A database error is logged and leaves these form
     * fields unset.
     */
    private void populateResDetails(DynaActionForm daf, HttpServletRequest request)
    {
        SelectQueryImpl sel = new SelectQueryImpl(new Table("Resources"));
        sel.addSelectColumn(new Column("Resources", "DISPLAYNAME"));
        sel.addSelectColumn(new Column("Resources", "IPADDRESS"));
        sel.addSelectColumn(new Column("Resources", "RESOURCEID"));
        sel.addSelectColumn(new Column("Resources", "VENDOR_TYPE"));
        String[] devTypesStr = {"Cisco", "Netscreen Native"};
        Long userID = (Long) request.getSession().getAttribute("USER_ID");
        //FwUtil.getUserCompleteDeviceArray is a static method which returns a long[] 
        //for corresponding UserID which contains the devices he/she is 
        //authorised to view
        long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
        Criteria deviceFormatCrit =  new Criteria(new Column("Resources", "VENDOR_TYPE"), devTypesStr, QueryConstants.IN);
        Criteria finalCrit = null;
        if(rIDs!= null)
        {
            Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);
            finalCrit = deviceFormatCrit.and(assignedResources);
        }
        else
        {
            finalCrit = deviceFormatCrit;
        }
        sel.setCriteria(finalCrit);
        
        try
        {
            List<String> allDispNames = new ArrayList<String>();
            List<String> allIPs = new ArrayList<String>();
            List<Long> allRids = new ArrayList<Long>();
            List<String> allVendors = new ArrayList<String>();
            
            DataObject obj = DataAccess.get(sel);
            Iterator<Row> iter = obj.getRows("Resources");
            // The lists are filled in parallel, so index i in each refers to the same resource.
            while(iter.hasNext())
            {
                Row row = iter.next();
                allDispNames.add((String) row.get("DISPLAYNAME"));
                allIPs.add((String) row.get("IPADDRESS"));
                allRids.add((Long) row.get("RESOURCEID"));
                allVendors.add((String) row.get("VENDOR_TYPE"));
            }
            
            daf.set("allRids", allRids);
            
            if(allDispNames.size()>0)
            {
                daf.set("dispName", allDispNames.get(0));
            }
            daf.set("allDispNames", allDispNames);
            
            if(allVendors.size()>0)
            {
                daf.set("vendor", allVendors.get(0));
            }
            daf.set("allVendors", allVendors);
            request.setAttribute("rids", allRids);
        }
        catch (DataAccessException exp)
        {
            exp.printStackTrace();
        }
    }
    
    /**
     * Fills the profile drop-down and preselects the profile of the first listed resource, using
     * hasLoginCredentials' encoded answer. A database error while listing profiles returns early
     * and leaves every profile field unset.
     */
    private void populateDIPProfiles(DynaActionForm daf, HttpServletRequest request, ResourceBundle bundle)
    {
        List< Long> allDIPIDs = new ArrayList<Long>();
        List< String> allDIProfiles = new ArrayList<String>();
        
        SelectQueryImpl sel = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        
        sel.addSelectColumn(new Column("DeviceInfoProfiles", "DIPID"));
        sel.addSelectColumn(new Column("DeviceInfoProfiles", "PROFILENAME"));
        
        Iterator<Row> iter = null;
        try
        {
            DataObject obj = DataAccess.get(sel);
            iter = obj.getRows("DeviceInfoProfiles");
        }
        catch (DataAccessException dae)
        {
            dae.printStackTrace();
            return;
        }
        
        while(iter.hasNext())
        {
            Row row = iter.next();
            allDIPIDs.add((Long)row.get("DIPID"));
            allDIProfiles.add((String)row.get("PROFILENAME"));
        }
        
        // Index 0 of both lists is the -1 placeholder with a localized '--...--' label. This keeps
        // ids and names aligned and matches the -1 no-profile value the fetch path checks.
        allDIPIDs.add(0, Long.valueOf("-1"));
        String optionStr = bundle.getString("DiagnoseConn.selectProfile");
        allDIProfiles.add(0, "--"+optionStr+"--");
        daf.set("allDIPIDs", allDIPIDs);
        daf.set("allDIProfiles", allDIProfiles);
        
        List<Long> allRids = (List<Long>) daf.get("allRids");
        String profileName = null;
        // Only the first resource is checked, matching the dispName that populateResDetails
        // preselects.
        if(allRids.size()>0)
        {
            try
            {
                profileName = hasLoginCredentials(allRids.get(0));
            }
            catch (DataAccessException dae)
            {
                dae.printStackTrace();
            }
        }
        
        if("$true$".equals(profileName))//if resource is credential based
        {
        	daf.set("associatedDeviceProfileName", Long.valueOf("-1"));
            request.setAttribute("showProfile", "false");
        }
        else if(profileName == null)//if resource is not associated to any profile
        {
            daf.set("associatedDeviceProfileName", Long.valueOf("-1"));
        }
        else//if resource is associated to a profile
        {
            String[] temp = profileName.split(",");
            daf.set("associatedDeviceProfileName", new Long(temp[0]));
        }
    }
    
    /**
     * Returns '$true$' when the device uses its own credentials, meaning it is not profile based
     * or its profile values are overwritten. For a profile-based device it returns
     * 'DIPID,PROFILENAME' of its mapped profile. Otherwise it returns the profile saved in
     * FAReportSettings by an earlier fetch, or null when none applies. Callers test '$true$' first
     * and split any other answer on its first comma.
     */
    private String hasLoginCredentials(Long rid) throws DataAccessException
    {
        String result = null;
        SelectQueryImpl sel = new SelectQueryImpl(new Table("DeviceDetails"));
        sel.addSelectColumn(new Column("DeviceDetails", "*"));
        
        Criteria resCrit = new Criteria(new Column("DeviceDetails", "RID" ), rid, QueryConstants.EQUAL);
        Criteria crit1 = new Criteria(new Column("DeviceDetails", "ISPROFILEBASED"), Boolean.FALSE, QueryConstants.EQUAL);
        crit1 = crit1.or(new Criteria(new Column("DeviceDetails", "PROF_VAL_OVERWRITTEN"), Boolean.TRUE, QueryConstants.EQUAL));
        sel.setCriteria(resCrit.and(crit1));
        DataObject dObj = null; 
        dObj = DataAccess.get(sel);
        
        if (!dObj.isEmpty())
        {
            return "$true$";
        }
        
        sel = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        sel.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        sel.addSelectColumn(new Column("DeviceDetails", "*"));
        sel.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
        // resCrit still filters DeviceDetails.RID here, and the inner joins keep only devices with
        // a mapping row to an existing profile.
        Criteria isProfileBased = new Criteria(new Column("DeviceDetails", "ISPROFILEBASED"), Boolean.TRUE, QueryConstants.EQUAL);
        sel.setCriteria(resCrit.and(isProfileBased));
        
        Join join1 = new Join("DeviceInfoProfiles", "DIPToResourcesMapping", new String[]{"DIPID"}, new String[]{"DIPID"}, Join.INNER_JOIN);
        Join join2 = new Join("DIPToResourcesMapping", "DeviceDetails", new String[]{"DDID"}, new String[]{"DDID"}, Join.INNER_JOIN);
        sel.addJoin(join1);
        sel.addJoin(join2);
        
        dObj = DataAccess.get(sel);
        
        if (!dObj.isEmpty())
        {
            Row dipRow = dObj.getRow("DeviceInfoProfiles"); 
            result = dipRow.get("DIPID")+","+dipRow.get("PROFILENAME");
        }
        else
        {
            // Falls back to the profile that execute's fetch path recorded for this rid.
            sel = new SelectQueryImpl(new Table("FAReportSettings"));
        	sel.addSelectColumn(new Column("FAReportSettings", "*"));
        	sel.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        	resCrit = new Criteria(new Column("FAReportSettings", "RID" ), rid, QueryConstants.EQUAL);
        	sel.setCriteria(resCrit);
        	
        	Join dipJoin = new Join("FAReportSettings", "DeviceInfoProfiles", new String[]{"DIPID"}, new String[]{"DIPID"}, Join.INNER_JOIN);
	        sel.addJoin(dipJoin);
	        
	        dObj = DataAccess.get(sel);
	        
	        if(dObj.isEmpty())
	        {
	        	result = null;
	        }
	        else
	        {
	        	result = dObj.getFirstValue("DeviceInfoProfiles", "DIPID")+","+dObj.getFirstValue("DeviceInfoProfiles", "PROFILENAME");
	        }
        }
        return result;
    }
}
