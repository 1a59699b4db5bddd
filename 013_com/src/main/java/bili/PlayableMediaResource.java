package bili;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.net.SocketTimeoutException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import tv.danmaku.model.MediaResource;
import tv.danmaku.model.PlayUrlResponseData;
import tv.danmaku.model.ResolveResult;

/**
 * Resolves one video's play url: asks the server for the streams of the video (its bvid) in the
 * wanted quality, signed with the app's secret, and makes the media resource of the answer. The
 * resource is the task's value either way; its resolve result tells why a request failed.
 */
public final class PlayableMediaResource extends MediaResourceAdapter {
    private static final String TAG = "PlayableMediaResource";

    public final Context context;
    public final RequestParams params;
    public MediaResource resource;

    public PlayableMediaResource(Context context, RequestParams params) {
        this.context = context;
        this.params = params;
    }

    private static String playUrl() {
        // The game.server system property overrides the default host.
        return System.getProperty("game.server", "https://app.bilibili.com") + "/x/thirdsdk/playurl?";
    }

    @Override
    public void execute() {
        MediaResource result = new MediaResource();
        // params.appName holds the bvid and maxSize the quality, as the query below uses them.
        result.setBvId(params.appName);
        result.setPreferQuality(params.maxSize);
        // The cast wraps a start position beyond the int range.
        result.setStartPosition((int) params.startPosition);
        result.setSpeed(params.playRate);
        result.setMute(params.mute);
        result.setAutoLoop(params.autoLoop);
        result.setAutoStart(params.autoStart);
        // The TreeMap keeps the keys in name order, so the same values always give the same query.
        SortedMap<String, String> query = new TreeMap<>();
        query.put("bvid", params.appName);
        query.put("quality", String.valueOf(params.maxSize));
        query.put("flags", String.valueOf(params.flags));
        query.put("buffer_size", String.valueOf(params.bufferSize));
        query.put("version", String.valueOf(params.version));
        query.put("did", params.did);
        query.put("mobi_app", params.mobiApp);
        query.put("sdk_version", params.versionName);
        query.put("sdk_identifier", params.packageName);
        query.put("device", params.device);
        query.put("platform", params.platform);
        query.put("appkey", params.appKey);
        // Seconds, not milliseconds; e.g. 12345678 ms gives 12345.
        query.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        String url = playUrl() + DanmakuSettingsKt.buildSignedQuery(query, params.secret);
        Request request = new Request.Builder().url(url).get().build();
        // A client derived from the shared one with its own timeouts, 10 s to connect and 30 s to
        // read; the response is closed on every path.
        try (Response response = OkHttpClientWrapper.get().newBuilder()
                .connectTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS)
                .build().newCall(request).execute()) {
            // A non-2xx status or a missing body counts as server unavailable.
            if (!response.isSuccessful() || response.body() == null) {
                result.setResolveResult(ResolveResult.ERROR_SERVER_UNAVAILABLE);
            } else {
                JSONObject body = new JSONObject(response.body().string());
                // A body without a code counts as -500, which maps to a server error.
                ResolveResult code = resultOf(body.optInt("code", -500));
                if (code == ResolveResult.SUCCESS) {
                    // Data is parsed only on success; a missing data object throws and ends in the
                    // general catch as server unavailable.
                    PlayUrlResponseData data = new Gson().fromJson(body.getJSONObject("data").toString(), PlayUrlResponseData.class);
                    result.parseVideoDataFromUrlResponse(data);
                }
                result.setResolveResult(code);
            }
        } catch (SocketTimeoutException e) {
            result.setResolveResult(ResolveResult.ERROR_TIMEOUT);
        } catch (Exception e) {
            PlayerLog.logError(TAG, "resolve play url failed: " + e);
            result.setResolveResult(ResolveResult.ERROR_SERVER_UNAVAILABLE);
        }
        // The resource is kept before either callback, so getValue and getError already see it.
        this.resource = result;
        if (result.getResolveResult() == ResolveResult.SUCCESS) {
            sendSucceed();
        } else {
            sendError();
        }
    }

    /** The resolve result of the answer's code. */
    public static ResolveResult resultOf(int code) {
        // Any code not listed, including -500, is a server error.
        switch (code) {
            case 0:
                return ResolveResult.SUCCESS;
            case -1:
                return ResolveResult.ERROR_INVALID_SECRET;
            case -2:
                return ResolveResult.ERROR_INVALID_APP_KEY;
            case -3:
                return ResolveResult.ERROR_INVALID_SIGN_INFO;
            case -400:
                return ResolveResult.ERROR_INVALID_PARAMS;
            case -404:
                return ResolveResult.ERROR_RESOURCE_NOT_FOUND;
            case -503:
                return ResolveResult.ERROR_TOO_FREQUENTLY;
            default:
                return ResolveResult.ERROR_SERVER_ERROR;
        }
    }

    @Override
    public Options getError() {
        // An error only once a resource exists and did not succeed; null before execute and after
        // success.
        return resource != null && resource.getResolveResult() != ResolveResult.SUCCESS ? new Options() : null;
    }

    @Override
    public String getName() {
        return "PlayableMediaResource{bvid=" + params.appName + ", quality=" + params.maxSize + "}";
    }

    @Override
    public MediaResource getValue() {
        return resource;
    }

    @Override
    public void release() {
    }
}
