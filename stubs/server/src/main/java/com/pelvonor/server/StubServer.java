package com.pelvonor.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Server replacement for the app's back end, which cannot be had: listens on 127.0.0.1, keeps its data in
 * memory (seeded from seed.json) and answers the app's endpoints in the app's shapes. Each area's routes are
 * registered by its own class below; tests start one per test class with {@link #start} and read what it
 * then holds through {@link #store()}.
 */
public class StubServer {
    private final HttpServer http;
    private final Store store;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** binds 127.0.0.1:port, seeds the data from seedJson and returns once listening */
    public static StubServer start(int port, Path seedJson) throws IOException {
        Store store = new Store(seedJson);
        Router router = new Router(store);
        SystemHandlers.register(router);
        BaseDataHandlers.register(router);
        SaleHandlers.register(router);
        ItemFlowHandlers.register(router);
        QuotationHandlers.register(router);
        AllotHandlers.register(router);
        KzHandlers.register(router);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", router);
        http.start();
        return new StubServer(http, store);
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        try (Stream<Path> walk = Files.walk(store.files())) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temporary folder that stays is harmless
        }
    }

    /** args: port (default 8080), seed file (default stubs/server/seed.json, else seed.json beside the classes) */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/server/seed.json");
        if (!Files.exists(seed)) {
            Path classes = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path dir = classes; dir != null && !Files.exists(seed); dir = dir.getParent()) {
                seed = dir.resolve("seed.json");
            }
        }
        start(port, seed);
        System.out.println("Server replacement listening on 127.0.0.1:" + port + ", seed " + seed.toAbsolutePath());
    }
}
