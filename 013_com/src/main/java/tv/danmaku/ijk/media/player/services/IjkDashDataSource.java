/*
 * Wraps a DASH source Bundle whose stream sub-bundles sit under "dash_video_264", "dash_video_265"
 * and "dash_video_audio", and returns each stream's ids, base urls, backup urls and bandwidth by
 * the stream name "264", "265" or "audio". setIjkDashDataSource stores the bundle and caches those
 * parts per stream, turning any stored descriptors into "pipe:<fd>" base urls. handleDashBundle
 * rewrites the stored bundle in place: content: urls become duplicated descriptors under
 * "dash_fd", and local paths are Uri-decoded. It does not refresh the cached fields, so only a
 * later setIjkDashDataSource sees its result. releaseDashBundle closes those descriptors and drops
 * the stored bundle.
 */
package tv.danmaku.ijk.media.player.services;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;

public class IjkDashDataSource
{
    /**
     * Whole source bundle; null until set and again after releaseDashBundle, and both
     * handleDashBundle and releaseDashBundle return early while it is null.
     */
    private Bundle mDashDataSource = null;

    private Bundle mDashDataSource264BaseUrl = null;
    private Bundle mDashDataSource265BaseUrl = null;
    private Bundle mDashDataSourceAudioBaseUrl = null;

    private Bundle mDashDataSource264BackUpUrl0 = null;
    private Bundle mDashDataSource265BackUpUrl0 = null;
    private Bundle mDashDataSourceAudioBackUpUrl0 = null;

    private Bundle mDashDataSource264BackUpUrl1 = null;
    private Bundle mDashDataSource265BackUpUrl1 = null;
    private Bundle mDashDataSourceAudioBackUpUrl1 = null;

    private Bundle mDashDataSource264BandWidth = null;
    private Bundle mDashDataSource265BandWidth = null;
    private Bundle mDashDataSourceAudioBandWidth = null;

    /**
     * Stream ids from "dash_id"; each id, written as a decimal string, is the key for that
     * stream's entries in its descriptor bundle.
     */
    private int[] mDashDataSource264IdArray = null;
    private int[] mDashDataSource265IdArray = null;
    private int[] mDashDataSourceAudioIdArray = null;

    /**
     * Descriptor bundles from "dash_fd", holding ParcelFileDescriptors keyed by id string; read
     * only at set time to build pipe urls.
     */
    private Bundle mDashDataSource264FD = null;
    private Bundle mDashDataSource265FD = null;
    private Bundle mDashDataSourceAudioFD = null;

    public IjkDashDataSource()
    {

    }

    public IjkDashDataSource(Bundle dashDataSource)
    {
        setIjkDashDataSource(dashDataSource);
    }

    /**
     * Returns a new descriptor only for a non-empty String starting with "content:". A null
     * context, a non-String value, any other scheme, a null asset descriptor or an IOException all
     * give null.
     */
    private ParcelFileDescriptor getFdFromUrl(Context context, Object objUrl)
    {
        ParcelFileDescriptor parcelFileDescriptor = null;
        if (null == context)
        {
            return parcelFileDescriptor;
        }
        if (null == objUrl)
        {
            return parcelFileDescriptor;
        }
        if (objUrl instanceof String)
        {
            String url = (String) objUrl;
            if (TextUtils.isEmpty(url))
            {
                return parcelFileDescriptor;
            }
            if (url.startsWith("content:"))
            {
                Uri contentUri = Uri.parse(url);
                try
                {
                    AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(contentUri, "r");
                    if (null == assetFileDescriptor)
                    {
                        return parcelFileDescriptor;
                    }
                    // The duplicate stays open after the asset descriptor is closed on the next
                    // line; the caller owns it, and releaseDashStreamBundle closes it.
                    parcelFileDescriptor = ParcelFileDescriptor.dup(assetFileDescriptor.getFileDescriptor());
                    assetFileDescriptor.close();
                } catch (IOException e)
                {
                    parcelFileDescriptor = null;
                }
            }
        }
        return parcelFileDescriptor;
    }

    /**
     * Converts one stream's "dash_base_url" entries in place; a null stream bundle, a null context
     * or a missing base-url bundle leaves the stream unchanged.
     */
    private void handleDashStreamBundle(Context context, Bundle dashStreamBundle)
    {
        if (null == dashStreamBundle)
        {
            return;
        }
        if (null == context)
        {
            return;
        }

        Bundle dashBaseUrlUrlBundle = dashStreamBundle.getBundle("dash_base_url");
        if (null == dashBaseUrlUrlBundle)
        {
            return;
        }

        Bundle dashBaseFdBundle = new Bundle();

        for (String key : dashBaseUrlUrlBundle.keySet())
        {
            ParcelFileDescriptor tempFd = getFdFromUrl(context, dashBaseUrlUrlBundle.get(key));
            String localUrl = uriDecodeForLocal(dashBaseUrlUrlBundle.get(key));
            if (null != tempFd)
            {
                dashBaseFdBundle.putParcelable(key, tempFd);
            } else if (null != localUrl)
            {
                dashBaseUrlUrlBundle.putString(key, localUrl);
            } else
            {
                // Stops at the first entry that is neither content nor local, so later keys keep
                // their raw values; descriptors opened before this point are still attached below.
                break;
            }
        }
        // Only when at least one descriptor was opened does the stream gain "dash_fd" and lose its
        // base-url bundle; otherwise only the decoded local paths change.
        if (dashBaseFdBundle.size() > 0)
        {
            // fd save the value, need release when have done with.
            dashStreamBundle.putBundle("dash_fd", dashBaseFdBundle);
            // the fds take the place of the base urls, so drop them.
            dashStreamBundle.putBundle("dash_base_url", null);
        }
    }

    /**
     * Both IdArray and baseFdBundle must be non-null, and every caller checks this first. For id
     * 30080 with a descriptor whose number is 57, the key "30080" maps to "pipe:57". Ids that have
     * no descriptor get no base url.
     */
    private void parseFDToBaseUrl(Bundle baseUrlBundle, Bundle baseFdBundle, int[] IdArray)
    {
        for (int id : IdArray)
        {
            ParcelFileDescriptor fd = (ParcelFileDescriptor) baseFdBundle.getParcelable(String.valueOf(id));
            if (null != fd)
            {
                String pipeFd = "pipe:" + fd.getFd();
                baseUrlBundle.putString(String.valueOf(id), pipeFd);
            }
        }
    }

    /**
     * Closes every ParcelFileDescriptor in the stream's "dash_fd" and ignores close failures, so
     * one bad descriptor does not stop the rest. Non-descriptor values are skipped.
     */
    private void releaseDashStreamBundle(Bundle dashStreamBundle)
    {
        if (null == dashStreamBundle)
        {
            return;
        }

        Bundle dashBaseFdBundle = dashStreamBundle.getBundle("dash_fd");
        if (null == dashBaseFdBundle)
        {
            return;
        }
        for (String key : dashBaseFdBundle.keySet())
        {
            Parcelable parcelable = dashBaseFdBundle.getParcelable(key);
            if (null != parcelable && parcelable instanceof ParcelFileDescriptor)
            {
                ParcelFileDescriptor parcelFileDescriptorFD = (ParcelFileDescriptor) parcelable;
                try
                {
                    parcelFileDescriptorFD.close();
                } catch (IOException e)
                {
                    continue;
                }
            }
        }
        // Clearing the bundle leaves nothing to close again if release runs twice on the same
        // stream.
        dashBaseFdBundle.clear();
    }

    private String uriDecodeForLocal(Object objUrl)
    {
        String url = null;
        if (null == objUrl)
        {
            return url;
        }
        if (objUrl instanceof String)
        {
            url = (String) objUrl;
            if (TextUtils.isEmpty(url))
            {
                url = null;
                return url;
            }
            if (!url.startsWith("file:") && url.contains(":"))
            {
                url = null;
                return url;
            }
            url = Uri.decode(url);
        }

        return url;
    }

    /**
     * These getters read only the fields cached at the last setIjkDashDataSource. data must be
     * non-null because equals is called on it, and any name other than "264", "265" or "audio"
     * gives null.
     */
    @Nullable
    public Bundle getBackupUrl0(String data)
    {
        if (data.equals("264"))
        {
            return mDashDataSource264BackUpUrl0;
        } else if (data.equals("265"))
        {
            return mDashDataSource265BackUpUrl0;
        } else if (data.equals("audio"))
        {
            return mDashDataSourceAudioBackUpUrl0;
        }
        return null;
    }

    @Nullable
    public Bundle getBackupUrl1(String data)
    {
        if (data.equals("264"))
        {
            return mDashDataSource264BackUpUrl1;
        } else if (data.equals("265"))
        {
            return mDashDataSource265BackUpUrl1;
        } else if (data.equals("audio"))
        {
            return mDashDataSourceAudioBackUpUrl1;
        }
        return null;
    }

    @Nullable
    public Bundle getBandWidth(String data)
    {
        if (data.equals("264"))
        {
            return mDashDataSource264BandWidth;
        } else if (data.equals("265"))
        {
            return mDashDataSource265BandWidth;
        } else if (data.equals("audio"))
        {
            return mDashDataSourceAudioBandWidth;
        }
        return null;
    }

    @Nullable
    public Bundle getBaseUrl(String data)
    {
        if (data.equals("264"))
        {
            return mDashDataSource264BaseUrl;
        } else if (data.equals("265"))
        {
            return mDashDataSource265BaseUrl;
        } else if (data.equals("audio"))
        {
            return mDashDataSourceAudioBaseUrl;
        }
        return null;
    }

    @Nullable
    public int[] getIdArray(String data)
    {
        if (data.equals("264"))
        {
            return mDashDataSource264IdArray;
        } else if (data.equals("265"))
        {
            return mDashDataSource265IdArray;
        } else if (data.equals("audio"))
        {
            return mDashDataSourceAudioIdArray;
        }
        return null;
    }

    /**
     * Needs setIjkDashDataSource first, or nothing happens. It opens descriptors that only
     * releaseDashBundle closes, and a missing stream is skipped by handleDashStreamBundle.
     */
    public void handleDashBundle(Context context)
    {
        if (null == mDashDataSource)
        {
            return;
        }
        Bundle dashDataSource264BaseUrl = mDashDataSource.getBundle("dash_video_264");
        handleDashStreamBundle(context, dashDataSource264BaseUrl);

        Bundle dashDataSource265BaseUrl = mDashDataSource.getBundle("dash_video_265");
        handleDashStreamBundle(context, dashDataSource265BaseUrl);

        Bundle dashDataSourceAudioBaseUrl = mDashDataSource.getBundle("dash_video_audio");
        handleDashStreamBundle(context, dashDataSourceAudioBaseUrl);
    }

    /**
     * After this call, handle and release do nothing until a new set, but the cached fields are
     * not cleared, so the getters still return the earlier bundles.
     */
    public void releaseDashBundle()
    {
        if (null == mDashDataSource)
        {
            return;
        }
        Bundle dashDataSource264BaseUrl = mDashDataSource.getBundle("dash_video_264");
        releaseDashStreamBundle(dashDataSource264BaseUrl);

        Bundle dashDataSource265BaseUrl = mDashDataSource.getBundle("dash_video_265");
        releaseDashStreamBundle(dashDataSource265BaseUrl);

        Bundle dashDataSourceAudioBaseUrl = mDashDataSource.getBundle("dash_video_audio");
        releaseDashStreamBundle(dashDataSourceAudioBaseUrl);
        // set mDashDataSource null;
        mDashDataSource = null;
    }

    /**
     * A null argument keeps all previous state. Fields for a stream missing from the new bundle
     * also keep their values from an earlier set.
     */
    public void setIjkDashDataSource(Bundle dashDataSource)
    {
        if (null == dashDataSource)
        {
            return;
        }
        mDashDataSource = dashDataSource;

        Bundle dashDataSource264Bundle = mDashDataSource.getBundle("dash_video_264");
        if (null != dashDataSource264Bundle)
        {
            mDashDataSource264IdArray = dashDataSource264Bundle.getIntArray("dash_id");
            mDashDataSource264BaseUrl = dashDataSource264Bundle.getBundle("dash_base_url");

            mDashDataSource264BackUpUrl0 = dashDataSource264Bundle.getBundle("dash_backup_url0");
            mDashDataSource264BackUpUrl1 = dashDataSource264Bundle.getBundle("dash_backup_url1");
            mDashDataSource264BandWidth = dashDataSource264Bundle.getBundle("dash_bandwidth");
            mDashDataSource264FD = dashDataSource264Bundle.getBundle("dash_fd");
            // When the stream has both ids and descriptors, its base urls are replaced by a fresh
            // bundle of pipe urls; the stream's own "dash_base_url" bundle is left unchanged.
            if ((null != mDashDataSource264IdArray)
                    && (null != mDashDataSource264FD))
            {
                mDashDataSource264BaseUrl = new Bundle();
                parseFDToBaseUrl(mDashDataSource264BaseUrl, mDashDataSource264FD, mDashDataSource264IdArray);
            }
        }
        Bundle dashDataSource265Bundle = mDashDataSource.getBundle("dash_video_265");
        if (null != dashDataSource265Bundle)
        {
            mDashDataSource265IdArray = dashDataSource265Bundle.getIntArray("dash_id");
            mDashDataSource265BaseUrl = dashDataSource265Bundle.getBundle("dash_base_url");

            mDashDataSource265BackUpUrl0 = dashDataSource265Bundle.getBundle("dash_backup_url0");
            mDashDataSource265BackUpUrl1 = dashDataSource265Bundle.getBundle("dash_backup_url1");
            mDashDataSource265BandWidth = dashDataSource265Bundle.getBundle("dash_bandwidth");
            mDashDataSource265FD = dashDataSource265Bundle.getBundle("dash_fd");
            if ((null != mDashDataSource265IdArray)
                    && (null != mDashDataSource265FD))
            {
                mDashDataSource265BaseUrl = new Bundle();
                parseFDToBaseUrl(mDashDataSource265BaseUrl, mDashDataSource265FD, mDashDataSource265IdArray);
            }
        }

        Bundle dashDataSourceAudioBundle = mDashDataSource.getBundle("dash_video_audio");
        if (null != dashDataSourceAudioBundle)
        {
            mDashDataSourceAudioIdArray = dashDataSourceAudioBundle.getIntArray("dash_id");
            mDashDataSourceAudioBaseUrl = dashDataSourceAudioBundle.getBundle("dash_base_url");

            mDashDataSourceAudioBackUpUrl0 = dashDataSourceAudioBundle.getBundle("dash_backup_url0");
            mDashDataSourceAudioBackUpUrl1 = dashDataSourceAudioBundle.getBundle("dash_backup_url1");
            mDashDataSourceAudioBandWidth = dashDataSourceAudioBundle.getBundle("dash_bandwidth");
            mDashDataSourceAudioFD = dashDataSourceAudioBundle.getBundle("dash_fd");
            if ((null != mDashDataSourceAudioIdArray)
                    && (null != mDashDataSourceAudioFD))
            {
                mDashDataSourceAudioBaseUrl = new Bundle();
                parseFDToBaseUrl(mDashDataSourceAudioBaseUrl, mDashDataSourceAudioFD, mDashDataSourceAudioIdArray);
            }
        }
    }
}
