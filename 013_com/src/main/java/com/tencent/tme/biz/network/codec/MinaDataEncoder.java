/*
 * Encodes each outgoing MINA message, which must already be an IoBuffer, by writing it unchanged
 * to the output and flushing at once.
 */
package com.tencent.tme.biz.network.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class MinaDataEncoder extends ProtocolEncoderAdapter {

    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        out.write((IoBuffer) message);
        out.flush();
    }
}
