/*
 * Stand-in for the host network-management platform's DBParamsParser, which no registry serves;
 * it reads conf/database_params.conf as the host's other parser does.
 */
package com.adventnet.nms.util;

import java.io.File;
import java.io.IOException;

public class DBParamsParser extends com.adventnet.opm.util.DBParamsParser {
    protected DBParamsParser(File file) throws IOException {
        super(file);
    }

    public static DBParamsParser getInstance(File file) throws IOException {
        return new DBParamsParser(file);
    }
}
