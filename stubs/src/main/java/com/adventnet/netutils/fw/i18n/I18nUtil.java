/*
 * Stand-in for the host platform's i18n utilities (I18nUtil): the host keeps a locale a user
 * session; this program serves one, the JVM's.
 */
package com.adventnet.netutils.fw.i18n;

import java.util.Locale;

public class I18nUtil {

    public static Locale getUserLocaleFromSession() {
        return Locale.getDefault();
    }
}
