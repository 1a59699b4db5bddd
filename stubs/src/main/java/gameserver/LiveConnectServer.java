package gameserver;

import com.tencent.protocol.tmes.cs_head.CSHead;
import com.tencent.protocol.tmes.expressmsg.ExpressMsg;
import com.tencent.protocol.tmes.expressmsg.PushNotify;
import com.tencent.protocol.tmes.long_connect.LongConnectReq;
import com.tencent.protocol.tmes.long_connect.LongConnectRsp;
import com.tencent.protocol.tmes.long_connect.long_connect_subcmd;
import com.tencent.tme.biz.network.codec.MinaDataDecoder;
import com.tencent.tme.biz.network.codec.MinaDataEncoder;
import com.tencent.tme.net.encrypt.ShadowMinaNetworkEngine;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import okio.ByteString;

/**
 * Stand-in for the live room's long-connection server: a MINA acceptor on this machine (the
 * system property "live.server" holds "127.0.0.1:port"). It reads the runtime's frames, knows a
 * connection by the ticket in its head ({@link TmesRoutes} issued it, with the connection's key;
 * an unknown ticket closes the connection), answers login, heartbeat (which also enters the room
 * it names) and logout, and pushes broadcasts to the connections in a room. Everything received is
 * kept.
 */
public final class LiveConnectServer {
    /** The heartbeat interval it hands out, in ms. */
    public static final int HELLO_MS = 90 * 1000;
    private static final int SUBCMD_PUSH = long_connect_subcmd.SUBCMD_PUSH.getValue();
    private static final int CMD_LONG_CONNECT = 512;

    private static LiveConnectServer instance;

    private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger msgSeq = new AtomicInteger();

    private LiveConnectServer() throws IOException {
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MinaDataEncoder(), new MinaDataDecoder()));
        acceptor.setHandler(new IoHandlerAdapter() {
            @Override
            public void messageReceived(IoSession session, Object message) throws Exception {
                handle(session, (byte[]) message);
            }
        });
        acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
        System.setProperty("live.server", "127.0.0.1:" + acceptor.getLocalAddress().getPort());
    }

    /** The server, started on first use. */
    public static synchronized LiveConnectServer get() {
        if (instance == null) {
            try {
                instance = new LiveConnectServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** What it was sent so far, one "subcmd roomid" a request, oldest first. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The number of logged-in connections in the room. */
    public int inRoom(String roomId) {
        int n = 0;
        for (IoSession s : acceptor.getManagedSessions().values()) {
            if (roomId.equals(s.getAttribute("room"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Pushes a broadcast (an express message of the business type) to the logged-in connections
     * in the room; the number it reached.
     */
    public int push(String roomId, int businessType, byte[] content) {
        ExpressMsg msg = new ExpressMsg.Builder().business_type(businessType).title("")
                .content(ByteString.of(content)).msg_seq(msgSeq.incrementAndGet()).roomid(roomId).build();
        byte[] body = new PushNotify.Builder().body(Collections.singletonList(ByteString.of(msg.encode()))).build().encode();
        int n = 0;
        for (IoSession s : acceptor.getManagedSessions().values()) {
            if (roomId.equals(s.getAttribute("room"))) {
                write(s, (byte[]) s.getAttribute("key"), CMD_LONG_CONNECT, SUBCMD_PUSH, 0, body);
                n++;
            }
        }
        return n;
    }

    private void handle(IoSession session, byte[] frame) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(frame);
        in.getInt();
        in.get();
        byte[] headBytes = new byte[in.getShort() & 0xFFFF];
        in.get(headBytes);
        byte[] encrypted = new byte[in.getShort() & 0xFFFF];
        in.get(encrypted);
        CSHead head = CSHead.ADAPTER.decode(headBytes);
        String ticket = head.tmes_ltoken == null ? "" : head.tmes_ltoken.string(StandardCharsets.UTF_8);
        byte[] key = TmesRoutes.connectionKey(ticket);
        byte[] plain = key == null ? null : ShadowMinaNetworkEngine.crypt(Cipher.DECRYPT_MODE, key, encrypted);
        if (plain == null) {
            received.add(head.subcmd + " refused");
            session.closeNow();
            return;
        }
        ByteBuffer data = ByteBuffer.wrap(plain);
        byte[] body = new byte[data.getShort() & 0xFFFF];
        data.get(body);
        LongConnectReq req = LongConnectReq.ADAPTER.decode(body);
        received.add(head.subcmd + " " + req.roomid);
        session.setAttribute("key", key);
        int subcmd = head.subcmd;
        if (subcmd == long_connect_subcmd.SUBCMD_LOGOUT.getValue()) {
            session.removeAttribute("room");
        } else if (subcmd == long_connect_subcmd.SUBCMD_HELLO.getValue()) {
            session.setAttribute("room", req.roomid == null ? "" : req.roomid);
        }
        LongConnectRsp rsp = new LongConnectRsp.Builder().result(0).err_msg("").hello_timespan(HELLO_MS).build();
        write(session, key, head.command, subcmd, head.seq, rsp.encode());
    }

    private static void write(IoSession session, byte[] key, int command, int subcmd, int seq, byte[] body) {
        byte[] head = new CSHead.Builder().result(0).command(command).subcmd(subcmd).seq(seq).head_flag(5).build().encode();
        byte[] plain = ByteBuffer.allocate(2 + body.length).putShort((short) body.length).put(body).array();
        byte[] encrypted = ShadowMinaNetworkEngine.crypt(Cipher.ENCRYPT_MODE, key, plain);
        int length = 4 + 1 + 2 + head.length + 2 + encrypted.length + 1;
        ByteBuffer out = ByteBuffer.allocate(length).putInt(length).put((byte) 14)
                .putShort((short) head.length).put(head).putShort((short) encrypted.length).put(encrypted).put((byte) 15);
        session.write(IoBuffer.wrap(out.array()));
    }
}
