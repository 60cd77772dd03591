package LorraVio;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * A user's browser: keeps its cookies and follows redirects, against the application started
 * once in Jetty, as jetty:run starts it, on a free loopback port.
 */
class Browser {

    /**
     * Shared by every Browser, so state a test leaves in the application, such as stored settings,
     * is seen by later tests.
     */
    private static String base;

    /**
     * Each Browser has its own cookies and so its own session.
     */
    private final HttpClient client = HttpClient.newBuilder()
        .cookieHandler(new CookieManager())
        .followRedirects(HttpClient.Redirect.NORMAL)
        .build();

    HttpResponse<String> last;

    Browser() throws Exception {
        // The lock makes tests that run in parallel start the server only once.
        synchronized (Browser.class) {
            if (base == null) {
                // Port 0 takes a free port, read back from the connector once the server has
                // started.
                Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
                // Annotation scanning is added before jetty-web.xml handling so that container
                // initializers run.
                Configuration.ClassList.setServerDefault(server).addBefore(
                    "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
                    "org.eclipse.jetty.annotations.AnnotationConfiguration");
                WebAppContext context = new WebAppContext("src/main/webapp", "/");
                // Jasper's initializer, as the container brings it
                context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                                     ".*/apache-jsp-[^/]*\\.jar$");
                server.setHandler(context);
                server.start();
                base = "http://127.0.0.1:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + "/";
            }
        }
    }

    /** The page at path, such as "jsp/login.jsp". */
    String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + path)).GET());
    }

    /** Posts the fields, given as name, value, name, value..., to the messenger: the page it shows. */
    String post(String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            // Only the values are URL-encoded, as UTF-8; names go as they are.
            form.append(form.length() == 0 ? "" : "&")
                .append(fields[i]).append('=')
                .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        return send(HttpRequest.newBuilder(URI.create(base + "servlet/messenger"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form.toString())));
    }

    Browser login() throws Exception {
        post("username", "admin", "password", "admin", "LoginSubmit", "Log In");
        return this;
    }

    /** Where the last request ended, such as "jsp/setUserData.jsp". */
    String shown() {
        // The path of the final URI after redirects, without its leading slash.
        return last.uri().getPath().substring(1);
    }

    private String send(HttpRequest.Builder request) throws Exception {
        // The body is decoded as UTF-8 whatever charset the answer declares.
        last = client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        return last.body();
    }
}
