package com.adventnet.la.tray;

import java.awt.GraphicsEnvironment;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * The product's icon in the desktop's system tray, as the tray file describes it
 * (<trayicon image="..." tooltip="..."/>).
 */
public class ProductTrayIcon {
    private static final Logger LOGGER = Logger.getLogger(ProductTrayIcon.class.getName());
    private final String confFile;
    private static TrayIcon icon;

    public ProductTrayIcon(String confFile) {
        this.confFile = confFile;
    }

    public void startAndRun() throws Exception {
        if (GraphicsEnvironment.isHeadless() || !SystemTray.isSupported()) {
            LOGGER.log(Level.INFO, "No system tray on this desktop");
            return;
        }
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(confFile)).getDocumentElement();
        icon = new TrayIcon(Toolkit.getDefaultToolkit().getImage(root.getAttribute("image")), root.getAttribute("tooltip"));
        icon.setImageAutoSize(true);
        SystemTray.getSystemTray().add(icon);
    }

    /** Takes the product's icon off the tray (the server is being shut down). */
    public static void cleanTray() {
        if (icon != null) {
            SystemTray.getSystemTray().remove(icon);
            icon = null;
        }
    }
}
