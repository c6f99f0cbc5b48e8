/*
 * Builds a "Server Diagnostics" HTML page that shows license, system, installation and JVM memory
 * details. _jspService gets a page context from the default JspFactory and reads license data from
 * the Wield singleton. It uses the request's context path to choose between firewall and event-log
 * wording and the matching session count, then looks up the local host. It then writes fixed
 * markup with these values printed between the pieces. The one request parameter it uses,
 * "product", goes through escapeHtml before it is printed. A throwable other than
 * SkipPageException clears the buffered output and goes to the page context's exception handling,
 * and the finally block releases the page context whenever the factory was obtained.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import javax.servlet.jsp.SkipPageException;

public final class techInfo_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector dependants;

    /**
     * Returns the shared static Vector as the List that the JspSourceDependent interface asks for;
     * every call returns the same object.
     */
    public java.util.List getDependants() {
        return dependants;
    }

    // Escapes text taken from the request before it is written into the page
    private static String escapeHtml(String value) {
        // Null gives back null rather than an empty string, so the caller's print writes the text
        // null when the parameter is missing.
        if (value == null) {
            return null;
        }
        // The buffer starts at the input length and grows as entities replace characters; for
        // example "a<b" (3 chars) becomes "a&lt;b" (6 chars).
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each input character is handled exactly once and the output is never rescanned, so
            // an input of "&lt;" becomes "&amp;lt;" rather than being left alone.
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                // All other characters, including non-ASCII ones, are copied unchanged.
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Serves each request. The locals are set to null before the try so that the catch and finally
     * blocks can test how far setup got before a failure.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The content type is set before the page context hands out its writer, so it applies
            // to all of the output below.
            response.setContentType("text/html");
            // The arguments are: no error page URL, a session required, an 8192-byte output
            // buffer, and autoflush on.
            pageContext =
                    _jspxFactory.getPageContext
                    (this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // The context was requested with a session, so this is the request's session, which is
            // where the device and host counts are read below.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // This second reference to the page's writer lets the catch block reset out to it
            // before clearing the buffer.
            _jspx_out = out;

            out.write("<!-- $Id: techInfo.jsp,v 1.18 2005/07/08 06:10:18 devuser Exp $  -->\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");

    /**
     * This jsp displays the license details and system information
     */
    com.adventnet.tools.prevalent.Wield wield = com.adventnet.tools.prevalent.Wield.getInstance();



            out.write("\n\n\n\n\n\n");

// The raw parameter may be null. It is escaped before printing, but the license check further down
// compares it unescaped.
String proName=request.getParameter("product");
        String productName = wield.getProductName();
        String productVersion=wield.getProductVersion();
        String licenseType = wield.getLicenseTypeString();
        String userName = wield.getUserName();
        String companyName = wield.getCompanyName();
        String userType = wield.getUserType();
        long trialRemainDays = wield.getEvaluationDays();      
        // This default stays in place when the module properties are null or do not contain the
        // limit key.
        String noOfLicense = "Unlimited";
        java.util.Properties moduleProp = null;
           
        // The properties are looked up under the key "NA"; a null result is only logged below and
        // the page still renders.
        moduleProp = wield.getModuleProperties("NA");
                
                
        // The context path "/event" switches to event-log wording and the hostCount session
        // attribute. Any other path, including the root path "", keeps Firewall, Devices and
        // deviceCount. If the attribute holds something other than a String, the cast throws
        // ClassCastException, which reaches the outer catch.
        String path=request.getContextPath();
        String product="Firewall";
        String setDevice = "Devices";
        String managedCount = (String)session.getAttribute("deviceCount");
        if("/event".equals(path))
        {
                        product="EventLog";
                        setDevice = "Hosts";
            managedCount = (String)session.getAttribute("hostCount");
        }
        if (moduleProp == null) {
            System.out.println("No Module Properties Specified for " + product + " Analyzer Module");
        }
        else {
            String licenseLimit = null;
            // product can only be "Firewall" or "EventLog" here, so one of the two limit keys is
            // always read.
            if (product.equals("Firewall")) {
                licenseLimit = (String)moduleProp.getProperty("NumberOfFirewalls");
            } else if (product.equals("EventLog")) {
                licenseLimit = (String)moduleProp.getProperty("NumberOfHosts");
            }

            if (licenseLimit != null) {
                // The match ignores case, so "UNLIMITED" is shown in the spelling "Unlimited". Any
                // other value, such as "25", is kept as the text given and printed as it is.
                if (licenseLimit.equalsIgnoreCase("unlimited")) {
                    noOfLicense = "Unlimited";
                }
                else {
                    try {
                        noOfLicense = licenseLimit;
                    } catch (NumberFormatException nfe) {
                        System.out.println("Unable to get the number of "+setDevice+" allowed. Incorrect Number Format");
                    }
                }
            }    
        }        
        
        // These defaults stay if the host lookup fails before a value is assigned.
        String hostName = "Localhost";
        String hostAddress = "Localhost";
         

        try {
                            
            // getLocalHost is called once for each value. If only the second call fails, the
            // address resolved by the first call is kept and the name stays at its default.
            hostAddress =java.net.InetAddress.getLocalHost().getHostAddress();
            hostName = java.net.InetAddress.getLocalHost().getHostName();    
        }
        catch(Exception ee) {
            // These checks reset only a value that is null or still the default, so an address
            // resolved before the failure is not overwritten.
            if (hostAddress == null || hostAddress.equals("Localhost")){
                hostAddress ="Localhost";            
             }
            if (hostName == null || hostName.equals("Localhost")){
                hostName ="Localhost";
            }
            // The failure is printed to standard error and the page goes on with whatever values
            // were resolved.
            ee.printStackTrace();
        }
    


            out.write("\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr> \n    <td colspan=\"2\"> <table width=\"100%\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" style=\"margin-top:5px\">\n        <tbody>\n          <tr> \n            <td width=\"95%\" nowrap=\"nowrap\"><h1>Server Diagnostics</h1></td>\n          </tr>\n        </tbody>\n      </table></td>\n  </tr>\n  <tr> \n    <td width=\"50%\" valign=\"top\"> <table class=\"grayTableBorder\" align=\"left\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" style=\"margin-top:10px\">\n        <tbody>\n          <tr> \n            <td height=\"76\" colspan=\"2\" class=\"greyBg\" valign=\"top\"> <table align=\"center\" valign=\"top\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n                <tbody>\n                  <tr align=\"left\"> \n                    <th colspan=\"2\"> <div align=\"left\">License Information</div></th>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\" >Product Name</td>\n");
            out.write("                    <!--td class=\"menuItemRow\" width=\"69%\" align=\"left\"><strong>");
            // This value sits inside an HTML comment. Escaping turns an injected "-->" into
            // "--&gt;", so it cannot close the comment early.
            out.print(escapeHtml(request.getParameter("product")));
            out.write("&nbsp;</strong></td-->\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            // The escaped parameter is followed by the fixed text " 4". For example,
            // product=Firewall Analyzer renders as "Firewall Analyzer 4".
            out.print(escapeHtml(proName));
            out.write(" 4&nbsp;</strong></td>\n                  </tr>\n                  <!--tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\" >Build Number :</td>\n                    <td class=\"menuItemRow\" align=\"left\">");
            out.write("&nbsp;</td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\" >Service Pack :</td>\n                    <td class=\"menuItemRow\" align=\"left\">&nbsp;</td>\n                  </tr-->\n\t\t\t\t  ");
// License rows appear only when proName is non-null and productName equals, ignoring case, the
// fixed prefix in the code followed by proName. The null test comes first, so a missing parameter
// never gets concatenated as "null". For a product name ending in "Firewall Analyzer", the
// parameter "firewall analyzer" matches.
if(proName!=null && productName.equalsIgnoreCase("AdventNet "+proName)){             
            out.write("\n\t\t\t\t  \n\t\t                  <tr class=\"whiteBg\"> \n        \t\t            <td class=\"menuItemRow\">License Type&nbsp;</td>\n                \t\t    <td class=\"menuItemRow\" align=\"left\">");
            out.print(licenseType);
            out.write("&nbsp;</td>\n\t\t                  </tr>\n\t\t\t\t\t\t");
 // The user type selects one limit row. "T" shows the remaining evaluation days, "F" shows a fixed
 // maximum, and "R" shows the limit from the module properties. A null or any other value shows no
 // limit row.
 if (userType != null && userType.equals("T")){ 
            out.write("\n\t\t\t\t\t\t\t<tr class=\"whiteBg\">\n\t\t\t\t\t\t\t\t<td class=\"menuItemRow\">Days to Expire&nbsp;</td>\n\t\t\t\t\t\t\t\t<td class=\"menuItemRow\" align=\"left\">");
            out.print(trialRemainDays);
            out.write("&nbsp;days</td>\n\t\t\t\t\t\t\t</tr>\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t");
 }else if (userType != null && userType.equals("F")){//NO I18N 
            // This row always shows 5, whatever the product path or module properties.
            out.write("\n\t\t\t\t\t\t\t<tr class=\"whiteBg\">\n\t\t\t\t\t\t\t\t<td class=\"menuItemRow\">Maximum number of hosts&nbsp;</td>\n\t\t\t\t\t\t\t\t<td class=\"menuItemRow\" align=\"left\"><b>5</b>&nbsp;</td>\n\t\t\t\t\t\t\t</tr>\t\t\t\t\t\n\t\t\t\t\t\t");
 }else if (userType != null && userType.equals("R")){//NO I18N 
            // setDevice makes this label read "Maximum number of Hosts" under the /event path and
            // "Maximum number of Devices" otherwise.
            out.write("\n\t\t\t\t\t\t\t<tr class=\"whiteBg\">\n\t\t\t\t\t\t\t\t<td class=\"menuItemRow\">Maximum number of ");
            out.print(setDevice);
            out.write("&nbsp;</td>\n\t\t\t\t\t\t\t\t<td class=\"menuItemRow\" align=\"left\"><b>");
            out.print(noOfLicense);
            out.write("</b>&nbsp;</td>\n\t\t\t\t\t\t\t</tr>\t\t\t\t\t\t\n\t\t\t\t\t\t");
 } 
        }
            // This row is outside the license condition, so it is written for every request. If
            // the session attribute is missing, JspWriter prints the text null.
            out.write("\n\t\t\t\n\t\t  <tr class=\"whiteBg\">\n                    <td class=\"menuItemRow\">Current number of ");
            out.print(setDevice);
            out.write("&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\">");
            out.print(managedCount);
            out.write("&nbsp;</td>\n                  </tr>\t\n\t\t\t\t\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">User Name&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\">");
            // The user and company names from Wield are printed exactly as returned.
            out.print(userName);
            out.write("&nbsp;</td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Company Name&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\">");
            out.print(companyName);
            out.write("&nbsp;</td>\n                  </tr>\n                </tbody>\n              </table></td>\n          </tr>\n        </tbody>\n      </table></td>\n    <td align=\"right\" valign=\"top\" width=\"50%\"> <table class=\"grayTableBorder\" align=\"right\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" style=\"margin-top:10px;margin-left:15px\">\n        <tbody>\n          <tr> \n            <td height=\"76\" colspan=\"2\" align=\"right\" class=\"greyBg\"> <table align=\"right\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n                <tbody>\n                  <tr> \n                    <th colspan=\"2\"><div align=\"left\">System Information</div></th>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\" >Host Name&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            out.print(hostName);
            out.write("&nbsp;</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Host Address&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            out.print(hostAddress);
            out.write("&nbsp;</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">OS Type&nbsp; </td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            // "Windows" is used only when os.name is unset. The properties printed below have no
            // default, so an unset one prints as null.
            out.print(System.getProperty("os.name","Windows"));
            out.write(" \n                      &nbsp;</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">OS Version&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            out.print(System.getProperty("os.version"));
            out.write("&nbsp;</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Server Time&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            // A new formatter is built on each request. The pattern gives output such as "Jul 8
            // 2005 02:05:09 PM", with a 12-hour hour followed by the AM/PM marker.
            out.print(new java.text.SimpleDateFormat("MMM d yyyy hh:mm:ss aaa").format(new java.util.Date()));
            out.write("&nbsp;</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Time Zone&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            // The time zone comes from the user.timezone property, not from the formatter above.
            out.print(System.getProperty("user.timezone"));
            out.write("&nbsp;</strong></td>\n                  </tr>\n                </tbody>\n              </table></td>\n          </tr>\n        </tbody>\n      </table></td>\n  </tr>\n  <tr> \n    <td align=\"left\" valign=\"top\"> <table class=\"grayTableBorder\" align=\"left\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" style=\"margin-top:10px;\">\n        <tbody>\n          <tr> \n            <td height=\"76\" colspan=\"2\" class=\"greyBg\"> <table align=\"center\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n                <tbody>\n                  <tr> \n                    <th colspan=\"2\"><div align=\"left\">Installation Information</div></th>\n                  </tr>\n                  <tr class=\"whiteBg\"> \t\t\t\t\n                    <td class=\"menuItemRow\" >Working Directory&nbsp;</td>\n                    ");


                    		// server.dir is read once here and printed twice below, as the title
                    		// attribute and as the cell text.
                    		String dir = System.getProperty("server.dir");
                    		

            out.write("\n                    <td class=\"menuItemRow\" align=\"left\" title=\"");
            out.print(dir);
            // These single characters close the title attribute's quote and the opening td tag.
            out.write('"');
            out.write('>');
            out.print(dir);
            out.write("&nbsp;</td>\n                  </tr>\n                  <!--tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Start Time&nbsp;:</td>\n                    <td class=\"menuItemRow\" align=\"left\">-&nbsp;</td>\n                  </tr-->\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Web Server Port&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\">");
            // The configuration path is built from server.dir; for example, "/opt/app" on Unix
            // gives "/opt/app/server/default". That path and the service name are passed to
            // ResourceCheck.getPort, and whatever it returns is printed.
            out.print(com.adventnet.j2ee.deployment.system.ResourceCheck.getPort(System.getProperty("server.dir")+java.io.File.separator+"server"+java.io.File.separator+"default","jboss.web:service=WebServer"));
            out.write("&nbsp;</td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">JDK Version&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\">");
            out.print(System.getProperty("java.version"));
            out.write("&nbsp;</td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Java Home&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\">");
            out.print(System.getProperty("java.home"));
            out.write("&nbsp;</td>\n                  </tr>\n                </tbody>\n              </table></td>\n          </tr>\n        </tbody>\n      </table></td>\n    <td align=\"right\" valign=\"top\"><table class=\"grayTableBorder\" align=\"right\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" style=\"margin-top:10px;margin-left:15px\">\n        <tbody>\n          <tr> \n            <td height=\"76\" colspan=\"2\" class=\"greyBg\"> <table align=\"center\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n                <tbody>\n                  <tr> \n                    <th colspan=\"2\"><div align=\"left\">JVM Memory Information</div></th>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Total JVM Heap Size&nbsp;</td>\n                    ");
 // 1048576 is 1024 × 1024 bytes per megabyte. Integer division truncates, so 100000000 bytes shows
 // as 95 MB.
 long totalMemory = Runtime.getRuntime().totalMemory()/1048576; 
                       // Used memory below is computed from the two truncated values. A total of
                       // 300.9 MB and a free amount of 100.1 MB show used as 200, although the
                       // exact figure is 200.8.
                       long freeMemory = Runtime.getRuntime().freeMemory()/1048576;

            out.write("\n                    <td align=\"left\" class=\"menuItemRow\"><strong>");
            out.print(totalMemory);
            out.write("&nbsp;MB</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Used JVM Heap Size&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\" width=\"50%\"><strong>");
            out.print(totalMemory-freeMemory);
            out.write("&nbsp;MB</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Free JVM Heap Size&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            out.print(freeMemory);
            out.write("&nbsp;MB</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Max Memory For JVM&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            // When the JVM has no heap limit, maxMemory returns Long.MAX_VALUE, which prints here
            // as 8796093022207 MB.
            out.print(Runtime.getRuntime().maxMemory()/1048576);
            out.write("&nbsp;MB</strong></td>\n                  </tr>\n                  <tr class=\"whiteBg\"> \n                    <td class=\"menuItemRow\">Processors available to JVM&nbsp;</td>\n                    <td class=\"menuItemRow\" align=\"left\"><strong>");
            // This is the processor count the JVM reports at the time of the request.
            out.print(Runtime.getRuntime().availableProcessors());
            out.write("&nbsp;</strong></td>\n                  </tr>\n                </tbody>\n              </table></td>\n          </tr>\n        </tbody>\n      </table></td>\n  </tr>\n  <tr> \n    <td align=\"left\" valign=\"top\">&nbsp;</td>\n    <td align=\"right\" valign=\"top\">&nbsp;</td>\n  </tr>\n</table>\n");
        } catch (java.lang.Throwable t) {
            // SkipPageException means the page asked to stop, so it is dropped without clearing
            // output or calling the exception handler.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // This discards page output still in the buffer. With the 8192-byte autoflush
                // buffer, any output already flushed has gone to the client and cannot be taken
                // back.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The throwable goes to the page context's exception handling. No error page URL
                // was given when the context was created.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is returned to the factory after both normal completion and the
            // catch path, but only if the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
