// Stand-in for the host's i18n library: messages of the product's bundle (MessageResources) with
// their arguments filled in.
package com.adventnet.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class I18N {

    public static String getMsg(String key) {
        return getMsg(key, new Object[0]);
    }

    public static String getMsg(String key, Object[] args) {
        return MessageFormat.format(ResourceBundle.getBundle("MessageResources").getString(key), args);
    }
}
