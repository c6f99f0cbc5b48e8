package com.adventnet.la.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class to calculate IP range from a given starting and ending IP address
 * defining a network
 */
public class IPRange {

    /**
     * Return a string array of min and max ip as string for the given
     * network and netmask values<BR>
     * The network address itself is not part of the returned range.
     * Returns null if the net or netmask is invalid.
     *
     * @param net is a string IP address for the filter or sub network.
     * @param netmask is a string representation of the netmask of the
     * filter network
     */
    public static String[] getMinMaxForNetwork (String net, String netmask) {

        String[] v = new String[2];

        long allmask = getAddrLong( "255.255.255.255" );
        long lNetmask = getAddrLong( netmask );
        // An all-ones mask returns net unchanged, without parsing or validating it.
        if ( lNetmask == allmask ) { // neither the host nor network part is
            // masked : there must be only one node
            v[0] = net;
            v[1] =net;
            return v;
        }

        long lNet = getAddrLong( net );
        long nsize = allmask ^ lNetmask; // to get the number of nodes

        // validate input
        if ( ( lNetmask == 0 ) || ( lNet == 0 ) || ( lNetmask > allmask )
                || ( nsize > allmask ) ) {
            return null;
        }

        // Ranges above 65536 hosts are capped at 65025. With a /8 mask the returned max is then
        // net + 65024, not the real top of the network.
        if ( nsize > 65536 ) {
            nsize = 65025; // max size 255 * 255
        }

        // A /31-style host part (nsize 2) is reported as a single address, net + 1.
        if ( nsize == 2 ) { // valid values will be from 2 onwards
            // only 1 node starting from net+1
            String startip = convertAddr(lNet + 1);
            v[0] = startip;
            v[1] = startip;
            return v;
        }
        else { // more than 2 nodes

            // check for overflow
            if ( ( lNet + nsize - 1 ) > allmask ) {
                return null;
            }

            v[0] = convertAddr( lNet + 1 ); // the network address itself is skipped
            v[1] = convertAddr( lNet + nsize - 1 );
        }

        return v;
    }

    /**
     * With wholeNetwork, the network's first and last addresses (network and broadcast, with no
     * cap on the size); otherwise as getMinMaxForNetwork(net, netmask).
     */
    public static String[] getMinMaxForNetwork (String net, String netmask, boolean wholeNetwork) {
        if ( !wholeNetwork ) {
            return getMinMaxForNetwork( net, netmask );
        }
        long mask = getAddrLong( netmask );
        long lNet = getAddrLong( net ) & mask;
        return new String[] { convertAddr( lNet ), convertAddr( lNet | ( getAddrLong( "255.255.255.255" ) ^ mask ) ) };
    }

    /**
     * This matches getMinMaxForNetwork but returns numeric bounds. Here net is parsed before the
     * all-ones-mask check, so an invalid net gives 0 in both slots instead of the raw string.
     */
    public static long[] getMinMaxLong (String net, String netmask) {

        long[] v = new long[2];

        long allmask = getAddrLong( "255.255.255.255" );
        long lNetmask = getAddrLong( netmask );
        long lNet = getAddrLong( net );

        if ( lNetmask == allmask ) { // neither the host nor network part is
            // masked : there must be only one node
            v[0] = lNet;
            v[1] = lNet;
            return v;
        }

        long nsize = allmask ^ lNetmask; // to get the number of nodes

        // validate input
        if ( ( lNetmask == 0 ) || ( lNet == 0 ) || ( lNetmask > allmask )
                || ( nsize > allmask ) ) {
            return null;
        }

        if ( nsize > 65536 ) {
            nsize = 65025; // max size 255 * 255
        }

        // Same rule as above: a host part of 2 gives the one address net + 1.
        if ( nsize == 2 ) { // valid values will be from 2 onwards
            // only 1 node starting from net+1
            v[0] = lNet + 1;
            v[1] = lNet + 1;
            return v;
        }
        else { // more than 2 nodes

            // check for overflow
            if ( ( lNet + nsize - 1 ) > allmask ) {
                return null;
            }

            v[0] = lNet + 1;
            v[1] = lNet + nsize - 1;
        }

        return v;
    }

    /**
     *
     * Method to calculate the network address of a given ip address for the
     * given netmask.
     * @param netmask the netmask of the network
     * @param ips the ip address
     * @return the network address as a string
     */
    public static String getNetwork(String netmask, String ips)
    {
        return convertAddr(getNetworkLong(netmask,ips));
    }

    /**
     *
     * Method to calculate the network address of a given ip address for the
     * given netmask.
     *
     * The result will be returned as a long value
     * @param netmask the netmask of the network
     * @param ips the ip address
     * @return the network address as a long value
     */
    public static long getNetworkLong(String netmask, String ips)
    {
        long addr = getAddrLong(ips);
        long netMask = getAddrLong(netmask);
        // Invalid input on either side parses to 0, so the result is 0 whenever either string is
        // bad.
        return addr & netMask;
    }

    /**
     * Check if the array of IP is present in the given net mask range
     * @param ipVec an array of string containing the ip address
     * @param netMask a string netmask
     * @return true if all ip is in the net mask range, false otherwise
     */
    public static boolean checkAllIPInNet(String[] ipVec, String netMask)
    {
        // ipVec must have at least one element, otherwise this throws. Addresses whose network
        // comes back null are skipped rather than failing the check.
        String net = getNetwork(netMask,ipVec[0]);
        for(int i = 0; i < ipVec.length; i++)
        {
            String netWork = getNetwork(netMask,ipVec[i]);
            if(netWork != null && !netWork.equalsIgnoreCase(net))
            {
                return false;
            }
        }

        return true;
    }


    /**
     *
     * Method to get the min. and max. range based on the given net and netmask
     * values, but this will be based on the passed set of nodes and not on
     * the existing nodes in the network
     *
     * @param net
     * @param netMask
     * @param stIP
     * @param endIP
     * @return an array holding the minimum and the maximum address
     */
    public static String[] getMinMaxForSetOfNodes(String net, String netMask, String stIP, String endIP)
    {
        // If getRange returns an empty array, getMinMaxAddr below throws on the empty vector.
        String[] ranges = getRange(net,netMask,stIP,endIP);
        Vector vector = new Vector();
        for(int i=0; i<ranges.length; i++)
        {
            vector.add(ranges[i]);
        }

        String min = getMinMaxAddr(vector, false);

        String max = getMinMaxAddr(vector, true);

        String[] minMax = {min,max};
        return minMax;
    }

    /**
     * list must be non-empty, since firstElement throws on an empty Vector. On ties the earliest
     * element wins because the comparisons are strict.
     */
    public static String getMinMaxAddr(Vector list, boolean max)
    {
        String retval = (String) list.firstElement();
        long smallval = getAddrLong(retval);
        for (int i=1; i < list.size(); i++) {
            String nextaddr = (String) list.elementAt(i);
            long nextval = getAddrLong(nextaddr);
            if (!max) {
                if (nextval < smallval) {
                    retval = nextaddr;
                    smallval = nextval;
                }
            }
            else {
                if (nextval > smallval) {
                    retval = nextaddr;
                    smallval = nextval;
                }
            }
        }
        return retval;
    }

    public static String[] getIPList( String net, String netmask ) {

        String[] v = null;
        long allmask = getAddrLong("255.255.255.255");
        long lNetmask = getAddrLong( netmask );
        if ( lNetmask == allmask ) { // neither the host nor network part is masked : there must be only one node
            v = new String[1];
            v[0] = net;
            return v;
        }

        long lNet = getAddrLong( net );
        long nsize = allmask ^ lNetmask; // to get the number of nodes

        // validate input
        if ( ( lNetmask == 0l ) || ( lNet == 0l ) || ( lNetmask > allmask ) || ( nsize > allmask ) ) {
            return null;
        }

        if ( nsize > 65536 ) {
            nsize = 65025; // max size 255 * 255
        }

        if ( nsize == 2 ) { // valid values will be from 2 onwards
            v = new String[1];
            v[0] = convertAddr( lNet + 1 );
            return v;
        }
        else { // more than 2 nodes

            // check for overflow
            if ( ( lNet + nsize - 1 ) > allmask ) {
                return null;
            }

            // The cast is fine because nsize is at most 65025 after the cap.
            v = new String[( int ) nsize - 1];
            for ( int i = 0; i < nsize - 1; i++ ) {
                v[i] = convertAddr( lNet + 1 + i );
            }
        }

        return v;
    }

    /**
     * Only the leading run of addresses inside the network is kept. The first address outside
     * net/netmask ends the scan, even if later ones would match again.
     */
    public static String[] getRange(String net, String netmask, String startIp, String endIp)
    {
        long startLong = getAddrLong(startIp);
        long endLong   = getAddrLong(endIp);

        Vector result = new Vector();

        int diff = (int)(endLong-startLong+1);

        // collect addresses until the first one outside the network
        for(long i=startLong;i<=endLong; i++)
        {
            if(inNet(i, net, netmask))
            {
                result.addElement(convertAddr(i));
            }
            else
            {
                break;
            }
        }

        String[] array = new String[result.size()];
        for(int i = 0; i < array.length; i++)
        {
            array[i] = (String)result.elementAt(i);
        }

        return array;
    }


    /**
     * This method checks whether the given range of ips(startip and endip) are
     * in the given netmask.For this the network address derived from the given
     * startip, endip and netmask are checked together.If all the networks are
     * the same then it is assumed that all the nodes in the range fall within
     * the specified netmask.Otherwise
     * the validity will be false
     * @param startip the starting node of a range
     * @param endip the end node of a range
     * @param netmask the netmask which defines the network
     * @return true if the given range is valid, false otherwise
     */
    public static boolean checkRangeValidity(String startip,String endip,String netmask)
    {

        long startnet = getNetworkLong(startip,netmask);
        if(startnet == 0)
        {
            return false;
        }

        long endnet   = getNetworkLong(endip,netmask);
        if(endnet == 0)
        {
            return false;
        }

        if(startnet != endnet)
        {
            return false;
        }

        long startLong = getAddrLong(startip);
        long endLong   = getAddrLong(endip);
        if(startLong > endLong)
            return false;

        return true;
    }

    /**
     * Returns a long value containing the passed IP address bits
     * @param address the address which has to be converted
     * Converts the IP address given as a string to a long value <br>
     * addr[0] << 24 | addr[1] << 16 | addr[2] << 8 | addr[3]<br>
     * Returns 0 if the address is invalid.
     */
    /**
     * The number of an IPv4 address as the IP id columns hold it (0 for text that is not one).
     */
    public static long getIPNumber(String address)
    {
        return getAddrLong(address);
    }

    /**
     * The first and last address numbers of a block written as "net/bits", for example
     * 10.0.0.0/8 gives the numbers of 10.0.0.0 and 10.255.255.255.
     */
    public static long[] getSlashRange(String block)
    {
        int slash = block.indexOf('/');
        int bits = Integer.parseInt(block.substring(slash + 1).trim());
        long mask = (bits == 0) ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
        long net = getAddrLong(block.substring(0, slash).trim()) & mask;
        return new long[]{net, net | (~mask & 0xFFFFFFFFL)};
    }

    public static long getAddrLong(String address)
    {
        // IPv4 yields 4 entries. Invalid text returns 0, which callers use as the failure marker.
        int addr[] = getAddrArray(address);
        if(addr == null)
            return 0;

        long laddr = 0l;
        for (int i = 0; i < 4; i++) {
            laddr |= ((long) addr[i]) << ((3 - i) * 8);
        }
        return laddr;
    }

    /**
     * Returns a String containing the passed IP address long value
     *
     * @param address the address which has to be converted
     */
    public static String convertAddr(long address) {
        int addr[] = new int[4];
        for (int i = 0; i < 4; i++) {
            // Only the low 32 bits are used; anything above is dropped by the shifts and the 0xFF
            // mask.
            addr[i] = (int) ((address >> ((3 - i) * 8)) & 0xFFl);
        }
        return (new String (addr[0]+"."+addr[1]+"."+addr[2]+"."+addr[3]));
    }

    /**
     * Returns the IP address String as an int[] containing the four segments of
     * IP address. Returns null if the passed string is not a valid IP
     * address
     *
     * @see java.lang.String
     * @see java.lang.Integer
     * @param address the address which has to be converted
     */
    public static int[] getAddrArray (String address) {
        if(address == null)
            return null;

        // Any colon sends the address to the IPv6 parser, which returns 16 bytes instead of 4.
        if(address.indexOf(":") != -1)
            return getIPV6AddrArray(address);

        java.util.StringTokenizer st = new java.util.StringTokenizer(address,
                ".");
        // Exactly four dot-separated parts are required. Empty parts are not counted by
        // StringTokenizer, so "1..2.3.4" has three tokens and is rejected.
        if (st.countTokens() != 4) {
            return null;
        }
        int addr[] = new int[4];
        try {
            for (int i = 0; i < 4; i++) {
                addr[i] = Integer.parseInt(st.nextToken());
            }
        } catch (NumberFormatException ne) {
            return null;
        }
        for (int i = 0; i < 4; i++) {
            if ((addr[i] < 0) || (addr[i] > 255)) {
                return null;
            }
        }
        return addr;
    }

    /**
     * calculates the bitwise and of ipaddr and netmask
     * and returns the network address in the normal IPV6 format
     * @param ipaddr - the ipaddr whose network address has to be found
     * @param netmask - the netmask which will specify the range
     * @return the section of the ipaddr specified by netmask in the normal IPV6 format
     */
    private static String getIPV6NetAddr(String ipaddr,String netmask)
    {
        int[] addr1 = getIPV6AddrArray(ipaddr);
        int[] addr2 = getIPV6AddrArray(netmask);

        if(addr1 == null || addr2 == null)
            return null;

        if(addr1.length != 16 || addr2.length != 16)
            return null;

        int[] addr = new int[addr1.length];
        int k = 0;
        // The 16 bytes are masked four at a time, packed into a long the same way as IPv4.
        for(int j=0; j < addr1.length; j+=4)
        {
            int[] temp1 = {addr1[j], addr1[j+1], addr1[j+2], addr1[j+3]};
            int[] temp2 = {addr2[j], addr2[j+1], addr2[j+2], addr2[j+3]};

            long laddr1 = 0;
            for (int i = 0; i < 4; i++) {
                laddr1 |= ((long) temp1[i]) << ((3 - i) * 8);
            }

            long laddr2 = 0;
            for(int i = 0; i < 4; i++) {
                laddr2 |= ((long) temp2[i]) << ((3-i) * 8);
            }
            long lNet = laddr1 & laddr2;

            for (int i = 0; i < 4; i++) {
                addr[k++]= (int)((lNet >> ((3-i) * 8)) & 0xFFl);
            }
        }

        String network = "";
        for(int i= 0; i < addr.length; i+=2)
        {
            String temp1 = Integer.toHexString(addr[i]);
            for(int j = temp1.length(); j < 2; j++)
            {
                temp1 = "0" + temp1;
            }
            String temp2 = Integer.toHexString(addr[i+1]);
            for(int j = temp2.length(); j <2; j++)
            {
                temp2 = "0" + temp2;
            }
            network += temp1+temp2+":";
        }
        // This removes the trailing colon left by the loop.
        network = network.substring(0, network.length()-1);

        try
        {
            //the network string can be in some short format of IPV6
            //so it is converted to the normal format and compared
            InetAddress nwAddr = InetAddress.getByName(network);
            // The hex text is normalized through InetAddress so it compares equal to the
            // normalized network string in inIPV6Net.
            network = nwAddr.getHostAddress();
        }
        catch(UnknownHostException ue)
        {
        }

        return network;
    }

    /**
     * The address string can be in either in the short hand format or
     * the other normal IPV6 format.
     * @param address the IPV6 address which has to be converted to an array
     * @return an array of int which is formed by the conversion of the address string
     */
    private static int[] getIPV6AddrArray(String address)
    {
        try
        {
            // InetAddress expands shorthand such as "::" into eight groups. If resolution fails,
            // the raw string is tokenized as given.
            InetAddress inet = InetAddress.getByName(address);
            address = inet.getHostAddress();
        }
        catch (UnknownHostException e)
        {
        }

        java.util.StringTokenizer st = new java.util.StringTokenizer(address, ":");
        if (st.countTokens() != 8)
        {
            return null;
        }

        String[] str = new String[8];
        for (int i = 0; i < 8; i++)
        {
            str[i] = st.nextToken();
        }
        int addr[] = new int[16];

        int k = 0;
        for (int i=0; i < str.length; i++)
        {
            // Each group is left-padded to four hex digits and split into two bytes. "db8" becomes
            // "0db8", giving 0x0d and 0xb8.
            for(int j=str[i].length(); j < 4; j++)
            {
                str[i] = "0" + str[i];
            }
            String s1 = str[i].substring(0,2);
            String s2 = str[i].substring(2);

            try
            {
                addr[k++] = Integer.parseInt(s1,16);
                addr[k++] = Integer.parseInt(s2,16);
            }
            catch (NumberFormatException ne)
            {
                return null;
            }
        }
        for (int i = 0; i < 16; i++) {
            if ((addr[i] < 0) || (addr[i] > 255)) {
                return null;
            }
        }
        return addr;
    }

    /**
     * Returns true/false depending on whether the IP addr passed is in the IP
     * network address space based on the net and netmask. The params are
     * <BR><code>ipaddr</code>: IP address to be checked whether it is in the subnet.
     *         It can be IPV4 or IPV6.
     * <BR><code>net</code> : network address of the filter range
     *         It can be IPV4 or IPV6. If you are passing IPV6 address
     *         the network address can be in any of their short or normal format.
     * <BR><code>netmask</code> : the netmask of the filter range.Make sure that
     *         the netmask should be of the same type as that of net.
     *
     * <BR>NOTE : ipaddr and net should either both
     * be in IPV4 or both in IPV6 format. Otherwise the method
     * returns false.
     * @param ipaddr - ipaddr which has to be checked
     * @param net - defines the starting range of network
     * @param netmask - netmask of the network
     * @return true if the ipaddr falls in the
     *         network specified by net and netmask
     */
    public static boolean inNet(String ipaddr, String net, String netmask) {
        // Both addresses must be the same family. A mix of IPv4 and IPv6 falls through to false
        // without looking at the netmask.
        if ((ipaddr.indexOf(":") != -1) && (net.indexOf(":") != -1)) {
            return inIPV6Net(ipaddr, net, netmask);
        }
        else if ((ipaddr.indexOf(":") == -1) && (net.indexOf(":") == -1)) {
            return inNet(getAddrLong(ipaddr), net, netmask);
        }

        return false;
    }

    /**
     * Returns true/false depending on whether the IP addr passed is in the IP
     * network address space based on the net and netmask. The params are
     * <BR><code>laddr</code>: IP address to be checked whether it is in the subnet.
     * <BR><code>net</code> : network address of the filter
     * <BR><code>netmask</code> : the netmask of the filter.
     * @param laddr
     * @param net
     * @param netmask
     * @return true/false depending on whether the IP addr passed is in the IP
     * network address space based on the net and netmask
     * @see #getAddrLong(String)
     */
    public static boolean inNet(long laddr, String net, String netmask) {
        long allmask = getAddrLong("255.255.255.255");
        long lNetmask = getAddrLong(netmask);
        long lNet = getAddrLong(net);
        // The net is masked first, so a host address passed as net still selects its whole
        // network.
        lNet = lNet & lNetmask;
        long nsize = allmask ^ lNetmask; // to get the number of nodes

        if (laddr == 0) {
            return false;
        }

        if (laddr <= (lNet + nsize) && laddr >= lNet) {
            return true;
        }
        return false;
    }


    private static boolean inIPV6Net(String ipaddr, String network, String netmask)
    {

        String net = getIPV6NetAddr(ipaddr,netmask);

        try
        {
            //the network string can be in some short format of IPV6
            //so it is converted to the normal format and compared
            InetAddress nwAddr = InetAddress.getByName(network);
            network = nwAddr.getHostAddress();
        }
        catch(UnknownHostException ue)
        {
        }
        // The match is a string comparison of the two normalized forms. A null from an invalid
        // address or mask gives false.
        if(net != null && net.equals(network))
            return true;

        return false;
    }


    /** The dotted mask of a prefix length ("24" gives 255.255.255.0); null is a host's (/32). */
    public static String getSubNetMask(String bits) {
        int n = bits == null ? 32 : Integer.parseInt(bits);
        return convertAddr(n == 0 ? 0L : (0xFFFFFFFFL << (32 - n)) & 0xFFFFFFFFL);
    }

    /** The octets two addresses share from the left, ending in a dot (the whole address when equal). */
    public static String getStartsWithString(String startIp, String endIp) {
        if (startIp.equals(endIp)) {
            return startIp;
        }
        String[] a = startIp.split("\\.");
        String[] b = endIp.split("\\.");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.length && i < b.length && a[i].equals(b[i]); i++) {
            sb.append(a[i]).append('.');
        }
        return sb.toString();
    }
}
