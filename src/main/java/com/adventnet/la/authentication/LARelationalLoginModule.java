/*
 * A JAAS login module that checks a user's password in one of two ways, picked by the request's
 * "domain" parameter: against a directory or RADIUS server, or against a salted MD5 hash stored in
 * the account's password row. login() collects the name, password, service and servlet request
 * through callbacks, rejects disabled users, and may create a local account for a user the
 * directory accepted. It then loads the account data object and decides the result. commit() and
 * abort() rely on accountDO, request and prop from login(): commit clears the bad-login row and
 * adds a credential to the subject, while abort writes a failed audit record, counts the bad login
 * and ends in logout(). The persistence bean is a static field shared by all instances and
 * reassigned by every constructor.
 */
package com.adventnet.la.authentication;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.UserPrincipal;
import com.adventnet.authentication.callback.ServiceCallback;
import com.adventnet.authentication.callback.ServletCallback;
import com.adventnet.authentication.internal.WritableCredential;
import com.adventnet.authentication.util.AuthDBUtil;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.servicedesk.utils.ADAuthenticationUtil;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.Principal;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.servlet.http.HttpServletRequest;

public class LARelationalLoginModule implements LoginModule {
	private static Logger logger = Logger.getLogger(LARelationalLoginModule.class.getName() );
	/**
	 * Shared by every instance and overwritten each time the constructor runs; it stays null until
	 * a lookup succeeds.
	 */
	private static Persistence persistence = null;

	/**
	 * The subject in which the authentication is processed
	 */
	protected Subject subject = null;

	/**
	 * The callbackhandler which will be used to garner verification
	 * information from the user.
	 */
	protected CallbackHandler callbackHandler = null;

	/**
	 * The map which is shared between all the loginmodules
	 */
	private Map sharedState = null;

	/**
	 * The options which are passed to this login module, if supplied
	 */
	private Map options = null;

	/**
	 * The login name with which the user is trying to login
	 */
	protected String loginName = null;

	/**
	 * The password with which the user is trying to login
	 */
        protected String passWord = null;

	/**
	 * The service for which the login is being done
	 */
	protected String service = null;

	/**
	 * Set from the ServletCallback in login() and also stored in prop under "request", so commit()
	 * and abort() can recover it from prop.
	 */
	private HttpServletRequest request = null;

	/**
	 * The account id corresponding to this user
	 */
	private long aid = -1;


	private byte[] pass = null;

	/**
	 * Set only from the ALLOW_ANONYMOUS_LOGIN option in initialize().
	 */
	private boolean allowAnonymousLogin = false;
	
	/**
	 * The hostname from where this login is being processed
	 */
	protected String hostName = null;
	
	/**
	 * The properties which will be propagated across modules
	 */
	protected Properties prop = new Properties();
	
	/**
	 * The Account DataObject
	 */
	protected DataObject accountDO = null;

	/**
	 * Creates a LARelationalLoginModule instance. The persistence bean is
	 * looked up as soon as the loginmodule is instantiated.
	 */
	public LARelationalLoginModule() {
		logger.log(Level.FINEST, "initializing LARelationLoginModule");
		try {
			// A failed lookup is only logged, so the instance is still created and uses whatever
			// bean the static field already holds.
			persistence = (Persistence) BeanUtil.lookup("Persistence");
		}catch(Exception ie) {
			logger.log(Level.SEVERE,"Exception initializing LARelationalLoginModule",ie);
		}
	}

	/**
	 * Called by the login context before login(); stores its arguments for the later phases.
	 * options must not be null, since it is read directly.
	 */
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options) {
		logger.log(Level.FINEST,"LARelationalLoginModule.initialize called with subject : {0}, callbackhandler : {1}, sharedstate map : {2} & options map : {3}",new Object[]{subject,callbackHandler,sharedState,options});

		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.sharedState = sharedState;
		this.options = options;
		if (options.get("ALLOW_ANONYMOUS_LOGIN") != null) {
			// Boolean(String) is true only for "true" in any letter case, so a value such as "yes"
			// leaves anonymous login off.
			this.allowAnonymousLogin = new Boolean((String)options.get("ALLOW_ANONYMOUS_LOGIN")).booleanValue();
			logger.log(Level.FINEST,"allowAnonymousLogin value obtained from options is : {0}",new Boolean(this.allowAnonymousLogin));
		}
	}

	public boolean login() throws LoginException {
		logger.log(Level.FINEST,"LARelationalLoginModule.login called");
		// Becomes "true" only when the local hash check succeeds, and is published as the request
		// attribute showChangePassword near the end.
		String showChangePwd = "false";
		// Without a handler no user data can be collected, so login fails before any callback is
		// built.
		if (callbackHandler == null) {
			throw new FailedLoginException("No CallbackHandler available to garner authentication information from the user");
		}
		logger.log(Level.FINEST,"Callback Handler Name {0}",callbackHandler);
		
		Principal principal = null;

		Object credential = null;

		// All four callbacks go to the handler in one call, and the handler fills them; any
		// exception from it becomes a FailedLoginException that keeps the cause.
		Callback[] callbacks = new Callback[] {new NameCallback("Enter the name : "),
		new PasswordCallback("Enter the password : ",true),new ServiceCallback(),new ServletCallback()};
		try {
			callbackHandler.handle(callbacks);
		}catch(Exception e) {
			FailedLoginException fle =  new FailedLoginException("Exception while handling callbacks");
			fle.initCause(e.fillInStackTrace());
			throw fle;
		}
		int callbacksize = callbacks.length;
		for (int i = 0; i < callbacksize; ++i) {
			logger.log(Level.FINEST,"callback : {0}/{1}",new Object[]{new Integer(i),new Integer(callbacksize)});
			Callback c = callbacks[i];
			if (c instanceof NameCallback) {
				NameCallback nc = (NameCallback) c;
                                //To check,if cancel button is clicked
				if(nc==null  || nc.getName()==null || nc.getName().equals(" ")) {
					logger.finest("Cancel button clicked, hence quiting");
					throw new InvalidParameterException("Parameters recieved via callback is null");
				}
				principal = new UserPrincipal(nc.getName());
				logger.log(Level.FINEST,"Principal obtained via NameCallback : {0}",principal);
				this.loginName = (principal != null) ? principal.getName() : "unknown";
			}else if (c instanceof PasswordCallback) {
				PasswordCallback pc = (PasswordCallback) c;
				// PasswordCallback returns a char[] or null, so normally the char[] branch below
				// runs, and a null password ends in the "not supported" failure.
				credential = pc.getPassword();
				logger.log(Level.FINEST,"Password obtained via PasswordCallback");
			}else if (c instanceof ServiceCallback ) {
				this.service = ((ServiceCallback )c).getServiceName();
				logger.log(Level.FINEST,"service name obtained via ServiceCallback is : {0}",this.service);	
			}else if(c instanceof ServletCallback) {
				this.request =((ServletCallback)c).getHttpServletRequest();
				// The request goes into prop only when present, because Properties rejects null
				// values.
				if(this.request != null) {
					prop.put("request", this.request);
				}
				logger.log(Level.FINEST,"Request obtained via ServletCallback : {0}",this.request);
			}else {
				logger.log(Level.FINEST,"unknown callback received. ignoring this callback : {0}",c);
			}
		}

		logger.log(Level.FINEST,"details obtained from the callbacks are principal : {0}, credential : {1}, service : {2}, ServletRequest : {3}",new Object[]{principal,credential,this.service,this.request});
		
		byte[] password = null;
                boolean result = false;
                
		// Normalises the credential to bytes: byte[] is used as is, char[] and String go through
		// AuthUtil.convertToByteArray, and null or any other type fails the login.
		if (credential instanceof byte[]) {
			logger.log(Level.FINEST,"password obtained via callback is instance of byte []");
			password = (byte[])credential;
		}else {
			if (credential instanceof char[]) {
				logger.log(Level.FINEST,"password obtained via callback is instance of char []");
				String p = new String((char[])credential);
				password = AuthUtil.convertToByteArray(p);
			}else {
				if (credential instanceof String) {
					logger.log(Level.FINEST,"password obtained via callback is instance of string");
					password = AuthUtil.convertToByteArray((String)credential);
				}else {
					logger.log(Level.FINEST,"password obtained via callback is not instance of byte [] or char[] or string");
					throw new FailedLoginException("Credential type obtained is not supported");
				}
			}
		}
		// String.valueOf turns a missing attribute into the text "null", never a null reference,
		// so only an attribute whose text is "true" presets result; that skips every password
		// check and makes login return true once the account rows are found.
		String sso_status = String.valueOf(this.request.getAttribute("sso_status"));
		if(sso_status!=null && "true".equals(sso_status)){
			result=true;
		}
		
		// Decides the path: a domain other than null, "-1" or "null" goes to the directory check,
		// and anything else falls through to the local MD5 comparison.
		String domainName = this.request.getParameter("domain");
		logger.log(Level.INFO, "received data >>> LoginName:{0} domain:{1}",new Object[]{loginName,domainName});
					 
		boolean userAuthenticated = false;
		DataObject dObj = null;
		
		// Is the user registered?
		try {
			// The name is matched with LIKE, and an unknown name yields an empty data object
			// rather than an exception; a query failure becomes a FailedLoginException.
			dObj = getUserLoginStatus(this.loginName);
		}catch(Exception e) {
			logger.log(Level.SEVERE,"Exception while fetching user login details",e);
			FailedLoginException fle = new FailedLoginException("Exception while retrieving user login details.");
			fle.initCause(e.fillInStackTrace());
			throw fle;
		}
		logger.log(Level.FINE, "User login status : {0}",dObj);

		// A registered user without an AaaUserStatus row has the login disabled
		boolean containsTable = false;
		// If this check throws, containsTable stays false, so an existing user is then treated as
		// disabled.
		try {
			containsTable = dObj.containsTable("AaaUserStatus");
		}catch(Exception e) {
			logger.log(Level.SEVERE,"Exception while checking for table AaaUserStatus availability.",e);
		}
		// Because of the left join, a login row with no matching AaaUserStatus row still comes
		// back, but without that table; this combination marks the account as disabled.
		if (!dObj.isEmpty() && !containsTable) { 
			logger.log(Level.SEVERE,"Though the user exists in the application, it seems this user login is disabled, and user : {0} is not allowed to login into the application.",this.loginName);
			sendOutput(TextOutputCallback.ERROR,"User account disabled. Access denied !",this.callbackHandler);
			String message = "Account disabled for login : "+this.loginName+" to access service : "+this.service;
			throw new LoginException(message);
		}
		if(domainName != null && (!domainName.equals("-1")) && !"null".equals(domainName)){
			this.passWord = new String(password);
			try {
				// The LoginException raised here is caught by the handler at the end of this try
				// block and only logged, so processing goes on to the account lookup.
				if(dObj.isEmpty()) {
					logger.log(Level.SEVERE,"Though the user is valid for the domain, since dynamic user addition is disabled, user {0} is not allowed to login into the application.",this.loginName);
					sendOutput(TextOutputCallback.ERROR,"Invalid Login Name. Access denied !",this.callbackHandler);
					String message = "No account configured for login : "+this.loginName+" to access service : "+this.service;
					throw new LoginException(message);
				}
				Object loginid = null;
				if (!dObj.isEmpty()) { 
					loginid = dObj.getFirstValue("AaaLogin","LOGIN_ID");
				}
				// An SSO result that is already true skips the directory call; otherwise the
				// directory or RADIUS answer becomes the result.
				if(!result) {
					result = nativeAuthenticate(domainName,(this.loginName),(this.passWord));
				}
				userAuthenticated = result;
				logger.log(Level.FINE,"result:"+result+" userAuthenticated:"+userAuthenticated);
				
				// A local account is created only when the directory accepted the user and no
				// LOGIN_ID was read from the login row.
				if(userAuthenticated && loginid == null) {
					// User is authenticated, hence add him
					logger.log(Level.INFO,"Creating user account for >> "+this.loginName);
					addUserDetails(this.loginName,this.passWord,domainName);
				}
			}catch (Exception exp) {
				logger.log(Level.SEVERE,"Exception Occurred during native AD authetication",exp);
			}
		}
		Row passwordRow;
		try {
			// Loads the account for this login and service. service is then replaced by the stored
			// AaaService NAME, so later messages and the audit record in abort() use the stored
			// name.
			accountDO = AuthDBUtil.getAccountDO(this.loginName,this.service);
			this.service = (String) accountDO.getFirstValue("AaaService","NAME");
			logger.log(Level.FINEST,"user data object loaded : {0}",this.accountDO);
			passwordRow = null;
		}catch(Exception e) {
			FailedLoginException fle = new FailedLoginException("Exception while retrieving user account");
			fle.initCause(e.fillInStackTrace());
			throw fle;
		}
		try {
			// An account needs both an AaaAccount and an AaaPassword row; each missing one sends
			// an error to the handler and fails the login with its own message.
			if (!accountDO.containsTable("AaaAccount")) {
				logger.log(Level.FINEST,"user dataobject fetched for login : {0} to access service : {1} do not contain AaaAccount row",new Object[]{this.loginName,this.service});
				sendOutput(TextOutputCallback.ERROR,"Invalid Login Name or Password. Access denied !",this.callbackHandler);
				String message = "No account configured for login : "+this.loginName+" to access service : "+this.service;
				throw new LoginException(message);
			}
			if (!accountDO.containsTable("AaaPassword")) {
				logger.log(Level.FINEST,"user dataobject fetched do not contain Password row");
				sendOutput(TextOutputCallback.ERROR,"Invalid Login Name or Password. Access denied !",this.callbackHandler);
				String message = "No password configured for login : "+this.loginName+" to access service : "+this.service;
				throw new LoginException(message);
			}
			// The first password row supplies the salt, hash and algorithm for the local check
			// below.
			passwordRow = accountDO.getFirstRow("AaaPassword");
			logger.log(Level.FINEST,"password row fetched from user data object : {0}",passwordRow);
		}catch(DataAccessException dae) {
			sendOutput(TextOutputCallback.ERROR,"Invalid Login Name or Password. Access denied !",this.callbackHandler);
			String message = "Exception occured while fetching account details for user : "+this.loginName+" to access service : "+this.service;
			throw new LoginException(message);
		}
		
		// Runs when the directory path did not succeed or was not taken.
		if (!userAuthenticated){
			
			if(domainName != null && !domainName.equals("-1") && !"null".equals(domainName))
			{
				this.passWord = new String(password);
				
				try
				{
					// If the first directory attempt returned false or threw, the same call is
					// repeated here with the same arguments.
					if(!result)
					{
						result = nativeAuthenticate(domainName,(this.loginName),(this.passWord));
					}
				}
				catch (Exception exp)
				{
					logger.log(Level.SEVERE,"Exception Occurred during native AD authetication",exp);
				}
			}
			else
			{
				String prompt = "Calculate the key using your login name and password with this challenge";
				// SALT, PASSWORD and ALGORITHM come from the first AaaPassword row loaded above.
				String saltValue = (String) passwordRow.get("SALT");
				String passwordValue = (String) passwordRow.get("PASSWORD");
				String algo = (String) passwordRow.get("ALGORITHM");
				// Only the algorithm name "MD5" is accepted; any other stored algorithm fails the
				// login.
				if(!algo.equals("MD5")) {
					throw new LoginException("Unknown algorithm; only MD5 is supported");
				}
				byte salt[] = AuthUtil.convertToByteArray(saltValue);
				
				MessageDigest md = null;
				try {
					md = MessageDigest.getInstance("MD5");
				}catch (Exception e) {
					LoginException le = new LoginException("Exception while obtained instance of MessageDigest");
					le.initCause(e.fillInStackTrace());
					throw le;
				}
				// Updating with the password bytes and then the salt bytes gives MD5(password
				// followed by salt); reversing the two updates would give a different digest and
				// no stored hash would match.
				md.update(password);
				md.update(salt);
				byte cipher[] = md.digest();
				// The digest is turned into text with AuthUtil.convertToString and must equal the
				// stored PASSWORD string exactly.
				result = AuthUtil.convertToString(cipher).equals(passwordValue);
				
				
				if(result){
					
					// Only a successful local check flags the change-password prompt; directory
					// and SSO logins leave it "false".
					showChangePwd = "true";
				}
			}
		}
		// SSO returns here, before the result check and before the showChangePassword attribute is
		// set.
		if(sso_status!=null && "true".equals(sso_status)){
			return true;
		}
		// The error text goes to the handler before the FailedLoginException, and the login
		// context calls abort() if the overall login fails.
		if(!result) {	
			sendOutput(TextOutputCallback.ERROR,"Invalid Login Name or Password. Access denied !",this.callbackHandler);
			throw new FailedLoginException("Invalid Password");
		}
                else{
		try {
			// getSession() creates a session if none exists; any failure here is only printed and
			// does not change the result.
			request.getSession();
			request.setAttribute("showChangePassword",showChangePwd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		return result;
	}
	
	/**
	 * Returns true only when the external check accepts the user; every exception is logged and
	 * counts as a rejection.
	 */
	private boolean nativeAuthenticate(String domainNameArg ,String loginNameArg,String passWordArg){
		boolean result = false;
		try {
			// The literal domain value "radius" selects the RADIUS check instead of a directory
			// lookup.
			if("radius".equals(domainNameArg)){
				result= new ADAuthenticationUtil().checkRadiusAuthentication(loginNameArg,passWordArg);
			}else{
			
				SelectQueryImpl sql = new SelectQueryImpl(new Table("LAActiveDirectoryInfo"));
				sql.addSelectColumn(new Column("LAActiveDirectoryInfo", "*"));
				// The configured directory row is found by matching DEFAULTDOMAIN with LIKE, and
				// SERVERNAME is read from the first matching row.
				sql.setCriteria(new Criteria(new Column("LAActiveDirectoryInfo","DEFAULTDOMAIN"),domainNameArg,QueryConstants.LIKE));
				DataObject ADDO = persistence.get(sql);
				String serverName = (String)ADDO.getFirstValue("LAActiveDirectoryInfo","SERVERNAME");
				logger.log(Level.INFO,"ServerName For Authentication : {0}",serverName);
				logger.log(Level.INFO,"DomainName For Authentication : {0}",domainNameArg);
				logger.log(Level.INFO,"Login Name For Authentication : {0}",loginNameArg);
				result = new ADAuthenticationUtil().authenticateUser(serverName,domainNameArg,loginNameArg,passWordArg,false);
			}
		}catch(Exception e){
			logger.log(Level.SEVERE,"Exception occured in Native Authentication");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Called by commit() after a successful login. It deletes the first AaaAccBadLoginStatus row
	 * and saves the account, so the bad-login count starts again. All exceptions are logged and
	 * swallowed, including a null accountDO, so commit goes on.
	 */
	public void removeBadLoginStatusIfPresent() {
		try {
			if(accountDO.containsTable("AaaAccBadLoginStatus")) {
				Row toDel = accountDO.getFirstRow("AaaAccBadLoginStatus");
				this.accountDO.deleteRow(toDel);
				persistence.update(this.accountDO);
			}
		}catch(DataAccessException dae) {
			logger.log(Level.FINEST,"DataAccessException occured when trying to remove table AaaAccBadLoginStatus from DO",dae);
		}catch(Exception re) {
			logger.log(Level.FINEST,"RemoteException occured while trying to remove badLoginStatus",re);
		}
	}


	/**
	 * Takes the request from login() or, failing that, from prop, and uses its remote host, or the
	 * local host name when neither gives one. It builds a credential from accountDO carrying that
	 * host and adds it to the subject's public credentials. Any failure becomes a RuntimeException
	 * rather than a LoginException.
	 */
	public boolean commit() throws LoginException {
		logger.log(Level.FINEST,"LARelationalLoginModule.commit called");
		logger.entering("LARelationalLoginModule","commit");
		try  {
			removeBadLoginStatusIfPresent();
			if (this.request != null) {
				this.prop.put("request",this.request);
				hostName= this.request.getRemoteHost();
			}else {
				this.request = (HttpServletRequest) this.prop.get("request");
				if (this.request != null) {
					hostName = this.request.getRemoteHost();
				}
			}
			if (hostName == null ) {
				hostName = AuthUtil.getLocalHostName();
			}
			WritableCredential wcr = AuthDBUtil.constructCredential(accountDO);
			wcr.setHostName(hostName);
			Credential c = AuthUtil.transform(wcr);
			this.subject.getPublicCredentials().add(c);
			logger.log(Level.FINEST,"Credential added to Subject as public credential");
			return true;
		}catch(Exception e) {
			logger.log(Level.FINEST,"Exception occured while commit action : {0}",e);
			throw new RuntimeException("Unable to Commit : LARelationalLoginModule",e);
		}
	}

	/**
	 * Writes a FAILED LOGIN audit record with the host and prop, then counts the bad login unless
	 * ALLOWED_BADLOGIN is -1. Any exception, including a null accountDO when login failed before
	 * loading it or the lockout exception from updateBadLoginCount, becomes a LoginException, and
	 * logout() is then skipped.
	 */
	public boolean abort() throws LoginException {
		logger.log(Level.FINEST,"RelationLoginModule.abort called in state loginname : {0}, hostName : {1}, service : {2}, prop : {3}",new Object[]{this.loginName,this.hostName,this.service,this.prop});
		this.request = (HttpServletRequest) this.prop.get("request");
		if (this.request != null) {
			this.hostName = this.request.getRemoteHost();
		}
		if (hostName == null) {
			// The literal "unknwon" is written to the audit record when no host name can be found.
			hostName = "unknwon";
		}

		try {
			logger.log(Level.FINEST,"creating audit record with operationname LOGIN_ABORTED.");
			DataObject auditRecord = AuthUtil.constructAuditRecordDO(loginName,service,hostName,"FAILED","LOGIN",prop);
			AuthUtil.createAuditRecord(auditRecord,null);
			
                        Row accProfileRow = accountDO.getFirstRow("AaaAccAdminProfile");
			int allBadLogin = ((Integer)accProfileRow.get("ALLOWED_BADLOGIN")).intValue();
			if(allBadLogin!=-1) {
			    updateBadLoginCount();
		        }
		} catch(Exception e) {
			logger.log(Level.WARNING,"Exception caught while creating audit record for abort action");
			LoginException le = new LoginException("Could not create audit record");
			le.initCause(e);
			throw le;
		}
		return logout();
	}

	/**
	 * Clears the state set by initialize() and login(); request, prop, hostName and passWord keep
	 * their values.
	 */
	public boolean logout() throws LoginException {
		logger.log(Level.FINEST,"LARelationalLoginModule.logout called");
		this.subject = null;
		this.callbackHandler = null;
		this.sharedState = null;
		this.options = null;
                this.service = null;
		this.loginName = null;
		this.pass = null;
		this.accountDO = null;
		return true;
	}

	/**
	 * Counts failed logins per account and host; once the count reaches ALLOWED_BADLOGIN, the
	 * password status is set to BADLOGIN. With an allowance of 3, failures one to three store
	 * counts 1, 2 and 3, and the fourth failure sees 3 >= 3, locks the password and throws.
	 */
	private void updateBadLoginCount() throws Exception {
		logger.log(Level.FINEST,"updateBadLoginCount invoked.");
		Long accId = null;
		try {
			Row passStatusRow = accountDO.getFirstRow("AaaPasswordStatus");
			String currentStatus = (String)passStatusRow.get("STATUS");
			// An account that is already locked is not counted again.
			if (currentStatus.equals("BADLOGIN")) {
				logger.log(Level.FINEST,"the status is already set as BADLOGIN");
				return;
			}
			Row accProfile = accountDO.getFirstRow("AaaAccAdminProfile");
			int allowedBadLogin = ((Integer)accProfile.get("ALLOWED_BADLOGIN")).intValue();

			// This row acts both as the search condition (HOST and ACCOUNT_ID) and as the new
			// entry if none exists.
			Row accBadLoginStatusRow = new Row("AaaAccBadLoginStatus");
			accBadLoginStatusRow.set("HOST",hostName);


			accId = (Long) accountDO.getFirstValue("AaaAccount","ACCOUNT_ID");
			accBadLoginStatusRow.set("ACCOUNT_ID",accId);

			Row toUpdate = null;
			try {
				 // The new row with count 1 is created only when this lookup throws
				 // DataAccessException; if it returns null, nothing is changed.
				 toUpdate = this.accountDO.getFirstRow("AaaAccBadLoginStatus",accBadLoginStatusRow);
			}catch(DataAccessException dae) {
				logger.log(Level.FINEST,"AaaAccBadLoginStatus not present. create new entry");
				accBadLoginStatusRow.set("NUMOF_BADLOGIN",new Integer(1));
				accBadLoginStatusRow.set("UPDATEDTIME", new Long(System.currentTimeMillis()));
				this.accountDO.addRow(accBadLoginStatusRow);
				this.accountDO  = persistence.update(this.accountDO);
				logger.log(Level.FINEST,"AccBadLoginStatus created for account id : {0}",accId);
			}
			if (toUpdate != null) {
				int attemptsMade = ((Integer)toUpdate.get("NUMOF_BADLOGIN")).intValue();
				if (attemptsMade >= allowedBadLogin) {
					logger.log(Level.FINEST,"attemptsmade > allowed bad logins");
					passStatusRow.set("STATUS","BADLOGIN");
					passStatusRow.set("UPDATEDTIME", new Long(System.currentTimeMillis()));
					this.accountDO.updateRow(passStatusRow);
					this.accountDO = persistence.update(this.accountDO);
					logger.log(Level.FINEST,"updated the password status as BADLOGIN");
					// This is not a DataAccessException, so it passes the catch below and reaches
					// abort(), which turns it into a LoginException.
					throw new Exception("Maximum number of invalid attempts reached");
				}
				toUpdate.set("NUMOF_BADLOGIN",new Integer(attemptsMade+1));
				toUpdate.set("UPDATEDTIME", new Long(System.currentTimeMillis()));
				this.accountDO.updateRow(toUpdate);
				this.accountDO = persistence.update(this.accountDO);
				logger.log(Level.FINEST,"incremented the number of bad login attempt to : {0}",new Integer(attemptsMade+1));
			}
		}catch(DataAccessException dae) {
			logger.log(Level.FINEST,"DataAccessException occured when processing to update badlogin count : {0}",dae.getMessage());
		}
	}

	/**
	 * Sends one message to the user through the handler; a handler failure, including a null
	 * handler, becomes a LoginException.
	 */
	private void sendOutput(int type, String message, CallbackHandler handler)
		throws LoginException {

		TextOutputCallback toc = new TextOutputCallback(type, message);
		Callback c[] = {toc};

		try {
			handler.handle(c);
		} catch(Exception e) {
			LoginException le = new LoginException("Could sent login result via callbacks");
			le.initCause(new Throwable(e));
			throw le;
		}
	}
	
	/**
	 * Builds AaaUser, AaaUserStatus and SDUser rows plus the account rows from setAccountInfo, and
	 * saves them in one persistence.add call. The AaaUserStatus row lets the user pass the
	 * disabled-account check on later logins.
	 */
	private DataObject addUserDetails(String userName, String userPassword, String domainName) throws Exception{
		logger.log(Level.FINEST," addUserDetails userName: "+userName+" from domain "+domainName);
		try{
			DataObject addUserDO = null;
			DataObject dobj1 = persistence.constructDataObject();
			Row r_aaUser = new Row("AaaUser");
			r_aaUser.set("FIRST_NAME",userName);
			r_aaUser.set("CREATEDTIME",new Long(System.currentTimeMillis()));
			dobj1.addRow(r_aaUser);
			
			Row r_user_status = new Row("AaaUserStatus");
			// USER_ID is read from the unsaved AaaUser row and copied into the dependent rows,
			// which links them before they are written together.
			r_user_status.set("USER_ID",r_aaUser.get("USER_ID"));
			r_user_status.set("UPDATEDTIME",new Long(System.currentTimeMillis()));
			dobj1.addRow(r_user_status);
			
			Row r_sdUser = new Row("SDUser");
			r_sdUser.set("USERID",r_aaUser.get("USER_ID"));
			// The domain id is looked up by exact DOMAINNAME and set on SDUser only when one is
			// found.
			Integer domainID=(Integer)persistence.get("DomainInfo",new Criteria(new Column("DomainInfo", "DOMAINNAME"), domainName, QueryConstants.EQUAL)).getFirstValue("DomainInfo", "DOMAINID");
			logger.log(Level.FINE,"DomainID:{0}  DomainName:{1} ",new Object[]{domainID, domainName});
			if(domainID!=null)
				r_sdUser.set("DOMAIN_ID",domainID);
			r_sdUser.set("STATUS","ACTIVE");
			dobj1.addRow(r_sdUser);
			
			DataObject acctDO = setAccountInfo("SDUser", userName, userPassword, r_aaUser.get("USER_ID"));
			logger.log(Level.FINER,"User account DO available {0}",acctDO);
			
			dobj1.merge(acctDO);
			logger.log(Level.FINER,"Merged User DO {0}",dobj1);
			
			addUserDO=persistence.add(dobj1);
			logger.log(Level.FINE,"added UserDetails ",addUserDO);
			return addUserDO;
		}catch (Exception aude){
			logger.log(Level.SEVERE,"exception occurred while creating user login");
			// The exception is logged and rethrown to the caller.
			throw aude;
		}
	}
	/**
	 * Builds the login, account, password and role rows for a new user.
	 */
	private DataObject setAccountInfo(String userType,String userName,String userPassword,Object userID)throws Exception{
		logger.log(Level.FINE, "set Account for : "+userName);
		DataObject acctInfoDO=persistence.constructDataObject();
		Row r_login = new Row("AaaLogin");
		// Each later row takes its key from an earlier unsaved row: LOGIN_ID goes to AaaAccount,
		// ACCOUNT_ID goes to the status, password-link and role rows, and PASSWORD_ID goes to the
		// link and status rows.
		r_login.set("USER_ID",userID);
		r_login.set("NAME",userName);
		acctInfoDO.addRow(r_login);
		
		Row r_acc = new Row("AaaAccount");
		r_acc.set("LOGIN_ID",r_login.get("LOGIN_ID"));
		
		// New accounts use the account profile "Profile 2" and the service "System".
		Long accProfID = AuthUtil.getAccountProfileId("Profile 2");
		r_acc.set("ACCOUNTPROFILE_ID", accProfID);
		
		r_acc.set("CREATEDTIME", new Long(System.currentTimeMillis()));
		r_acc.set("SERVICE_ID", AuthUtil.getServiceId("System"));
		acctInfoDO.addRow(r_acc);
		
		Row r_act_status = new Row("AaaAccountStatus");
		r_act_status.set("ACCOUNT_ID",r_acc.get("ACCOUNT_ID"));
		
		// EXPIREAT is set to -1.
		r_act_status.set("EXPIREAT", new Long(-1));
		r_act_status.set("UPDATEDTIME", new Long(System.currentTimeMillis()));
		acctInfoDO.addRow(r_act_status);
		
		Row r_pwd = new Row("AaaPassword");
		// The current time in milliseconds is the salt, and the same string is parsed back as the
		// password row's CREATEDTIME.
		String salt = String.valueOf(System.currentTimeMillis());
		// The stored hash comes from AuthUtil.getEncryptedPassword with this salt.
		String password = AuthUtil.getEncryptedPassword(userPassword,salt);
		r_pwd.set("PASSWORD",password);
		r_pwd.set("SALT",salt);
		
		// The password rule is looked up by the name "Normal", and the password profile by
		// "Profile 2".
		Criteria pwdRuleCrit = new Criteria(new Column("AaaPasswordRule","NAME"),"Normal",0);
		Long pwdRuleID = (Long)getResultObject("AaaPasswordRule",pwdRuleCrit,"PASSWDRULE_ID");
		r_pwd.set("PASSWDRULE_ID",pwdRuleID);
		Long pwdProfID = AuthUtil.getPasswordProfileId("Profile 2");
		r_pwd.set("PASSWDPROFILE_ID",pwdProfID);
		
		r_pwd.set("CREATEDTIME",new Long(salt));
		acctInfoDO.addRow(r_pwd);
		
		Row r_acc_pwd = new Row("AaaAccPassword");
		r_acc_pwd.set("ACCOUNT_ID",r_acc.get("ACCOUNT_ID"));
		r_acc_pwd.set("PASSWORD_ID",r_pwd.get("PASSWORD_ID"));
		acctInfoDO.addRow(r_acc_pwd);
		
		Row r_pwd_status = new Row("AaaPasswordStatus");
		r_pwd_status.set("PASSWORD_ID",r_pwd.get("PASSWORD_ID"));
		r_pwd_status.set("UPDATEDTIME",new Long(System.currentTimeMillis()));
		acctInfoDO.addRow(r_pwd_status);
		
		// Two role rows are added for the account: "Guest" and "ReadAllTables", each found by name
		// in AaaRole.
		Row r_auth_role = new Row("AaaAuthorizedRole");
		r_auth_role.set("ACCOUNT_ID",r_acc.get("ACCOUNT_ID") );
		Criteria roleCrit = new Criteria( new Column("AaaRole","NAME"),"Guest",0 );
		Long roleID=(Long)getResultObject("AaaRole",roleCrit,"ROLE_ID");
		r_auth_role.set("ROLE_ID",roleID);
		acctInfoDO.addRow(r_auth_role);
		
		Row r_auth_role1 = new Row("AaaAuthorizedRole");
		r_auth_role1.set("ACCOUNT_ID",r_acc.get("ACCOUNT_ID") );
		Criteria roleCrit1 = new Criteria( new Column("AaaRole","NAME"),"ReadAllTables",0 );
		Long roleID1=(Long)getResultObject("AaaRole",roleCrit1,"ROLE_ID");
		r_auth_role1.set("ROLE_ID",roleID1);
		acctInfoDO.addRow(r_auth_role1);
		return acctInfoDO;
	}
	/**
	 * Selects all columns of the table that match the criteria and returns the named column of the
	 * first row.
	 */
	private Object getResultObject(String tableName,Criteria criteria,String columnName) throws Exception{
		SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
		sql.addSelectColumn(new Column(tableName,"*"));
		sql.setCriteria(criteria);
		DataObject DO = persistence.get(sql);
		return DO.getFirstValue(tableName,columnName);
	}
	/**
	 * The left join keeps login rows that lack an AaaUserStatus row, which is what lets login()
	 * tell a disabled user from an unknown one; an unknown name gives an empty data object.
	 */
	private DataObject getUserLoginStatus(String loginName) throws Exception{
		SelectQueryImpl sql = new SelectQueryImpl(new Table("AaaLogin"));
		sql.addSelectColumn(new Column("AaaLogin", "*"));
		sql.addSelectColumn(new Column("AaaUserStatus", "*"));
		sql.addJoin(new Join(new Table("AaaLogin"), new Table("AaaUserStatus"), new String[] {"USER_ID"}, new String[] {"USER_ID"}, Join.LEFT_JOIN));
		sql.setCriteria(new Criteria(new Column("AaaLogin", "NAME"), loginName, QueryConstants.LIKE));
		return persistence.get(sql);
	}
}
