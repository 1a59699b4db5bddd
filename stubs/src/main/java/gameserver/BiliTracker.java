package gameserver;

import bili.ChildMessage;
import bili.LoginRequest;
import bili.ContainerEnvelope;
import bili.DanmakuMessage;
import bili.HeartbeatResponse;
import bili.ListMessage;
import bili.PlayerOptionsProto;
import bili.RegisterGrpcMethods;
import bili.ReleasePeerInfoRequest;
import bili.ReportResponse;
import bili.RequestInfo;
import bili.StringFieldMessage;
import bili.TextPayload;
import bili.WatchConnectRequest;
import bili.WatchConnectResponse;
import bili.WatchHotPushRequest;
import bili.WatchHotPushResponse;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video site's P2P tracker server (service bilibili.p2p.b3.tracker.v1.Register):
 * an in-process grpc server on this machine. It keeps every request it is sent and answers from
 * them: Login answers with the version the peer asked for (its mode), GetPeerInfo with the number
 * of peers logged in and not logged out, the other methods with empty answers.
 */
public final class BiliTracker {
    public static final String NAME = "bili-tracker";
    private static Server server;

    /** Every request received, oldest first. */
    public static final List<Object> received = Collections.synchronizedList(new ArrayList<>());
    private static int peers;

    private BiliTracker() {
    }

    /** Starts the server once and opens a channel to it. */
    public static synchronized ManagedChannel channel() {
        if (server == null) {
            try {
                server = InProcessServerBuilder.forName(NAME).directExecutor().addService(service()).build().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return InProcessChannelBuilder.forName(NAME).directExecutor().build();
    }

    private static ServerServiceDefinition service() {
        return ServerServiceDefinition.builder("bilibili.p2p.b3.tracker.v1.Register")
                .addMethod(RegisterGrpcMethods.getLoginMethod(), ServerCalls.<LoginRequest, ContainerEnvelope>asyncUnaryCall((req, out) -> {
                    received.add(req);
                    synchronized (BiliTracker.class) {
                        peers++;
                    }
                    ContainerEnvelope reply = ContainerEnvelope.DEFAULT_INSTANCE.toBuilder().build();
                    reply.version = req.mode;
                    out.onNext(reply);
                    out.onCompleted();
                }))
                .addMethod(RegisterGrpcMethods.getLogoutMethod(), ServerCalls.<StringFieldMessage, ChildMessage>asyncUnaryCall((req, out) -> {
                    received.add(req);
                    synchronized (BiliTracker.class) {
                        peers = Math.max(0, peers - 1);
                    }
                    out.onNext(ChildMessage.DEFAULT_INSTANCE);
                    out.onCompleted();
                }))
                .addMethod(RegisterGrpcMethods.getPeerInfoMethod(), ServerCalls.<RequestInfo, ListMessage>asyncUnaryCall((req, out) -> {
                    received.add(req);
                    ListMessage reply = ListMessage.DEFAULT_INSTANCE.toBuilder().build();
                    synchronized (BiliTracker.class) {
                        reply.kind = peers;
                    }
                    out.onNext(reply);
                    out.onCompleted();
                }))
                .addMethod(RegisterGrpcMethods.getHeartbeatMethod(), ServerCalls.<TextPayload, HeartbeatResponse>asyncUnaryCall((req, out) -> {
                    received.add(req);
                    out.onNext(HeartbeatResponse.DEFAULT_INSTANCE);
                    out.onCompleted();
                }))
                .addMethod(RegisterGrpcMethods.getReleasePeerInfoMethod(), ServerCalls.<ReleasePeerInfoRequest, PlayerOptionsProto>asyncUnaryCall((req, out) -> {
                    received.add(req);
                    out.onNext(PlayerOptionsProto.DEFAULT_INSTANCE);
                    out.onCompleted();
                }))
                .addMethod(RegisterGrpcMethods.getReportMethod(), ServerCalls.<DanmakuMessage, ReportResponse>asyncUnaryCall((req, out) -> {
                    received.add(req);
                    out.onNext(ReportResponse.DEFAULT_INSTANCE);
                    out.onCompleted();
                }))
                .addMethod(RegisterGrpcMethods.getWatchConnectMethod(), ServerCalls.<WatchConnectRequest, WatchConnectResponse>asyncServerStreamingCall((req, out) -> {
                    received.add(req);
                    out.onNext(WatchConnectResponse.DEFAULT_INSTANCE);
                    out.onCompleted();
                }))
                .addMethod(RegisterGrpcMethods.getWatchHotPushMethod(), ServerCalls.<WatchHotPushRequest, WatchHotPushResponse>asyncServerStreamingCall((req, out) -> {
                    received.add(req);
                    out.onNext(WatchHotPushResponse.DEFAULT_INSTANCE);
                    out.onCompleted();
                }))
                .build();
    }
}
