/*
 * Identifies where an event came from, by a required non-empty name plus an optional sender
 * object; equality and hashing look at the name alone.
 */
package com.rallaria.pandora.srp.event;

/**
 * 事件来源
 */
public class EventSource {
	/** event mEventName */
	public String name;
	/** event sender */
	public Object sender;

	public EventSource(String name) {
		this(name, null);
	}

	/**
	 * A null or empty name throws NullPointerException; the sender may be null.
	 */
	public EventSource(String name, Object sender) {
		if (name == null || name.length() == 0) {
			throw new NullPointerException("The mEventName of EventSource cannot be empty");
		}
		this.sender = sender;
		this.name= name;
	}

	/**
	 * Uses the class's fully qualified name, so sources built from the same class compare equal.
	 */
	public EventSource(Class<?> name, Object sender) {
		this(name.getName(), sender);
	}

	/**
	 * Only the name feeds the hash, matching equals, so two sources with the same name but
	 * different senders act as one key in a hash map.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EventSource other = (EventSource) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "EventSource [mName=" + name + ", mSender=" + sender + "]";
	}

}
