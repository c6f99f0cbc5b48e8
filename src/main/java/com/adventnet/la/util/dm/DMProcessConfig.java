package com.adventnet.la.util.dm;

import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * Representation of Process Configuration
 */
public class DMProcessConfig{

    /**
     * The component name
     */ 
    String name = null;

    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name = name;
    }

    /**
     * Class handling the process
     */ 
    String processHandler = null;

    public String getProcessHandler(){
        return processHandler;
    }
    public void setProcessHandler(String processHandler){
        this.processHandler = processHandler;
    }

    /**
     * The process SQLs
     */ 
    LinkedHashMap processSQL = new LinkedHashMap();
    /**
     * Parameters to iterate over
     */ 
    LinkedHashMap itSQL = new LinkedHashMap();
    /**
     * Instance of the handler class responsible for the process
     */ 
    DMProcessHandlerInterface handlerInstance = null;

    public LinkedHashMap getProcessSQL(){
        return processSQL;
    }
    public void setProcessSQL(LinkedHashMap processSQL){
        this.processSQL = processSQL;
    }

    /**
     * Get instance of process handler
     * @return the instance of the handler
     */ 
    public DMProcessHandlerInterface getProcessHandlerInstance(){
        // Created lazily on first call and then reused for this configuration.
        if(handlerInstance == null){
            handlerInstance = DMUtility.getProcessHandlerInstance(processHandler);
        }
        return handlerInstance;
    }

    /**
     * Parameters for a process
     */ 
    private Hashtable parameters = new Hashtable(2);

    /**
     * Get a parameter value
     * @param key The name of the parameter
     * @return the values associated with the parameter
     */ 
    public Object getParameter(String key){
        return parameters.get(key);
    }
    /**
     * Set a parameter value
     * @param key The name of the parameter
     * @param value The value of the parameter
     */ 
    public void setParameter(String key,Object value){
        // Null keys or values are ignored, because a Hashtable rejects nulls; so a value can never
        // be cleared back to null through this method.
        if(key == null || value == null){
            return;
        }
        parameters.put(key,value); 
    }

    public void setItSQL(LinkedHashMap itSQL){
        this.itSQL = itSQL;
    }

    public LinkedHashMap getItSQL(){
        return itSQL;
    }

    /**
     * Used to abort the process execution
     */ 
    boolean abort = false;

    public void setAbort(boolean flag){
        abort = flag;
    }
    
    public boolean abort(){
        return abort;
    }

    String handler = null;

    public void setItHandler(String handler){
        this.handler = handler;
    }

    public String getItHandler(){
        return handler;
    }

    /**
     * A non-null handler class name switches the pre-process into handler-driven iteration, and
     * that name must also be a key of the iteration map.
     */
    public boolean hasItHandler(){
        return handler != null;
    }

    boolean disableKeys = false;

    public void disableKeys(boolean flag){
        disableKeys = flag;
    }

    public boolean disableKeys(){
        return disableKeys;
    }
}
