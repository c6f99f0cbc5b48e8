package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.el.ExpressionFactory;
import javax.servlet.jsp.JspFactory;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent
{
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static List _jspx_dependants;
	private ExpressionFactory _el_expressionfactory;
	private AnnotationProcessor _jsp_annotationprocessor;

	static {
		// The included fragments; a change to any of them marks this page as out of date.
		_jspx_dependants = new ArrayList(5);
		_jspx_dependants.add("/WEB-INF/jsp/trafficTableDeviceColumn.jspf");
		_jspx_dependants.add("/WEB-INF/jsp/trafficTableOthers.jspf");
		_jspx_dependants.add("/WEB-INF/jsp/trafficTableTotalRow.jspf");
		_jspx_dependants.add("/WEB-INF/jsp/trafficInOutTotalValue.jspf");
		_jspx_dependants.add("/WEB-INF/jsp/emptyTrafficTable.jspf");
	}

	public Object getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Returns the IOT entry of the resource's row, or 0 when the map is null or empty or has no
	 * row for the resource. The entry must be a numeric string, or parseDouble throws.
	 */
	private double getColumnTotal(HashMap resourceHash,String resource,String IOT){
		double columnTotal=0;
		if(resourceHash==null || resourceHash.size()==0){
			return columnTotal;
		}
		Properties totalRowDetails=(Properties)resourceHash.get(resource);
		if(totalRowDetails==null){
			return 0;
		}
		columnTotal=Double.parseDouble((String)totalRowDetails.get(IOT));
		return columnTotal;
	}

	// Share of value in the resource's total, rounded to a whole number, or to two decimals when it rounds to zero.
	private double getPercentage(HashMap resourceHash,String resource,String IOT,double value){
		DecimalFormat twoDigit = new DecimalFormat("0.00");
		String percentage= "";
		double trafficVal=1;
		if(resourceHash!=null && resourceHash.size()!=0){
			Properties totalRowDetails=(Properties)resourceHash.get(resource);
			if(totalRowDetails==null){
				return 0;
			}
			String resourceName=(String)totalRowDetails.get("resourceName");
			trafficVal=Double.parseDouble((String)totalRowDetails.get(IOT));
			// A zero total becomes 1, so value times 100 comes back instead of Infinity or NaN.
			if(trafficVal==0){
				trafficVal=1;
			}
			percentage=(int)Math.round((value*100)/trafficVal)+"";
			// A share under half a percent rounds to "0", so two decimals are kept instead. For
			// example, 0.3 of 100 gives 0.30 rather than 0, while 25 of 200 gives 13.
			if(percentage.equals("0")){
				percentage=twoDigit.format((value*100)/trafficVal);
			}

		}
		// An empty string fails to parse here, so 0 is returned.
		try{
			Number returnValue=twoDigit.parse(percentage);
			return returnValue.doubleValue();
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return 0;

	}

	public void _jspInit() {
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
	}

	public void _jspDestroy() {
	}


}
