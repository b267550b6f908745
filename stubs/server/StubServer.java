// Stand-in for the app's server (catalogue and push registration), on the JDK's HTTP server.
// Run: java stubs/server/StubServer.java <catalogue file> <port>, then point the app's
// http.proxyHost and http.proxyPort at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    public final Set<String> registeredIds = ConcurrentHashMap.newKeySet();
    public final HttpServer http;
    private final byte[] catalogue;

    public StubServer(String catalogue, int port) throws IOException {
        this.catalogue = catalogue.getBytes(StandardCharsets.UTF_8);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/photoeditormaterials/AllApps/AppServices/getData.php",
                exchange -> answer(exchange, 200, this.catalogue));
        http.createContext("/ExtraApps/candlelightsnowfalllwp/appServices/registerGcm.php", this::register);
        http.createContext("/ExtraApps/candlelightsnowfalllwp/appServices/registerGcm.php/unregister", this::unregister);
        http.start();
    }

    private void register(HttpExchange exchange) throws IOException {
        final String id = form(exchange).get("gcm");
        if (id == null || id.isEmpty()) {
            answer(exchange, 400, new byte[0]);
            return;
        }
        registeredIds.add(id);
        System.out.println("registered " + id);
        answer(exchange, 200, new byte[0]);
    }

    private void unregister(HttpExchange exchange) throws IOException {
        final String id = form(exchange).get("regId");
        if (id == null || !registeredIds.remove(id)) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        System.out.println("unregistered " + id);
        answer(exchange, 200, new byte[0]);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        final Map<String, String> values = new HashMap<>();
        final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            final String[] parts = pair.split("=", 2);
            if (parts.length == 2)
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Files.readString(Path.of(args[0])), Integer.parseInt(args[1]));
        System.out.println("serving " + args[0] + " on 127.0.0.1:" + args[1]);
    }
}
