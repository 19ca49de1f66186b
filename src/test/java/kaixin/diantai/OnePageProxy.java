package kaixin.diantai;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Host part: a server that answers every request with one page, the tests' HTTP proxy while run
 * runs (a config page that the stub server's data does not hold).
 */
final class OnePageProxy {
    static void during(String page, Runnable run) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String stubPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
        try {
            run.run();
        } finally {
            System.setProperty("http.proxyPort", stubPort);
            server.stop(0);
        }
    }
}
