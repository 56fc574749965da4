// Plumbing shared by the HTTP stand-ins (MainApi, NokeApi): a JDK HTTP server on 127.0.0.1 at a
// free port, the seed file they start from, and the bodies of the calls each one keeps so that a run
// or test can read back what the app sent. Not part of the app.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class StandInServer {

    static final File SEED = new File("stubs/data/seed.json");

    final HttpServer server;
    private final ExecutorService executor;
    final Map<String, List<JsonObject>> receivedBodies = new HashMap<>();

    StandInServer(String threadName) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, threadName);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    abstract void handle(HttpExchange exchange) throws IOException;

    static JsonObject readSeed(File seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Copies of the bodies (JSON, or form fields as a JsonObject) of the kept calls to a path. */
    public synchronized List<JsonObject> received(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject body : receivedBodies.getOrDefault(path, new ArrayList<>())) {
            out.add(body.deepCopy());
        }
        return out;
    }
}
