/*
 * Stand-in for the channel's register server (not in the repository), on 127.0.0.1 at a free
 * port. It reads the posted form, checks that sign is the lowercase hex MD5 of
 * game_id + channel_id + name, and answers "registered NAME" when it holds, or
 * "refused: bad sign for NAME" when it does not. Point popStar at it with the system property
 * popStar.register.url set to url().
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class RegisterServer {
    private final HttpServer server;
    /** The form of the last registration received, decoded. */
    public volatile Map<String, String> form;

    public RegisterServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/SGMS/index.php", exchange -> {
            form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String name = form.get("name");
            String expected = md5(form.get("game_id") + form.get("channel_id") + name);
            byte[] body = (expected.equals(form.get("sign")) ? "registered " + name
                    : "refused: bad sign for " + name).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort()
                + "/SGMS/index.php?s=/Game/Register/regist";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> decode(String body) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
