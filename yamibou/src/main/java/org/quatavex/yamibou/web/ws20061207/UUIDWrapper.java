package org.quatavex.yamibou.web.ws20061207;

import java.util.UUID;

public class UUIDWrapper {
	/**
	 * An empty id, where the service has none to give
	 */
	public static final UUIDWrapper nullUUID = new UUIDWrapper(true);

	private boolean empty;
	private long leastSignificantBits;
	private long mostSignificantBits;

	public UUIDWrapper() {
		super();
	}

	private UUIDWrapper(boolean empty) {
		super();
		this.empty = empty;
	}

	public UUIDWrapper(UUID uuid) {
		super();
		this.leastSignificantBits = uuid.getLeastSignificantBits();
		this.mostSignificantBits = uuid.getMostSignificantBits();
	}

	public UUID toUUID() {
		return new UUID(mostSignificantBits, leastSignificantBits);
	}

	public boolean isEmpty() {
		return empty;
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
	}

	public long getLeastSignificantBits() {
		return leastSignificantBits;
	}

	public void setLeastSignificantBits(long leastSignificantBits) {
		this.leastSignificantBits = leastSignificantBits;
	}

	public long getMostSignificantBits() {
		return mostSignificantBits;
	}

	public void setMostSignificantBits(long mostSignificantBits) {
		this.mostSignificantBits = mostSignificantBits;
	}
}
