package bili;

/**
 * Lazily builds and caches the method descriptors of the tracker Register service with
 * double-checked locking. volatile ensures a thread that sees a non-null field also sees the fully
 * built descriptor.
 */
public final class RegisterGrpcMethods {
    public static volatile RpcMethod<TextPayload, HeartbeatResponse> heartbeatMethod;
    public static volatile RpcMethod<ConfigMessage2, ContainerEnvelope> loginMethod;
    public static volatile RpcMethod<StringFieldMessage, ChildMessage> logoutMethod;
    public static volatile RpcMethod<RequestInfo, ListMessage> peerInfoMethod;
    public static volatile RpcMethod<ReleasePeerInfoRequest, PlayerOptionsProto> releasePeerInfoMethod;
    public static volatile RpcMethod<DanmakuMessage, ReportResponse> reportMethod;
    public static volatile RpcMethod<WatchConnectRequest, WatchConnectResponse> watchConnectMethod;
    public static volatile RpcMethod<WatchHotPushRequest, WatchHotPushResponse> watchHotPushMethod;

    /**
     * Unary GetPeerInfo: RequestInfo in, ListMessage out. The first call builds the descriptor and
     * later calls return the cached one.
     */
    public static RpcMethod<RequestInfo, ListMessage> getPeerInfoMethod() {
        RpcMethod<RequestInfo, ListMessage> descriptor;
        // Fast path: one volatile read, with no lock once the descriptor exists.
        RpcMethod<RequestInfo, ListMessage> methodDescriptor = peerInfoMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            // Reads the field again under the lock, since another thread may have built it
            // meanwhile. This means at most one descriptor is ever stored.
            descriptor = peerInfoMethod;
            if (descriptor == null) {
                RpcMethod.Builder builder = RpcMethod.newBuilder();
                builder.type = RpcMethod.MethodType.UNARY;
                builder.fullMethodName = RpcMethod.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "GetPeerInfo");
                // Every method in this class is marked idempotent, including Login and Report.
                builder.idempotent = true;
                RequestInfo requestDefault = RequestInfo.DEFAULT_INSTANCE;
                MarshallerConfig config = ProtoMarshallers.config;
                builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller(requestDefault);
                builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller(ListMessage.DEFAULT_INSTANCE);
                descriptor = builder.build();
                // Published only after build() completes, so other threads never see a half-built
                // descriptor.
                peerInfoMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * Unary Heartbeat: TextPayload in, HeartbeatResponse out; same lazy build as
     * getPeerInfoMethod.
     */
    public static RpcMethod<TextPayload, HeartbeatResponse> getHeartbeatMethod() {
        RpcMethod<TextPayload, HeartbeatResponse> descriptor;
        RpcMethod<TextPayload, HeartbeatResponse> methodDescriptor = heartbeatMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            descriptor = heartbeatMethod;
            if (descriptor == null) {
                RpcMethod.Builder builder = RpcMethod.newBuilder();
                builder.type = RpcMethod.MethodType.UNARY;
                builder.fullMethodName = RpcMethod.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Heartbeat");
                builder.idempotent = true;
                TextPayload requestDefault = TextPayload.DEFAULT_INSTANCE;
                MarshallerConfig config = ProtoMarshallers.config;
                builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller(requestDefault);
                builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller(HeartbeatResponse.DEFAULT_INSTANCE);
                descriptor = builder.build();
                heartbeatMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * Unary Login: ConfigMessage2 in, ContainerEnvelope out; same lazy build as getPeerInfoMethod.
     */
    public static RpcMethod<ConfigMessage2, ContainerEnvelope> getLoginMethod() {
        RpcMethod<ConfigMessage2, ContainerEnvelope> descriptor;
        RpcMethod<ConfigMessage2, ContainerEnvelope> methodDescriptor = loginMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            descriptor = loginMethod;
            if (descriptor == null) {
                RpcMethod.Builder builder = RpcMethod.newBuilder();
                builder.type = RpcMethod.MethodType.UNARY;
                builder.fullMethodName = RpcMethod.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Login");
                builder.idempotent = true;
                ConfigMessage2 requestDefault = ConfigMessage2.DEFAULT_INSTANCE;
                MarshallerConfig config = ProtoMarshallers.config;
                builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller(requestDefault);
                builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller(ContainerEnvelope.DEFAULT_INSTANCE);
                descriptor = builder.build();
                loginMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * Unary Logout: StringFieldMessage in, ChildMessage out; same lazy build as getPeerInfoMethod.
     */
    public static RpcMethod<StringFieldMessage, ChildMessage> getLogoutMethod() {
        RpcMethod<StringFieldMessage, ChildMessage> descriptor;
        RpcMethod<StringFieldMessage, ChildMessage> methodDescriptor = logoutMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            descriptor = logoutMethod;
            if (descriptor == null) {
                RpcMethod.Builder builder = RpcMethod.newBuilder();
                builder.type = RpcMethod.MethodType.UNARY;
                builder.fullMethodName = RpcMethod.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Logout");
                builder.idempotent = true;
                StringFieldMessage requestDefault = StringFieldMessage.DEFAULT_INSTANCE;
                MarshallerConfig config = ProtoMarshallers.config;
                builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller(requestDefault);
                builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller(ChildMessage.DEFAULT_INSTANCE);
                descriptor = builder.build();
                logoutMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * WatchConnect is server-streaming: one WatchConnectRequest in, a stream of
     * WatchConnectResponse out.
     */
    public static RpcMethod<WatchConnectRequest, WatchConnectResponse> getWatchConnectMethod() {
        RpcMethod<WatchConnectRequest, WatchConnectResponse> descriptor;
        RpcMethod<WatchConnectRequest, WatchConnectResponse> methodDescriptor = watchConnectMethod;
        if (methodDescriptor != null) {
            return methodDescriptor;
        }
        synchronized (RegisterGrpcMethods.class) {
            descriptor = watchConnectMethod;
            if (descriptor == null) {
                RpcMethod.Builder builder = RpcMethod.newBuilder();
                // Server streaming, unlike the unary methods; changing the type changes how calls
                // to it are made.
                builder.type = RpcMethod.MethodType.SERVER_STREAMING;
                builder.fullMethodName = RpcMethod.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "WatchConnect");
                builder.idempotent = true;
                WatchConnectRequest requestDefault = WatchConnectRequest.DEFAULT_INSTANCE;
                MarshallerConfig config = ProtoMarshallers.config;
                builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller(requestDefault);
                builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller(WatchConnectResponse.DEFAULT_INSTANCE);
                descriptor = builder.build();
                watchConnectMethod = descriptor;
            }
        }
        return descriptor;
    }

    /**
     * WatchHotPush is server-streaming: one WatchHotPushRequest in, a stream of
     * WatchHotPushResponse out.
     */
    public static RpcMethod<WatchHotPushRequest, WatchHotPushResponse> getWatchHotPushMethod() {
        RpcMethod<WatchHotPushRequest, WatchHotPushResponse> methodDescriptor;
        RpcMethod<WatchHotPushRequest, WatchHotPushResponse> methodDescriptor2 = watchHotPushMethod;
        if (methodDescriptor2 != null) {
            return methodDescriptor2;
        }
        synchronized (RegisterGrpcMethods.class) {
            methodDescriptor = watchHotPushMethod;
            if (methodDescriptor == null) {
                RpcMethod.Builder builder = RpcMethod.newBuilder();
                builder.type = RpcMethod.MethodType.SERVER_STREAMING;
                builder.fullMethodName = RpcMethod.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "WatchHotPush");
                builder.idempotent = true;
                WatchHotPushRequest requestDefault = WatchHotPushRequest.DEFAULT_INSTANCE;
                MarshallerConfig config = ProtoMarshallers.config;
                builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller(requestDefault);
                builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller(WatchHotPushResponse.DEFAULT_INSTANCE);
                methodDescriptor = builder.build();
                watchHotPushMethod = methodDescriptor;
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary ReleasePeerInfo: ReleasePeerInfoRequest in, PlayerOptionsProto out; same lazy build as
     * getPeerInfoMethod.
     */
    public static RpcMethod<ReleasePeerInfoRequest, PlayerOptionsProto> getReleasePeerInfoMethod() {
        RpcMethod<ReleasePeerInfoRequest, PlayerOptionsProto> methodDescriptor;
        RpcMethod<ReleasePeerInfoRequest, PlayerOptionsProto> methodDescriptor2 = releasePeerInfoMethod;
        if (methodDescriptor2 != null) {
            return methodDescriptor2;
        }
        synchronized (RegisterGrpcMethods.class) {
            methodDescriptor = releasePeerInfoMethod;
            if (methodDescriptor == null) {
                RpcMethod.Builder builder = RpcMethod.newBuilder();
                builder.type = RpcMethod.MethodType.UNARY;
                builder.fullMethodName = RpcMethod.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "ReleasePeerInfo");
                builder.idempotent = true;
                ReleasePeerInfoRequest requestDefault = ReleasePeerInfoRequest.DEFAULT_INSTANCE;
                MarshallerConfig config = ProtoMarshallers.config;
                builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller(requestDefault);
                builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller(PlayerOptionsProto.DEFAULT_INSTANCE);
                methodDescriptor = builder.build();
                releasePeerInfoMethod = methodDescriptor;
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary Report: DanmakuMessage in, ReportResponse out; same lazy build as getPeerInfoMethod.
     */
    public static RpcMethod<DanmakuMessage, ReportResponse> getReportMethod() {
        RpcMethod<DanmakuMessage, ReportResponse> methodDescriptor;
        RpcMethod<DanmakuMessage, ReportResponse> methodDescriptor2 = reportMethod;
        if (methodDescriptor2 != null) {
            return methodDescriptor2;
        }
        synchronized (RegisterGrpcMethods.class) {
            methodDescriptor = reportMethod;
            if (methodDescriptor == null) {
                RpcMethod.Builder builder = RpcMethod.newBuilder();
                builder.type = RpcMethod.MethodType.UNARY;
                builder.fullMethodName = RpcMethod.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Report");
                builder.idempotent = true;
                DanmakuMessage requestDefault = DanmakuMessage.DEFAULT_INSTANCE;
                MarshallerConfig config = ProtoMarshallers.config;
                builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller(requestDefault);
                builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller(ReportResponse.DEFAULT_INSTANCE);
                methodDescriptor = builder.build();
                reportMethod = methodDescriptor;
            }
        }
        return methodDescriptor;
    }
}
