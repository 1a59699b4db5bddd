/*
 * Produces a fresh session id by hashing the device buvid, the current time in milliseconds and a
 * random number below 1000000 with SHA-1, returned as lowercase hex.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class SessionIdFactory extends Lambda<String> implements Function0<String> {
    public final Context context;

    public SessionIdFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final String invoke() {
        String sb = DeviceIdProvider.InstanceHolder.INSTANCE.getBuvid(context) + System.currentTimeMillis() + new Random().nextInt(1000000);
        byte[] bytes = sb.getBytes();
        String str = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            instance.update(bytes);
            byte[] digest = instance.digest();
            // A 20-byte SHA-1 digest gives 40 characters, two per byte: the high nibble first and
            // then the low one, so the byte 0xA7 indexes the digit table at 10 and then at 7.
            char[] items = new char[digest.length * 2];
            int i = 0;
            for(byte b : digest) {
                char[] cArr = HexDigits.HEX_DIGITS;
                items[i] = cArr[(b >>> 4) & 15];
                items[i + 1] = cArr[b & 15];
                i += 2;
            }
            str = new String(items).toLowerCase();

        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If SHA-1 is unavailable, str stays null and the raw concatenated string is returned
        // unhashed.
        if(!TextUtils.isEmpty(str)) {
            Intrinsics.checkNotNullExpressionValue(str, "sha1");
            sb = str;
        }
        return sb;
    }
}
