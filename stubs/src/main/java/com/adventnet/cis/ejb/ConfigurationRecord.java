/*
 * Stand-in for the host's configuration-record service (an EJB of the maker's framework, which
 * no registry serves): a module's configuration rows added to the database.
 */
package com.adventnet.cis.ejb;

import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

public class ConfigurationRecord {
    /** Adds the rows of the data object. */
    public void addRecord(SegmentationParameters sp, DataObject record) throws Exception {
        DataAccess.add(record);
    }
}
