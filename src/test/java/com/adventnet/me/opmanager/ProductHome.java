package com.adventnet.me.opmanager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/** Test helper: a product home in a temporary folder, and tools run on it in their own JVM. */
public final class ProductHome {
    public final File dir;
    public int exit;
    public String out;

    public ProductHome(String... shipped) throws Exception {
        dir = Files.createTempDirectory("home").toFile();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtils.deleteQuietly(dir)));
        copy("conf/database_params.conf");
        copy(shipped);
    }

    /** Copies files of the product (the repository) into this home. */
    public ProductHome copy(String... files) throws Exception {
        for (String f : files) write(f, new String(Files.readAllBytes(new File(System.getProperty("server.dir"), f).toPath())));
        return this;
    }

    public ProductHome write(String file, String content) throws Exception {
        File f = new File(dir, file);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes());
        return this;
    }

    public String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(dir, file).toPath()));
    }

    public boolean exists(String file) {
        return new File(dir, file).exists();
    }

    /** Runs a main class in this home (server.dir and server.home point at it); options are -D settings. */
    public ProductHome run(List<String> options, String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Xmx256m",
                "-cp", System.getProperty("java.class.path"), "-Dserver.dir=" + dir, "-Dserver.home=" + dir));
        cmd.addAll(options);
        cmd.add(main);
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        p.getOutputStream().close();
        out = new String(p.getInputStream().readAllBytes());
        exit = p.waitFor();
        return this;
    }

    public ProductHome run(String main, String... args) throws Exception {
        return run(new ArrayList<String>(), main, args);
    }
}
