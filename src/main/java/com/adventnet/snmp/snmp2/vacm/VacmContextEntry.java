/*
 * Wraps one context name, copied at construction, and derives the String key that VacmContextTable
 * stores and finds it by. A null name gives a null key, which addEntry and isExists reject.
 */
package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;

public class VacmContextEntry implements Serializable
{	
    byte[] contextName;

    public VacmContextEntry(byte[] contextName) 
    {
        if(contextName!=null)
        {
            this.contextName=new byte[contextName.length];
            System.arraycopy(contextName,0,this.contextName,0,contextName.length);
        }
    }

    public byte[] getContextName()
    {
        return contextName;
    }

    public Object getKey()
    {
        return getKey(contextName);
    }

    public static Object getKey(byte [] contextName)
    {
        String contexTName=null;
        // The bytes are decoded with the platform default charset, so keys depend on that setting.
        if(contextName!=null) contexTName=new String(contextName);
        return contexTName;
    }
}
