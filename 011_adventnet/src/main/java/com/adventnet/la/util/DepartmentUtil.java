package com.adventnet.la.util;

/**
 * Resource-to-department mapping after a migration: the departments are read again from the
 * database on next use.
 */
public class DepartmentUtil {
    public static void populateResToDept() {
        com.adventnet.la.DepartmentUtil.clearInAndOut();
        com.adventnet.la.DepartmentUtil.getDepartment();
    }
}
