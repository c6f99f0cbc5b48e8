/*
 * Builds a throwaway product home from the conf and server_xml_bkp trees under server.home, and
 * runs tool main classes in child JVMs pointed at it. Tests create one, adjust files with write,
 * call run, then inspect out, read and props. out holds only the output of the last run.
 */
package com.adventnet.netflow.dbutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

/** A temporary product home holding copies of the shipped conf files; runs a tool's main in a JVM started from its bin. */
public class ToolHome {

    public final File home;
    public String out;

    public ToolHome() throws IOException {
        home = Files.createTempDirectory("home").toFile();
        Path src = new File(System.getProperty("server.home", ".")).toPath();
        // Files.walk yields a directory before its contents, so each directory exists before files
        // are copied into it. Paths containing FirewallAnalyzer are skipped.
        for (String d : new String[] {"conf", "server_xml_bkp"}) {
            try (Stream<Path> s = Files.walk(src.resolve(d))) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    if (p.toString().contains("FirewallAnalyzer")) continue;
                    Path to = home.toPath().resolve(src.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // bin is the child's working directory, so it must exist before run.
        new File(home, "bin").mkdirs();
    }

    public int run(String input, String mainClass, String... args) throws Exception {
        // The child uses the same Java and class path, with both server.home and server.dir set to
        // this home.
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Xmx256m",
                "-cp", System.getProperty("java.class.path"), "-Dserver.home=" + home, "-Dserver.dir=" + home, mainClass));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(new File(home, "bin")).redirectErrorStream(true).start();
        if (input != null) p.getOutputStream().write(input.getBytes());
        // Closing stdin even when there is no input lets a tool that reads it see end of input
        // instead of waiting.
        p.getOutputStream().close();
        // Output is drained before waitFor, so a child that fills the pipe can't stall. stderr is
        // merged into this output.
        out = new String(p.getInputStream().readAllBytes());
        return p.waitFor();
    }

    public String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(home, path).toPath()));
    }

    public void write(String path, String text) throws IOException {
        // Parent directories are not created, so the file's directory must already exist.
        Files.write(new File(home, path).toPath(), text.getBytes());
    }

    public Properties props(String path) throws IOException {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(home, path))) {
            p.load(in);
        }
        return p;
    }
}
