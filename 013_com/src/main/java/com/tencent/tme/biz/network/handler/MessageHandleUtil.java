package com.tencent.tme.biz.network.handler;

import com.tencent.tme.biz.network.interfaces.OnResponseListener;
import com.tencent.tme.biz.network.model.BroadcastNotice;
import com.tencent.tme.biz.network.model.RspNotice;
import com.tencent.tme.biz.network.model.Sessions;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.net.base.Message;
import com.tencent.tme.net.encrypt.MinaNetworkEngine;
import com.tencent.tmes.net.bean.CSHeadBean;
import com.tencent.tmes.net.util.AbsResponseBeanBuilder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

/**
 * Reads one received frame (the layout {@link RequestUtil} writes: total length, flag 14, head
 * length, head, encrypted length, encrypted body, flag 15), decrypts its body with the session key
 * and hands it on: an answer (the request's sequence number) to onResponse, a push (sequence 0)
 * to onBroadcast.
 */
public class MessageHandleUtil {
    private static final String TAG = "MessageHandleUtil";

    public static void handleReceiveMessage(Object message, OnResponseListener listener) {
        if (!(message instanceof byte[]) || listener == null) {
            return;
        }
        try {
            ByteBuffer frame = ByteBuffer.wrap((byte[]) message);
            // The total length was already used by the decoder to cut the frame.
            frame.getInt();
            if (frame.get() != 14) {
                TMELog.e(TAG, "bad frame head");
                return;
            }
            // Lengths are unsigned big-endian 16-bit values, so at most 65535 bytes each.
            byte[] head = new byte[frame.getShort() & 0xFFFF];
            frame.get(head);
            byte[] encrypted = new byte[frame.getShort() & 0xFFFF];
            frame.get(encrypted);
            if (frame.get() != 15) {
                TMELog.e(TAG, "bad frame tail");
                return;
            }
            CSHeadBean csHead = AbsResponseBeanBuilder.getInstance().parseCSHeadBean(head);
            // A frame with no encrypted part carries an empty body.
            byte[] body = new byte[0];
            if (encrypted.length > 0) {
                byte[] plain = MinaNetworkEngine.shareEngine().decrypt(Sessions.getInstance().getDecryptKey(), encrypted);
                if (plain == null) {
                    TMELog.e(TAG, "decrypt failed, cmd=" + csHead.command + " subcmd=" + csHead.subCmd);
                    return;
                }
                ByteBuffer data = ByteBuffer.wrap(plain);
                // The plaintext starts with its own 2-byte body length; bytes after that body are
                // ignored.
                body = new byte[data.getShort() & 0xFFFF];
                data.get(body);
                // Bit value 2 of the head flag marks a deflated body.
                if ((csHead.headFlag & 2) != 0) {
                    body = decompress(body);
                }
            }
            Message msg = Message.createMessage(csHead.command, csHead.subCmd, csHead.clientType, csHead.seq,
                    body, null, csHead.ext, csHead.result);
            if (csHead.seq == 0) {
                listener.onBroadcast(new BroadcastNotice(msg));
            } else {
                listener.onResponse(new RspNotice(msg));
            }
        } catch (Exception e) {
            TMELog.e(TAG, "handleReceiveMessage error : " + e);
        }
    }

    private static byte[] decompress(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // The starting capacity is only a guess of twice the input and grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buf = new byte[1024];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            // No output and a need for more input or a dictionary means the data is cut short.
            // Stopping keeps the loop from spinning, and whatever was inflated is returned.
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buf, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }
}
