/*
 * Stand-in for the host network-management server's file names, which no registry serves: the
 * product files the install tools name, under the product home (PureUtils.rootDir, read when this
 * class is first used).
 */
package com.adventnet.nms.util;

import java.io.File;

public class FileConstants {

    private static final String S = File.separator;

    public static final String CONF_DIR = PureUtils.rootDir + S + "conf" + S;
    public static final String CONF_ACTUALDIR = CONF_DIR;
    public static final String BIN_DIR = PureUtils.rootDir + S + "bin" + S;
    public static final String NCM_CONF_DIR = CONF_DIR + "ncm";
    public static final String FLUIDICV2_IMG_DIR = S + "webclient" + S + "images" + S;
    public static final String NOCSERVERDETAILS_XML = CONF_DIR + "NOCServerDetails.xml";
    public static final String INSTALLATION_PROPERTIES = CONF_DIR + "Installation.properties";
    public static final String EE_BUILDNO_PROPERTIES = CONF_DIR + "EEBuildNo.properties";
    public static final String ITOM_CERTIFICATE_STORE_PROPS = CONF_DIR + "CertificateStore.properties";
}
