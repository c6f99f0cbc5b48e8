/*
 * Holds one resource's reports in insertion order, with lookups by RBBG name, RBBG id and mode,
 * plus a scheduled flag. DeviceManager creates one per resource id, adds a report for each
 * settings row and later asks for the reports with a positive interval to decide whether to
 * schedule it. Duplicate detection relies on Report equality, which compares RBBG id and mode.
 */
package com.adventnet.fa.server.dataCollection;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public class Profile
{
    private String name;
    /**
     * Insertion-ordered, so each getReport returns the first match in the order reports were
     * added.
     */
    private Set<Report> reports;
    private boolean scheduled=false;

    Profile(String name)
    {
        this.name=name;
        reports=new LinkedHashSet<Report>();
    }

    /**
     * Returns false and keeps the existing report when one with the same RBBG id and mode is
     * already present.
     */
    boolean addReport(Report rep)
    {
        return reports.add(rep);
    }

    public Report getReport(String rbbgName,String mode)
    {
        for(Report temp:reports)
        {
            if(rbbgName.equals(temp.getName()) && mode.equals(temp.getMode()))
            {
                return temp;
            }
        }
        return null;
    }

    public Report getReport(Long rbbgId,String mode)
    {
        for(Report temp:reports)
        {
            if(rbbgId.equals(temp.getRbbgId()) && mode.equals(temp.getMode()))
            {
                return temp;
            }
        }
        return null;
    }

    /**
     * Matches the name only; when one name exists in several modes, the earliest added report
     * wins.
     */
    public Report getReport(String rbbgName)
    {
        for(Report temp:reports)
        {
            if(rbbgName.equals(temp.getName()))
            {
                return temp;
            }
        }
        return null;
    }

    /**
     * Returns a new set of the reports with a positive interval; reports whose interval stayed 0
     * are left out.
     */
    Set<Report> getScheduledReports()
    {
        Set<Report> result=new HashSet<Report>();
        for(Report temp:reports)
        {
            if(temp.getInterval()>0)
            {
                result.add(temp);
            }
        }
        return result;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        StringBuffer sb=new StringBuffer();
        sb.append(" Profile name: " + name);
        for(Report rep:reports)
        {
            sb.append(rep.toString());
        }
        return sb.toString();
    }

    /**
     * Returns the live set, not a copy, so changes made through it alter the profile.
     */
    public Set<Report> getReports() {
        return reports;
    }

    public boolean isScheduled()
    {
        return scheduled;
    }

    public void setScheduled(boolean scheduled)
    {
        this.scheduled = scheduled;
    }

    /**
     * Objects.equals lets a null id match a report whose id is also null.
     */
    public boolean containsRbbg(Long rbbgId)
    {
        for(Report rep:reports)
        {
            if(Objects.equals(rep.getRbbgId(), rbbgId))
            {
                return true;
            }
        }
        return false;
    }
}
