package com.adventnet.fa.webclient;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.io.File;
import java.io.FileInputStream;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class should be responsible for handling plugin call info. The APIs
 * exposed should not encourage the caller to write the code based on whether the
 * call is coming from plugin or main server.
 * 
 */
public final class PluginUtil {
    
	private static PluginUtil pUtil = null;
	
	private static final ReentrantLock LOCK = new ReentrantLock(); 
	
	private static volatile SelectQueryImpl userSQL = null;
	
    // store the serverurl as <protocol>://<server>:<port> [No trailing /]
    private static String serverURL = null;
    
    private static final Logger LOGGER = Logger.getLogger(PluginUtil.class.getName());
    
    // flag to determine whether the caller is plugin or main server
    private static boolean isPlugin = false;
	
	
	/**
	 * Private Constructor.
	 */
	private PluginUtil() {
		init();
	}
	
	/**
	 * Get the Instance of this class.
	 * 
	 * @return the instance of this.
	 */
	public static PluginUtil getInstance() {
		// The lock makes sure only one instance is built. If the constructor throws, unlock is
		// never reached and the lock stays held.
		LOCK.lock();
		if (pUtil == null) {
			pUtil = new PluginUtil();
		}
		LOCK.unlock();
		return pUtil;
	}
	
    /**
     * Private init function for starting the class.
     */
    private void init() {
    	constructServerURL();
	}
    
    private void constructServerURL() {
    	// If server.dir is unset, File(null, name) looks for the file relative to the working
    	// directory.
    	final String home = System.getProperty("server.dir");
        final File f = new File(home, "plugin.properties");
        
        // If plugin.properties is missing, serverURL stays null and isPlugin stays false; this
        // runs again on every getServerURL call.
        if(!f.exists()) {
        	return;
        }
        
        final Properties p = new Properties();
        FileInputStream fIn = null;
        
        try {
        	fIn = new FileInputStream( f );
    		p.load( fIn );
    		serverURL = p.getProperty("webServerProtocol") + "://" + p.getProperty("server") + ":" + p.getProperty("webServerPort");
    		isPlugin = true;
        } catch(final Exception exp) {
        	LOGGER.log(Level.WARNING," Unable to load the details from plugin.properties file. ", exp);
        	return;
        } finally {
        	try {
				if (fIn != null) {
					fIn.close();
				}
			} catch (final Exception exp) {
				exp.printStackTrace();
			}
        }
	}
    
    /**
     * Boolean function to determine whether the caller is plugin or not.
     * 
     * @return <tt>true</tt> if plugin, else false.
     */
    public boolean isPlugin() {
    	return isPlugin;
    }

    /**
     * Adds User with the details provided.
     * 
     * @param userName User Name.
     * @param userType User Group.
     * @param emailID email id.
     * @return the user details.
     * @throws Exception If any problems are encountered.
     */
	public DataObject addUser(final String userName, final String userType, final String emailID)
            throws Exception {

        final DataObject userDO = new WritableDataObject();

        final Row auRow = new Row("AaaUser");
        // The user type is stored as FIRST_NAME and also picks the role below.
        auRow.set("FIRST_NAME", userType);
        userDO.addRow(auRow);

        final Row alRow = new Row("AaaLogin");
        alRow.set("NAME", userName);
        userDO.addRow(alRow);
        
        final Row aaccRow = new Row("AaaAccount");
        aaccRow.set("SERVICE_ID", AuthUtil.getServiceId("System"));
        aaccRow.set("ACCOUNTPROFILE_ID", AuthUtil.getAccountProfileId("Profile 2")); //No I18N
        userDO.addRow(aaccRow);

        final Row apRow = new Row("AaaPassword");
        // The random password is never returned or stored anywhere else, so the account cannot log
        // in with a known password. Masking with MAX_VALUE keeps the number non-negative.
        apRow.set("PASSWORD", (new SecureRandom().nextLong() & Long.MAX_VALUE) + "");
        apRow.set("PASSWDPROFILE_ID", AuthUtil.getPasswordProfileId("Profile 2")); //No I18N
        userDO.addRow(apRow);

        final Row aapRow = new Row("AaaAccPassword");
        // ACCOUNT_ID and PASSWORD_ID come from rows that have not been saved yet, so the link rows
        // depend on IDs that are filled in when a row is created.
        aapRow.set("ACCOUNT_ID", aaccRow.get("ACCOUNT_ID"));
        aapRow.set("PASSWORD_ID", apRow.get("PASSWORD_ID"));
        userDO.addRow(aapRow);
        
        final Row aaaOwnerPro = new Row("AaaAccOwnerProfile");
        aaaOwnerPro.set("ACCOUNT_ID",aaccRow.get("ACCOUNT_ID"));
        // -1 is the value given for ALLOWED_SUBACCOUNT.
        aaaOwnerPro.set("ALLOWED_SUBACCOUNT", new Integer(-1));
        userDO.addRow(aaaOwnerPro);

        final Row aciRow = new Row("AaaContactInfo");
        aciRow.set("EMAILID", emailID);
        userDO.addRow(aciRow);

        final Row auciRow = new Row("AaaUserContactInfo");
        auciRow.set("USER_ID", auRow.get("USER_ID"));
        auciRow.set("CONTACTINFO_ID", aciRow.get("CONTACTINFO_ID"));
        userDO.addRow(auciRow);

        final Row aaauthRow1 = new Row("AaaAuthorizedRole");
        aaauthRow1.set("ACCOUNT_ID",aaccRow.get("ACCOUNT_ID"));
        aaauthRow1.set("ROLE_ID",AuthUtil.getRoleId(userType));
        userDO.addRow(aaauthRow1);

        AuthUtil.createUserAccount(userDO);

        return userDO;
    }
	
	/**
	 * Method which returns the WebServerURL.
	 * If the serverURL is null, the API constructs the serverURL once again from
	 * the plugin.properties file. This is to avoid the check for null wherever this is used.
	 */
    public String getServerURL() {
        if (serverURL == null) {
            constructServerURL();
        }
        return serverURL;
    }
    
    
    public DataObject getAllUsers() throws DataAccessException {
    	
    	// The query is built once and cached in a static. The check and the assignment are not
    	// locked, so two callers at once may both build it.
    	if (userSQL != null){
    		return DataAccess.get(userSQL);
    	}
    	
    	final SelectQueryImpl query = new SelectQueryImpl(new Table("AaaLogin"));
        final String[] userIDCol = { "USER_ID" };
        final String[] loginIDCol = {"LOGIN_ID"};
        final String[] accountIDCol = {"ACCOUNT_ID"};
        final String[] jContactID = {"CONTACTINFO_ID"};
        // Join type 2 is used for all five joins; the chain links login to user, contact info,
        // account and role.
        final Join j1 = new Join("AaaLogin", "AaaUser", userIDCol, userIDCol, Join.INNER_JOIN);
        final Join j2= new Join("AaaUser","AaaUserContactInfo",userIDCol,userIDCol,Join.INNER_JOIN);
        final Join j3 = new Join("AaaUserContactInfo", "AaaContactInfo", jContactID, jContactID, Join.INNER_JOIN);
        final Join j4 = new Join("AaaLogin","AaaAccount",loginIDCol,loginIDCol,Join.INNER_JOIN);
        final Join j5 = new Join("AaaAccount","AaaAuthorizedRole",accountIDCol,accountIDCol,Join.INNER_JOIN);        
        final String tableNames[] = { "AaaLogin", "AaaUser", "AaaUserContactInfo", "AaaContactInfo","AaaAccount","AaaAuthorizedRole" };
        for (final String tableName : tableNames){
            query.addSelectColumn(new Column(tableName, "*"));
        }
        query.addJoin(j1);
        query.addJoin(j2);
        query.addJoin(j3);
        query.addJoin(j4);
        query.addJoin(j5);
        userSQL = query;
        return DataAccess.get(query);

    }
    
    



}
