/*
 * Immutable pair of a gRPC connectivity state and its status. The constructor checks both for
 * null, and two instances are equal only when both parts match. toString prints only the state
 * when the status is OK, and otherwise adds the status.
 */
package bili;
import com.google.common.base.Preconditions;
import io.grpc.ConnectivityState;
import io.grpc.Status;

public final class ConnectivityStateInfo {
    public final ConnectivityState state;
    public final Status status;

    public ConnectivityStateInfo(ConnectivityState connectivityState, Status status) {
        this.state = Preconditions.checkNotNull(connectivityState, "state is null");
        this.status = Preconditions.checkNotNull(status, "status is null");
    }

    public static ConnectivityStateInfo forState(ConnectivityState connectivityState) {
        // This factory always pairs the state with Status.OK, so it rejects TRANSIENT_FAILURE.
        Preconditions.checkArgument(
                connectivityState != ConnectivityState.TRANSIENT_FAILURE,
                "state is TRANSIENT_ERROR. Use forError() instead");
        return new ConnectivityStateInfo(connectivityState, Status.OK);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ConnectivityStateInfo)) {
            return false;
        }
        ConnectivityStateInfo connectivityStateInfo = (ConnectivityStateInfo) obj;
        return this.state.equals(connectivityStateInfo.state) && this.status.equals(connectivityStateInfo.status);
    }

    @Override
    public int hashCode() {
        // XOR of both hashes matches equals, which compares the same two fields.
        return this.state.hashCode() ^ this.status.hashCode();
    }

    @Override
    public String toString() {
        // An OK status prints only the state, such as READY; otherwise the status follows in
        // parentheses.
        if (this.status.isOk()) {
            return this.state.toString();
        }
        return this.state + "(" + this.status + ")";
    }
}
