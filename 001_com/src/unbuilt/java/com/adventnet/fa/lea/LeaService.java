/*
 * Exposes the shared native manager as a managed service. createService fetches the singleton,
 * while startService and stopService configure and start it or shut it down, each with a new empty
 * Properties. createService must run first, because lm stays null until then.
 */
package com.adventnet.fa.lea;

import com.adventnet.service.ServiceMBeanSupport;

import java.util.Properties;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.NamingException;

public class LeaService extends ServiceMBeanSupport implements LeaServiceMBean, MessageListener {


    LeaManager lm = null;
    
    public LeaService() throws NamingException
    {
            
    }
    
    public void createService()
    {
        lm = LeaManager.getInstance();
    }

    public void startService()
    {
        // The same Properties object goes to setConfig and then to start.
        Properties props = new Properties();
        lm.setConfig(props);
        lm.start(props);
    }

    public void stopService()
    {
        Properties props = new Properties();
        lm.shutdown(props);
    }

    public void setListenCISNotification(String notify)
    {

    }
    
    private void initJMSConnection() throws JMSException, NamingException {
       
    }

    public void onMessage(Message msgArg) {

    }
           

    private static final Logger LOGGER = Logger.getLogger(LeaService.class.getName());
}
