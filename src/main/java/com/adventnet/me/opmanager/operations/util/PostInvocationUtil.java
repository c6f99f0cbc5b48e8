package com.adventnet.me.opmanager.operations.util;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.opm.util.DBParamsParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * What the service-pack hooks ask of the installation: its build numbers, database, web server
 * and role.
 */
public class PostInvocationUtil {

	private static final Logger LOGGER = Logger.getLogger(PostInvocationUtil.class.getName());

	private static final PostInvocationUtil INSTANCE = new PostInvocationUtil();

	public static PostInvocationUtil getInstance() {
		return INSTANCE;
	}

	/** dbName is the database type (POSTGRESQL, MYSQL, ...), databaseName the product database. */
	public Properties getDBConnectionProps(String home) {
		Properties props = new Properties();
		try {
			DBParamsParser parser = DBParamsParser.getInstance(new File(home + File.separator + "conf" + File.separator + "database_params.conf"));
			props.setProperty("dbName", parser.getDatabaseName().toUpperCase());
			props.setProperty("databaseName", parser.getProductDBName());
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "PostInvocationUtil.getDBConnectionProps() :: Error occurred.", e);
		}
		return props;
	}

	/** Holds the open connection under "connection", or the SQL error's message and code. */
	public Properties isDBinRunningState(String home, String url, String user, String password) {
		Properties props = new Properties();
		try {
			props.put("connection", DriverManager.getConnection(url, user, password == null ? "" : password));
		} catch (SQLException e) {
			props.setProperty("sqlErrorMsg", String.valueOf(e.getMessage()));
			props.put("sqlErrorCode", e.getErrorCode());
		}
		return props;
	}

	/** MSSQL: the database's collation differs from the server's. */
	public boolean isDatabaseCollationChanged(Connection connection, String dbName) {
		try (PreparedStatement ps = connection.prepareStatement("SELECT CONVERT(nvarchar(128), DATABASEPROPERTYEX(?, 'Collation')), CONVERT(nvarchar(128), SERVERPROPERTY('Collation'))")) {
			ps.setString(1, dbName);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() && !String.valueOf(rs.getString(1)).equals(rs.getString(2));
			}
		} catch (SQLException e) {
			LOGGER.log(Level.SEVERE, "PostInvocationUtil.isDatabaseCollationChanged() :: Error occurred.", e);
			return false;
		}
	}

	/** MSSQL: percent of the database's transaction log in use, -1 when unknown. */
	public int getLogSize(Connection connection, String dbName) {
		try (PreparedStatement ps = connection.prepareStatement("DBCC SQLPERF(LOGSPACE)"); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				if (rs.getString(1).equalsIgnoreCase(dbName)) {
					return (int) rs.getDouble(3);
				}
			}
		} catch (SQLException e) {
			LOGGER.log(Level.SEVERE, "PostInvocationUtil.getLogSize() :: Error occurred.", e);
		}
		return -1;
	}

	public int getCurrentBuildNumber() {
		return buildNumber(new File(PureUtils.rootDir + "html" + File.separator + "About.properties"));
	}

	/**
	 * The build before the pack: the pack keeps the files it replaced under
	 * Patch/patchversion/context, About.properties among them; without that backup, the current
	 * build.
	 */
	public int getPreviousBuildNumber(String context, String patchversion) {
		File backup = new File(PureUtils.rootDir + "Patch" + File.separator + patchversion + File.separator + context + File.separator + "html" + File.separator + "About.properties");
		return backup.exists() ? buildNumber(backup) : getCurrentBuildNumber();
	}

	private int buildNumber(File about) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(about)) {
			p.load(in);
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "PostInvocationUtil :: Cannot read " + about, e);
		}
		return Integer.parseInt(p.getProperty("BUILD_NUMBER").trim());
	}

	/** The web server answers on WEBSERVER_PORT of conf/OpManager/Ports.properties. */
	public boolean isServerRunning(String rootDir) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(rootDir + File.separator + "conf" + File.separator + "OpManager" + File.separator + "Ports.properties")) {
			p.load(in);
			new Socket("localhost", Integer.parseInt(p.getProperty("WEBSERVER_PORT").trim())).close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String getErrorMessage() {
		return "OpManager service.";
	}

	/** OpManagerCentral, OpManagerProbe or OpManager, from the role class in nmsInterfaces.conf. */
	public String getServerRoleStr() {
		String role = NmsUtil.loadInterfacesList().getProperty("serverRole", "");
		role = role.substring(role.lastIndexOf('.') + 1);
		return role.contains("Central") ? "OpManagerCentral" : role.contains("Probe") ? "OpManagerProbe" : "OpManager";
	}

	public void deleteDirectory(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleteDirectory(f.getPath());
				} else {
					f.delete();
				}
			}
		}
		dir.delete();
	}
}
