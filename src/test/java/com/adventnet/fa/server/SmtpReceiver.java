/*
 * Binds a server socket on a free loopback port and serves it from a daemon thread. Each
 * connection is greeted, and every command is answered with 250. The text after DATA, up to a line
 * holding only a dot, is queued together with the commands before it, and QUIT ends the
 * connection. Tests read queued mails with next, which waits for the given seconds, and call close
 * to end the serving loop. The blocking queue carries mails from the server thread to the test
 * thread.
 */
package com.adventnet.fa.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Test helper: a plain SMTP server on 127.0.0.1 that keeps each mail transaction it received. */
public class SmtpReceiver implements AutoCloseable {
    private final ServerSocket socket;
    /**
     * Each entry holds the command lines since the last DATA, such as RCPT TO:<...>, followed by
     * the data lines, all separated by newlines.
     */
    private final BlockingQueue<String> mails = new LinkedBlockingQueue<String>();

    public SmtpReceiver() throws Exception {
        // Port 0 picks a free port, with a backlog of 5, listening on the loopback address only.
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::serve, "SmtpReceiver");
        // As a daemon, the thread does not keep the JVM alive after the tests end.
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The next mail (envelope and data), or null when none comes in time. */
    public String next(int seconds) throws InterruptedException {
        return mails.poll(seconds, TimeUnit.SECONDS);
    }

    private void serve() {
        // Closing the socket makes accept throw; the exception is caught and the loop sees the
        // socket closed.
        while (!socket.isClosed()) {
            try (Socket s = socket.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                 PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
                // The greeting has to come before any command is read.
                out.print("220 localhost\r\n");
                out.flush();
                StringBuilder mail = new StringBuilder();
                for (String line; (line = in.readLine()) != null; ) {
                    // Commands are matched in upper case, while the stored line keeps its case as
                    // sent.
                    String cmd = line.toUpperCase();
                    if (cmd.startsWith("DATA")) {
                        out.print("354 go ahead\r\n");
                        out.flush();
                        while ((line = in.readLine()) != null && !line.equals(".")) mail.append(line).append('\n');
                        // The buffer is reset after queuing, so a second transaction on the same
                        // connection starts empty.
                        mails.add(mail.toString());
                        mail.setLength(0);
                    } else if (cmd.startsWith("QUIT")) {
                        out.print("221 bye\r\n");
                        out.flush();
                        // The break skips the 250 reply, since 221 has already been sent.
                        break;
                    } else {
                        // Commands such as EHLO, MAIL FROM and RCPT TO are kept as the mail's
                        // envelope.
                        mail.append(line).append('\n');
                    }
                    // Every command except QUIT, and the end of DATA, gets 250.
                    out.print("250 ok\r\n");
                    out.flush();
                }
            } catch (Exception e) {
                // the next connection is served
            }
        }
    }

    /**
     * Closing ends the serve loop, as described above.
     */
    public void close() throws Exception {
        socket.close();
    }
}
