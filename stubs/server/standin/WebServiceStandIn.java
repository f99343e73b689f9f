/*
 * Stand-in for the app's web service (http://service.example/jsonservice.asmx, namespace
 * http://tempuri.org/) and its media hosts, which can't be had here. SOAP method
 * GetfromdatabaseTable(tablename) answers the JSON array of all rows of that table from an H2
 * database in memory, loaded from the SQL the caller gives; date columns come out as
 * /Date(milliseconds)/, as .NET writes them; an unknown table is a SOAP fault. GET /Upload/...
 * serves files from the caller's folder, whatever the host name. The JVM's http.proxyHost and
 * http.proxyPort point every host the app names at this server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class WebServiceStandIn {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final AtomicInteger DATABASES = new AtomicInteger();

	private final Connection db;
	private final Path media;
	private final HttpServer server;
	private final ExecutorService threads = Executors.newCachedThreadPool();

	private WebServiceStandIn(String sql, File media) throws Exception {
		// The driver is asked directly: DriverManager hides drivers that another class loader
		// registered, as each Robolectric sandbox has its own.
		db = new org.h2.Driver().connect("jdbc:h2:mem:service" + DATABASES.incrementAndGet()
				+ ";DATABASE_TO_UPPER=FALSE", new java.util.Properties());
		db.createStatement().execute(sql);
		this.media = media.toPath().toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(threads);
		server.start();
	}

	/** Starts the server with the given data and points the JVM's HTTP proxy at it. */
	public static WebServiceStandIn start(String sql, File media) throws Exception {
		WebServiceStandIn service = new WebServiceStandIn(sql, media);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.server.getAddress().getPort()));
		return service;
	}

	public void stop() throws SQLException {
		server.stop(0);
		threads.shutdownNow();
		db.close();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.endsWith(".asmx") && "POST".equals(exchange.getRequestMethod())) {
				soap(exchange);
			} else if (path.startsWith("/Upload/")) {
				Path file = media.resolve(path.substring("/Upload/".length())).normalize();
				if (file.startsWith(media) && Files.isRegularFile(file)) {
					send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
				} else {
					send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
				}
			} else {
				send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	private void soap(HttpExchange exchange) throws IOException {
		String method = "";
		String table = "";
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))
					.getElementsByTagNameNS(ENV, "Body").item(0);
			Element call = firstElement(body);
			// The method is taken from the body's first element and the SOAPAction header is never
			// read, whereas ASP.NET web services route a call by its SOAPAction header by default.
			method = call.getLocalName();
			Node name = call.getElementsByTagNameNS("*", "tablename").item(0);
			table = name == null ? "" : name.getTextContent();
		} catch (Exception e) {
			fault(exchange, "soap:Client", "Bad request: " + e.getMessage());
			return;
		}
		if (!"GetfromdatabaseTable".equals(method)) {
			fault(exchange, "soap:Client", "Unknown method " + method);
			return;
		}
		String json;
		try {
			json = rows(table);
		} catch (SQLException e) {
			fault(exchange, "soap:Server", e.getMessage());
			return;
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
				+ "\"><soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\"><" + method
				+ "Result>" + escape(json) + "</" + method + "Result></" + method
				+ "Response></soap:Body></soap:Envelope>";
		send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	/** All rows of the table as a JSON array; a table that does not exist throws. */
	private synchronized String rows(String table) throws SQLException {
		PreparedStatement exists = db.prepareStatement(
				"SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = ?");
		exists.setString(1, table);
		ResultSet count = exists.executeQuery();
		count.next();
		if (count.getInt(1) == 0) {
			throw new SQLException("Invalid object name '" + table + "'.");
		}
		ResultSet rs = db.createStatement().executeQuery(
				"SELECT * FROM \"" + table.replace("\"", "\"\"") + "\"");
		ResultSetMetaData meta = rs.getMetaData();
		StringBuilder json = new StringBuilder("[");
		while (rs.next()) {
			json.append(json.length() > 1 ? ",{" : "{");
			for (int c = 1; c <= meta.getColumnCount(); c++) {
				Object value = rs.getObject(c);
				json.append(c > 1 ? "," : "").append(quote(meta.getColumnLabel(c))).append(':');
				if (value instanceof java.util.Date) {
					json.append(quote("/Date(" + ((java.util.Date) value).getTime() + ")/"));
				} else if (value instanceof Number || value instanceof Boolean || value == null) {
					json.append(value);
				} else {
					json.append(quote(value.toString()));
				}
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	private static void fault(HttpExchange exchange, String code, String message) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
				+ "\"><soap:Body><soap:Fault><faultcode>" + code + "</faultcode><faultstring>"
				+ escape(message) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
		send(exchange, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String quote(String text) {
		StringBuilder out = new StringBuilder("\"");
		for (char ch : text.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				out.append('\\').append(ch);
			} else if (ch < 0x20) {
				out.append(String.format("\\u%04x", (int) ch));
			} else {
				out.append(ch);
			}
		}
		return out.append('"').toString();
	}
}
