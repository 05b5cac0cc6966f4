// Stand-in for the app's API gateway, which can't be reached here: a small HTTP server on localhost
// that answers from a JSON data file (data.json beside this one) and counts views, likes and shares.
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ApiGateway {

    public static void main(String[] args) throws IOException {
        System.out.println("Port " + start(Integer.parseInt(args[0]), args[1]));
    }

    // Port 0 takes a free one; returns the port
    public static int start(int port, String dataFile) throws IOException {

        JsonObject data = new JsonParser().parse(Files.newBufferedReader(Paths.get(dataFile))).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);

        // One dispatcher thread handles every exchange, so the counts need no lock.
        server.createContext("/", exchange -> {

            String[] path = exchange.getRequestURI().getPath().split("/");
            String query = exchange.getRequestURI().getQuery();
            boolean get = exchange.getRequestMethod().equals("GET");
            JsonElement answer = null;

            if (get && path.length == 3 && path[1].equals("apps")) {
                answer = data.getAsJsonObject("apps").get(path[2]);

            } else if (get && path.length == 3 && path[1].equals("categories")) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement item : data.getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("category").getAsString().equals(path[2])) {
                        items.add(item.getAsJsonObject());
                    }
                }
                if (query != null && query.startsWith("sortby=")) {
                    String count = query.substring("sortby=".length());
                    items.sort((a, b) -> b.get(count).getAsInt() - a.get(count).getAsInt());
                }
                JsonArray array = new JsonArray();
                items.forEach(array::add);
                answer = array;

            } else if (!get && path.length == 4 && path[1].equals("items")) {
                String count = path[3] + "s";
                for (JsonElement item : data.getAsJsonArray("items")) {
                    JsonObject video = item.getAsJsonObject();
                    if (video.get("id").getAsString().equals(path[2]) && video.has(count)) {
                        video.addProperty(count, video.get(count).getAsInt() + 1);
                        answer = video;
                    }
                }
            }

            byte[] body = (answer == null ? "{}" : answer.toString()).getBytes("UTF-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });

        server.start();
        return server.getAddress().getPort();
    }

    // Starts on a free port once a JVM, with the singonline.gateway.data file or the shipped one, and
    // points the app's singonline.api.url setting at it
    public static void startForApp() throws IOException {

        if (System.getProperty("singonline.api.url") == null) {
            int port = start(0, System.getProperty("singonline.gateway.data", "stubs/gateway/data.json"));
            System.setProperty("singonline.api.url", "http://localhost:" + port + "/");
        }
    }
}
