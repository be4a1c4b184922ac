/*
 * Stand-in for the Avatar IPTV backend (req_all.php under media-backend.example/webservice/avatar3/
 * and api.example/webservice/avatar3/, over http and https), which cannot be reached here. It answers only
 * the form requests the app sends, from its data file stubs/backend/avatar-backend.json and the form's
 * fields; favourites and claims live in memory. Every other request gets a 404.
 *
 * The app's URLs stay as they are: point the JVM's proxies at this server's port (http.proxyHost and
 * https.proxyHost=127.0.0.1, http.proxyPort and https.proxyPort=its port). A proxied http request line
 * carries the absolute URL, so it routes on the path; an https request comes through a CONNECT tunnel to
 * the same answers over TLS, with the certificate that the build makes in target/avatar-backend.p12
 * (javax.net.ssl.trustStore for the app's JVM).
 * On its own, from the project root: mvn -q compile exec:java -Dexec.mainClass=backend.AvatarBackend -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AvatarBackend {

    /** The live category whose channels are the user's favourites, as the app has it. */
    private static final String FAVOURITES = "23";

    /** The certificate for both hosts, which pom.xml makes with keytool, and its password. */
    private static final String KEYSTORE = "target/avatar-backend.p12";
    private static final String PASSWORD = "avatar";

    private final ServerSocket proxy;
    private final HttpServer server;
    private final HttpsServer secureServer;
    private final JsonObject data;
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final List<String> claims = new ArrayList<>();

    public AvatarBackend(int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/avatar-backend.json")), StandardCharsets.UTF_8);
        data = new JsonParser().parse(json).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        secureServer.createContext("/", this::handle);
        secureServer.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        startThread(this::accept);
    }

    public static void main(String[] args) throws IOException {
        AvatarBackend backend = new AvatarBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Avatar backend stand-in: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.getPort()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + backend.getPort());
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.stop(0);
        secureServer.stop(0);
    }

    /** The claims received, each "user: channel name". */
    public synchronized List<String> getClaims() {
        return new ArrayList<>(claims);
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void startThread(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    /** The proxy's side: each connection goes to the plain server, or after a CONNECT to the TLS one. */
    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                startThread(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket clientSocket = client) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            boolean connect = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            try (Socket target = new Socket("127.0.0.1", (connect ? secureServer : server).getAddress().getPort())) {
                if (connect) {
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    target.getOutputStream().write(head.toByteArray());
                }
                startThread(() -> copy(in, target));
                target.getInputStream().transferTo(client.getOutputStream());
            }
        } catch (IOException e) {
            // the app or the server closed the connection
        }
    }

    private static void copy(InputStream in, Socket target) {
        try {
            in.transferTo(target.getOutputStream());
            target.shutdownOutput();
        } catch (IOException e) {
            // the app or the server closed the connection
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonElement answer = null;
        if (exchange.getRequestURI().getPath().endsWith("/webservice/avatar3/req_all.php")) {
            answer = answer(form(new String(body, StandardCharsets.UTF_8)));
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private synchronized JsonElement answer(Map<String, String> form) {
        String request = String.valueOf(form.get("request"));
        switch (request) {
            case "catiptv":
                return data.get("categories");
            case "iptv":
                return FAVOURITES.equals(form.get("categorie"))
                        ? favouriteChannels(form.get("user"))
                        : select("channels", "categorie", form.get("categorie"));
            case "fav":
                Set<String> userFavourites = favourites.computeIfAbsent(form.get("user"), user -> new LinkedHashSet<>());
                boolean removed = userFavourites.remove(form.get("chaine"));
                if (!removed) {
                    userFavourites.add(form.get("chaine"));
                }
                JsonObject message = new JsonObject();
                message.addProperty("message", removed ? "delete" : "insert");
                return message;
            case "claim":
                claims.add(form.get("user") + ": " + form.get("name"));
                System.out.println("claim from " + form.get("user") + ": " + form.get("name"));
                return new JsonPrimitive("claim received");
            case "langue_movies":
                return data.get("movieLanguages");
            case "langue_series":
                return data.get("seriesLanguages");
            case "catvod":
                return select("movieCategories", "langue", form.get("langue"));
            case "vod":
                return select("movies", "categorie", form.get("categorie"));
            case "series":
                return select("series", "langue", form.get("langue_series"));
            case "episodes":
                return select("episodes", "ref_serie", form.get("ref_serie"));
            default:
                return null;
        }
    }

    /** The items of a list of the data file whose key holds the given value. */
    private JsonArray select(String list, String key, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                items.add(item);
            }
        }
        return items;
    }

    /** The user's favourite channels, each with refChaine the favourite channel's id. */
    private JsonArray favouriteChannels(String user) {
        JsonArray items = new JsonArray();
        for (String id : favourites.getOrDefault(user, new LinkedHashSet<>())) {
            for (JsonElement channel : select("channels", "idChaine", id)) {
                JsonObject favourite = channel.getAsJsonObject().deepCopy();
                favourite.addProperty("refChaine", channel.getAsJsonObject().get("idChaine").getAsInt());
                items.add(favourite);
            }
        }
        return items;
    }
}
