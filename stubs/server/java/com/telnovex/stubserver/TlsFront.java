/*
 * Part of the replacement server: the public port. Each connection is looked at once: a TLS
 * handshake (first byte 0x16) is ended here with the self-signed certificate in
 * stubs/server/stub-tls.p12 (names in stubs/server/hosts), anything else is plain HTTP; both are
 * then relayed to the HTTP listener on an internal loopback port. So the app's http:// and
 * https:// URLs reach the same server on the same port. A connection that opens with '{' is the
 * IM client's line protocol and goes to ImRelay. With -Dstubserver.refusePlain=true (read on each
 * connection) plain HTTP is closed unanswered, so that a test can tell that a call went over TLS.
 */
package com.telnovex.stubserver;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TlsFront {
    private final int port;
    private final int backend;
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-front");
        t.setDaemon(true);
        return t;
    });
    private SSLContext ssl;
    private int pushPort = -1;

    private final ImRelay im;

    TlsFront(int port, int backend, ImRelay im) {
        this.port = port;
        this.backend = backend;
        this.im = im;
    }

    void start() throws IOException {
        ssl = loadContext();
        open(port);
        int push = Integer.getInteger("stubserver.pushPort", port == 5010 ? 5051 : -1);
        if (push >= 0) {
            pushPort = open(push);
        }
    }

    int port() {
        return sockets.get(0).getLocalPort();
    }

    int pushPort() {
        return pushPort;
    }

    private int open(int p) throws IOException {
        // -Dstubserver.host: another loopback address (127.0.0.N), so that test runs side by side each have their own
        ServerSocket ss = new ServerSocket(p, 64, InetAddress.getByName(System.getProperty("stubserver.host", "127.0.0.1")));
        sockets.add(ss);
        pool.execute(() -> accept(ss));
        return ss.getLocalPort();
    }

    void stop() {
        for (ServerSocket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing
            }
        }
        pool.shutdownNow();
    }

    private static SSLContext loadContext() {
        File f = new File(System.getProperty("stubserver.keystore", "stubs/server/stub-tls.p12"));
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = Files.newInputStream(f.toPath())) {
            char[] pass = System.getProperty("stubserver.keystorePassword", "stubserver").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            System.err.println("stub server: no TLS (" + e + ")");
            return null;
        }
    }

    private void accept(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                pool.execute(() -> relay(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            InputStream seen = new SequenceInputStream(new ByteArrayInputStream(new byte[]{(byte) first}), in);
            if (first == '{') {
                im.serve(c, seen);
                return;
            }
            if (first != 0x16 && Boolean.getBoolean("stubserver.refusePlain")) {
                return;
            }
            InputStream from;
            OutputStream to;
            if (first == 0x16 && ssl != null) {
                SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(c, seen, true);
                tls.setUseClientMode(false);
                from = tls.getInputStream();
                to = tls.getOutputStream();
            } else {
                from = seen;
                to = c.getOutputStream();
            }
            try (Socket back = new Socket(InetAddress.getLoopbackAddress(), backend)) {
                Thread up = new Thread(() -> copy(from, back));
                up.setDaemon(true);
                up.start();
                InputStream bin = back.getInputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = bin.read(buf)) > 0; ) {
                    to.write(buf, 0, n);
                    to.flush();
                }
            }
        } catch (IOException ignored) {
            // the peer closed the connection
        }
    }

    private static void copy(InputStream from, Socket back) {
        try {
            OutputStream out = back.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = from.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            back.shutdownOutput();
        } catch (IOException ignored) {
            // the peer closed the connection
        }
    }
}
