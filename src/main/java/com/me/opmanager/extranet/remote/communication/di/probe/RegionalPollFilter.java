/*
 * A poll filter that returns the same Vector it receives, after calling setSave(false) on each
 * PolledData in it. Null or empty input is returned at once, and entries of other types are passed
 * over untouched.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.nms.poll.PollFilter;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.topodb.ManagedObject;

import java.util.Enumeration;
import java.util.Vector;

public class RegionalPollFilter implements PollFilter{
  

    public Vector applyPollFilter(ManagedObject managedObject, Vector polledDataVector)
    {
        if((polledDataVector == null) || (polledDataVector.isEmpty()))
				{
								return polledDataVector;
				}
				Enumeration en = polledDataVector.elements();
				while(en.hasMoreElements()){
						Object obj = en.nextElement();
						if(obj instanceof PolledData){
                PolledData pd = (PolledData)obj;
                pd.setSave(false);
						}
				}

        return polledDataVector;


    }

}
