/*
 * Maps each source IP to a SrcPort subtree, the top level of a source IP, source port, destination
 * IP tree built from a rule's values array, where index 2 holds source IPs that may be
 * comma-separated. Updates merge new values into existing branches and then replace the map with
 * the grouped version from the current thread's Grouper.
 */
package com.adventnet.fa.server.policyOptimization;

import java.util.LinkedHashMap;

public class SourceIP
{

    LinkedHashMap<String,SrcPort> sourceIPMap;

    public SourceIP(LinkedHashMap<String,SrcPort> srcIPMap){
        // Copies the given map so later puts here do not change the caller's map.
        this.sourceIPMap = new LinkedHashMap<String,SrcPort>(srcIPMap);
    }

    public SourceIP(String[] values){
        sourceIPMap = new LinkedHashMap<String,SrcPort>();
        if(values[2].contains(",")){
            for(String val : values[2].split(",")){
                sourceIPMap.put(val,new SrcPort(values));
            }
        }else{
            sourceIPMap.put(values[2],new SrcPort(values));
        }
    }


    public static SourceIP updateSourceIp(SourceIP sourceIp,String[] values){
        // Each comma part is merged on its own with values[2] set to it, then the original text is
        // restored for the caller.
        if(values[2].contains(",")){
            String originalSrcIp = values[2];
            for(String val : values[2].split(",")){
                values[2] = val;
                singleSourceIpUpdate(sourceIp,values);
            }
            values[2] = originalSrcIp;
        }else{
            singleSourceIpUpdate(sourceIp,values);

        }
        sourceIp.sourceIPMap = Grouper.grouperStore.get().groupingSrcIp(sourceIp.sourceIPMap);
        return sourceIp;
    }


    public static SourceIP singleSourceIpUpdate(SourceIP sourceIp,String[] values){
        // A known IP is merged one level down through SrcPort.updateSrcPort; an unknown IP gets a
        // new branch.
        if(sourceIp.sourceIPMap.containsKey(values[2])){
            SrcPort previousSrcPort = sourceIp.sourceIPMap.get(values[2]);
            SrcPort updatedSrcPort = SrcPort.updateSrcPort(previousSrcPort,values);
            sourceIp.sourceIPMap.put(values[2],updatedSrcPort);
        }else{
            sourceIp.sourceIPMap.put(values[2],new SrcPort(values));
        }
        return sourceIp;
    }
}
