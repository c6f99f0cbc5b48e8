/*
 * Stand-in for the host network-management platform's FileConstants, which no registry serves:
 * the paths of the product's conf files under the product home (PureUtils.rootDir, read when this
 * class is first used).
 */
package com.adventnet.nms.util;

import java.io.File;

/**
 * CONF_ACTUALDIR is the same path as CONF_DIR, and FLUIDICV2_IMG_DIR alone does not lie under the
 * product home but starts with a bare separator.
 */
public class FileConstants {
    private static final String S = File.separator;
    public static final String CONF_DIR = PureUtils.rootDir + "conf" + S;
    public static final String CONF_APPLICATION_DIR = CONF_DIR + "OpManager" + S + "application" + S;
    public static final String PORT_PROPERTIES = CONF_DIR + "OpManager" + S + "Ports.properties";
    public static final String DBPARAMS_CONF = CONF_DIR + "database_params.conf";
    public static final String WRAPPER_CONF = CONF_DIR + "wrapper.conf";
    public static final String ITOM_FOS_CONF = CONF_DIR + "fos.conf";
    public static final String CONF_ACTUALDIR = CONF_DIR;
    public static final String BIN_DIR = PureUtils.rootDir + "bin" + S;
    public static final String SUPPORT_DIR = PureUtils.rootDir + "support";
    public static final String OPM_TEMP_DIR = PureUtils.rootDir + "temp" + S;
    public static final String NOCSERVERDETAILS_XML = CONF_DIR + "NOCServerDetails.xml";
    public static final String NOCDOWNLOADS_XML = CONF_DIR + "NOCDownloads.xml";
    public static final String CONF_FILES_PROBE_XML = CONF_DIR + "ConfFilesForProbe.xml";
    public static final String ADVENTNETLICENSE_XML = CONF_DIR + "AdventNetLicense.xml";
    public static final String EE_BUILDNO_PROPERTIES = CONF_DIR + "EEBuildNo.properties";
    public static final String ABOUT_PROPERTIES = CONF_DIR + "About.properties";
    public static final String DATA_DICTIONARY_XML = CONF_DIR + "data-dictionary.xml";
    public static final String BCP_EXE = BIN_DIR + "bcp";
    public static final String PRIMARYSERVER_PROPERTIES = CONF_DIR + "OpManager" + S + "primaryserver.properties";
    public static final String NCM_CONF_DIR = CONF_DIR + "ncm";
    public static final String FLUIDICV2_IMG_DIR = S + "webclient" + S + "images" + S;
    public static final String INSTALLATION_PROPERTIES = CONF_DIR + "Installation.properties";
    public static final String ITOM_CERTIFICATE_STORE_PROPS = CONF_DIR + "CertificateStore.properties";
}
