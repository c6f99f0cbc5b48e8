/*
 * Starts and stops the firewall log pipeline: a log collector, one of two parser engines, a data
 * archiver bound to that engine's context, the import log manager, and a notification engine with
 * an audit handler under id 1. The useReceiverFallback flag chooses the engine path in
 * initializeModules, bootServer and shutdown alike. bootServer must run before shutdown, because
 * shutdown calls methods on fields that only initialization sets.
 */
package com.adventnet.fa.server;

import com.adventnet.fa.server.dc.DataConsolidator;
import com.adventnet.fa.server.dc.FirewallAuditHandler;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.fa.server.imp.ImportLogManager;
import com.adventnet.fa.server.lc.CollectorParserAdopter;
import com.adventnet.fa.server.lc.FwLogCollector;
import com.adventnet.fa.server.lc.LogCollector;
import com.adventnet.la.util.nf.AuditHandler;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.la.util.nf.NotificationEngine;
import com.adventnet.la.util.pe.DataArchiverInterface;
import com.adventnet.la.util.pe.ParserEngine;
import com.adventnet.persistence.DataObject;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * class DServer is responsible for triggering the various activities of
 * Firewall Analyzer. It is responsible for booting the Dserver. This class is
 * called by the composite service DService.
 * 
 */
public class DServer {

    private static final Logger LOGGER = Logger.getLogger(DServer.class.getName());

    private ParserEngine parserEngine = null;

    private FwParserEngine fwEngine = null;

    private LogCollector logCollector = null;

    private DataConsolidator consolidator = null;

    private NotificationEngine ne = null;

    private String parserRuleFile = "FirewallLogParserRules.xml";

    private AuditHandler ah = null;

    private DataArchiverInterface archiver = null;

    /**
     * Boolean parsing treats only "true", in any letter case, as true. The default therefore takes
     * the shared FwParserEngine path, and any other value, such as "yes", takes the ParserEngine
     * path with a consolidator.
     */
    private boolean useReceiverFallback = new Boolean(System.getProperty(
            "useReceiverFallback", "true")).booleanValue();

    /**
     * Passed to the consolidator's scheduleDOUpdate, which happens only when useReceiverFallback
     * is false.
     */
    public static final int DB_DUMP_INTERVAL = 199000;

    public DServer(String parserRuleFile) {
        LOGGER.log(Level.FINER, "[DServer] Property Set for useReceiverFallback attribute is {0}",
                new Boolean(useReceiverFallback));
        this.parserRuleFile = parserRuleFile;
    }

    public DServer() {

    }

    /**
     * method to set the parser rule file
     * 
     * @param parserRuleFile
     */
    public void setParserRule(String parserRuleFile) {
        this.parserRuleFile = parserRuleFile;
    }

    /**
     * method to kick off DServer
     *  
     */
    public void bootServer() {
        LOGGER.log(Level.FINER, " Booting Dserver !!!! ");
        // The modules must exist before they are linked. The collector is started last, so its
        // listener is already attached when it starts.
        initializeModules();
        if (!useReceiverFallback) {
            interlinkModules();
        }
        startModules();
        test();
    }

    /** method to initialize the various modules of Firewall Analyzer */
    private void initializeModules() {
        logCollector = new FwLogCollector();
        if (!useReceiverFallback) {
            parserEngine = new ParserEngine(parserRuleFile);
            archiver = new DataArchiver(parserEngine.getContext());
            parserEngine.setDataArchiver(archiver);
            consolidator = new DataConsolidator();
            consolidator.scheduleDOUpdate(DB_DUMP_INTERVAL);
        } else {
            // On the fallback path the shared FwParserEngine instance gets the rule file before
            // its context field is read for the archiver.
            fwEngine = FwParserEngine.getInstance();
            fwEngine.init(parserRuleFile);
            archiver = new DataArchiver(fwEngine.context);
            fwEngine.setDataArchiver(archiver);
        }
        ImportLogManager.getInstance();
        ne = NotificationEngine.getInstance();
        initializeNF(ne);
    }

    /** method to interlink the Parser Engine with the Receiver(Collector) */
    private void interlinkModules() {
        // The adapter is built around the parser engine and registered as a collector listener.
        // The two parameters give the engine the consolidator and the notification engine under
        // fixed keys.
        CollectorParserAdopter cpa = new CollectorParserAdopter(parserEngine);
        logCollector.addListener(cpa);
        parserEngine.setParameter("DATA_CONSOLIDATOR", consolidator);
        parserEngine.setParameter("NOTIFICATION_ENGINE", ne);
    }

    /**
     * method to start the Collector
     *  
     */
    private void startModules() {
        logCollector.start();
    }

    /** method to close open connections and shutdown threads */
    public void shutdown() {
        LOGGER.log(Level.FINER, " Shutting down Dserver");
        // The parser engine and consolidator exist only when useReceiverFallback is false, so they
        // are skipped otherwise.
        logCollector.shutdown();
        if (!useReceiverFallback) {
            parserEngine.shutdown();
            consolidator.shutdown();
        }
        ImportLogManager.shutdown();
        // Removes the audit handler that initializeNF registered under id 1 before the engine is
        // stopped.
        ne.deRegisterAuditHandler(1);
        ne.shutdown();
    }

    private void test() {
        LOGGER.log(Level.FINER, " From test");
    }

    private void initializeNF(NotificationEngine ne) {
        DataObject nfConf = NFManager.getInstance().getNFConfiguration();
        NFConfHandler nfConfHandler = new NFConfHandler(ne);
        ah = new FirewallAuditHandler();
        // The handler is registered before populateConfiguration applies the stored notification
        // configuration to the engine.
        ne.registerAuditHandler(1, ah);
        nfConfHandler.populateConfiguration(nfConf);
    }

    public static void main(String opt[]) {
        DServer ds = new DServer(
                "C:\\Orange\\projects\\devuser\\fa\\conf\\FirewallLogParserRules.xml");
        ds.bootServer();
    }

}
