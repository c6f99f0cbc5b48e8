/*
 * Int codes naming the kinds of data transferred, grouped in separate numeric blocks: 0 to 20 for
 * the core kinds, 201 and 202 for the license and network share checks, 700 and 701 for the
 * OPUTILS kinds, 1001 to 1004 for the MSP kinds and 2600 to 2609 for the NCM kinds. Every value
 * shown is distinct, and a new code that reused one would make two kinds indistinguishable
 * wherever the value is compared.
 */
package com.me.opmanager.extranet.remote.communication.fw;

public interface DataTransferID {
    public static final int ID_REQUEST = 0;
    public static final int TOPOLOGY = 1;
    public static final int EVENT = 2;
    public static final int COLLECT_DATA = 3;
    public static final int APPLN_DATA = 4;
    public static final int CONFIG = 5;
    public static final int COMMAND = 6;
    public static final int COLLECTED_INFO = 7;
    public static final int CONF_UPDATE = 8;
    public static final int REGIONAL_SHUTDOWN = 9;
    public static final int SYSLOG = 10;
    public static final int POLLED_DATA = 11;
    public static final int INETSERVICE = 12;
    public static final int DOWNLOAD_REQUEST = 13;
    public static final int PATCH_VERSION = 14;
    public static final int MIBBROWSER = 15;
    public static final int PROBE_STATUS = 16;
    public static final int DATA_ACK = 17;
    public static final int DOWNLOAD_AT_STARTUP = 18;
    public static final int DATADICTIONARY = 19;
    /**
     * DATA_ARCHIVES (20) ends the contiguous core block, so 21 is the next free value before the
     * gap that runs up to 201.
     */
    public static final int DATA_ARCHIVES = 20;

    //Commands that needed to be sent from central for licence and network share check
    public static final int LICENSE_CHECK = 201;
    public static final int NETWORKSHARE_CHECK = 202;

    //Constant for MSP
    public static final int MSP_REQUEST = 1001;
    public static final int MSP_RESPONSE = 1002;
    public static final int MSP_DEVICE_SCHEDULER = 1003;
    public static final int WEB_SOCKET_CONNECTION = 1004;

    //Constant for OPUTILS
    public static final int OPUTILS_SPM = 700;
    public static final int OPUTILS_IPAM = 701;

    // NCM related
    public static final int NCM_DEVICE_DETAILS = 2600;
    /**
     * The NCM block runs without gaps from 2600, so a new NCM code would take 2610.
     */
    public static final int NCM_START_UP_DOWNLOAD = 2601;
    public static final int NCM_SETTINGS_DATA_TOPROBES = 2602;
    public static final int NCM_DEVICE_TEMPLATE_TRANSFER = 2603;
    public static final int NCM_PROBE_STATUS_UPDATE = 2604;
    public static final int NCM_INVENTORY_DATA_DISTRIBUTION = 2605;
    public static final int NCM_REPORTS_DATA_DISTRIBUTION = 2606;
    public static final int NCM_FIRMWARE_VULNERABILITY_DATA_DISTRIBUTION = 2607;
    public static final int NCM_START_UP_UPDATE = 2608;
    public static final int NCM_INTEGRATION_DATA_DISTRIBUTION = 2609;
    
}
