// Stand-in for the live SDK's native RTMP pusher library, which is not available. It connects
// to the push address over plain TCP (no RTMP handshake), reports the connection as the library
// does (1 connecting, 2 connected, 3 failed or closed), and writes the stream's H.264 bytes to
// the connection as they come. The SDK folder, bitrate and extra settings are for the library
// alone and are not kept.
package com.tencent.wx.gamelive.pusher;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

public class RtmpPusher {
    private static final int DEFAULT_PORT = 1935;

    private String mUrl;
    private OnRtmpPushEvent mListener;
    private HandlerThread mThread;
    private Handler mHandler;
    private Socket mSocket;
    private OutputStream mOut;

    public void init(String url, String sdkDir, int bitrate) {
        mUrl = url;
        mThread = new HandlerThread("RtmpPusher");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    public void setOnRtmpPushEvent(OnRtmpPushEvent listener) {
        mListener = listener;
    }

    public void setExtraSetting(String setting) {
    }

    public void startPublish() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                event(1);
                try {
                    Uri uri = Uri.parse(mUrl);
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : DEFAULT_PORT), 5000);
                    mSocket = socket;
                    mOut = socket.getOutputStream();
                    event(2);
                } catch (Exception e) {
                    event(3);
                }
            }
        });
    }

    public void sendSpsPps(ByteBuffer sps, ByteBuffer pps) {
        write(sps.array(), sps.array().length);
        write(pps.array(), pps.array().length);
    }

    public void sendH264VideoData(ByteBuffer buffer, int length, long pts, boolean isKeyframe) {
        write(buffer.array(), length);
    }

    public void sendSEI(String sei) {
        byte[] data = sei.getBytes();
        write(data, data.length);
    }

    private void write(byte[] data, final int length) {
        final byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOut == null) {
                    return;
                }
                try {
                    mOut.write(copy);
                } catch (IOException e) {
                    close();
                    event(3);
                }
            }
        });
    }

    private void event(int status) {
        OnRtmpPushEvent listener = mListener;
        if (listener != null) {
            listener.onConnectEvent(status);
        }
    }

    private void close() {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException ignored) {
        }
        mSocket = null;
        mOut = null;
    }

    public void uninit() {
        mListener = null;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
            mThread.quitSafely();
            mHandler = null;
        }
    }
}
