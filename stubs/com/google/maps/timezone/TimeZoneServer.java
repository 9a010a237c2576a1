// Stands in for the Google Maps Time Zone web service: a local HTTP server on an ephemeral port
// answering ?location=<lat>,<lon>&timestamp=..&key=.. in the service's JSON form. The zone at the
// location comes from the served package timeshape (its engine is loaded once per server, some
// seconds); its offsets at the timestamp and its name come from java.time and java.util.TimeZone.
package com.google.maps.timezone;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.zone.ZoneRules;
import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;

import net.iakovlev.timeshape.TimeZoneEngine;

public class TimeZoneServer {
    private static final String PATH = "/maps/api/timezone/json";
    private final HttpServer server;
    private final TimeZoneEngine engine = TimeZoneEngine.initialize();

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

    private JSONObject zoneAt(String query) throws JSONException {
        String location = null;
        long timestamp = 0;
        // The key parameter is never checked, although the real service answers REQUEST_DENIED
        // without a valid key; a missing timestamp counts as 0 here, where the real service needs
        // one.
        for (String param : query.split("&")) {
            if (param.startsWith("location=")) location = param.substring(9);
            if (param.startsWith("timestamp=")) timestamp = Long.parseLong(param.substring(10));
        }
        String[] latLon = location.split(",");
        double lat = Double.parseDouble(latLon[0]);
        double lon = Double.parseDouble(latLon[1]);
        if (latLon.length != 2 || Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new IllegalArgumentException(query);
        Optional<ZoneId> zone = engine.query(lat, lon);
        if (!zone.isPresent()) return new JSONObject().put("status", "ZERO_RESULTS");
        ZoneRules rules = zone.get().getRules();
        Instant at = Instant.ofEpochSecond(timestamp);
        int dstOffset = (int) rules.getDaylightSavings(at).getSeconds();
        // Unlike the real service's reply, this one has no timeZoneId, and any language parameter
        // is ignored.
        return new JSONObject().put("status", "OK")
                .put("rawOffset", rules.getStandardOffset(at).getTotalSeconds()).put("dstOffset", dstOffset)
                .put("timeZoneName", TimeZone.getTimeZone(zone.get()).getDisplayName(dstOffset != 0, TimeZone.LONG, Locale.US));
    }
}
