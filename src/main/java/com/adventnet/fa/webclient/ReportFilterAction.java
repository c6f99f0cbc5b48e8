/*
 * Builds and applies per-report exclusion filters from a Struts form. A request with loadForm=true
 * reads the report's stored exclusion map, turns it back into display values through convertAddr
 * and fills FilterCreationForm. Any other request first removes the report's existing filter from
 * the database and from memory through deleteDBAndMem. It then writes a Filters row, a
 * ReportConfigToFilters link, and one LAExpression plus FilterToLAExpression pair per value, and
 * mirrors the new values into memory. Wildcards are shown to users as '*' and stored as the SQL
 * '%'.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.ReportFilter;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReportFilterAction extends Action{
    /**
     * Used by checkForDNSName to tell values that already look like numeric addresses from host
     * names; a value that does not match the whole pattern counts as a host name.
     */
    Pattern ip = Pattern.compile("\\d+.\\d+.\\d+.\\d+");
    
    /**
     * Handles reports filtering
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception 
    {
	// A missing reportId ends the request with a null forward, so no view is rendered.
	String reportId = request.getParameter("reportId");
	FilterCreationForm fcForm = (FilterCreationForm)form;
	//If No ReportID,do nothing
	if(reportId==null){
	    System.out.println("Error:::: ReportID is null, so I did nothing in ReportFilterAction");
	    return null;
	}
	//If LoadJSP event
	if("true".equals(request.getParameter("loadForm"))){
//	    Reset Form values
	    fcForm.reset();
	    // A resource name names the filter unless it is absent or the text "null"; otherwise the
	    // report profile name does, e.g. profile X gives X_ReportFilter.
	    String resName = request.getParameter("resourceName");
	    String filterName="";
            if(resName != null && !"null".equalsIgnoreCase(resName)){
                filterName = resName+ "_ReportFilter";
            }else{
                String profName = FACacheManager.getInstance().getReportProfileNameForID(Long.parseLong(reportId));
                filterName = profName + "_ReportFilter";
            }
	    // The converted map holds display strings per present key plus a matching *_COMP entry of
	    // Include or Exclude; keys with no stored expressions stay null and leave their form
	    // fields untouched.
	    Map exclusionMap = ReportFilter.getExclusionMap(new Long(reportId));
	    Map map = convertAddr(exclusionMap);
	    String[] src = (String[])map.get("SRC");
	    String[] dest = (String[])map.get("DEST");
	    String[] proto = (String[])map.get("PROTOCOL_NAME");
	    if(!exclusionMap.isEmpty()){//if exlusionMap is not empty, set values to form
		// The empty array clears the selected-criteria field of each section that gets stored
		// options.
		String[] t = new String[0];
		if(src!=null){//if Src is not null, put it in form after replacing % with * 
		    // Turns stored SQL '%' back into '*' in place, so the form shows the same wildcard
		    // users type.
		    replace(src, "\\%", "\\*");
		    fcForm.setCriteriaOptions(t);
		    fcForm.setSrcOptions(src);
		    fcForm.setSrcFilterType((String)map.get("SRC_COMP"));
		}
		if(dest!=null){//if Dest is not null, put it in form after replacing % with * 
		    replace(dest, "\\%", "\\*");
		    fcForm.setDestinationCriteria(t);
		    fcForm.setDestOptions(dest);
		    fcForm.setDestFilterType((String)map.get("DEST_COMP"));
		}
		if(proto!=null){//if Proto is not null, put it in form
		    fcForm.setSelectedView(t);
		    fcForm.setProtoOptions(proto);
		    fcForm.setProtoFilterType((String)map.get("PROTOCOL_NAME_COMP"));
		}
	    }
	    fcForm.setFilterName(filterName);
	    fcForm.setReportId(reportId);
	    return mapping.findForward("loadForm");
	}else{//Apply filterEvent
	    boolean dataAvailable = false;
	    String filterName = request.getParameter("filterName");
            String[] src = request.getParameterValues("criteriaOptions");
            String[] dest = request.getParameterValues("destinationCriteria");
            String[] proto = request.getParameterValues("selectedView");
	    // The old filter is removed before the input is checked, so a submit with no values clears
	    // an existing filter; if deletion fails, nothing new is written.
	    if(!deleteDBAndMem(reportId, filterName))
		return null;
	    //If no input to the form, do nothing
	    src=(src!=null&&src.length==0)?null:src;
	    dest=(dest!=null&&dest.length==0)?null:dest;
	    proto=(proto!=null&&proto.length==0)?null:proto;
	    if(src==null&&dest==null&&proto==null){
		System.out.println("Error:::: No input from ReportFilterForm, so I did nothing in ReportFilterAction");
		return null;
	    }
            try {
		//Finding comparators for each src, dest, proto
		String srcComp = "Include".equals(request.getParameter("srcFilterType"))? "=":"!=";
                String destComp = "Include".equals(request.getParameter("destFilterType"))? "=":"!=";
                String protoComp = "Include".equals(request.getParameter("protoFilterType"))? "=":"!=";
                // All rows go into one DataObject and reach the database in the single
                // DataAccess.add call below.
                DataObject doo = DataAccess.constructDataObject();
		Row filter = new Row("Filters");
		filter.set("FILTERNAME",filterName);
		doo.addRow(filter);
		Row rc2f = new Row("ReportConfigToFilters");
		rc2f.set("FILTERNAME",filterName);
		rc2f.set("REPORTID", new Long(reportId));
		rc2f.set("TYPE", "Exclude");
		doo.addRow(rc2f);
		if(src!=null){//replace reg ex '*' with sql wild card '%'
		    // The arrays are changed in place, so the '%' form is also what addFilterDataToMem
		    // receives.
		    replace(src, "\\*", "\\%");
		    addToDB(doo, filterName, "ReportFilter", "SRC", srcComp, src);
		}
		if(dest!=null){//replace reg ex '*' with sql wild card '%'
		    replace(dest, "\\*", "\\%");
		    addToDB(doo, filterName, "ReportFilter", "DEST", destComp, dest);
		}
		if(proto!=null){
		    addToDB(doo, filterName, "ReportFilter", "PROTOCOL_NAME", protoComp, proto);
		}
		//Add input to DB
		DataAccess.add(doo);
		//Add input to memory
		FAServerUtil.addFilterDataToMem(new Long(reportId), src, dest, proto, srcComp, destComp, protoComp);
	    } catch (DataAccessException dae) {
            dae.printStackTrace();
	    }
	}
	return null;
    }
    
    /**
     * Applies String.replaceAll to every element and writes the result back into the same array;
     * find is a regular expression, which is why callers escape % and *.
     */
    private void replace(String[] src, String find, String replace){
	for(int i=0;i<src.length;i++){
	    String temp = src[i];
	    src[i] = temp.replaceAll(find, replace);
	}
    }
    
    /**
     * Replaces in place each entry that does not match ip with the search text the DNS resolver
     * returns for it, and returns the same array.
     */
    private String[] checkForDNSName(String[] arr){
        for(int i=0;i<arr.length;i++){
            Matcher m = ip.matcher(arr[i]);
            if(! m.matches()){
                String dns = DNSResolverThread.getInstance().getSearchTextFromDNSHash(arr[i]);
                System.out.println("HostName :"+arr[i]+" is converted to "+dns+" before getting added to DB");
                arr[i]=dns;
            }
        }
        return arr;
    }
    
    /**
     * Each stored expression is a '$'-separated column, comparator and value. For columns ending
     * in _ID, an ' IN ' comparator means a comma list converted number by number, and any other
     * comparator means a 'low and high' value, shown as low-->high after conversion. A number that
     * fails to parse is printed and skipped. Values of other columns are split on commas
     * unchanged.
     */
    private Map convertAddr(Map exMap){
	String[] keys = {"SRC","DEST","PROTOCOL_NAME"};
	Map localMap = new HashMap();
	for(int x=0;x<keys.length;x++){
	    if(exMap.get(keys[x])==null)
		continue;
	    String[] exp = (String[])exMap.get(keys[x]);
	    List list = new ArrayList();
	    String comp="";
	    for(int i=0;i<exp.length;i++){
		String[] ele = exp[i].split("\\$");
		String col = ele[0];
		comp = ele[1];
		String value = ele[2];
		// Strips quotes first, e.g. '10,20' with quotes becomes 10,20 before the comma split.
		value=value.replaceAll("'", "");
		if(col.endsWith("_ID")){
		    try{
			if(comp.indexOf(" IN ")>-1){
			    String[] IPs = value.split(",");
			    for(int z=0;z<IPs.length;z++)
				list.add(IPRange.convertAddr(Long.parseLong(IPs[z])));
			}else {
			    String[] temp = value.split(" and ");
			    list.add(IPRange.convertAddr(Long.parseLong(temp[0].trim()))+"-->"+IPRange.convertAddr(Long.parseLong(temp[1].trim())));
			}
		    }catch(NumberFormatException nfe){
			nfe.printStackTrace();
		    }
		}else {
		    String[] elements = value.split(",");
		    for(int z=0;z<elements.length;z++)
			list.add(elements[z]);
		}
	    }
            String[] collection = (String[])list.toArray(new String[list.size()]);
	    localMap.put(keys[x],collection);
	    // Taken from the last expression's comparator; one containing ' NOT ' or '!' maps to
	    // Exclude, so '!=' gives Exclude and '=' gives Include.
	    String temp = ((comp.indexOf(" NOT ")>-1 || comp.indexOf('!')>-1)?"Exclude":"Include");
	    localMap.put(keys[x]+"_COMP",temp);
	}
	return localMap;
    }
    
    /**
     * Returns true when the report has no stored exclusions or all three deletes succeed. Link
     * rows are deleted before the Filters row they refer to, and the in-memory map is emptied only
     * after the database deletes.
     */
    private boolean deleteDBAndMem(String reportId, String filterName){
	Map map = ReportFilter.getExclusionMap(new Long(reportId));
	if(map.isEmpty())
	    return true;
	try {

	    DataAccess.delete("FilterToLAExpression", new Criteria(new Column("FilterToLAExpression", "FILTERNAME"), filterName, QueryConstants.EQUAL));
	    DataAccess.delete("ReportConfigToFilters", new Criteria(new Column("ReportConfigToFilters", "FILTERNAME"), filterName, QueryConstants.EQUAL));
	    DataAccess.delete("Filters", new Criteria(new Column("Filters", "FILTERNAME"), filterName, QueryConstants.EQUAL));
	    ReportFilter.setExclusionMap(new Long(reportId),new HashMap());
            return true;
	}catch (DataAccessException dae) {
	    dae.printStackTrace();
	    return false;
	}
    }
    
    private void addToDB(DataObject doo, String filterName, String tableName,
			String colName, String comp, String[] val) throws Exception{
        // Protocol values are stored unchanged; SRC and DEST values first go through
        // checkForDNSName.
        if(!colName.startsWith("PROTOCOL"))
            val = checkForDNSName(val);
	for(int i=0;i<val.length;i++){
	    Row lae = new Row("LAExpression");
	    lae.set("TABLE_NAME", tableName);
	    lae.set("COLUMN_NAME", colName);
	    lae.set("COMPARATOR", comp);
	    lae.set("VALUE", val[i]);
	    doo.addRow(lae);

	    Row f2lae = new Row("FilterToLAExpression");
	    f2lae.set("FILTERNAME", filterName);
	    // The join row takes EXP_ID from the LAExpression row just added, tying each value to the
	    // filter.
	    f2lae.set("EXP_ID", lae.get("EXP_ID"));
	    doo.addRow(f2lae);
        }
    }
}
