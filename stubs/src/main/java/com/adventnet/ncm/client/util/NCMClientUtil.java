/*
 * Stand-in for the maker's configuration manager client (com.adventnet.ncm.client.util), which no
 * registry serves: the date text of its reports, the failure form of a message key.
 */
package com.adventnet.ncm.client.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NCMClientUtil {
    private static final NCMClientUtil INSTANCE = new NCMClientUtil();

    public static NCMClientUtil getInstance() {
        return INSTANCE;
    }

    public String getFormatedDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** The failure form of a success message key ("...Success" becomes "...Failure"). */
    public static String removeSuccessWithFailure(String msgKey) {
        return msgKey.endsWith("Success") ? msgKey.substring(0, msgKey.length() - "Success".length()) + "Failure" : msgKey;
    }
}
