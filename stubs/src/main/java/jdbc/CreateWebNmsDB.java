/*
 * Stand-in for the host platform's bundled-database tool, which no registry serves: it stops the
 * bundled MySQL with the product's bin/stopMySQL script (.bat on Windows, .sh elsewhere).
 */
package jdbc;

import com.adventnet.nms.util.PureUtils;

import java.io.File;

public class CreateWebNmsDB {
    public static void stopMysqld() {
        boolean win = System.getProperty("os.name").toLowerCase().startsWith("windows");
        File script = new File(PureUtils.rootDir + "bin" + File.separator + (win ? "stopMySQL.bat" : "stopMySQL.sh"));
        try {
            new ProcessBuilder(script.getPath()).directory(script.getParentFile()).inheritIO().start().waitFor();
        } catch (Exception e) {
            System.err.println("Cannot stop MySQL: " + e.getMessage());
        }
    }
}
