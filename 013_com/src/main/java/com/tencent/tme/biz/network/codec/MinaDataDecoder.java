package com.tencent.tme.biz.network.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * Cuts the received bytes into whole frames by their 4-byte total length (which counts itself) and
 * hands each frame on as a byte[].
 */
public class MinaDataDecoder extends CumulativeProtocolDecoder {

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        if (in.remaining() < 4) {
            return false;
        }
        // Read without moving the position, so an incomplete frame stays buffered. For example, a
        // length of 20 needs all 20 bytes, this field included.
        int length = in.getInt(in.position());
        if (length < 4 || in.remaining() < length) {
            // False keeps the bytes for the next read.
            return false;
        }
        byte[] frame = new byte[length];
        in.get(frame);
        out.write(frame);
        // True makes MINA call again for any further frame already in the buffer.
        return true;
    }
}
