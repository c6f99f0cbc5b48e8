/*
 * Holds one rule's fields read by fixed position from a string array: 0 rule number, 1 interfaces,
 * 2 source, 3 destination, 4 port or service text, 5 condition. The service text is also parsed
 * into a list with one entry per service.
 */
package com.adventnet.fa.server.policyOptimization;

import com.adventnet.fa.server.policyOptimizationHelper.Helper;

import java.util.ArrayList;

public class UniqueRule
{

    String rule_no;
    String src_ip;
    String dest_ip;
    String portInfo;
    ArrayList<ArrayList> service;
    String condn;
    String interfaces;

    public UniqueRule(String[] rule){
        this.rule_no = rule[0];
        this.src_ip = rule[2];
        this.dest_ip = rule[3];
        this.portInfo = rule[4];
        this.service = getServiceDetails(rule[4]);
        this.condn = rule[5];
        this.interfaces = rule[1];
    }

    /**
     * Splits on "&&", so "a&&b" gives two entries, each converted by Helper; text without "&&"
     * gives a one-element list.
     */
    public  ArrayList<ArrayList> getServiceDetails(String service){
        ArrayList<ArrayList> finalList = new ArrayList<>();
        if(service.contains("&&")){
            for(String singleService: service.split("&&")){
                finalList.add(Helper.getInstance().serviceToArrayList(singleService));
            }
        }else{
            finalList.add(Helper.getInstance().serviceToArrayList(service));
        }
        return finalList;
    }

}
