package com.adventnet.la.tray;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/** Window helpers of the tray tools. */
public class StartupUtil {

    /** Places the window in the middle of the screen. */
    public static void centerWindow(Window w) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        w.setLocation((screen.width - w.getWidth()) / 2, (screen.height - w.getHeight()) / 2);
    }
}
