package com.adventnet.fa.webclient;

/**
 * This class acts as a Bean Object for Available Firewalls in Firewall report 
 */

public class FwBean{

public FwBean(String fwName, String format){
   this.fwName = fwName;
   this.format=format;
}

public void setFirewallName(String fwName){
    this.fwName= fwName;
  }

public String getFirewallName(){
    return fwName;
  }

public void setFirewallType(String format){
   this.format=format;
  }

public String getFirewallType(){
    return format;
  }

private String fwName;
private String format;

}
