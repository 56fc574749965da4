// Stand-in for the tracker listener (the `protocol_ip` host, TCP port 30000 in the app), written
// from SendUpdateTask.sendTcpSync: a plain TCP server on 127.0.0.1 that accepts connections and
// keeps every packet it reads, a packet being the text up to and including '$' or, failing that,
// up to the peer closing its side. It answers nothing. Not part of the app.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackerListener {

    private final ServerSocket serverSocket;
    private final ExecutorService executor;
    private final List<String> packets = new ArrayList<>();

    private TrackerListener(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tracker-listener-standin");
            t.setDaemon(true);
            return t;
        });
        executor.execute(this::acceptLoop);
    }

    public static TrackerListener start(int port) throws IOException {
        return new TrackerListener(port);
    }

    /** Every packet received so far, oldest first. */
    public synchronized List<String> packets() {
        return new ArrayList<>(packets);
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
        executor.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> read(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        StringBuilder packet = new StringBuilder();
        try (Socket s = socket; Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)) {
            int c;
            while ((c = in.read()) != -1) {
                packet.append((char) c);
                if (c == '$') {
                    keep(packet);
                }
            }
        } catch (IOException ignored) {
            // the peer went away; what was read is kept below
        }
        keep(packet);
    }

    private synchronized void keep(StringBuilder packet) {
        if (packet.toString().trim().length() > 0) {
            packets.add(packet.toString());
        }
        packet.setLength(0);
    }
}
