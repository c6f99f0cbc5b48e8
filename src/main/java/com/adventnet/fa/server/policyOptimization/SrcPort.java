/*
 * Applies the same pattern one level down: each source port from values[6] maps to a DestinationIP
 * subtree. Constructors build the map from a copy or from a values array. updateSrcPort merges
 * comma-separated ports one at a time into the existing map, then swaps in the map returned by the
 * thread's Grouper.
 */
package com.adventnet.fa.server.policyOptimization;

import java.util.LinkedHashMap;

public class SrcPort
{
    LinkedHashMap<String,DestinationIP> srcPortMap;

    public SrcPort(LinkedHashMap<String,DestinationIP> srcPortMap){
        this.srcPortMap = new LinkedHashMap<String, DestinationIP>(srcPortMap);
    }

    public SrcPort(String[] values){
        srcPortMap = new LinkedHashMap<String, DestinationIP>();
        // For example "80,443" yields two keys, each with its own DestinationIP built from the
        // same values.
        if(values[6].contains(",")){
            for(String val: values[6].split(",")){
                srcPortMap.put(val,new DestinationIP(values));
            }
        }else{
            srcPortMap.put(values[6],new DestinationIP(values));
        }
    }

    public static SrcPort updateSrcPort(SrcPort srcPort,String[] values){
        if(values[6].contains(",")){
            String origSrcPort = values[6];
            for(String val: values[6].split(",")){
                values[6] = val;
                singleSrcPortUpdate(srcPort,values);
            }
            // Restores the original port text so the caller's array is unchanged after the loop.
            values[6] = origSrcPort;
        }else{
            singleSrcPortUpdate(srcPort,values);
        }
        // Grouping runs once after every port is merged, not once per port.
        srcPort.srcPortMap = Grouper.grouperStore.get().groupingSrcPort(srcPort.srcPortMap);
        return srcPort;
    }

    public static SrcPort singleSrcPortUpdate(SrcPort srcPort,String[] values){
        if(srcPort.srcPortMap.containsKey(values[6])){
            DestinationIP previousDestIp = srcPort.srcPortMap.get(values[6]);
            DestinationIP updatedDestIp = DestinationIP.updateDestIp(previousDestIp,values);
            srcPort.srcPortMap.put(values[6],updatedDestIp);
        }else{
            srcPort.srcPortMap.put(values[6],new DestinationIP(values));
        }
        return srcPort;
    }
}
