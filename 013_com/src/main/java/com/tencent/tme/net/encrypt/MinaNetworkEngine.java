/*
 * Java wrapper around a native library that encrypts and decrypts short byte arrays with a key.
 * init or loadLibrary must load the library before encrypt or decrypt can reach the native
 * methods. shareEngine lazily creates one shared instance, and release clears it.
 */
package com.tencent.tme.net.encrypt;

/**
 * 为c++层提供加解密的接口.
 *
 */
public class MinaNetworkEngine {

	public static final String TAG = "MinaNetworkEngine";

	/**
	 * 单例实例.
	 */
	private static MinaNetworkEngine networkEngine;

	private native int native_decrypt(final byte[] input, final byte[] key,
			final byte[] retcontent);

	private native int native_encrypt(final byte[] input, final byte[] key,
			final byte[] retcontent);

	public static void init() {
		loadLibrary();
	}

	/**
	 * 构建NetworkEngine
	 * @return NetworkEngine
	 */
	public static MinaNetworkEngine shareEngine() {
		if (networkEngine == null) {
			networkEngine = new MinaNetworkEngine();
		}
		return networkEngine;
	}

	/**
	 * 加载动态链接库.
	 */
	public static void loadLibrary() {
		synchronized (MinaNetworkEngine.class) {
			try {
				// Any failure here, including a missing library, is printed and swallowed. A later
				// native call then throws, and encrypt or decrypt catches that and returns null.
				System.loadLibrary("TmesEncrypt");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 释放相关的资源.
	 */
	public synchronized void release() {
		if (networkEngine != null) {
			networkEngine = null;
		}
	}
	
	
	/**
	 * 为c++模块提供加密服务. 只能加密 16 byte及以下的数据.
	 * 
	 * @param input
	 *            input
	 * @param key
	 *            key
	 * @return byte[]
	 */
	public byte[] encrypt(final byte[] input, final byte[] key) {
		if (input == null || input.length > 16) {
			return null;
		}
		int output_len = 0;
		// The native call writes into this 65535-byte scratch buffer and returns the number of
		// bytes it wrote.
		byte[] output = new byte[65535];
		try {
			output_len = native_encrypt(input, key, output);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Only a length from 1 to 65534 is copied out, so a zero, negative or full-buffer length
		// all give null.
		if (output_len > 0 && output_len < output.length) {
			byte tmpout[] = new byte[output_len];
			System.arraycopy(output, 0, tmpout, 0, output_len);
			return tmpout;
		}
		return null;
	}
	/**
	 * 解密
	 * 
	 * @param input
	 *            input
	 * @param key
	 *            key
	 * @return byte[]
	 */
	public byte[] decrypt(final byte[] input, final byte[] key) {
		if (input == null || input.length > 16) {
			return null;
		}

		int output_len = 0;
		byte[] output = new byte[65535];
		try {
			output_len = native_decrypt(input, key, output);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (output_len > 0 && output_len < output.length) {
			final byte tmpout[] = new byte[output_len];
			System.arraycopy(output, 0, tmpout, 0, output_len);
			return tmpout;
		}
		return null;
	}
}
