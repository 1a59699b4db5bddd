/*
 * Plain serializable value object for one network packet. It holds command and subcommand codes, a
 * client type, a sequence number, three byte arrays and a server result code, and createMessage
 * fills all of them in one call.
 */
package com.tencent.tme.net.base;

import java.io.Serializable;
import java.util.Arrays;

public class Message implements Serializable {

	public int command;

	public int subcmd;

	/**
	 * 不同的请求ID，标记不同的客户端.
	 */
	public int clientType;

	/**
	 * 序列号 消息响应的时候必须带这个序列号
	 */
	public int sequenceNumber = 0;

	/**
	 * 保留字段.
	 */
	public byte[] reserved;

	/**
	 * 数据
	 */
	public byte[] payload;

	/**
	 * 数据
	 */
	public byte[] extra;

	/**
	 * 服务器给出的结果
	 */
	public int result;

	/**
	 * Stores the given arrays by reference, so later changes the caller makes to those arrays show
	 * up in the message.
	 */
	public static Message createMessage(int command, int subcmd,
			int clientType, int sequenceNumber, byte[] payload, byte[] reserved, byte[] extra, int result) {
		final Message message = new Message();
		message.command = command;
		message.subcmd = subcmd;
		message.clientType = clientType;
		message.sequenceNumber = sequenceNumber;
		message.payload = payload;
		message.reserved = reserved;
		message.extra = extra;
		message.result = result;
		return message;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each array element by element, or "null" for a null array.
		return "Message{" + "command=" + command + ", subcmd=" + subcmd
				+ ", clientType=" + clientType + ", sequenceNumber="
				+ sequenceNumber + ", reserved=" + Arrays.toString(reserved)
				+ ", payload=" + Arrays.toString(payload) + ", extra="
				+ Arrays.toString(extra) + ", result=" + result + '}';
	}
}
