/*
 * Renders the license upgrade page for a firewall or event-log product and, when the form posts
 * back, installs an uploaded license file. _jspService first picks product labels and a session
 * count from the pro parameter and reads the current license state from the Wield singleton. Only
 * when the posted parameter is present does it parse the multipart body, write the license part
 * under the relative license directory, validate it through Validation and, on success, copy it
 * into place and call validateInvoke. The flags flag and sent, together with the product name
 * Validation reports, then decide whether the upload form or the success panel is written.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.webclient.UpgradeUtils;
import com.adventnet.tools.prevalent.CMDClass;
import com.adventnet.tools.prevalent.Validation;
import com.adventnet.tools.prevalent.Wield;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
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
import org.apache.jasper.runtime.JspSourceDependent;

public final class licenseUpgrade_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Never assigned here, so it stays null and getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs the whole request in one pass. It sets up the page context, computes labels and license
   * details, handles an upload if one was posted, and writes HTML. Any Throwable from these steps
   * lands in the catch block at the end, and the page context is released in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspx_factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspx_factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page URL, a session is required, an 8192-byte buffer is used and autoflush is on.
      // Because a session is requested, session below is non-null for the attribute reads.
      pageContext = _jspx_factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id: licenseUpgrade.jsp,v 1.18 2005/08/20 10:12:24 jdoe Exp $  -->\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n\n\n");
      out.write('\n');
      out.write('\n');

	// Only "fw" (any case) selects the firewall labels and the deviceCount session attribute. Any
	// other value, including a missing parameter, selects the event-log labels and hostCount. If
	// the attribute is absent, managedCount stays null and prints as "null".
	String pro = request.getParameter("pro");
	String site = null;
	String product = null;
	String support = null;
	String setDevice = null;
	String managedCount = null;
	if("fw".equalsIgnoreCase(pro))
	{
		product = "Firewall";
		site = "fw";
		support = "firewall";
		setDevice = "Devices";
		managedCount = (String)session.getAttribute("deviceCount");
	}
	else
	{
		product = "EventLog";
		site = "eventlog";
		support = site;
		setDevice = "Hosts";
		managedCount = (String)session.getAttribute("hostCount");
	}

      out.write("\n<html>\n<head>\n<title>Upgrade CalvoDex ");
      out.print(product);
      out.write(" Analyzer 4</title>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\"></head>\n\n<script language=\"javascript\">\nfunction attachment()\n{\n        var str = document.frm.browse.value;\n        if(str != \"\")\n        {\n\t\tvar checkFile = str.match(\"xml\");\n\t\tvar checkDot = str.split(\".\");\n\n\t\tif(checkDot == str)\n\t\t{\n\t\t\talert(\"Please enter a proper license file.\");\n\t                return false;\n\t\t}\n\n\t\tif(checkFile != 'xml')\n                {\n                        alert(\"Please enter a proper license file.\");\n                        return false;\n                }\n\n\n                document.frm.filename.value = str;\n                return true;\n        }\n        else\n        {\n                alert(\"Please click Upgrade Now button after specifying a proper license file.\");\n                return false;\n        }\n}\nfunction closeThis()\n{\n    \twindow.close();\n}\n\n</script>\n\n");

	// The singleton's user type, license type string and remaining evaluation days are read once
	// here and only used later to fill the details rows.
	Wield w = Wield.getInstance();
	String userType = w.getUserType();
	String licenseType = w.getLicenseTypeString();
	long trialRemainDays = w.getEvaluationDays();
	// Stays "Unlimited" when the module properties are missing or the product's limit key is
	// absent.
	String noOfLicense = "Unlimited";
	Properties moduleProp = null;

	// The properties of module "NA" are used for both products, and the key read depends on
	// product.
	moduleProp = w.getModuleProperties("NA");
	if(moduleProp == null)
		System.out.println("No Module Properties Specified for Firewall Analyzer Module");
	else
	{
		String licenseLimit = null;
		if(product.equals("Firewall"))
			licenseLimit = moduleProp.getProperty("NumberOfFirewalls");
		else if(product.equals("EventLog"))
			licenseLimit = moduleProp.getProperty("NumberOfHosts");
		if(licenseLimit != null)
		{
			// Any casing of "unlimited" is shown as "Unlimited". Any other value is shown
			// verbatim, so a limit of "25" displays as 25.
			if (licenseLimit.equalsIgnoreCase("unlimited"))
				noOfLicense = "Unlimited";
			else
			{
				try
				{
					noOfLicense = licenseLimit;
				}
				catch(NumberFormatException nfe)
				{
					System.out.println("Unable to get the number of Firewalls allowed. Incorrect Number Format");
				}
			}
		}
	}
	
	// Only the exact value "lowLicense" yields the note. Every other value, or none, leaves an
	// empty string. The message appears only in the success panel.
	String upgradeMess = request.getParameter("upgrade");

	if("lowLicense".equals(upgradeMess))
	{
		upgradeMess = "NOTE : You are currently managing more than your available license. Please upgrade the license.";
	}
	else
		upgradeMess = "";
	// Starts equal to the expected name, so on a plain request every name comparison below passes.
	// After an upload it is replaced with the name Validation reports.
	String productName = "AdventNet CalvoDex "+product+" Analyzer";
	boolean flag = false;
    boolean sent = false;

    // The full content type, including the multipart boundary, is what UpgradeUtils needs to split
    // the body.
    String con = request.getContentType();
    Vector<File> attachVector = new Vector<File>();
    int size = 0;
    Process p = null;
    BufferedReader dis = null;
    BufferedReader dos = null;

    boolean cinflag = false;
    String s = null;
    boolean checkerflag = false;
    boolean monitorflag = false;
    Properties pr = new Properties();

	// Relative to the working directory. mkdir's result is not checked, so a failure only shows
	// later when the file is written.
	File attach = new File("license");
	if(!attach.isDirectory())
		attach.mkdir();
    String postString = request.getParameter("posted");
	
    // Any value of posted, even an empty one, enables upload processing. The form's action adds
    // posted=applyLic for this purpose.
    if(postString!=null)
	{
		flag = true;
	}

    if(flag)
	{
		// Wraps the raw request body with its content type so MimeMultipart can read it as a data
		// source. The body stream is consumed here.
		UpgradeUtils fds = new UpgradeUtils(request.getInputStream(), con);

		// A body with fewer than two parts makes getBodyPart throw. That exception goes to the
		// outer catch and handlePageException, not to the form.
		MimeMultipart mpm = new MimeMultipart(fds);

		// part 0 carries the uploaded license file, part 1 the client-side file name
		MimeBodyPart mbp = (MimeBodyPart)mpm.getBodyPart(0);		
		MimeBodyPart mbp1 = (MimeBodyPart)mpm.getBodyPart(1);
			
		DataHandler dh1 = mbp1.getDataHandler();
		// Keeps only the last path segment, cut first at the platform separator and then at "/".
		// For example, "/home/u/lic.xml" becomes "lic.xml".
		String filestring = dh1.getContent().toString();
		String filSep = System.getProperty("file.separator");
		int ind = filestring.lastIndexOf(filSep);
		if(ind >= 0)
			filestring = filestring.substring(ind+1, filestring.length());
		ind = filestring.lastIndexOf("/");
		if(ind >= 0)
			filestring = filestring.substring(ind+1, filestring.length());

		// Requires a non-empty name whose canonical parent is exactly the canonical license
		// directory. For example, ".." resolves above that directory and is rejected. The
		// IOException ends the upload through the outer catch.
		File target = new File(attach, filestring);
		File targetParent = target.getCanonicalFile().getParentFile();
		if(filestring.length() == 0 || targetParent == null || !targetParent.equals(attach.getCanonicalFile()))
			throw new java.io.IOException("Invalid license file name: " + filestring);

		File f1 = new File(filestring);
		
		// Part 0's bytes are written to license/<name>, which matches target because
		// attach.getName() is "license". FileOutputStream truncates any existing file with that
		// name.
		InputStream is = mbp.getInputStream();
		byte[] b = new byte[is.available()];		
		is.read(b);		
		FileOutputStream fos = new FileOutputStream(attach.getName()+File.separator+filestring);		
		fos.write(b);		
		fos.close(); 
			
		FileInputStream fis = new FileInputStream(attach.getName()+File.separator+filestring);		
		byte[] inbyte = new byte[fis.available()];		
		try
		{		
			fis.read(inbyte);
		}
	    catch(Exception e)
		{
			e.printStackTrace();
		}
		// If server.dir is unset, System.getProperty returns null, and the concatenation below
		// yields a path beginning with "null".
		String webapps_dir = System.getProperty("server.dir");
		// Validation reads the license from <server.dir>/bin/license. The upload above was
		// written under the relative "license" directory, so the two paths name the same file only
		// when the working directory is that bin directory.
		String registered_license_dir = System.getProperty("server.dir")+File.separator+"bin"+File.separator+"license"+File.separator+filestring;
   	    	// The first entry of the license file's user list is passed to doValidation. If the
   	    	// list is empty, elementAt(0) throws, the catch logs it, and success stays false.
   	    	CMDClass cmd = new CMDClass();
		boolean success=false;
      	Validation valid = Validation.getInstance();
		try{
			String user = (String)cmd.getUserList(registered_license_dir).elementAt(0);
			com.adventnet.tools.prevalent.LUtil.setISMP(true);
			success = valid.doValidation(webapps_dir,user,registered_license_dir,false);
		}catch(Exception ex){
		ex.printStackTrace();
			sent = false;
			success = false;
			}
		// From here productName is the product the license belongs to, whatever the validation
		// outcome. A firewall license uploaded on the event-log page therefore resets sent below
		// and shows the form with the invalid-license message.
		productName = valid.getProductName();
		if(success)
		{
			// Runs only when doValidation returned true. It copies the file and announces it
			// through validateInvoke, for example with "Firewall License".
			valid.copyLicenseFile(webapps_dir,registered_license_dir);
			w.validateInvoke((product+" License"),false);
			sent = true;
		}
		// Resetting sent changes only which panel is written. The copy and validateInvoke above
		// have already run.
		if(!productName.equals("AdventNet CalvoDex "+product+" Analyzer"))
			sent = false;
	}
	// Only the exact lowercase "fw" selects the firewall help page, unlike the case-insensitive
	// check used for the labels.
	String helpFile = "/help/installation/license-eventlog-analyzer.html";
	if(request.getParameter("pro")!= null && "fw".equals(request.getParameter("pro")))
		helpFile = "/help/installation/license-firewall-analyzer.html";

      out.write("\n<body leftmargin=\"0\" topmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n<tr>\n<form name=\"frm\" action=\"licenseUpgrade.do?pro=");
      // pro is URL-encoded into the action so the post-back keeps the same product. When pro is
      // null, JspWriter prints "null".
      out.print(pro == null ? pro : java.net.URLEncoder.encode(pro, "UTF-8"));
      out.write("&posted=applyLic\" method=\"POST\" enctype=\"multipart/form-data\" onSubmit=\" return attachment()\">\n<td align=\"center\" valign=\"top\">\n");
// The form panel is written unless the request was a post, validation succeeded and the reported
// name matches. This is the exact negation of the success condition further down, so each request
// writes exactly one of the two panels.
if(!sent || !flag || !(productName.equals("AdventNet CalvoDex "+product+" Analyzer")))
	{

      out.write("\n  \t\n\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n    <tr> \n      <td>\n\t  \t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                <tr> \n                  <td rowspan=\"4\" valign=\"top\" width=\"100\" align=\"left\"><img src=\"images/upgrade.png\"></td>\n                  <td height=\"50\" valign=\"middle\" class=\"txt\"><img src=\"images/upgrade_txt.png\"></td>\n\t\t\t\t  <td rowspan=\"4\" valign=\"top\" width=\"150\" align=\"right\"><a href=\"https://store.shop.example\" target=\"_blank\"><img src=\"images/buy_online.gif\" align=\"absmiddle\" title=\"Buy License Online\" border=\"0\"></a></td>\n                </tr>\n\t\t\t\t");
// && binds tighter than ||, so the test is (!sent && flag) OR a name mismatch with the expected
// name OR a mismatch with Wield's product name. In any of these cases blank rows replace the
// license details.
if(!sent && flag || !productName.equals("AdventNet CalvoDex "+product+" Analyzer") || !productName.equals(w.getProductName()))
					{

      out.write("\n\t\t\t\t\t\t<tr><td align=\"center\" colspan=\"2\" valign=\"middle\">&nbsp;</td>\n\t\t\t\t\t\t<tr><td align=\"left\" colspan=\"2\" valign=\"middle\" height=\"30\">&nbsp;</td></tr>\n\t\t\t\t\t\t<tr><td align=\"center\" colspan=\"2\" valign=\"middle\">&nbsp;</td>\n\t\t\t\t\t");
}
					else if(userType !=null && userType.equals("T"))
					{

      // Reached when userType is "T". Shows the license type, the remaining evaluation days and
      // the managed count.
      out.write("\n\t\t\t\t\t<tr>\n\t\t\t\t\t<td colspan=\"2\" height=\"20\" valign=\"middle\">\n\t\t\t\t\t\tLicense Type&nbsp;&nbsp;&nbsp;:&nbsp;&nbsp;<strong>");
      out.print(licenseType);
      out.write("</strong>\n\t\t\t\t\t</td>\t\t\t\t\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t<td colspan=\"2\" height=\"15\" valign=\"middle\">\n\t\t\t\t\t\tDays to Expire&nbsp;:&nbsp;&nbsp;<strong>");
      out.print(trialRemainDays);
      out.write("&nbsp;</strong>days\n\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t<td valign=\"middle\" align=\"left\" colspan=\"2\" height=\"15\">Current number of ");
      out.print(setDevice);
      out.write("&nbsp;&nbsp;&nbsp;&nbsp;:&nbsp;&nbsp;<strong>");
      out.print(managedCount);
      out.write("</strong>&nbsp;");
      out.print(setDevice);
      out.write("</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t");
					}
					else if(userType!=null && userType.equals("F"))
					{
      // Reached when userType is "F". The maximum is a fixed 5 rather than noOfLicense. Any user
      // type other than T, F or R writes no detail rows.
      out.write("\n\t\t\t\t\t<!--tr>\n\t\t\t\t\t<td height=\"40\" colspan=\"3\"  valign=\"middle\">\n\t\t\t\t\t\t<div align=\"justify\" class=\"mandatoryRed\"  style=\"margin:3px;font-size:10px\">You are running the Free Edition, you are monitoring more hosts than the permissible limit of 5 Hosts. Please Upgrade to Registered edition by purchasing the required license.</div>\n\t\t\t\t\t</td>\n\t\t\t\t\t</tr-->\n\t\t\t\t\t\t\n\t\t\t\t\t<tr>\n\t\t\t\t\t<td colspan=\"2\" height=\"20\" valign=\"middle\">\n\t\t\t\t\t\tLicense Type&nbsp;&nbsp;&nbsp;:&nbsp;&nbsp;<strong>Free Edition</strong>\n\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t<td colspan=\"2\" height=\"15\" valign=\"middle\">\n\t\t\t\t\t\tMaximum number of ");
      out.print(setDevice);
      out.write("&nbsp;:&nbsp;&nbsp;<strong>5 ");
      out.print(setDevice);
      out.write("&nbsp;</strong>\n\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t<td valign=\"middle\" align=\"left\" colspan=\"2\" height=\"15\">Current number of ");
      out.print(setDevice);
      out.write("&nbsp;&nbsp;&nbsp;&nbsp;:&nbsp;&nbsp;<strong>");
      out.print(managedCount);
      out.write("</strong>&nbsp;");
      out.print(setDevice);
      out.write("</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t\n\t\t\t\t\t");
					}
					else if(userType!=null && userType.equals("R"))
					{
      // Reached when userType is "R". Shows noOfLicense, which is "Unlimited" or the raw module
      // property value.
      out.write("\n\t\t\t\t\t<tr>\n\t\t\t\t\t <td height=\"20\" valign=\"middle\" align=\"left\" colspan=\"2\">License Type&nbsp;&nbsp;:&nbsp;&nbsp;<strong>");
      out.print(licenseType);
      out.write("</strong></td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t <td height=\"15\" valign=\"middle\" align=\"left\" colspan=\"2\">Maximum number of ");
      out.print(setDevice);
      out.write("&nbsp;:&nbsp;&nbsp;<strong>");
      out.print(noOfLicense);
      out.write("</strong>&nbsp;");
      out.print(setDevice);
      out.write("</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t<td height=\"15\" valign=\"middle\" align=\"left\" colspan=\"2\">Current number of ");
      out.print(setDevice);
      out.write("&nbsp;&nbsp;&nbsp;&nbsp;:&nbsp;&nbsp;<strong>");
      out.print(managedCount);
      out.write("</strong>&nbsp;");
      out.print(setDevice);
      out.write("</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t");
					}
					
      out.write("\n\t\t\t\n\n                <tr> \n                  <td valign=\"middle\" colspan=\"4\" align=\"center\">\n\t\t\t\t        <input name=\"browse\"  type=\"file\" size=\"30\" value=\"\"> \n                    \t<input type=\"hidden\" name=\"filename\"> \t\t\t  \n\t\t\t\t\t  \t<input type=\"submit\" name=\"attach\" value=\"Upgrade Now\" class=\"normalbtn\" valign=\"top\" style=\"width:100px\"> \n                  </td>\n                </tr>\n\t\t\t\t\n\t\t\t\t<tr><td align=\"center\" colspan=\"4\" valign=\"middle\" height=\"20\">\n\t\t\t\t");

				 // The invalid-license message uses the same test as the blank-rows branch, minus
				 // the expected-name check. On a plain request with matching names it is not
				 // shown.
				 if(!sent && flag || !productName.equals(w.getProductName()))
				{

			

      out.write("\n\t\t             <span class=\"mandatoryRed\">Invalid License applied.&nbsp;&nbsp; Please apply a proper License file. </span> <br>\n\t\t\t\t    ");
}
						
      out.write("\n\t\t\t\t\n\t\t\t\t");
					// The free-edition prompt depends only on userType, so it appears whether or
					// not an upload was attempted.
					if(userType!=null && userType.equals("F"))
					{
					
      out.write("\n\t\t\t\t\t<span class=\"themeLink\" style=\"text-decoration:none\">Please Upgrade to Registered edition by purchasing the required license.</span>\t\t\t\t\n\t\t\t\t\t");
} 
      out.write("\n\t\t\t\t\t</td></tr>\t\t\t\t\t\t\t\n                </table>\n\t</td>\n    </tr>\n    <tr> \n            <td valign=\"top\" style=\"padding-top:3px\">\n\t\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\" class=\"licBg\">\n                <tr> \n                  <td valign=\"bottom\" class=\"copyText\" style=\"font-size:14px\">&nbsp;For more information:</td>\n\t\t\t\t  <td valign=\"bottom\" align=\"right\" width=\"30\"><a href=\"");
      // helpFile was chosen earlier from the pro parameter.
      out.print(helpFile);
      out.write("\" target=\"_blank\"><img src=\"images/helplink.gif\" align=\"absmiddle\" title=\"Help page\" border=\"0\"></a>&nbsp;&nbsp;&nbsp;</td>\n                </tr>\n                <tr> \n                  <td height=\"25\" colspan=\"2\"><span class=\"copyText\">&nbsp;Website : </span><a class=\"footLink\" style=\"text-decoration:underline\" href=\"http://www.");
      // site ("fw" or "eventlog") is spliced into both the website and the mail links.
      out.print(site);
      out.write("site.example\" target=\"_blank\">www.");
      out.print(site);
      out.write("site.example</a></td>\n                </tr>\n                <tr> \n                  <td height=\"25\" colspan=\"2\"><span class=\"copyText\">&nbsp;Mail : </span><a class=\"footLink\" style=\"text-decoration:underline\" href=\"mailto:support@");
      out.print(site);
      out.write("site.example\">support@");
      out.print(site);
      out.write("site.example</a> \n                  </td>\n                </tr>\n                <tr>\n                  <td height=\"18\" align=\"right\" valign=\"middle\" colspan=\"2\">&nbsp;</td>\n                </tr>\n                <tr> \n                  <td height=\"18\" align=\"right\" valign=\"middle\" colspan=\"2\"><span class=\"copyText\">&copy; 2005 AdventNet Inc.,</span></td>\n                </tr>\n              \t</table>\n\t\t\t</td>\n    </tr>\n  </table>\n\t\t");
}
// The success panel requires a posted upload, successful validation and a license whose product
// matches this page's product.
if(flag && sent && productName.equals("AdventNet CalvoDex "+product+" Analyzer"))
	{
      out.write("\n\n        <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n          <tr> \n            <td>\n\t\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                <tr> \n                  <td width=\"150\" rowspan=\"2\" align=\"center\" valign=\"top\"><img src=\"images/upgrade.png\"></td>\n                  <td height=\"60\" valign=\"middle\" class=\"txt\"><img src=\"images/upgrade_txt.png\"><br>\n\t\t\t\t  ");
      // Either the low-license note or an empty string, as decided from the upgrade parameter.
      out.print(upgradeMess);
      out.write("\n                  </td><td width=\"100\" align=\"center\"><input name=\"closebtn\" value=\"Close\" onClick=\"window.close()\" type=\"button\" class=\"normalbtn\"></td>\n                </tr>\n                <tr> \n                  <td align=\"left\" class=\"successGreen\" colspan=\"2\">AdventNet CalvoDex ");
      out.print(product);
      out.write(" Analyzer 4 <br>license upgraded.\n                  </td>\n                </tr>\n\t\t\t\t<tr><td colspan=\"3\" height=\"48\">&nbsp;</td></tr>\n              \t</table>\n\t\t\t</td>\n          </tr>\n          <tr> \n            <td style=\"padding-top:3px\"><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" class=\"licBg\">\n                <tr> \n                  <td align=\"center\" class=\"txtbold\"></td>\n                </tr>\n                <tr> \n                 <td valign=\"bottom\" class=\"copyText\" style=\"font-size:14px\">&nbsp;For \n                    more information:</td>\n                </tr>\n                <tr> \n                  <td height=\"25\"><span class=\"copyText\">&nbsp;Website : </span><a class=\"footLink\" style=\"text-decoration:underline\" href=\"http://www.");
      out.print(site);
      out.write("site.example\" target=\"_blank\">www.");
      out.print(site);
      out.write("site.example</a>\n\t\t\t\t\t\t\t\t\t\t</td>\n                </tr>\n                <tr> \n                  <td height=\"25\"><span class=\"copyText\">&nbsp;Mail : </span><a class=\"footLink\" style=\"text-decoration:underline\" href=\"mailto:support@");
      out.print(site);
      out.write("site.example\">support@");
      out.print(site);
      out.write("site.example</a> \n                   </tr>\n\t\t\t\t<tr> \n                  <td height=\"18\" align=\"right\" valign=\"middle\" ><span class=\"copyText\">&copy; \n                    2005 AdventNet Inc.,</span></td>\n                </tr>\n              </table></td>\n          </tr>\n        </table>\n");
}

      out.write("\n</td></form>\n  </tr>\n</table>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is passed over without handling. For anything else, buffered output is
      // discarded before the error is handed to the page context, so a partial page is not mixed
      // with the error output.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on both normal and error paths, so the page context obtained above is always returned
      // to the factory.
      if (_jspx_factory != null) _jspx_factory.releasePageContext(_jspx_page_context);
    }
  }
}
