/*
 * Renders an HTML time-criteria form inside a GET form named timeForm. The page first emits
 * calendar scripts, styles and client-side validation functions. It then copies every request
 * parameter except the four time keys into hidden inputs, and decides which start and end dates to
 * prefill: a preset period resolved through TimePack, or the dates the user submitted when
 * DateRange is "true". Finally it writes a period drop-down and two date text fields with calendar
 * pickers. The client scripts control DateRange: choosing a period submits it as "false", and a
 * validated Show click sets it to "true".
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TimePack;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;

public final class timecomponent_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Never assigned here, so getDependants returns null unless something else sets this field.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    // Escapes text written into HTML attribute values
    private static String escapeHtml(Object text) {
        // String.valueOf turns a null argument into the four-character text "null" instead of
        // throwing.
        String str = String.valueOf(text);
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Replaces each of the five characters that could end or break a quoted attribute, so
            // for example a<"b becomes a&lt;&quot;b; every other character is copied unchanged.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds the page context and writes the whole form in one pass; any failure is handed to the
     * page exception handler, and the context is released in every case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Requests a session, an 8192-character output buffer and auto-flush, so output is
            // buffered until it fills or the page ends.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("<script language=\"JavaScript\" type=\"text/JavaScript\" src=\"javascript/calendar.js\"></script>\n");
      out.write("<script language=\"JavaScript\" type=\"text/JavaScript\" src=\"javascript/calendar-en.js\"></script>\n");
      out.write("<script language=\"JavaScript\" type=\"text/JavaScript\" src=\"javascript/calendar-setup.js\"></script>\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" media=\"all\" href=\"styles/calendar.css\" title=\"syslog-blue\" />\n");
      out.write("<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n\n\n\n");
      // passSelectedValues rejects an empty start or end field. It then parses both fields through
      // getDate and refuses an end date earlier than the start. Only when all checks pass does it
      // set the hidden DateRange field to "true" and let the submit proceed.
      out.write("\n\n<script type=\"text/javascript\">\n\n//This will validate the Custom selected Time using Calendar\nfunction passSelectedValues()\n{\n\tvar start = document.timeForm.startDate;\n\tvar end   = document.timeForm.endDate;\n\n\tif(eval(\"document.timeForm.startDate\").value == '')\n\t{\n\t\talert(\"Please enter the Start date\");\n\t\tstart.focus();\n\t\treturn false;\n\t}\n\telse if(eval(\"document.timeForm.endDate\").value == '')\n\t{\n\t\talert(\"Please enter the End date\");\n\t\tend.focus();\n\t\treturn false;\n\t}\n\telse\n\t{\n\t\tvar time1 = document."+"timeForm.startDate.value;\n\t\tvar time2 = document.timeForm.endDate.value;\n");
      // getDate splits "YYYY-MM-DD HH:MM:SS" on the space, dash and colon. It rejects years before
      // 1980, months outside 1 to 12 and days outside 1 to 31. Seconds are parsed by the format
      // check but ignored when the Date is built.
      out.write("\t\tvar dt1 = getDate(time1, 'Start Date');\n\t\tif(dt1 == false)\n\t\t{\n\t\t\tstart.focus();\n\t\t\treturn false;\n\t\t}\n\n\t\tvar dt2 = getDate(time2, 'End Date');\n\t\tif(dt2 == false)\n\t\t{\n\t\t\tend.focus();\n\t\t\treturn false;\n\t\t}\n\n\t\ttimeDiff = dt2 - dt1;\n\t\tif(timeDiff < 0)\n\t\t{\n\t\t\talert(\"Start date should be less than the End date\");\n\t\t\tstart.focus();\n\t\t\treturn false;\n\t\t}\n\t}\n\n\n\tdocument.timeForm.DateRange.value=\"true\";\n\treturn true;\n}\n\nfunction getDate(str, FromTo)\n{\n\ttimeArray = new Array();\n\tstartArray1 = new Array();\n\tstartArray2 = new Array();\n\tdate = new Date();\n\n\tvar checkFormat = checkDateTimeFormat(str, FromTo);\n\tif(checkFormat == false)\n\t\treturn false;\n\n\ttimeArray = str.split(\" \");\n\tvar startStr1 = timeArray[0];\n\tvar startStr2 = timeArray[1];\n\tstartArray1 = startStr1.split(\"-\");\n\tvar yr = startArray1[0];\n\tvar mon = startArray1[1];\n\tvar day = startArray1[2];\n\tstartArray2 = startStr2.split(\":\");\n\tvar hr = startArray2[0];\n\tvar min = startArray2[1];\n\n\tif(day<1 || day>31 || mon<1 || mon>12 || yr<1 || yr<1980)\n\t{\n\t\talert(\"Please enter a valid \"+FromTo+\"[YYYY-MM-DD HH:MM:SS]\");\n");
      // The February check only tests whether the year is divisible by four, so 2100-02-29 passes.
      // setPeriod clears both date fields and submits with DateRange "false", so the server falls
      // back to the chosen preset.
      out.write("\t\treturn false;\n\t}\n\n\tif((mon==2) && (day>29)) //checking of no. of days in february month\n\t{\n\t\talert(\"Please enter a valid \"+FromTo+\"[YYYY-MM-DD HH:MM:SS]\");\n\t\treturn false;\n\t}\n\n\tif((mon==2) && (day>28) && ((yr%4)!=0)) //leap year checking\n\t{\n\t\talert(\"Please enter a valid \"+FromTo+\"[YYYY-MM-DD HH:MM:SS]\");\n\t\treturn false;\n\t}\n\n\tif(hr<0 || hr>23 || min<0 || min>59)\n\t{\n\t\talert(\"Please enter a valid \"+FromTo+\"[YYYY-MM-DD HH:MM:SS]\");\n\t\treturn false;\n\t}\n\n\tdate = new Date(yr, (mon-1), day, hr, min);\n\treturn date;\n}\n\nfunction checkDateTimeFormat(timeStr, fromto)\n{\n\tvar dateTimeRe = /^(\\d{4})-(\\d{2})-(\\d{2}) (\\d{2}):(\\d{2}):(\\d{2})$/;\n\tvar start = document.timeForm.startDate;\n\tvar end   = document.timeForm.endDate;\n\n\tif(!dateTimeRe.test(timeStr))\n\t{\n\t\talert(\"Please enter a valid \"+fromto+\"[YYYY-MM-DD HH:MM:SS]\");\n\t\treturn false;\n\t}else\n\t{\n\t\treturn true;\n\t}\n\n}\n\n\nfunction setPeriod()\n{\n    document.timeForm.startDate.value=\"\";\n\tdocument.timeForm.endDate.value=\"\";\n    document.timeForm.DateRange.value=\"false\";\n    document.timeForm.submit();\n");
      out.write("}\n\n/*\nfunction passSelectedValues()\n{\n\tvar start = document.timeForm.startDate.value;\n\tvar end   = document.timeForm.endDate.value;\n\tdocument.timeForm.DateRange.value=\"true\";\n    document.timeForm.submit();\n}\n*/\n\n</script>\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<form name=\"timeForm\" method=\"get\">\n\n\n\n");

   // Marks this request so later processing of the same request can see that time criteria were
   // applied.
   request.setAttribute("applyTimeCriteria", "true");
   Enumeration namesa = request.getParameterNames();
   // These names are skipped when echoing parameters because the form below writes its own fields
   // with them; echoing them too would submit duplicates.
   List urlSearchKeys=new ArrayList ();
   urlSearchKeys.add("timeFrame");
   urlSearchKeys.add("DateRange");
   urlSearchKeys.add("startDate");
   urlSearchKeys.add("endDate");

   while (namesa.hasMoreElements())
   {
        String name = (String) namesa.nextElement();
        // getParameter yields only the first value, so a multi-valued parameter is carried forward
        // with just one value.
        String value = request.getParameter(name);
	if (urlSearchKeys.contains(name)){
		continue;		
	}

      out.write("\n    <input type=\"hidden\" name=\"");
      out.print(escapeHtml(name) );
      out.write("\" value=\"");
      out.print(escapeHtml(value) );
      out.write("\"/>\n   ");
  
  }
  String dateRange= request.getParameter("DateRange");
  String s_date = "";
  String e_date = "";
  String appPath= request.getContextPath();
  String timeFrameStr = null;
  String[] timeKeys = null ,timeValues = null;
  // Under the "/sys" context path the drop-down offers four presets; any other context also gets
  // Last Quarter. The keys and labels must stay index-aligned.
  if ("/sys".equals(appPath)) {
  timeKeys = new String[] {"LastHour" , "LastDay" , "LastWeek" , "LastMonth"};
  timeValues = new String[] {"Last Hour" , "Last Day" , "Last Week" , "Last Month"};
  }
  else {
  timeKeys = new String[] {"LastHour" , "LastDay" , "LastWeek" , "LastMonth" , "LastQuarter"};
  timeValues = new String[] {"Last Hour" , "Last Day" , "Last Week" , "Last Month" , "Last Quarter"};
  }
  // Any DateRange other than exactly "true", including a missing one, takes the preset path.
  if(!"true".equals(dateRange)){
          timeFrameStr = request.getParameter("timeFrame");
          // With no timeFrame parameter the preset defaults to LastDay, and its dates come from
          // TimePack.
          if(timeFrameStr== null) timeFrameStr = "LastDay";
          TimePack tp = new TimePack(timeFrameStr);
          s_date = tp.getStartDate();
          e_date = tp.getEndDate();
  }
  else{
          s_date = request.getParameter("startDate");
          e_date = request.getParameter("endDate");
          // A missing startDate blanks both fields, even if endDate was sent.
          if(s_date == null) {
          	s_date = ""; e_date = "";
                }
         // This value is not used for selection in the custom branch, which always shows the
         // Custom Time option selected.
         timeFrameStr="LastDay";
  }   
   

      out.write(" \n\n  <table width=\"99%\" border=\"0\" align=\"left\" cellpadding=\"2\" cellspacing=\"0\" class=\"greybox\" style=\"margin-bottom:10px;padding:0px\">\n    <tr> \n      <td width=\"15%\" align=\"right\" nowrap>Time Criteria: \n      <td width=\"15%\" nowrap> \n\n  \t<select onChange=\"setPeriod()\" name=\"timeFrame\" class=\"txtbox\">\n           ");
      
  // This test matches the dateRange check above, so the custom option appears exactly when the
  // submitted dates were echoed.
  if(request.getParameter("DateRange")!= null && request.getParameter("DateRange").equals("true")){

      // The empty value means a later period change that resubmits this option sends an empty
      // timeFrame.
      out.write("\n\t\t\t\t\t\t\t<option value=\"\" selected> Custom Time </option>\n\t\t\t\t\t");
       
         // Lists every preset unselected after Custom Time, so changing the choice triggers
         // setPeriod.
         for(int timeRange=0 ; timeRange < timeKeys.length ; timeRange++){
                String key = timeKeys[timeRange];

      out.write("\n\t\t\t\t\t\t\t<option value=\"");
      out.print(key );
      out.write('"');
      out.write('>');
      out.write(' ');
      out.print(timeValues[timeRange] );
      out.write(" </option>\t\t\t\t\n\t\t\t\t\t\t\t");

               }
        
   }else{
        for(int timeRange=0 ; timeRange < timeKeys.length ; timeRange++){
                String key = timeKeys[timeRange];

                // Marks the preset equal to timeFrameStr as selected; an unknown timeFrame matches
                // none, so the browser shows the first option.
                if (key.equals(timeFrameStr)) {

      out.write("\n            \t               <option selected value=\"");
      out.print(key );
      out.write('"');
      out.write('>');
      out.write(' ');
      out.print(timeValues[timeRange]);
      out.write(" </option>\n                \t          ");

                 }
                 else {

      out.write("\n            \t               <option value=\"");
      out.print(key );
      out.write('"');
      out.write('>');
      out.write(' ');
      out.print(timeValues[timeRange] );
      out.write(" </option>\n                \t          ");

                 }
       }
	}

      out.write("\n\t</select> \n             \n    <td width=\"13%\" align=\"right\" nowrap class=\"bodyText\"><span class=\"separator\">|</span>&nbsp;Start Date        :</td>  \n\n\n     <td width=\"15%\" nowrap class=\"bodyText\"> <input type=\"text\" name=\"startDate\" id=\"dateField\" class=\"txtbox\" size=\"20\" value=\"");
      // The prefilled date is escaped because in the custom case it is raw user input.
      out.print(escapeHtml(s_date));
      // The calendar writes "%Y-%m-%d %H:%M:%S" into the field, the same format
      // checkDateTimeFormat demands. dateStatusFunc returns true for dates after the current
      // moment whose day of month differs from today's.
      out.write("\">\n<a href=\"javascript:;\"><img src=\"images/calendar.gif\" id=\"startTrigger\" width=16 height=16 border=0 align=\"absmiddle\"></a> \n\t<script type=\"text/javascript\">\n\t\t\tvar today = new Date();\n\t\t\tCalendar.setup({\n\t\t\tinputField     :    \"dateField\",     // id of the input field\n\t\t\tifFormat       :    \"%Y-%m-%d %H:%M:%S\",      // format of the input field\n\t\t\tshowsTime\t   :    true,\t\n\t\t\tbutton         :    \"startTrigger\",  // trigger for the calendar (button ID)\n\t\t\ttimeFormat     :    \"12\",\n\t\t\talign          :    \"Bl\",           // alignment (defaults to \"Bl\")\n\t\t\tsingleClick    :    true,\n\t\t\tdateStatusFunc :function (date) \n\t\t\t{ \n\t\t\t    return date.getTime() > today.getTime() && date.getDate() != today.getDate();\n\t\t\t}\n\t\t\t});\n\t</script> \n</td>\n\n\n<td width=\"12%\" align=\"right\" nowrap class=\"bodyText\"><span class=\"separator\">|</span>&nbsp;End Date :</td>\n<td width=\"15%\" nowrap class=\"bodyText\" valign=\"middle\"> <input type=\"text\" name=\"endDate\" id=\"dateField1\" class=\"txtbox\" size=\"20\" value=\"");
      out.print(escapeHtml(e_date));
      // The hidden DateRange field is empty until passSelectedValues sets it. If the form is
      // submitted without that script, the server treats it as a preset request.
      out.write("\"> \n<a href=\"javascript:;\"><img src=\"images/calendar.gif\" id=\"startTrigger1\" width=16 height=16 border=0 align=\"absmiddle\"></a> \n\t<script type=\"text/javascript\">\n\t\t\tvar today = new Date();\n\t\t\tCalendar.setup({\n\t\t\tinputField     :    \"dateField1\",     // id of the input field\n\t\t\tifFormat       :    \"%Y-%m-%d %H:%M:%S\",      // format of the input field\n\t\t\tshowsTime\t   :    true,\t\n\t\t\tbutton         :    \"startTrigger1\",  // trigger for the calendar (button ID)\n\t\t\ttimeFormat     :    \"12\",\n\t\t\talign          :    \"Bl\",           // alignment (defaults to \"Bl\")\n\t\t\tsingleClick    :    true,\n\t\t\tdateStatusFunc :function (date) \n\t\t\t{ \n\t\t\t    return date.getTime() > today.getTime() && date.getDate() != today.getDate();\n\t\t\t}\n\t\t\t});\n\t</script> \n</td>\n    \n\t\t<td width=\"15%\" nowrap> \n\t\t\t<input type=\"submit\" name=\"button\" value=\"Show\" onclick=\"return passSelectedValues();\" class=\"normalbtn\"/> \n\t\t    <input type=\"hidden\" name=\"DateRange\"/>\n\t\t</td>\n\t\t\n</tr>\n  </table>\n</form>\n");
    } catch (Throwable t) {
      // A SkipPageException only signals that the page stopped on purpose, so it is neither
      // cleared nor reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Drops partly written HTML so the error page does not follow half of the form.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs even after an exception, so the pooled page context and its writer are always
      // returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
