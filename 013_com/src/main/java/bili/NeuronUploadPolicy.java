/*
 * Decides whether logs should be uploaded, and prepares upload requests. shouldUpload lets network
 * types 1 and 2 through at once. For other types it records the current mobile state in the shared
 * TrafficStatistics, blocks uploads on mobile once the byte counter reaches a cap, and holds back
 * small batches for a while. applyHeaders can point a request at another authority and sets the
 * session and Host headers.
 */
package bili;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.neuron.model.config.RedirectConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import tv.danmaku.android.log.BLog;

public class NeuronUploadPolicy implements EmptyMarker
{
	public final UploadResultHandler monitor;
	@Nullable
	public RedirectConfig redirectConfig;
	public final ServiceHolder cache;
	public boolean enabled;
	public OkHttpClient settings;

	public final void applyHeaders(@NonNull Request.Builder builder, Uri uri, String host,
								String authority, @Nullable String uuid)
	{
		if (!TextUtils.isEmpty(authority))
		{
			String url = uri.buildUpon().authority(authority).scheme("http").build().toString();
			builder.url(url);
		}

		if (!TextUtils.isEmpty(uuid))
		{

			BLog.i("neuron.poster", "Http header add uuid" + uuid);
			builder.header("trackSession", uuid);
		}

		builder.header("Host", host);
	}

	public boolean shouldUpload(int networkType, int logBytes)
	{
		ServiceHolder holder = this.cache;
		boolean upload = false;
		if (logBytes != 0)
		{
			// network types 1 and 2 are always uploaded
			if (networkType != 1 && networkType != 2)
			{
				boolean mobileNetwork = DanmakuSettingsKt.isMobileNetwork();
				TrafficStatistics stats = holder.manager;
				stats.mobileNetwork = mobileNetwork;
				if (mobileNetwork)
				{
					long bytes = stats.mobileStats.bytes;
					// 10485760 bytes is 10 MiB; once mobile traffic reaches it, nothing is
					// uploaded while on mobile.
					if (bytes >= 10485760L)
					{
						return upload;
					}
				}

				// When logBytes is 20 or less, upload waits until more than ten minutes have
				// passed since lastUploadTime; for example, 15 with 4 minutes elapsed returns
				// false.
				if (logBytes <= 20)
				{
					long elapsed = System.currentTimeMillis() - holder.manager.lastUploadTime;
					if (elapsed <= 10 * 60L * 1000L)
					{
						return upload;
					}
				}
			}
			upload = true;
		}
		return upload;
	}

	public NeuronUploadPolicy(UploadResultHandler monitor)
	{
		NeuronRuntime.RuntimeDelegate resolver = NeuronManager.getInstance().getConfigResolver();
		resolver.getClass();

		boolean setting = NeuronManager.getInstance().debug;
		this.enabled = setting;
		this.settings = OkHttpClientWrapper.get();
		this.monitor = monitor;
		this.cache = new ServiceHolder();
	}
}
