// Stands in for the Google Maps Time Zone web service: a local HTTP server on an ephemeral port
// answering ?location=<lat>,<lon>&timestamp=..&key=.. in the service's JSON form. No served package
// maps coordinates to zones, so the offset follows the longitude (15 degrees an hour, to the half hour).
package com.google.maps.timezone;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TimeZoneServer {
    private static final String PATH = "/maps/api/timezone/json";
    private final HttpServer server;

    public TimeZoneServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(PATH, this::answer);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String json;
        try {
            json = zoneAt(exchange.getRequestURI().getQuery()).toString();
        } catch (JSONException | RuntimeException e) {
            json = "{\"status\":\"INVALID_REQUEST\"}";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject zoneAt(String query) throws JSONException {
        String location = null;
        for (String param : query.split("&"))
            if (param.startsWith("location=")) location = param.substring(9);
        String[] latLon = location.split(",");
        double lat = Double.parseDouble(latLon[0]);
        double lon = Double.parseDouble(latLon[1]);
        if (latLon.length != 2 || Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new IllegalArgumentException(query);
        int rawOffset = (int) Math.round(lon / 7.5) * 1800;
        String[] ids = TimeZone.getAvailableIDs(rawOffset * 1000);
        TimeZone zone = ids.length > 0 ? TimeZone.getTimeZone(ids[0]) : new SimpleTimeZone(rawOffset * 1000, "GMT");
        return new JSONObject().put("status", "OK").put("rawOffset", rawOffset).put("dstOffset", 0)
                .put("timeZoneName", zone.getDisplayName(false, TimeZone.LONG, Locale.US));
    }
}
