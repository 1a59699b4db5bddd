package com.tencent.tme.biz.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.tme.biz.network.codec.MinaDataDecoder;
import com.tencent.tme.biz.network.codec.MinaDataEncoder;
import com.tencent.tme.biz.network.handler.ReqResultCode;
import com.tencent.tme.biz.network.interfaces.IConnectControl;
import com.tencent.tme.biz.network.interfaces.NetConnectListener;
import com.tencent.tme.biz.network.interfaces.NetNotifyListener;
import com.tencent.tme.biz.network.interfaces.OnResponseListener;
import com.tencent.tme.biz.network.model.BroadcastNotice;
import com.tencent.tme.biz.network.model.ConnectTypeNotice;
import com.tencent.tme.biz.network.model.RspNotice;
import com.tencent.tme.biz.network.model.Sessions;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.net.base.BroadcastHandler;
import com.tencent.tme.net.base.Message;
import com.tencent.tme.net.base.MessageHandler;
import com.tencent.tme.net.base.Request;
import com.tencent.tme.thread.ThreadPoolManager;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The long connection: a MINA socket to the live server (the address is the setting "live.server",
 * else {@link Configs#domainConn}, "host:port"), through which the connect control authenticates,
 * logs in and keeps the heartbeat; answers go back to the request that carries their sequence
 * number, pushes to the broadcast handlers. Everything received is handled on the main thread.
 */
public class MinaManager {
    private static final String TAG = Configs.NET_TAG + "MinaManager";
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int REQUEST_TIMEOUT = 10 * 1000;

    private static MinaManager instance;

    public static synchronized MinaManager getInstance() {
        if (instance == null) {
            instance = new MinaManager();
        }
        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger seq = new AtomicInteger();
    private final AtomicInteger connectGen = new AtomicInteger();
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<>();
    private final List<BroadcastHandler> broadcastHandlers = new CopyOnWriteArrayList<>();

    private NioSocketConnector connector;
    private volatile IoSession session;
    private volatile boolean loginSuccess;
    private volatile boolean initialized;
    private String reconnectHost;
    private NetConnectListener connectListener;
    private MinaLifeMonitor lifeMonitor;

    private static class Pending {
        final Request request;
        final MessageHandler handler;
        final Runnable timeout;

        Pending(Request request, MessageHandler handler, Runnable timeout) {
            this.request = request;
            this.handler = handler;
            this.timeout = timeout;
        }
    }

    private IConnectControl control() {
        return MinaConnectControl.getInstance();
    }

    public void init(NetNotifyListener notifyListener, NetConnectListener listener, MinaMonitorConfig config) {
        // The room inits again each time it opens: the last connection logs out and closes first.
        if (initialized) {
            unInit();
        }
        connectListener = listener;
        initialized = true;
        lifeMonitor = new MinaLifeMonitor(config);
        control().setNetConnectListener(stateListener);
        control().getBroadcastHandler().setNetNotifyListener(notifyListener);
        connectSocket();
        lifeMonitor.start();
    }

    public boolean hasLoginSuccess() {
        return loginSuccess;
    }

    public void onBackground() {
        mainHandler.removeCallbacks(helloTask);
        if (lifeMonitor != null) {
            lifeMonitor.pauseLifeMonitor();
        }
    }

    public void onForeground() {
        if (!initialized) {
            return;
        }
        if (lifeMonitor != null) {
            lifeMonitor.resumeLifeMonitor();
        }
        if (session == null) {
            connectSocket();
        } else if (loginSuccess) {
            startConnHello();
        }
    }

    /** Logs out, closes the socket once the logout is written and stops everything. */
    public void unInit() {
        initialized = false;
        mainHandler.removeCallbacks(helloTask);
        if (loginSuccess) {
            control().reqLogoutProxyData();
        }
        loginSuccess = false;
        control().getBroadcastHandler().release();
        control().release();
        if (lifeMonitor != null) {
            lifeMonitor.release();
        }
        closeSession();
        for (Pending p : pending.values()) {
            mainHandler.removeCallbacks(p.timeout);
        }
        pending.clear();
    }

    /** Sends a heartbeat every hello interval of the connect control. */
    public void startConnHello() {
        mainHandler.removeCallbacks(helloTask);
        mainHandler.postDelayed(helloTask, control().getHelloInterval());
    }

    private final Runnable helloTask = new Runnable() {
        @Override
        public void run() {
            control().reqHelloProxyData();
            mainHandler.postDelayed(this, control().getHelloInterval());
        }
    };

    public void reConnectSocket() {
        closeSession();
        connectSocket();
    }

    /** Reconnects to the first of the servers given (same port). */
    public void reConnectSocket(List<String> ipList) {
        if (ipList != null && !ipList.isEmpty()) {
            reconnectHost = ipList.get(0);
        }
        reConnectSocket();
    }

    public void addBroadcastHandler(BroadcastHandler handler) {
        if (!broadcastHandlers.contains(handler)) {
            broadcastHandlers.add(handler);
        }
    }

    public void removeBroadcastHandler(BroadcastHandler handler) {
        broadcastHandlers.remove(handler);
    }

    /**
     * Frames and writes the request; the handler gets the answer with its sequence number, or a
     * timeout. Before login only the requests that the connect control lets through go out.
     */
    public int send(Request request, MessageHandler handler) {
        IoSession current = session;
        if (current == null || !current.isConnected()) {
            return ReqResultCode.ERROR_NOT_CONN;
        }
        if (!loginSuccess && !control().preConnRequest(request.command, request.subcmd)) {
            return ReqResultCode.ERROR_CONN_UNREADY;
        }
        final int sequence = seq.incrementAndGet();
        request.sequenceNumber = sequence;
        byte[] frame = control().createRequest(request.command, request.subcmd, sequence, request.payload);
        Runnable timeout = () -> {
            Pending p = pending.remove(sequence);
            if (p != null && !control().timeoutIgnoreRequest(request.command, request.subcmd)) {
                p.handler.onTimeout(p.request);
            }
        };
        pending.put(sequence, new Pending(request, handler, timeout));
        mainHandler.postDelayed(timeout, REQUEST_TIMEOUT);
        current.write(IoBuffer.wrap(frame));
        return ReqResultCode.CODE_SUCCESS;
    }

    private void connectSocket() {
        final String address = System.getProperty("live.server", Configs.domainConn);
        if (TextUtils.isEmpty(address) || !address.contains(":")) {
            TMELog.e(TAG, "no live server address");
            return;
        }
        final String host = reconnectHost != null ? reconnectHost : address.substring(0, address.lastIndexOf(':'));
        final int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        if (connector == null || connector.isDisposed()) {
            connector = new NioSocketConnector();
            connector.setConnectTimeoutMillis(CONNECT_TIMEOUT);
            connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MinaDataEncoder(), new MinaDataDecoder()));
            connector.setHandler(ioHandler);
        }
        final NioSocketConnector using = connector;
        final int generation = connectGen.get();
        ThreadPoolManager.getInstance().executeRunnable(() -> {
            ConnectFuture future = using.connect(new InetSocketAddress(host, port));
            future.awaitUninterruptibly();
            final boolean connected = future.isConnected();
            synchronized (MinaManager.this) {
                if (generation != connectGen.get()) {
                    if (connected) {
                        future.getSession().closeNow();
                    }
                    return;
                }
                if (connected) {
                    session = future.getSession();
                }
            }
            mainHandler.post(() -> {
                if (generation != connectGen.get()) {
                    return;
                }
                TMELog.i(TAG, "connect " + host + ":" + port + " connected=" + connected);
                responseListener.onConnectType(new ConnectTypeNotice(connected
                        ? ConnectTypeNotice.ConnectType.CONNECT_SUCC : ConnectTypeNotice.ConnectType.CONNECT_FAIL));
            });
        });
    }

    private void closeSession() {
        IoSession current;
        synchronized (this) {
            connectGen.incrementAndGet();
            current = session;
            session = null;
        }
        loginSuccess = false;
        Sessions.getInstance().connected = false;
        if (current != null) {
            current.closeOnFlush();
        }
    }

    private final IoHandlerAdapter ioHandler = new IoHandlerAdapter() {
        @Override
        public void messageReceived(IoSession s, final Object message) {
            mainHandler.post(() -> control().handleReceiveMessage(message, responseListener));
        }

        @Override
        public void sessionClosed(final IoSession s) {
            mainHandler.post(() -> {
                if (s == session) {
                    responseListener.onConnectType(new ConnectTypeNotice(ConnectTypeNotice.ConnectType.DISCONNECT));
                }
            });
        }

        @Override
        public void exceptionCaught(IoSession s, Throwable cause) {
            TMELog.e(TAG, "socket error : " + cause);
            s.closeNow();
        }
    };

    private final OnResponseListener responseListener = new OnResponseListener() {
        @Override
        public void onResponse(RspNotice notice) {
            Message msg = notice.message;
            Pending p = pending.get(msg.sequenceNumber);
            if (p != null && p.handler.match(msg.command, msg.subcmd, msg.clientType)) {
                pending.remove(msg.sequenceNumber);
                mainHandler.removeCallbacks(p.timeout);
                p.handler.onMessage(p.request, msg);
            }
        }

        @Override
        public void onBroadcast(BroadcastNotice notice) {
            for (BroadcastHandler handler : broadcastHandlers) {
                handler.onBroadcast(notice.message);
            }
        }

        @Override
        public void onConnectType(ConnectTypeNotice notice) {
            if (notice.type == ConnectTypeNotice.ConnectType.CONNECT_SUCC) {
                if (lifeMonitor != null) {
                    lifeMonitor.setSocketConnectFailed(false);
                }
                if (connectListener != null) {
                    connectListener.onConnSuccess(System.currentTimeMillis(), control().getHelloInterval());
                }
                control().connect();
            } else {
                session = null;
                loginSuccess = false;
                Sessions.getInstance().connected = false;
                mainHandler.removeCallbacks(helloTask);
                if (initialized && lifeMonitor != null) {
                    lifeMonitor.setSocketConnectFailed(true);
                }
            }
        }
    };

    /** Passes the connect control's states on, and tells the life monitor what failed. */
    private final NetConnectListener stateListener = new NetConnectListener() {
        @Override
        public void onConnSuccess(long connId, long helloInterval) {
            if (connectListener != null) {
                connectListener.onConnSuccess(connId, helloInterval);
            }
        }

        @Override
        public void onAuthSuccess(String tmeLToken, long tokenExpires) {
            if (lifeMonitor != null) {
                lifeMonitor.setAuthRequestFailed(false);
            }
            if (connectListener != null) {
                connectListener.onAuthSuccess(tmeLToken, tokenExpires);
            }
        }

        @Override
        public void onLoginSuccess(String seedKey, long seedExpires) {
            loginSuccess = true;
            if (lifeMonitor != null) {
                lifeMonitor.setLoginRequestFailed(false);
            }
            startConnHello();
            if (connectListener != null) {
                connectListener.onLoginSuccess(seedKey, seedExpires);
            }
        }

        @Override
        public void onFail(int type, String errorMsg) {
            TMELog.e(TAG, "onFail type=" + type + " " + errorMsg);
            if (lifeMonitor != null) {
                if (type == AUTH_TYPE) {
                    lifeMonitor.setAuthRequestFailed(true);
                } else if (type == LOGIN_TYPE) {
                    lifeMonitor.setLoginRequestFailed(true);
                } else if (type == HELLO_TYPE) {
                    lifeMonitor.setSocketHelloFailed(true);
                }
            }
            if (connectListener != null) {
                connectListener.onFail(type, errorMsg);
            }
        }

        @Override
        public void onHelloSuccess(String seedKey) {
            if (lifeMonitor != null) {
                lifeMonitor.setSocketHelloFailed(false);
            }
            if (connectListener != null) {
                connectListener.onHelloSuccess(seedKey);
            }
        }
    };
}
