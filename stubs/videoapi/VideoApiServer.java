package videoapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the video platform's API, which can't be had here: a small HTTP server on this
 * machine serving a folder of &lt;id&gt;.mp4 files. GET /aweme/detail/?url=&lt;link&gt; describes the
 * video whose id is the digits after /video/ in the link, or answers status_code 1 when the folder
 * has no such file; GET /video/&lt;id&gt;.mp4 answers the file.
 * By hand: java videoapi.VideoApiServer FOLDER [PORT] (8089, the port of the app's api_url).
 */
public class VideoApiServer {

    private static final Pattern VIDEO_ID = Pattern.compile("/video/(\\d+)");

    private final File folder;
    private final HttpServer server;

    public VideoApiServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/aweme/detail/", this::detail);
        server.createContext("/video/", this::video);
    }

    public static void main(String[] args) throws IOException {
        new VideoApiServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089).start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void detail(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String link = query == null || !query.startsWith("url=") ? ""
                : URLDecoder.decode(query.substring(4), "UTF-8");
        Matcher matcher = VIDEO_ID.matcher(link);
        String answer = "{\"status_code\":1}";
        if (matcher.find() && new File(folder, matcher.group(1) + ".mp4").isFile()) {
            String id = matcher.group(1);
            answer = "{\"status_code\":0,\"aweme_detail\":{\"aweme_id\":\"" + id
                    + "\",\"video\":{\"play_addr\":{\"url_list\":[\"http://localhost:"
                    + server.getAddress().getPort() + "/video/" + id + ".mp4\"]}}}}";
        }
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    private void video(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/video/".length());
        File file = new File(folder, name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
