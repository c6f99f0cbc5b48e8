/*
 * Keeps a process-wide record of which login names have a registered HTTP session and uses it for
 * single sign-on with a remote server. The servlet container calls sessionCreated and
 * sessionDestroyed to add and drop entries. authenticate builds or reuses a Credential for a
 * request and registers its session, and signout removes an entry and invalidates its session.
 * ssoCache and userToSessionMap are shared static state, and every write to them happens while
 * holding the ssoCache lock. When no local account exists, authenticate asks the server at
 * PluginUtil.getServerURL() whether the user is logged in there and fetches the user's details so
 * a local account can be added.
 */
package com.adventnet.fa.filter;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthDBUtil;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.webclient.PluginUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class FWASessionListener implements HttpSessionListener {
	/**
	 * Login names that have a registered session. Its monitor is the one lock used for every write
	 * to both this set and userToSessionMap.
	 */
	private static TreeSet<String>                 ssoCache           = new TreeSet<String>();
	/**
	 * Maps each name in ssoCache to the session registered for it, so only one session per name is
	 * kept. The put in sessionCreated replaces an earlier session for the name, while authenticate
	 * adds one only when the name is absent.
	 */
	private static ConcurrentHashMap<String, HttpSession> userToSessionMap         = new ConcurrentHashMap<String, HttpSession>();
	private final boolean                          isPluginInstallation = Boolean.valueOf(System.getProperty("isPlugin","false"));
	private static List<String>                           accountTables         = Arrays.asList("AaaLogin","AaaAccount","AaaService","AaaUser","AaaUserProfile");
	private static PluginUtil                      pUtil              = PluginUtil.getInstance();
	private static final Logger                    LOGGER             = Logger.getLogger(FWASessionListener.class.getName());



	public void sessionCreated(HttpSessionEvent event) {
		HttpSession session = event.getSession();
		// The credential is read under its fully qualified class name, the same key authenticate
		// writes. If it is absent, the session is not registered.
		Credential  crt     = (Credential) session.getAttribute("com.adventnet.authentication.Credential");
		String userName     = crt!=null?crt.getLoginName():null;
		LOGGER.log(Level.INFO,"ELASingleSignOn.sessionCreated() UserName="+userName);
		if ( userName != null ) {
			// Both collections change inside one lock, so signout, which takes the same lock, sees
			// the name in both or in neither.
			synchronized (ssoCache) {
			ssoCache.add(userName);
			userToSessionMap.put(userName, session);
			}
		}
		LOGGER.log(Level.INFO,"ELASingleSignOn.sessionCreated() Cache is :::"+ssoCache);
	}

	public void sessionDestroyed(HttpSessionEvent event) {
		HttpSession session = event.getSession();
		// Removal is keyed on the LOGINNAME attribute, not on the Credential. A session without
		// that attribute leaves its entry in place.
		String  userName = (String)session.getAttribute("LOGINNAME");
		LOGGER.log(Level.INFO,"FWASessionListener.sessionDestroyed() UserName="+userName);
		if ( userName != null ) {
			synchronized (ssoCache) {
			ssoCache.remove(userName);
			userToSessionMap.remove(userName);
			}
		}
		LOGGER.log(Level.INFO,"FWASessionListener.sessionDestroyed() Cache is :::"+ssoCache);
	}


	/**
	 * The entry is looked up and removed under the lock, and invalidate is called only after the
	 * lock is released. A second call for the same name finds no entry and only logs.
	 */
	static final void signout(final String me){
		LOGGER.log(Level.INFO,"FWASessionListener.signout called for user="+me);
		LOGGER.log(Level.INFO,"FWASessionListener.signout ssoCache is "+ssoCache+" and userToSessionMap is "+userToSessionMap);
		HttpSession session = null;
		synchronized (ssoCache) {
		if ( ssoCache.contains(me) == true ) {
			LOGGER.log(Level.INFO,"FWASessionListener.signout() abt to clear session and remove username from cache");
			ssoCache.remove(me);
			session = userToSessionMap.remove(me);
		}
		else {
			LOGGER.log(Level.INFO,"FWASessionListener.signout() seems there is no entry in cache ...");
		}
		}
		if ( session != null ) {
			// If the container fires sessionDestroyed for this invalidation, its removals find
			// nothing left to remove.
			session.invalidate();
		}
	}


	/**
	 * Returns true only if the trimmed name is in ssoCache; for example, " alice " matches an
	 * entry "alice". A null name yields false before the cache is touched.
	 */
	static boolean isSessionAliveFor(final String userName){
		if ( userName == null ) {
			return false;
		}
		LOGGER.log(Level.INFO," FWASessionListener.isSessionAliveFor() Cache ="+ssoCache); 
		return ssoCache.contains(userName.trim());
	}


	/**
	 * Sends the name to the server's commHandler with R_TYPE=1000 and reads one line, and only the
	 * exact text "true" counts as a live session. Any failure, such as a bad URL, an I/O error or
	 * an empty reply, yields false, and authenticate then refuses the login.
	 */
	private static boolean liveSessionExistsInParentService(final String userName) {
		boolean         toReturn      = false;
		URL             url           = null;
		URLConnection   elaConnection = null;
		BufferedReader  in            = null;
		try {
			url           = new URL(pUtil.getServerURL()+"/event/commHandler?R_TYPE=1000&toCheck="+userName);
			elaConnection = url.openConnection();
			in            = new BufferedReader(new InputStreamReader(elaConnection.getInputStream()));
			String inputLine     = in.readLine();
			toReturn             = "true".equals(inputLine);
		}
		catch (Exception exp) {
			exp.printStackTrace();
		}
		finally {
			// Close errors are swallowed so they cannot change the result already computed.
			try {
				if ( in != null ) {
					in.close();
				}
			}
			catch (Exception exp) {
				in = null;
			}
		}
		return toReturn;
	}



	/**
	 * Returns a wrapped request that carries the user's login name and roles. A session Credential
	 * for the same name is reused as is. Otherwise the remote server must confirm a live session,
	 * the local account is loaded or created from remote details, and a new Credential is stored
	 * in the session. The failure paths throw ServletException.
	 */
	static final LAHttpRequest authenticate(final String userName, HttpServletRequest req, HttpServletResponse res) throws ServletException {
		LOGGER.log(Level.INFO,"FWASessionListener.authenticate() Called for User="+userName);
		Credential cr = (Credential) req.getSession().getAttribute("com.adventnet.authentication.Credential");
		if ( ( cr != null ) && !userName.equals(cr.getLoginName()) ) { //Seems the user has Logged In with different user .. and hence remove that
			LOGGER.log(Level.INFO,"FWASessionListener.authenticate() Seems there is a Credential object alive, but the loginnames don't match. Hence remove them !!");
			req.getSession().removeAttribute("com.adventnet.authentication.Credential");
			cr = null;
		}
		LOGGER.log(Level.INFO,"FWASessionListener.authenticate() Credential obtained from session is "+cr);
		if ( cr == null ) {
			LOGGER.log(Level.INFO,"FWASessionListener.authenticate() Credential Object is null");
			// Remote confirmation comes first, so no database lookup or account creation happens
			// for a user the server does not report as logged in.
			if ( !liveSessionExistsInParentService(userName) ) {
				throw new ServletException("No live session exists in parent service");
			}
			DataObject userDO = getAccountDO(userName);
			LOGGER.log(Level.INFO,"FWASessionListener.authenticate() UserDO fetched is "+userDO);
			if ( userDO == null ) {
				throw new ServletException("Unable to fetch account details");
			}
			// An empty result means the name has no local account, so one is created from the
			// details the server returns.
			if ( userDO.isEmpty() ) {
				try {
					LOGGER.log(Level.INFO,"FWASessionListener.authenticate() Seems there is no username in FWA DB. Hence getting the info: from ELA");
					userDO = fetchUserInforAndAuthenticate(userName);
					LOGGER.log(Level.INFO,"FWASessionListener.authenticate() userDO is "+userDO);
				}
				catch(Exception exp) {
					throw new ServletException(exp);
				}
			}
			// Checked again because the remote fetch returns null when its request or parsing
			// fails.
			if ( userDO == null || userDO.isEmpty() ) {
				throw new ServletException("Error: Username is null ");
			}
			LOGGER.log(Level.INFO,"FWASessionListener.authenticate() abt to construct credential");
			cr = constructCredential(userDO,req,userName);
			LOGGER.log(Level.INFO,"FWASessionListener.authenticate() credential constructed is "+cr);
			if ( cr == null ) {
				throw new ServletException("Unable to login");
			}
			req.getSession().setAttribute("com.adventnet.authentication.Credential", cr);
		}
		else {
			LOGGER.log(Level.INFO,"FWASessionListener.authenticate() Credential is not null "+cr);
		}
		LOGGER.log(Level.INFO,"FWASessionListener.authenticate() Abt to add into the ssoCache and userToSessionMap !!");
		// The session is registered only if the name is absent, so an earlier session for the same
		// name keeps its map entry.
		synchronized (ssoCache) {
		if ( !ssoCache.contains(userName) ) {
			ssoCache.add(userName);
			userToSessionMap.put(userName, req.getSession());
		}
		}
		LOGGER.log(Level.INFO,"FWASessionListener.authenticate() entry added ... ssoCache="+ssoCache+" and userToSessionMap is "+userToSessionMap);
		AuthUtil.setUserCredential(cr);
		Properties                prop     = new Properties();
		prop.put("request",req);
		return new LAHttpRequest(req,cr.getLoginName(),cr.getRoles(),prop);
	}


	/**
	 * The DataObject and request are not used; the Credential is built from the login name and the
	 * "System" argument alone.
	 */
	private static Credential constructCredential(final DataObject dobj, HttpServletRequest request, String loginName){
		Credential  cr = null;
		cr             =  AuthDBUtil.constructCredential(loginName, "System");
		return cr;
	}

	/**
	 * Returns null when the query throws. authenticate treats null as a failure and an empty
	 * result as a missing account.
	 */
	private static DataObject getAccountDO(final String userName){
		DataObject toReturn = null;
		try {
			Criteria criteria = new Criteria(new Column("AaaLogin","NAME"),userName,QueryConstants.EQUAL);
			toReturn          = DataAccess.get(accountTables,criteria);
		}
		catch(Exception exp) {
			exp.printStackTrace();
		}
		return toReturn;
	}

	/**
	 * Uses the same request pattern as liveSessionExistsInParentService but with R_TYPE=1002, and
	 * passes the single reply line to addUserInfo. Errors inside the try, including those from
	 * addUserInfo, are printed and give null instead of propagating.
	 */
	private static DataObject fetchUserInforAndAuthenticate(final String userName) throws Exception {
		if ( userName == null ) {
			throw new ServletException("Error: Username is null ");
		}
		URL             url           = null;
		URLConnection   elaConnection = null;
		BufferedReader  in            = null;
		DataObject      toReturn      = null;
		try {
			url           = new URL(pUtil.getServerURL()+"/event/commHandler?R_TYPE=1002&toCheck="+userName);
			elaConnection = url.openConnection();
			in            = new BufferedReader(new InputStreamReader(elaConnection.getInputStream()));
			String inputLine     = in.readLine();
			toReturn             = addUserInfo(inputLine);
		}
		catch (Exception exp) {
			exp.printStackTrace();
		}
		finally {
			try {
				if ( in != null ) {
					in.close();
				}
			}
			catch (Exception exp) {
				in = null;
			}
		}
		return toReturn;
	}

	/**
	 * Expects a URL-encoded line of two or three comma-separated fields: name, userType and an
	 * optional email. For example, "alice%2Cadmin" decodes to name alice and type admin with a
	 * null email. A line with four fields also gives a null email. A line with no comma makes
	 * attributes[1] throw, and the caller catches that.
	 */
	private static DataObject addUserInfo(final String inputLine) throws Exception {
		if ( inputLine == null ) {
			throw new ServletException("Error: Username is null ");
		}
		String               password        = ""+System.currentTimeMillis();
		String               decodedString   = URLDecoder.decode(inputLine);
		String []            attributes      = decodedString.split(",");
		String               uName           = attributes[0];
		String               userType        = attributes[1];
		String    emailID         = (attributes.length == 3)?attributes[2]:null;
		return pUtil.addUser(uName,userType,emailID);
		
	}

	/**
	 * Runs the given SQL and returns, as an int, the first column of the last row read. It returns
	 * 0 when there are no rows or the query fails, and the finally block closes the result set,
	 * statement and connection.
	 */
	private static int getIDFromName(final String query){
		ResultSet rs = null;
		Connection conn = null;
		Statement stmt = null;
		int id = 0;
		try{
			conn = RelationalAPI.getInstance().getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);
			while(rs.next())
			{
				id = rs.getInt(1); 
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			try{
				if(rs != null){
					rs.close();
				}
				if(stmt != null){
					stmt.close();
				}
				if(conn != null){
					conn.close();
				}
			}catch(Exception ee){
				//Do Nothing
			}
		}
		return id;
	}
}
