/*
 * Stand-in for the euro foreign exchange reference rates feed, a server this machine cannot reach.
 * It serves the feed's daily XML on a loopback port, built at its start from a rates file (one
 * "CODE rate" line each, units per euro) and the feed's date.
 *
 * Run: java stubs/ratesfeed/RatesServer.java RATES_FILE DATE [PORT]
 */
package ratesfeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RatesServer {

    public static HttpServer start(File ratesFile, String date, int port) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gesmes:Envelope xmlns:gesmes=\"http://www.gesmes.org/xml/2002-08-01\""
                + " xmlns=\"http://www.ecb.int/vocabulary/2002-08-01/eurofxref\">\n"
                + "\t<gesmes:subject>Reference rates</gesmes:subject>\n"
                + "\t<Cube>\n\t\t<Cube time='" + date + "'>\n");
        for (String line : Files.readAllLines(ratesFile.toPath())) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 2) {
                xml.append("\t\t\t<Cube currency='").append(fields[0]).append("' rate='")
                        .append(fields[1]).append("'/>\n");
            }
        }
        final byte[] body = xml.append("\t\t</Cube>\n\t</Cube>\n</gesmes:Envelope>\n").toString()
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "text/xml");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream outputStream = exchange.getResponseBody();
                outputStream.write(body);
                outputStream.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args[1], args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("Rates feed on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
