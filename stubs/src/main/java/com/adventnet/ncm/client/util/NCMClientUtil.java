// Stand-in for the host's configuration-manager (NCM) client utilities: message keys.
package com.adventnet.ncm.client.util;

public class NCMClientUtil {

    /** The failure form of a success message key ("...Success" becomes "...Failure"). */
    public static String removeSuccessWithFailure(String msgKey) {
        return msgKey.endsWith("Success") ? msgKey.substring(0, msgKey.length() - "Success".length()) + "Failure" : msgKey;
    }
}
