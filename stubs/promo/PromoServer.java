/*
 * Stand-in for the promo service behind BackActivity.serviceUrl (a server that can't be had): a
 * small HTTP server on this machine that answers the app's two list requests under /app/service/,
 * app_link/exit_2/<appCode> and app_link/start_2/<appCode>, with {"data":[...]} built from a JSON
 * array of promoted apps (apps.json beside this file). Any other path gets 404.
 */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class PromoServer implements HttpHandler {
    public final Path data;
    public final HttpServer server;

    public PromoServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The base address that BackActivity.serviceUrl is set to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/service/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        byte[] body = new byte[0];
        if (exchange.getRequestURI().getPath().matches("/app/service/app_link/(exit_2|start_2)/[^/]+")) {
            status = 200;
            body = ("{\"data\":" + Files.readString(data) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
