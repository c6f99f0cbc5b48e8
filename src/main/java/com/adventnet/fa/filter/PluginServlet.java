/*
 * Handles control requests from the remote server, dispatched on the R_TYPE parameter: signing a
 * user out, syncing user accounts from a JSON body, saving mail server settings, setting a cookie,
 * and triggering a firewall settings sync. GET and POST share actionPerform, and any exception
 * from it is rethrown as ServletException. User sync reads the whole body into a JSONArray and
 * updates existing accounts in one DataObject from PluginUtil.getAllUsers, which is written back
 * with a single DataAccess.update; unknown users go through PluginUtil.addUser. Mail settings live
 * in one MailServerSettings row that is created on first use and updated afterwards.
 */
package com.adventnet.fa.filter;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.PluginUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginServlet extends HttpServlet {
	private static final Logger LOGGER = Logger.getLogger(PluginServlet.class.getName());
	/**
	 * Columns of MailServerSettings filled from the JSON in updateMailServerSettings;
	 * SMTPSERVERPORT is read as a number and the rest as strings.
	 */
	private final String[] columnNames = new String[]{"SMTPSERVER","SMTPSERVERPORT","USERNAME","PASSWORD","AUTH_ON_EVERY_LOGIN","ACTIVE_TLS","TYPE","SENDER_MAILID"};
	private final PluginUtil pUtil = PluginUtil.getInstance();


	public PluginServlet() {
		LOGGER.log(Level.INFO,"PluginServlet Constructor Called !!");
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException {
		try {
			LOGGER.log(Level.INFO,"PluginServlet.doPost() Called ...");
			actionPerform(req,res);
		}
		catch(Exception exp) {
			throw new ServletException(exp);
		}
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException {
		try {
			LOGGER.log(Level.INFO,"PluginServlet.doGet() Called ");
			actionPerform(req,res);
		}
		catch(Exception exp) {
			throw new ServletException(exp);
		}
	}

	public void actionPerform(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Map    pMap          = req.getParameterMap();
		// Only the first R_TYPE value is used. A request without it, or with an unknown value,
		// does nothing.
		String []reqTypeArray = (String[])pMap.get("R_TYPE");
		if ( reqTypeArray == null ) {
			LOGGER.log(Level.INFO,"PluginServlet.actionPerform() Called. Abt to return as reqTypeArray is null !!");
			return;
		}
		String    reqType       = reqTypeArray[0];
		if("1003".equals(reqType)) {
			String uName = req.getParameter("uName");
			LOGGER.log(Level.INFO,"FWASessionListener.actionPerform() Called with R_TYPE="+reqType+" and for user="+uName);
			// Ends the named user's registered session through FWASessionListener; a name with no
			// entry only logs.
			FWASessionListener.signout(uName);
		}
		else if ( "1004".equals(reqType) ) { //Sync_Users Request ... PLUGIN
			LOGGER.log(Level.INFO,"PluginServlet.actionPerform() Called for syncing users ...");
			// The body must be a JSON array whose first element is an object keyed by login name.
			JSONArray   userJSON  = (JSONArray)processStream(req.getInputStream(),req.getContentLength());
			LOGGER.log(Level.INFO,"PluginServlet.actionPerform().syncUsers() Called with Input="+userJSON);
			try {
				updateUserDetails((JSONObject)userJSON.opt(0));
			}
			catch(Exception exp) {
				exp.printStackTrace();
				throw exp;
			}
		}
		else if ( "1005".equals(reqType) ) {
			// The ip parameter carries the URL-encoded JSON object of mail settings.
			String mailServerDetails = URLDecoder.decode(req.getParameter("ip"));
			try {
				updateMailServerSettings(mailServerDetails);
			}
			catch(Exception exp) {
				exp.printStackTrace();
				throw exp;
			}
		}
		else if ( "1006".equals(reqType) ) {
			LOGGER.log(Level.INFO,"PluginServlet inside add cookie portion ");
			String name = req.getParameter("cName");
			LOGGER.log(Level.INFO,"PluginServlet cookie name = "+name);
			if (name!=null)
			{  
				// The cookie is named ela and holds the cName value, and path "/" makes the
				// browser send it for every path on this host.
				Cookie c = new Cookie("ela",name);
				c.setPath("/");
				res.addCookie(c);
				LOGGER.log(Level.INFO,"Cookie added ");
			}
		}
		else if ( "1007".equals(reqType) ) {
			SyncFirewallSettings.getInstance().sync();
		}
	}

	/**
	 * Reads until read returns 0 or -1, using a buffer the size of the declared content length, or
	 * 1024 bytes when that length is 0 or -1. Each chunk is decoded with the platform default
	 * charset. Returns null for an empty body or when reading or JSON parsing fails.
	 */
	private Object processStream(InputStream iStream, int length){
		JSONArray    toReturn  = null;
		try {
			int         available = iStream.available();
			LOGGER.log(Level.INFO,"PluginServlet.processStream() Called. Total content available to read is "+available+" and content lenght is "+length);
			StringBuilder sb = new StringBuilder();
			int           len  = 0;
			byte          []toRead    = new byte[length > 0 ? length : 1024];
			while ( ( len = iStream.read(toRead) ) > 0 ) {
				sb.append(new String(toRead, 0, len));
			}
			LOGGER.log(Level.INFO,"PluginServlet.processStream() current status of stringbuilder is "+sb+" and length is "+(sb!=null?sb.length():0));
			toReturn    = sb.length() > 0 ?new JSONArray(sb.toString().trim()):null;
		}
		catch(Exception exp) {
			exp.printStackTrace();
		}
		return toReturn;
	}

	/**
	 * Each key of jObj is a login name mapped to an object with userType and emailid, such as
	 * {"alice":{"userType":"Operator","emailid":"-"}}. Unknown names are added as users at once.
	 * For known names, the email and role rows are changed in allUsers, and all those changes are
	 * written in one DataAccess.update after the loop.
	 */
	private final void updateUserDetails(final JSONObject jObj) throws Exception {
		DataObject allUsers      = pUtil.getAllUsers();
		Iterator   jsonItr       = jObj.keys();
		LOGGER.log(Level.INFO,"PluginServlet.updateUserDetails() JSON Object is "+jObj);
		Column     aaaLoginCol   = new Column("AaaLogin","NAME");
		Criteria   aaaLoginCrt   = null;
		Criteria   crt           = null;
		while ( jsonItr.hasNext() ) {
			String     key         = (String)jsonItr.next();
			JSONObject details     = jObj.optJSONObject(key);
			// A value that is not a JSON object is skipped.
			if ( details == null ) {
				LOGGER.log(Level.INFO,"PluginServlet.updateUserDetails() Seems details for User="+key+" is empty. Hence, continuing ...");
				continue;
			}
			String     userType    = details.optString("userType");
			String     email       = details.optString("emailid");
			aaaLoginCrt            = new Criteria(aaaLoginCol,key,QueryConstants.EQUAL);
			Row        aaaLoginRow = allUsers.getRow("AaaLogin",aaaLoginCrt);
			Row        aaaUserRow  = null;
			if ( aaaLoginRow == null ) {
				addUser(key,userType,email);
				continue;
			}
			crt            = new Criteria(new Column("AaaUserContactInfo","USER_ID"),(Long)aaaLoginRow.get("USER_ID"),QueryConstants.EQUAL);
			String []jCol  = { "CONTACTINFO_ID" };
			Row aaaContacInfoRow = allUsers.getRow("AaaContactInfo",crt,(new Join("AaaUserContactInfo","AaaContactInfo",jCol,jCol,Join.INNER_JOIN)));
			// An email of "-" means no change; any other email that differs replaces EMAILID. A
			// missing emailid reads as an empty string.
			if ( !email.equals((String)aaaContacInfoRow.get("EMAILID")) && !"-".equals(email.trim())  ) {
				aaaContacInfoRow.set("EMAILID",email);
				allUsers.updateRow(aaaContacInfoRow);
			}
			aaaUserRow     = allUsers.getRow("AaaUser",aaaLoginRow);
			// The stored user type is compared against AaaUser.FIRST_NAME. When they differ, the
			// AaaAuthorizedRole row reached through the account gets the role id for the new type.
			if ( ( userType != null ) && !userType.equals(aaaUserRow.get("FIRST_NAME")) ){
				crt            = new Criteria(new Column("AaaAccount","LOGIN_ID"),(Long)aaaLoginRow.get("LOGIN_ID"),QueryConstants.EQUAL);
				jCol           = new String[]{ "ACCOUNT_ID" };
				Row aaaAuthRoleRow = allUsers.getRow("AaaAuthorizedRole",crt,(new Join("AaaAccount","AaaAuthorizedRole",jCol,jCol,Join.INNER_JOIN)));
				aaaAuthRoleRow.set("ROLE_ID",AuthUtil.getRoleId(userType));
				allUsers.updateRow(aaaAuthRoleRow);
			}
		}
		DataAccess.update(allUsers);
	}


	/**
	 * Creates a new row when the table is empty and otherwise updates the first existing row.
	 * Every listed column is overwritten, so a key missing from the JSON becomes an empty string,
	 * or 0 for the port.
	 */
	private final void updateMailServerSettings(final String data) throws Exception {
		boolean        add  = true;
		JSONObject     jObj = new JSONObject(data);
		SelectQueryImpl  msSQL     = new SelectQueryImpl(new Table("MailServerSettings"));
		msSQL.addSelectColumn(new Column("MailServerSettings","*"));
		DataObject mailDO  = DataAccess.get(msSQL);
		Row        mailRow = null;
		if ( mailDO.isEmpty() ) {
			mailDO  = new WritableDataObject();
			mailRow = new Row("MailServerSettings");
		}
		else {
			mailRow = mailDO.getRow("MailServerSettings");
			add     = false;
		}
		if ( mailRow != null ) {
			for ( String name : columnNames ) {
				mailRow.set ( name , "SMTPSERVERPORT".equals(name)?(Long)jObj.optLong(name):jObj.optString(name));
			}
			if ( add ) {
				mailDO.addRow(mailRow);
				DataAccess.add(mailDO);
			}
			else {
				mailDO.updateRow(mailRow);
				DataAccess.update(mailDO);
			}
		}
	}

	private void addUser(final String userName, final String userType, final String emailID) throws Exception {
		pUtil.addUser(userName,userType,emailID);
	}


	/**
	 * Builds "name,firstName,email" for a login by joining AaaLogin to AaaContactInfo through
	 * AaaUser and AaaUserContactInfo. For example, login alice with FIRST_NAME Operator and
	 * EMAILID "-" gives "alice,Operator,-". Returns null when no row matches.
	 */
	private final String getUserDetails(final String userName) throws Exception {
		SelectQueryImpl sql = new SelectQueryImpl(Table.getTable("AaaLogin"));
		sql.addSelectColumn(new Column("AaaLogin","*"));
		String []jUserID    = {"USER_ID"};
		String []jContactID = {"CONTACTINFO_ID"};
		Join    j1          = new Join ("AaaLogin","AaaUser",jUserID,jUserID, Join.INNER_JOIN);
		Join    j2          = new Join ("AaaUser","AaaUserContactInfo",jUserID, jUserID , Join.INNER_JOIN);
		Join    j3          = new Join ("AaaUserContactInfo","AaaContactInfo",jContactID, jContactID , Join.INNER_JOIN);
		sql.addJoin(j1);
		sql.addJoin(j2);
		sql.addJoin(j3);
		sql.addSelectColumn(new Column("AaaUser","*"));
		sql.addSelectColumn(new Column("AaaUserContactInfo","*"));
		sql.addSelectColumn(new Column("AaaContactInfo","*"));
		sql.setCriteria(new Criteria(new Column("AaaLogin","NAME"),userName,QueryConstants.EQUAL));
		DataObject dobj       = DataAccess.get(sql);
		if ( dobj.isEmpty() ) {
			return null;
		}
		StringBuilder sb           = null;
		String [] tableNameList    = {"AaaLogin","AaaUser","AaaContactInfo"};
		String [] columnNames      = {"NAME"    ,"FIRST_NAME","EMAILID"};
		int       count            = 0;
		// count advances only for tables that are present, so it stays aligned with columnNames. A
		// missing AaaContactInfo leaves just "name,firstName", while a missing AaaLogin or AaaUser
		// makes the whole result null.
		for ( String tName : tableNameList ) {
			if ( dobj.getTableNames().contains(tName) ) {
				String uName = (String)dobj.getFirstValue(tName,columnNames[count++]);
				sb  = sb == null?new StringBuilder():sb.append(",");
				sb.append(uName);
			}
			else if ( "AaaContactInfo".equals(tName) ) {
			}
			else {
				sb  = null;
				break;
			}
		}
		return sb!=null?sb.toString():null;
	}
}
