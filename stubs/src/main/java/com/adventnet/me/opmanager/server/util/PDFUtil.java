/*
 * Stand-in for the host product's PDF utilities (PDFUtil): the font size of the disclaimer text,
 * the system setting DisclaimerFontSize (8 points when unset).
 */
package com.adventnet.me.opmanager.server.util;

public class PDFUtil {

    public short getDisclaimerFontSize() {
        return Short.parseShort(OpManagerServerUtil.systemSettingsProps.getProperty("DisclaimerFontSize", "8"));
    }
}
