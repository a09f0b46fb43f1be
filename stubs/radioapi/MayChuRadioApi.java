package radioapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the radio API that Common.urlGetData names, which can't be had here. At any path
 * it answers with one <item id link2 playpath name/> element for each line of a channel file
 * (id, link2, playpath and name, separated by tabs), read again on every request.
 * Run: java -cp target/classes radioapi.MayChuRadioApi CHANNEL_FILE PORT
 */
public class MayChuRadioApi {

	public static HttpServer chay(final String tepKenh, int cong) throws IOException {
		HttpServer mayChu = HttpServer.create(new InetSocketAddress("127.0.0.1", cong), 0);
		mayChu.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<items>\n");
				for (String dong : Files.readAllLines(Paths.get(tepKenh), StandardCharsets.UTF_8)) {
					String[] o = dong.split("\t");
					if (o.length == 4)
						xml.append("<item id=\"" + ma(o[0]) + "\" link2=\"" + ma(o[1]) + "\" playpath=\""
								+ ma(o[2]) + "\" name=\"" + ma(o[3]) + "\"/>\n");
				}
				byte[] noiDung = xml.append("</items>\n").toString().getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
				ex.sendResponseHeaders(200, noiDung.length);
				ex.getResponseBody().write(noiDung);
				ex.close();
			}
		});
		mayChu.start();
		return mayChu;
	}

	// Thuoc tinh XML: & < " phai viet lai
	static String ma(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	public static void main(String[] args) throws IOException {
		HttpServer mayChu = chay(args[0], Integer.parseInt(args[1]));
		System.out.println("http://127.0.0.1:" + mayChu.getAddress().getPort() + "/api/radiovov");
	}
}
