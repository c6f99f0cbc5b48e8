/*
 * Turns DHCP lease records into user-to-IP mapping updates and, when
 * FirewallConstants.isDHCPAsDevice is true, into unified DHCP log records. unifyData resolves the
 * server resource, returns null for unmanaged devices and passes the resource to
 * FAServerUtil.handleNewDHCPServer. When the user-IP configuration value is 2, it adds or removes
 * the lease's IP-to-user entry for configured servers. Only when isDHCPAsDevice is true is the
 * record filled with DHCP fields and a parsed TIME and returned; otherwise the mapping update is
 * the only effect.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.ad.UserMACHandler;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class DHCPLogUnifier  extends AbstractLogUnifier {

    /**
     * Default pattern used when the record has no DATE_FORMAT; date and time are expected with no
     * separator between them.
     */
    private String dateFormat = "yyyy-MM-ddHH:mm:ss";
    @Override
    public Hashtable unifyData(String host , Hashtable data) {
        String ipAddress = (String) data.get("IPADDRESS");
        
        // Falls back to the MAC address when the user name is blank
        String userName = null;
            // A missing USERNAME stays null and is passed to putData as null; only a blank one
            // falls back to MACADDRESS.
            userName = (String)data.get("USERNAME");
            if(userName != null && "".equals(userName.trim())){
                userName = (String) data.get("MACADDRESS");
            }
            
        String resource = (String) data.get("RESOURCE");
        // An empty or missing RESOURCE falls back to the sending host.
        if(resource == null || "".equals(resource)){
            resource = host;
        }
        boolean isUnManagedDevice = FirewallLicenseManager.getInstance().isUnManagedDevice( resource );
        if (isUnManagedDevice) {
            return null;
        }
        FAServerUtil.handleNewDHCPServer(resource);       
        if (FirewallConstants.getUserIPConfigValue() == 2 ) {            
            // Records with others set to true never change the mapping. For a configured server,
            // RELEASE set to true removes the IP's entry, and any other record stores the IP with
            // the user name.
            if(!"true".equals((String)data.get("others"))){
                UserMACHandler dhcpHandler = FirewallConstants.getUserMACHandlerInstance();
                boolean isConfiguredServer = dhcpHandler.isConfiguredServer(resource);
                if (isConfiguredServer){
                    System.currentTimeMillis();
                    if("true".equals((String)data.get("RELEASE"))){
                        dhcpHandler.removeData(resource, ipAddress);
                    }
                    else{
                        dhcpHandler.putData(resource, ipAddress, userName);
                    }
                }
            }
        }
        boolean isAddAsResource = FirewallConstants.isDHCPAsDevice();
        // The mapping update above happens even when the record is not returned.
        if(isAddAsResource){
            data.put("li","1");
            data.put("rtype", 25);
            data.put("FW_TYPE","DHCP");
            data.put("LOG_FORMAT","DHCP");
            data.put("EVENT_TYPE", PureFirewallConstants.DHCP_LOG);
            if(ipAddress != null){
                data.put("SRC", ipAddress);
                data.put("SRCNAME", ipAddress);
            }
            if(userName != null){
                data.put("USERNAME", userName);
            }
            data.put("RESOURCE",resource);
            data.put("FW",resource);
            handleTime(data);
        }
         return (isAddAsResource ? data : null);
    }
    
    private void handleTime(Hashtable data) {
        String dateString = (String) data.get("DATE_STRING");
        SimpleDateFormat sdf =null ;
        String temp = (String)data.get("DATE_FORMAT");
        // A DATE_FORMAT carried in the record overrides the default pattern.
        if (temp != null) {
            sdf = new SimpleDateFormat (temp);
        } else {
            sdf = new SimpleDateFormat(dateFormat);
        }
        try {
            
            // For log formats without a year, the parsed date is given the current year, or the
            // previous one for a month later than the current one.
            if (data.get("NO_YEAR") != null) {
                // Calendar months start at zero. A NO_YEAR record for November parsed while the
                // clock is in February compares 10 with 1 and gets the previous year, while a
                // record for February itself keeps the current year.
                Calendar cal = new GregorianCalendar();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                cal.setTime( sdf.parse(dateString));
                cal.set(Calendar.YEAR, cal.get(Calendar.MONTH) > month ? year - 1 : year);
                long msTime = cal.getTime().getTime();
                data.put("TIME", new Timestamp(msTime));
            } else {
                data.put("TIME" , new Timestamp((sdf.parse(dateString)).getTime()));
            }
        } catch (Exception e) {
            // Any parse failure, including a missing DATE_STRING, falls back to the current time.
            e.printStackTrace();
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
        }
    }
    
    @Override
    protected void handleUserIPIntegration(String host , Hashtable data) {
        //Not required in DHCP client
    }
}
