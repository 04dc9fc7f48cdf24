// Stand-in for the VPN look-up services that AC's vpnCheck asks (proxycheck, iphub, stopforumspam,
// shroomery), which can't be reached from here. It answers from its list of known proxy addresses,
// and the JVM's HTTP proxy settings route AC's URLs, unchanged, to it on the loopback address.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

public class Lookups {
	public static final Set<String> PROXIES = ConcurrentHashMap.newKeySet();

	public static void start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", exchange -> {
			String query = String.valueOf(exchange.getRequestURI().getQuery());
			boolean proxy = PROXIES.contains(query.replaceAll(".*ip=([^&]*).*", "$1"));
			// Bare words answer here; proxycheck and iphub reply with JSON.
			String reply = exchange.getRequestHeaders().getFirst("Host").contains("shroomery") ? (proxy ? "Y" : "N") : proxy ? "proxy" : "no_proxy";
			exchange.sendResponseHeaders(200, reply.length());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply.getBytes());
			}
		});
		http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
	}
}
