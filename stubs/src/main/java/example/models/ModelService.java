// Stand-in for the model service at models.example: serves a folder laid out <player>/<model>/model.json + texture.png.
// Reached through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>).
// Start: java stubs/src/main/java/example/models/ModelService.java <port> <folder>
package example.models;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelService {

    private static final Pattern MODELS = Pattern.compile("/api/user/([^/]+)/models");

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Matcher models = MODELS.matcher(path);
                byte[] body = null;
                if (models.matches()) {
                    body = modelsList(new File(folder, models.group(1)), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + models.group(1) + "/");
                } else if (path.startsWith("/files/") && new File(folder, path.substring(7)).isFile()) {
                    body = Files.readAllBytes(new File(folder, path.substring(7)).toPath());
                }
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static byte[] modelsList(File player, String baseUrl) throws IOException {
        StringBuilder models = new StringBuilder();
        File[] modelFolders = player.listFiles();
        for (File modelFolder : modelFolders == null ? new File[0] : modelFolders) {
            if (modelFolder.isDirectory()) {
                String url = baseUrl + modelFolder.getName();
                models.append(models.length() == 0 ? "" : ",").append("{\"model\":\"" + url + "/model.json\",\"texture\":\"" + url + "/texture.png\"}");
            }
        }
        return models.length() == 0 ? null : ("{\"models\":[" + models + "]}").getBytes("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Model service stand-in on port " + args[0] + ", serving " + args[1]);
    }
}
