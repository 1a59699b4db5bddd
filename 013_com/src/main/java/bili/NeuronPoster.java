/*
 * Uploads tracker events over HTTP: postEvents asks the upload policy whether to send, splits the
 * events into fixed-size batches tied to a URL chosen by the report mode, encodes each batch and
 * posts it with OkHttp on the calling thread. Each outcome, including a refusal before any request
 * is made, is reported to the policy's monitor as a ResponseBatch with the events, the body size,
 * a status code and, for attempted posts, request metadata. In debug mode the policy's client gets
 * short timeouts and requests may be sent to another host taken from preferences or from the
 * redirect config.
 */
package bili;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bilibili.lib.neuron.model.config.RedirectConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tv.danmaku.android.log.BLog;

public class NeuronPoster {
    /**
     * postEvents casts this field to NeuronUploadPolicy, so it must hold one; the constructor sets
     * it that way.
     */
    @NonNull
    public EmptyMarker strategy;
    /**
     * Read once from the manager when the poster is built.
     */
    public final BlkvConfig config = NeuronManager.getInstance().getConfig();

    /**
     * The report server: the game.server setting, when set, stands for the host the endpoints name.
     */
    public static String serverUrl(String url) {
        // The pattern matches both the scheme and the default host, so the setting replaces both
        // and must carry its own scheme; because it is used as a regex replacement, any $ or
        // backslash in it is treated specially.
        String server = System.getProperty("game.server");
        return server == null ? url : url.replaceFirst("^https?://dataflow\\.example", server);
    }

    public NeuronPoster(UploadResultHandler monitor) {
        this.strategy = new NeuronUploadPolicy(monitor);
    }

    /**
     * i selects the report mode: 1 posts to the realtime path, 2 to the delegate's backup URL when
     * it has one, and any other value to the non-realtime path.
     */
    public void postEvents(int i, @NonNull List<TrackerRequest> events) {
        ArrayList<TrackerRequest> batch;
        String endpoint;
        StringBuilder urlBuilder;
        Request.Builder requestBuilder;
        String url;
        ResponseBatch result;
        RequestMeta.RequestMetaBuilder metaBuilder;
        // When the policy declines, nothing is sent and the monitor is not told.
        if(((NeuronUploadPolicy) strategy).shouldUpload(i, events.size())) {
            NeuronUploadPolicy policy = (NeuronUploadPolicy) strategy;
            // Without a device id nothing is sent; the whole list is reported with status -2 and a
            // size of 0.
            if(TextUtils.isEmpty(NeuronRuntime.getInstance().delegate.getDid())) {
                result = new ResponseBatch(events, 0, -2, null);
                policy.monitor.onResult(result);
            } else {
                boolean debugMode = NeuronManager.getInstance().debug;
                BlkvConfig neuronConfig = NeuronRuntime.getInstance().delegate.getConfig();
                PostConstants constants = PostConstants.INSTANCE;
                int batchSize = PostConstants.batchSize;
                // Plain HTTP is used in debug mode and HTTPS otherwise.
                boolean enabled = !debugMode;
                boolean gzip = NeuronRuntime.getInstance().delegate.isGzipEnabled();
                ArrayList<ItemList> itemsColl = new ArrayList<>();
                batch = new ArrayList<>();
                for(TrackerRequest event : events) {
                    // A batch is closed only when the next event finds it full; for example, with
                    // a batch size of 3, seven events give batches of 3, 3 and 1, the last one
                    // flushed after the loop.
                    if(batch.size() < batchSize) {
                        batch.add(event);
                        continue;
                    }
                    urlBuilder = new StringBuilder();
                    if(enabled) {
                        urlBuilder.append("https://");
                    } else {
                        urlBuilder.append("http://");
                    }
                    if(i != 1) {
                        if(i != 2) {
                            endpoint = "dataflow.example/log/pbmobile/unrealtime?android";
                        } else {
                            // A null backup URL falls back to the non-realtime path.
                            endpoint = NeuronRuntime.getInstance().delegate.getBackupReportUrl();
                            if(endpoint == null) {
                                endpoint = "dataflow.example/log/pbmobile/unrealtime?android";
                            }
                        }
                    } else {
                        endpoint = "dataflow.example/log/pbmobile/realtime?android";
                    }
                    // The URL is rebuilt for every batch, so each one passes through serverUrl.
                    url = serverUrl(urlBuilder.append(endpoint).toString());
                    ItemList itemList = new ItemList(url, batch, gzip);
                    itemsColl.add(itemList);
                    // The event that found the batch full starts the next batch.
                    batch = new ArrayList<>();
                    batch.add(event);
                }
                // Flushes the trailing batch, which holds at least the last event whenever the
                // event list was not empty.
                if(batch.size() > 0) {
                    urlBuilder = new StringBuilder();
                    if(enabled) {
                        urlBuilder.append("https://");
                    } else {
                        urlBuilder.append("http://");
                    }
                    if(i != 1) {
                        if(i != 2) {
                            endpoint = "dataflow.example/log/pbmobile/unrealtime?android";
                        } else {
                            endpoint = NeuronRuntime.getInstance().delegate.getBackupReportUrl();
                            if(endpoint == null) {
                                endpoint = "dataflow.example/log/pbmobile/unrealtime?android";
                            }
                        }
                    } else {
                        endpoint = "dataflow.example/log/pbmobile/realtime?android";
                    }
                    url = serverUrl(urlBuilder.append(endpoint).toString());
                    ItemList itemList = new ItemList(url, batch, gzip);
                    itemsColl.add(itemList);
                }
                // Reached only when the event list was empty, which is reported as status -3.
                if(itemsColl.isEmpty()) {
                    result = new ResponseBatch(events, 0, -3, null);
                    policy.monitor.onResult(result);
                } else {
                    // Each batch is encoded, posted and reported on its own, so one failing batch
                    // does not stop the others.
                    for(ItemList collection : itemsColl) {
                        List items = collection.items;
                        byte[] bytes;
                        try {
                            bytes = DanmakuSettingsKt.encode(collection);
                        } catch(NeuronException encodeException) {
                            BLog.e("neuron.poster", encodeException.getLocalizedMessage());
                            Tracker tracker = Tracker.Holder.INSTANCE;
                            if(tracker.enabled) {
                                java.util.Map<String, String> reportMessage = DanmakuSettingsKt.toTrackMessage(encodeException);
                                tracker.track("app.neruon.internal.track", reportMessage);
                            }
                            result = new ResponseBatch(items, -6);
                            policy.monitor.onResult(result);
                            continue;
                        }
                        int bytesSize = bytes.length;
                        // The metadata is keyed by the batch URL and collects size, start time,
                        // status, duration and any error for the monitor.
                        metaBuilder = new RequestMeta.RequestMetaBuilder(collection.name);
                        metaBuilder.requestSize = bytesSize;
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
                        // The Neuron-Events header carries the number of events in this body.
                        requestBuilder = new Request.Builder().url(collection.name).method("POST", requestBody).header("Neuron-Events", String.valueOf(items.size()));
                        // The gzip header follows only the batch's flag; the body is sent exactly
                        // as encode returned it.
                        if(collection.enabled) {
                            requestBuilder.addHeader("Content-Encoding", "gzip");
                        }
                        String param = collection.name;
                        // In debug mode the request may be redirected to a custom host.
                        try {
                            // The policy's debug flag is refreshed for every batch, so a change of
                            // debug mode takes effect between batches.
                            policy.enabled = NeuronManager.getInstance().debug;
                            if(policy.enabled) {
                                Uri parse = Uri.parse(param);
                                String authority = parse.getAuthority();
                                if(policy.enabled) {
                                    // A connect timeout of 60000 ms marks the normal client; in
                                    // debug mode it is replaced by a client with 6000 ms connect,
                                    // write and read timeouts, after which this check no longer
                                    // matches.
                                    boolean expired = policy.settings.connectTimeoutMillis() == 60000;
                                    if(expired) {
                                        TimeUnit unit = TimeUnit.MILLISECONDS;
                                        OkHttpClient settings = OkHttpClientWrapper.get();
                                        OkHttpClient.Builder clientBuilder = settings.newBuilder();
                                        if(policy.enabled) {
                                            clientBuilder.connectTimeout(6000L, unit);
                                            clientBuilder.writeTimeout(6000L, unit);
                                            clientBuilder.readTimeout(6000L, unit);
                                        } else {
                                            clientBuilder.connectTimeout(60000L, unit);
                                            clientBuilder.writeTimeout(60000L, unit);
                                            clientBuilder.readTimeout(60000L, unit);
                                        }
                                        policy.settings = clientBuilder.build();
                                    }
                                }
                                // A custom IP or test UUID from the neuron_config preferences
                                // takes precedence over the redirect config.
                                BatchedSharedPreferences sharedPrefs = (BatchedSharedPreferences) DanmakuSettingsKt.getPreferences(AppGlobals.getApplication(), "neuron_config", true);
                                String customIp = (String) sharedPrefs.getValue("custom_ip", null);
                                sharedPrefs = (BatchedSharedPreferences) DanmakuSettingsKt.getPreferences(AppGlobals.getApplication(), "neuron_config", true);
                                String testUuid = sharedPrefs.getValue("test_uuid", null);
                                boolean ipConfigured = false;
                                if(!TextUtils.isEmpty(customIp) || !TextUtils.isEmpty(testUuid)) {
                                    ipConfigured = true;
                                    policy.applyHeaders(requestBuilder, parse, authority, customIp, testUuid);
                                }
                                if(!ipConfigured) {
                                    RedirectConfig redirectConfig = policy.redirectConfig;
                                    // The redirect config applies only when it has a UUID and maps
                                    // this authority to a non-null target.
                                    if(redirectConfig != null && redirectConfig.uuid != null) {
                                        String redirected = redirectConfig.redirect(authority);
                                        if(redirected != null) {
                                            policy.applyHeaders(requestBuilder, parse, authority, redirected, policy.redirectConfig.uuid);
                                        }
                                    }
                                }
                            }
                        } catch(Throwable t) {
                            // Any failure while redirecting is only logged, and the request goes
                            // out with whatever the builder holds at that point.
                            BLog.efmt("neuron.poster", "Try redirect http poster with exception %s.", t.toString());
                        }
                        long start = System.currentTimeMillis();
                        metaBuilder.startTime = start;
                        int statusCode;
                        Response response = null;
                        try {
                            Call call = policy.settings.newCall(requestBuilder.build());
                            response = call.execute();
                            statusCode = response.code();
                            metaBuilder.statusCode = statusCode;
                            // On success the duration is the time OkHttp recorded between sending
                            // and receiving, not wall-clock time since start.
                            metaBuilder.duration = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
                            BLog.i("neuron.poster", "Send package with events=" + items.size() + ", bytes=" + bytesSize + ", statusCode=" + statusCode + ", sn=" + collection.describeItems());
                        } catch(IOException ioException) {
                            // I/O failures report status -5 and other throwables -4, both with
                            // metadata status -1 and the wall-clock time since start.
                            BLog.efmt("neuron.poster", "Send package failed with exception %s.", ioException.toString());
                            metaBuilder.statusCode = -1;
                            metaBuilder.error = ioException;
                            metaBuilder.duration = System.currentTimeMillis() - start;
                            statusCode = -5;
                        } catch(Throwable t) {
                            metaBuilder.statusCode = -1;
                            metaBuilder.error = t;
                            metaBuilder.duration = System.currentTimeMillis() - start;
                            statusCode = -4;
                        } finally {
                            if(response != null) {
                                // Closing the response releases its connection; the body is never
                                // read.
                                response.close();
                            }
                        }
                        // HTTP codes of any value are reported as received; no status is checked
                        // here.
                        result = new ResponseBatch(items, bytesSize, statusCode, new RequestMeta(metaBuilder));
                        policy.monitor.onResult(result);
                    }
                }
            }
            BlkvConfig neuronConfig = this.config;
        }
    }
}
