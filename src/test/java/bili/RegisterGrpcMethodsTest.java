package bili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.BiliTracker;

import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.stub.ClientCalls;

import org.junit.Test;

public class RegisterGrpcMethodsTest {
    @Test
    public void trackerMethodsCarryRequestsAndAnswers() {
        ManagedChannel channel = BiliTracker.channel();
        try {
            ContainerEnvelope login = ClientCalls.blockingUnaryCall(channel, RegisterGrpcMethods.getLoginMethod(),
                    CallOptions.DEFAULT, LoginRequest.newBuilder().setMode(3).build());
            assertEquals(3, login.version);
            ClientCalls.blockingUnaryCall(channel, RegisterGrpcMethods.getLoginMethod(),
                    CallOptions.DEFAULT, LoginRequest.newBuilder().setMode(5).build());
            ClientCalls.blockingUnaryCall(channel, RegisterGrpcMethods.getLogoutMethod(),
                    CallOptions.DEFAULT, StringFieldMessage.newBuilder().setText("peer-1").build());

            RequestInfo ask = RequestInfo.newBuilder().setTitle("bv1").addItem(7).addItem(9).setWidth(640).build();
            ListMessage peers = ClientCalls.blockingUnaryCall(channel, RegisterGrpcMethods.getPeerInfoMethod(), CallOptions.DEFAULT, ask);
            assertEquals(1, peers.kind);

            RequestInfo got = (RequestInfo) BiliTracker.received.get(BiliTracker.received.size() - 1);
            assertEquals(ask, got);
            assertTrue(ClientCalls.blockingServerStreamingCall(channel, RegisterGrpcMethods.getWatchConnectMethod(),
                    CallOptions.DEFAULT, WatchConnectRequest.DEFAULT_INSTANCE).hasNext());
        } finally {
            channel.shutdownNow();
        }
    }
}
