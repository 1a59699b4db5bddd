package gameserver;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import bili.EventBatch;

/**
 * Stand-in for the video SDK's report server (analytics): "/log/pbmobile/realtime" and
 * "/log/pbmobile/unrealtime" take a batch of events (an EventBatch, gzipped when the request says
 * so), keep each event (its id and attributes) and answer how many events the server holds.
 */
public final class BiliReportRoutes implements GameServer.Routes {
    /** The events received, oldest first: "event_id" and the event's attributes. */
    public static final List<Map<String, String>> events = new ArrayList<>();

    @Override
    public void register(GameServer server) {
        server.route("/log/pbmobile/", request -> {
            byte[] body = request.body;
            if ("gzip".equalsIgnoreCase(request.headers.get("Content-Encoding"))) {
                body = gunzip(body);
            }
            EventBatch batch;
            try {
                batch = EventBatch.getDefaultInstance().getParserForType().parseFrom(body);
            } catch (InvalidProtocolBufferException e) {
                return new GameServer.Response(400, "text/plain", "bad batch".getBytes());
            }
            int total;
            synchronized (events) {
                for (EventBatch.EventItem item : batch.entries) {
                    Map<String, String> event = new LinkedHashMap<>();
                    event.put("event_id", item.value);
                    event.putAll(item.attributes);
                    events.add(event);
                }
                total = events.size();
            }
            return GameServer.Response.json("{\"code\":0,\"data\":{\"received\":" + batch.entries.size() + ",\"total\":" + total + "}}");
        });
    }

    private static byte[] gunzip(byte[] body) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            return in.readAllBytes();
        }
    }
}
