package com.adventnet.fa.server.dataCollection;

/**
 * Fetches a resource's report data from the device, by the protocol of the reports it serves (its
 * mode, e.g. "snmp"). DeviceManager keeps one per resource and mode.
 */
public interface DataFetcher
{
    String getMode();

    /** The report's values: SNMP v1 as one row per instance, later versions as one row per column. */
    String[][] execReport(Report rep) throws FetcherException;

    void close();
}
