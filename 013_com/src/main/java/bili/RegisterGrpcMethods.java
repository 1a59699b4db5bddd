/*
 * Builds and caches gRPC method descriptors for the eight calls of the tracker Register service,
 * with one lazy getter per call. Each getter returns its volatile static field when set. Otherwise
 * it takes the class-wide lock, checks again, and builds the descriptor with its call type, full
 * method name, idempotent flag and protobuf-lite marshallers made from the message default
 * instances. Six calls are unary; WatchConnect and WatchHotPush are server streaming. Through
 * these getters each descriptor is built at most once.
 */
package bili;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;

public final class RegisterGrpcMethods {
    /**
     * Volatile, so the lock-free first read in a getter sees either null or a fully built
     * descriptor written by another thread. Each field stays null until its getter first runs.
     */
    public static volatile MethodDescriptor<TextPayload, HeartbeatResponse> heartbeatMethod;
    public static volatile MethodDescriptor<LoginRequest, ContainerEnvelope> loginMethod;
    public static volatile MethodDescriptor<StringFieldMessage, ChildMessage> logoutMethod;
    public static volatile MethodDescriptor<RequestInfo, ListMessage> peerInfoMethod;
    public static volatile MethodDescriptor<ReleasePeerInfoRequest, PlayerOptionsProto> releasePeerInfoMethod;
    public static volatile MethodDescriptor<DanmakuMessage, ReportResponse> reportMethod;
    public static volatile MethodDescriptor<WatchConnectRequest, WatchConnectResponse> watchConnectMethod;
    public static volatile MethodDescriptor<WatchHotPushRequest, WatchHotPushResponse> watchHotPushMethod;

    /**
     * The first call builds the GetPeerInfo descriptor; later calls return the cached one without
     * locking.
     */
    public static MethodDescriptor<RequestInfo, ListMessage> getPeerInfoMethod() {
        MethodDescriptor<RequestInfo, ListMessage> descriptor;
        // Copying the volatile field into a local means the fast path reads it only once.
        MethodDescriptor<RequestInfo, ListMessage> methodDescriptor = peerInfoMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        // All eight getters lock the same class object, so concurrent first calls to different
        // getters wait on each other. Only this slow path pays that cost.
        synchronized (RegisterGrpcMethods.class) {
            descriptor = peerInfoMethod;
            // Checked again under the lock, because another thread may have stored a descriptor
            // between the first read and taking the lock. Without this check two descriptors could
            // be built.
            if (descriptor == null) {
                MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                builder.setType(MethodDescriptor.MethodType.UNARY);
                // generateFullMethodName joins service and method with a slash. The result must
                // match the name the server registers.
                builder.setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "GetPeerInfo"));
                // Every getter here marks its method idempotent.
                builder.setIdempotent(true);
                RequestInfo requestDefault = RequestInfo.DEFAULT_INSTANCE;
                // The default instance gives the marshaller the message type it serializes and
                // parses.
                builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                builder.setResponseMarshaller(ProtoLiteUtils.marshaller(ListMessage.DEFAULT_INSTANCE));
                descriptor = builder.build();
                // The field is written only after build returns, so this volatile write publishes
                // a complete descriptor.
                peerInfoMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * Unary Heartbeat call: sends a TextPayload, parses a HeartbeatResponse, cached in
     * heartbeatMethod.
     */
    public static MethodDescriptor<TextPayload, HeartbeatResponse> getHeartbeatMethod() {
        MethodDescriptor<TextPayload, HeartbeatResponse> descriptor;
        MethodDescriptor<TextPayload, HeartbeatResponse> methodDescriptor = heartbeatMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            descriptor = heartbeatMethod;
            if (descriptor == null) {
                MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                builder.setType(MethodDescriptor.MethodType.UNARY);
                builder.setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Heartbeat"));
                builder.setIdempotent(true);
                TextPayload requestDefault = TextPayload.DEFAULT_INSTANCE;
                builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                builder.setResponseMarshaller(ProtoLiteUtils.marshaller(HeartbeatResponse.DEFAULT_INSTANCE));
                descriptor = builder.build();
                heartbeatMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * Unary Login: LoginRequest in, ContainerEnvelope out; same lazy build as getPeerInfoMethod.
     */
    public static MethodDescriptor<LoginRequest, ContainerEnvelope> getLoginMethod() {
        MethodDescriptor<LoginRequest, ContainerEnvelope> descriptor;
        MethodDescriptor<LoginRequest, ContainerEnvelope> methodDescriptor = loginMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            descriptor = loginMethod;
            if (descriptor == null) {
                MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                builder.setType(MethodDescriptor.MethodType.UNARY);
                builder.setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Login"));
                builder.setIdempotent(true);
                LoginRequest requestDefault = LoginRequest.DEFAULT_INSTANCE;
                builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                builder.setResponseMarshaller(ProtoLiteUtils.marshaller(ContainerEnvelope.DEFAULT_INSTANCE));
                descriptor = builder.build();
                loginMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * Unary Logout call: sends a StringFieldMessage, parses a ChildMessage, cached in
     * logoutMethod.
     */
    public static MethodDescriptor<StringFieldMessage, ChildMessage> getLogoutMethod() {
        MethodDescriptor<StringFieldMessage, ChildMessage> descriptor;
        MethodDescriptor<StringFieldMessage, ChildMessage> methodDescriptor = logoutMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            descriptor = logoutMethod;
            if (descriptor == null) {
                MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                builder.setType(MethodDescriptor.MethodType.UNARY);
                builder.setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Logout"));
                builder.setIdempotent(true);
                StringFieldMessage requestDefault = StringFieldMessage.DEFAULT_INSTANCE;
                builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                builder.setResponseMarshaller(ProtoLiteUtils.marshaller(ChildMessage.DEFAULT_INSTANCE));
                descriptor = builder.build();
                logoutMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * WatchConnect descriptor: one WatchConnectRequest goes in and a stream of
     * WatchConnectResponse messages comes out.
     */
    public static MethodDescriptor<WatchConnectRequest, WatchConnectResponse> getWatchConnectMethod() {
        MethodDescriptor<WatchConnectRequest, WatchConnectResponse> descriptor;
        MethodDescriptor<WatchConnectRequest, WatchConnectResponse> methodDescriptor = watchConnectMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            descriptor = watchConnectMethod;
            if (descriptor == null) {
                MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                // SERVER_STREAMING means the client sends one request and the server may answer
                // with many messages. Callers must therefore issue it as a server-streaming call,
                // not a unary one.
                builder.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                builder.setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "WatchConnect"));
                builder.setIdempotent(true);
                WatchConnectRequest requestDefault = WatchConnectRequest.DEFAULT_INSTANCE;
                builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                builder.setResponseMarshaller(ProtoLiteUtils.marshaller(WatchConnectResponse.DEFAULT_INSTANCE));
                descriptor = builder.build();
                watchConnectMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * WatchHotPush is server streaming like WatchConnect: one WatchHotPushRequest in, many
     * WatchHotPushResponse messages out.
     */
    public static MethodDescriptor<WatchHotPushRequest, WatchHotPushResponse> getWatchHotPushMethod() {
        MethodDescriptor<WatchHotPushRequest, WatchHotPushResponse> methodDescriptor;
        MethodDescriptor<WatchHotPushRequest, WatchHotPushResponse> methodDescriptor2 = watchHotPushMethod;
        if (methodDescriptor2 != null) {
            return methodDescriptor2;
        }
        synchronized (RegisterGrpcMethods.class) {
            methodDescriptor = watchHotPushMethod;
            if (methodDescriptor == null) {
                MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                builder.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                builder.setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "WatchHotPush"));
                builder.setIdempotent(true);
                WatchHotPushRequest requestDefault = WatchHotPushRequest.DEFAULT_INSTANCE;
                builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                builder.setResponseMarshaller(ProtoLiteUtils.marshaller(WatchHotPushResponse.DEFAULT_INSTANCE));
                methodDescriptor = builder.build();
                watchHotPushMethod = methodDescriptor;
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary ReleasePeerInfo call whose reply is parsed as PlayerOptionsProto. Changing the
     * response type changes how the server's bytes are read.
     */
    public static MethodDescriptor<ReleasePeerInfoRequest, PlayerOptionsProto> getReleasePeerInfoMethod() {
        MethodDescriptor<ReleasePeerInfoRequest, PlayerOptionsProto> methodDescriptor;
        MethodDescriptor<ReleasePeerInfoRequest, PlayerOptionsProto> methodDescriptor2 = releasePeerInfoMethod;
        if (methodDescriptor2 != null) {
            return methodDescriptor2;
        }
        synchronized (RegisterGrpcMethods.class) {
            methodDescriptor = releasePeerInfoMethod;
            if (methodDescriptor == null) {
                MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                builder.setType(MethodDescriptor.MethodType.UNARY);
                builder.setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "ReleasePeerInfo"));
                builder.setIdempotent(true);
                ReleasePeerInfoRequest requestDefault = ReleasePeerInfoRequest.DEFAULT_INSTANCE;
                builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                builder.setResponseMarshaller(ProtoLiteUtils.marshaller(PlayerOptionsProto.DEFAULT_INSTANCE));
                methodDescriptor = builder.build();
                releasePeerInfoMethod = methodDescriptor;
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary Report call: sends a DanmakuMessage and parses a ReportResponse.
     */
    public static MethodDescriptor<DanmakuMessage, ReportResponse> getReportMethod() {
        MethodDescriptor<DanmakuMessage, ReportResponse> methodDescriptor;
        MethodDescriptor<DanmakuMessage, ReportResponse> methodDescriptor2 = reportMethod;
        if (methodDescriptor2 != null) {
            return methodDescriptor2;
        }
        synchronized (RegisterGrpcMethods.class) {
            methodDescriptor = reportMethod;
            if (methodDescriptor == null) {
                MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                builder.setType(MethodDescriptor.MethodType.UNARY);
                builder.setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Report"));
                builder.setIdempotent(true);
                DanmakuMessage requestDefault = DanmakuMessage.DEFAULT_INSTANCE;
                builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                builder.setResponseMarshaller(ProtoLiteUtils.marshaller(ReportResponse.DEFAULT_INSTANCE));
                methodDescriptor = builder.build();
                reportMethod = methodDescriptor;
            }
        }
        return methodDescriptor;
    }
}
