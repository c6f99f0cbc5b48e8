package com.adventnet.fa.server;

/**
 * Holds log-format codes, report-state codes and log-category codes. The format codes are not
 * contiguous, so a new one cannot be derived by counting the existing entries.
 */
public class PureFirewallConstants
{
	/** Per-device (and per-device-group) report data files, under the product's shared folder. */
	public static final String CONFIGDATA_DIR = com.adventnet.me.itom.framework.fos.ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + java.io.File.separator + "server" + java.io.File.separator + "configData" + java.io.File.separator;
	public static final String GROUPCONFIGDATA_DIR = com.adventnet.me.itom.framework.fos.ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + java.io.File.separator + "server" + java.io.File.separator + "groupConfigData" + java.io.File.separator;

	/** The perlVM. */

	private static boolean perlVM = false;

	/**
	 * set Perl VM
	 *
	 */

	public static void setPerlVM(boolean val)
	{
		// Kept in a static field with no synchronization, so every caller in the JVM shares one
		// flag and reads are not guaranteed to see another thread's write.
		perlVM = val;
	}

	/**
	 * get perlVM
	 */

	public static boolean getPerlVM()
	{
		// Returns false until setPerlVM has been called.
		return perlVM ;
	}

    /** constant which indicates WELF log format. */
    public static final int WELF_FORMAT = 1;

    /** constant which indicates LEA log format. */
    public static final int LEA_FORMAT = 2;

    /** constant which indicates CiscoPIX log format. */
    public static final int CISCOPIX_FORMAT = 3;

    /** constant which indicates Radius log format. */
    public static final int RADIUS_FORMAT = 4;

    /** constant which indicates radiussyslog log format. */
    public static final int RADIUSSYSLOG_FORMAT = 5;

    /** constant which indicates Squid log format. */
    public static final int SQUID_FORMAT = 6;

    /** Constant for the waiting state. */
    public static final int WAITING = 7;

    /** Constant when report generation action has started. */
    public static final int REPORT_GENERATION_STARTED = 8;
    
    /** Constant when report generation action has completed. */
    public static final int REPORT_GENERATION_COMPLETED = 9;
    
    /** constant which indicates FreeBSD log format. */
    public static final int FREE_BSD_FORMAT = 10;
    
    /** constant which indicates Netscreen Native log format. */
    public static final int NETSCREEN_NATIVE_FORMAT = 11;
    
    /** constant which indicates Microsoft Isa log format. */
    public static final int ISA_FIREWALL_FORMAT = 12;
    
    /** constant which indicates Microsoft Isa squid log format. */
    public static final int ISA_SQUID_FORMAT    =13;
    
    /** constant which indicates LeadSec log format. */
    public static final int LEADSEC_NATIVE_FORMAT = 14;

    /** constant which indicates Watchguard Native log format. */
    public static final int WATCHGUARD_NATIVE_FORMAT = 15;

    /** constant which indicates Snort log format. */
    public static final int SNORT_FIREWALL_FORMAT = 16;

    /** constant which indicates Cisco VPN Concentrator log format. */
    public static final int CISCO_VPN_CONCENTRATOR_FORMAT = 17;

    /** constant which indicates ThreeCom log format. */
    public static final int THREECOM_FORMAT = 18;
    
    /** constant which indicates DLink log format */
    public static final int DLINK_FIREWALL_FORMAT = 22;
    
    /** constant which indicates Juniper SSL log format */
    public static final int JUNIPER_SSL_VPN_FORMAT = 23 ;
    
    /** constant which indicates Anchiva log format. */
    public static final int ANCHIVA_FIREWALL_FORMAT = 24;

    /** constant which indicates Dhcp log format. */
    public static final int DHCP_LOG_FORMAT = 25;

    /** constant which indicates paloalto log format. */
    public static final int PALOALTO = 34;
    
    /** constant which indicates Opzoon log format. */
    public static final int OPZOON = 35;
    
    /** constant which indicates BARRACUDA firewall log format. */
    public static final int BARRACUDA = 36;
    
    /** constant which indicates STONESOFT firewall log format. */
    public static final int STONESOFT = 38;


    /** constant which indicates Huawei log format. */
    public static final int HUAWEI = 42;

    /**
     * Constant for traffic events.
     */
    public final static Integer TRAFFIC_LOG = new Integer(0);
    
    /**
     * Constant for administrator connections based events.
     */
    public final static Integer ADMIN_LOG = new Integer(1);
    
    /**
     * Constant for attack events.
     */
    public final static Integer ATTACK_LOG = new Integer(3);
    
    /**
     * Constant for virus events.
     */
    public final static Integer VIRUS_LOG = new Integer(4);
    
    /**
     * Constant for firewall denied events.
     */
    public final static Integer FIREWALL_DENIED_LOG = new Integer(5);
    
    /**
     * Constant for Content Filtering Denied events.
     */
    public final static Integer CONTENT_FILTERING_DENY = new Integer(6);
    
    /**
     * Spam events share the Integer category scheme of the other log constants; code 2 and code 9
     * are not assigned here.
     */
    public final static Integer SPAM_LOG = new Integer(7);

    /**
     * The category codes are boxed Integer objects created with new, so compare them with equals,
     * not ==.
     */
    public static final Integer HIGH_SEVERITY_LOG = new Integer(8);
    
    /**
     * Constant for VPN failed events.
     */
    public final static Integer FAILED_VPN_LOG = new Integer(10);
    
    /**
    * Constant for Dhcp events.
    */
    public final static Integer DHCP_LOG = new Integer(11);
    

}
