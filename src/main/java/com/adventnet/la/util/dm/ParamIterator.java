/*
 * Splits a numeric range, read from two task parameters, into consecutive batches whose bounds are
 * written back as strings. setConfig must come first, then setParameters, which reads the base
 * bounds and BATCH_SIZE from the task config. Each call to next computes the current minVal and
 * maxVal, and getObject returns them for the first or second parameter name. reset zeroes the
 * counters and writes "0" into whichever of the two parameters already has a value.
 */
package com.adventnet.la.util.dm;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParamIterator implements DMIterativeHandlerInterface {

	
    private static final Logger LOGGER = Logger.getLogger(ParamIterator.class.getName());

	DMProcessConfig config= null;
    DMTaskConfig taskConfig = null;
    DMTask task = null;
    Vector params = null;
    /**
     * The base bounds hold the full range from setParameters. minVal and maxVal hold the current
     * batch, and count is the number of batches next has returned. firstTime lets the first branch
     * of next run at most once between resets.
     */
    int baseminVal = 0;
    int basemaxVal = 0;
    /**
     * Starts at 0 and keeps its value across setParameters calls when BATCH_SIZE is missing or 0.
     */
    int batchSize = 0;
    int count = 0;
    int minVal = 0;
    int maxVal = 0;
    boolean firstTime = true;

    public void setConfig(DMProcessConfig config,DMTaskConfig taskConfig,DMTask task)
    {
        this.config = config;
        this.taskConfig = taskConfig;
        this.task = task;
    }
    
    /**
     * Position 0 gives minVal; any other position gives maxVal, both as decimal strings. If the
     * named parameter has no value in the task config, null is returned, so an unset bound stays
     * unset.
     */
    public Object getObject(int pos) 
    {
        LOGGER.log(Level.FINER, "ParamIterator.getObject() Called for element {0} and value is {1} ",new Object[]{new Integer(pos),taskConfig.getParameter((String)params.elementAt(pos))}); //NO I18N
        if(taskConfig.getParameter((String)params.elementAt(pos)) == null)
        {
            return null;
        } 
        if(pos== 0)
        {            
            return minVal+""; // NO I18N  
        }
        return maxVal+""; // NO I18N
    }
    public void reset()
    {
        maxVal = 0;
        minVal = 0;
        count = 0;
        LOGGER.log(Level.FINE, "ParamIterator.reset(): Element One is {0} and Element two is {1}",new Object[]{taskConfig.getParameter((String)params.elementAt(0)),taskConfig.getParameter((String)params.elementAt(1))}); //NO I18N
        firstTime = true;
        // Needs at least two names in params. getObject returns "0" here because both bounds were
        // just zeroed.
        if(taskConfig.getParameter((String)params.elementAt(0)) != null)
        {
            taskConfig.setParameter((String)params.elementAt(0),getObject(0));  
        }
        if(taskConfig.getParameter((String)params.elementAt(1)) != null)
        {
            taskConfig.setParameter((String)params.elementAt(1),getObject(1));
        }
        
    }
    public boolean next() 
    {
        // Returns false without touching the bounds unless basemaxVal is above 0.
        if(!(basemaxVal> 0 && (basemaxVal != 0 || baseminVal != 0))  )
        {
            return false;
        }
        // Without a batch size the whole range runs as a single batch.
        if(batchSize == 0 && !firstTime)
        {
            return false;
        }
        // Example with range 12 to 120 and batch size 100. The first call computes 12 to 112; 112
        // is below 120, so the second branch returns it. The second call computes 112 to 212;
        // because firstTime is still true, maxVal is clamped to 120 and the call returns true. The
        // third call computes 212 to 312 and returns false. Consecutive batches share a bound
        // value, here 112.
        minVal = baseminVal + (count * batchSize);
        maxVal = baseminVal + ((count+1) * batchSize);
        if((maxVal >= basemaxVal || batchSize == 0) && firstTime){
            maxVal=basemaxVal;
            firstTime = false;
            count++;
            return true; 
        }
        else if(minVal < basemaxVal && maxVal <=basemaxVal){
            count++;
            return true;            
        }
        else if(minVal > basemaxVal && maxVal >+basemaxVal){
            return false;       
        }

        return false;
    }
    public void setParameters(Vector params) 
    {
        // Needs taskConfig from setConfig. Elements 0 and 1 name the lower-bound and upper-bound
        // parameters.
        this.params = params;
        baseminVal = getInt(taskConfig.getParameter((String)params.elementAt(0)));
        basemaxVal = getInt(taskConfig.getParameter((String)params.elementAt(1)));
        if(taskConfig.getParameter("BATCH_SIZE") != null) { // NO I18N
            // If 0 is specified for BATCH_SIZE, ignore it and keep the current batch size
            int size = getInt(taskConfig.getParameter("BATCH_SIZE")); // NO I18N            
            batchSize = size == 0 ? batchSize : size;
        }
    }

    /**
     * Integer, Long and numeric String values are converted. Anything else, including null or an
     * unparsable string, gives 0. A Long is narrowed by an int cast, which keeps only its low 32
     * bits.
     */
    private int getInt(Object val)
    {
        LOGGER.log(Level.FINE, "ParamIterator.getInt(): val instance<-> is {0}",new Object[]{val});
        try
        {
            if(val instanceof Integer)
            {
                return ((Integer)val).intValue();    
            }               
            if(val instanceof Long)
            {
                return (int)((Long)val).longValue();    
            }   
            if(val instanceof String)
            {
                return Integer.parseInt((String)val);
            }
            return 0;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Both getters return the base range, not the current batch.
     */
    public int getMinVal()
    {
        return baseminVal;
    }
    public int getMaxVal()
    {
        return basemaxVal;
    }
    /**
     * Walks next over 12 to 120 in batches of 100. next does not use taskConfig, so none is set
     * here.
     */
    public static void main(String arg[])
    {
        ParamIterator pi = new ParamIterator();
        pi.baseminVal = 12;
        pi.basemaxVal = 120;
        pi.batchSize=100;
        while(pi.next())
        {
            
        }
        
    }
}
