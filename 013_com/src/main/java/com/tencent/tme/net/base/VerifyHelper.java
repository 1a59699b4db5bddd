package com.tencent.tme.net.base;

/**
 * 签权校验接口.
 */
public interface VerifyHelper {

	/**
	 * onSTReponse returns one of these: OK passes, FAIL may call for a reconnect, FUCKOFF means
	 * discard.
	 */
	public static final int VH_RESULT_OK = 0;
	public static final int VH_RESULT_FAIL = 1; // 可能需要重连的验证失败
	public static final int VH_RESULT_FUCKOFF = 2; // 验证失败, 抛弃

	/**
	 * 获取ST请求
	 * 
	 * @param force
	 *            强制验证
	 * @return 签权校验请求
	 */
	Request getSTRequest(boolean force);

	/**
	 * 当签权校验之后的验证.
	 * 
	 * @param message
	 *            签权校验的响应
	 * @return VH_RESULT_* 验证结果
	 */
	int onSTReponse(Message message);

}
