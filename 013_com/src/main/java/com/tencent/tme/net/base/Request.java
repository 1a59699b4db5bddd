package com.tencent.tme.net.base;

/**
 * A request of the long connection: command, sub-command and body; the connection gives it its
 * sequence number when it is sent.
 */
public class Request {
	public int command;
	public int subcmd;
	/**
	 * Left at 0 by createEncryptRequest; the connection assigns it at send time.
	 */
	public int sequenceNumber;
	public byte[] payload;
	public byte[] reserved;
	public byte[] extra;
	/** The ticket that the request is sent under. */
	public byte[] key;

	/**
	 * The arrays are stored as passed; none are checked or copied.
	 */
	public static Request createEncryptRequest(int command, int subcmd, byte[] payload, byte[] reserved,
											   byte[] extra, byte[] key) {
		Request request = new Request();
		request.command = command;
		request.subcmd = subcmd;
		request.payload = payload;
		request.reserved = reserved;
		request.extra = extra;
		request.key = key;
		return request;
	}
}
