/*
 * Groups one or more socket addresses with gRPC Attributes as an immutable value usable as a key.
 * The constructor copies the list into an unmodifiable one, rejects an empty list or null
 * attributes, and precomputes the hash from the addresses alone; equals requires the same
 * addresses in the same order plus equal attributes.
 */
package bili;
import com.google.common.base.Preconditions;
import io.grpc.Attributes;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A non-empty group of {@link SocketAddress}es together with their {@link AddressAttributes}.
 */
public final class ab {
    public final List<SocketAddress> addresses;
    public final Attributes attributes;
    public final int hash;

    public ab(SocketAddress address, Attributes attributes) {
        this(Collections.singletonList(address), attributes);
    }

    public ab(List<SocketAddress> addresses, Attributes attributes) {
        Preconditions.checkArgument(!addresses.isEmpty(), "addrs is empty");
        // Copying first means later changes to the caller's list cannot alter this group or its
        // stored hash.
        this.addresses = Collections.unmodifiableList(new ArrayList<>(addresses));
        this.attributes = Preconditions.checkNotNull(attributes, "attrs");
        hash = this.addresses.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ab)) {
            return false;
        }
        ab other = (ab) o;
        if (this.addresses.size() != other.addresses.size()) {
            return false;
        }
        for (int i = 0; i < this.addresses.size(); ++i) {
            if (!this.addresses.get(i).equals(other.addresses.get(i))) {
                return false;
            }
        }
        if (!this.attributes.equals(other.attributes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public String toString() {
        return "[" + this.addresses + "/" + this.attributes + "]";
    }
}
