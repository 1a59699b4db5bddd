/*
 * A render request whose equality and hash depend only on its key string. The constructor sets key
 * from its own toString, so each new request is equal only to itself until key is changed.
 * RequestFactory describes how a request's layer is made, and Source holds timing and origin data.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;

/**
 * 渲染请求，以 key 作为相等性判断依据。
 */
public final class RenderRequest {
    /**
     * RenderRequest 的创建工厂。
     */
    public static abstract class RequestFactory {
        public abstract String getTag();
        public abstract Source getSource();
        public abstract Size getSize();
        /** 创建渲染层的工厂方法 */
        public abstract RequestParams createRenderLayer(Context context);
        public abstract Placeholder getPlaceholder();
        /** 默认 32 */
        public int maxSize = 32;
    }

    public static final class Placeholder {
    }

    public static final class Size {
        public int width;
        public int height;
    }

    public static final class Source {
        public final long duration;
        public final long endTime, startTime;
        public final long offset;
        public final int code;
        /** 来源标识 */
        public final String origin;
        /** 链接 */
        public final String url;
        public Source(long startTime, long endTime, String url, long duration, long offset, int code, String from, String link, boolean z) {
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(link, "link");
            this.startTime = startTime;
            this.endTime = endTime;
            this.duration = duration;
            this.offset = offset;
            this.code = code;
            this.origin = from;
            this.url = link;
        }
    }

    public boolean paused;
    public boolean enabled;
    public int index;
    public String type;
    public String key;
    public int priority;

    public RenderRequest() {
        // toString gives Object's hash code in decimal, so an object with identity hash 12345 gets
        // the key @12345.
        this.key = "@" + this;
        // index stays -1 until setIndex assigns it; type defaults to video.
        this.index = -1;
        this.type = "video";
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RenderRequest)) {
            return false;
        }
        // TextUtils.equals treats two null keys as equal.
        return TextUtils.equals(this.key, ((RenderRequest) obj).key);
    }

    @Override
    public int hashCode() {
        // Must agree with equals: changing key while the request sits in a hash set, or is a map
        // key, loses it there.
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        // Calls Object's hash code, not the key-based override; the constructor runs this before
        // key exists, when the override would throw.
        int hash = super.hashCode();
        return String.valueOf(hash);
    }
}
