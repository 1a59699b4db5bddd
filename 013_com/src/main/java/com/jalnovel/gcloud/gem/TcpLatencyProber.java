/*
 * Measures latency as the time a TCP connect takes, using now() before and after the connect.
 */
package com.jalnovel.gcloud.gem;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

final class TcpLatencyProber
extends LatencyProbeBase {
    public TcpLatencyProber() {
    }

    @Override
    public short measureConnectTime(InetAddress inetAddress, int port, int timeout) {
        Socket socket = null;
        // 1000 is the result whenever the connect throws, because s is only replaced after a
        // successful connect.
        short s = 1000;
        try {
            socket = new Socket();
            long start = this.now();
            socket.connect(new InetSocketAddress(inetAddress, port), timeout);
            // min caps the result at the timeout. For example, a connect taking 35 with a timeout
            // of 500 gives 35.
            s = (short)Math.min((long)timeout, this.now() - start);
        }
        catch (Throwable e) {
            if (socket == null) {
                return s;
            }
        }
        try {
            // The socket is closed after both success and failure once it exists, and errors while
            // closing are ignored.
            socket.close();
        }
        catch (IOException ignored) {
        }
        return s;
    }

    @Override
    public void prepare() {
    }
}
