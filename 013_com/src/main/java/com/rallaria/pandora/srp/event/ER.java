/*
 * Groups the recorder SDK's constants: the SDK name, status codes paired with the RecordStatus
 * source name, numbered lifecycle steps and error codes.
 */
package com.rallaria.pandora.srp.event;

public class ER {
	
	public static final String SDK_NAME= "GameJoyRecorder";
	
	
	/**
	 * Status codes run from 1000 to 1006, and EVENT_SOURCE_NAME is the source name paired with
	 * them.
	 */
	public static final class RecordStatus{
		public static final String EVENT_SOURCE_NAME= "RecordStatus";
		public static final int STATUS_RECORD_SUCCESS= 1000;	//录制成功
		public static final int STATUS_RECORD_FAIL= 1001;		//录制失败
		public static final int STATUS_START_SUCCESS= 1002;		//开始成功
		public static final int STATUS_START_FAIL= 1003;		//开始失败
		public static final int STATUS_AUDIO_FAIL= 1004;		//录制音频有问题
		public static final int STATUS_DIALOG_SHOWED= 1005;		//权限申请被打开
		public static final int STATUS_RECORD_INTERRUPT= 1006;		//录制中断失败
	}
	
	/**
	 * Lifecycle steps are numbered 1 to 4, in the order start, resume, pause, stop.
	 */
	public static class LifeCycleStatus {
		public static final int LIFE_CYCLE_START= 1;
		public static final int LIFE_CYCLE_RESUME= 2;
		public static final int LIFE_CYCLE_PAUSE= 3;
		public static final int LIFE_CYCLE_STOP= 4;
	}
	
	
    /**
     * Zero means success and every failure is negative. The values run down to -19 with no
     * constant at -16, and -110 and -911 lie outside that run.
     */
    public static final class ErrorCode {
        public static final int SUCCESS = 0;		//事务成功
        public static final int INVALID_PARAM = -1;	//非法参数
        public static final int NO_ORIGINAL_FILE = -2;//录制结束时未找到语音文件
        public static final int NO_TIMESTAMPS = -3;//录制结束时未找到时间戳文件
        public static final int EXTRACT_FAIL = -4;//剪裁失败
        public static final int NO_MOMENTS_VIDEO = -5;//录制结束时未生成集锦视频
        public static final int SAVE_MOMENTS_VIDEO_FAIL = -6;//录制结束时未保存集锦视频
        public static final int RECORDER_DISABLED = -7;	//录制专用功能被关闭
        public static final int NO_VALID_TIMESTAMPS = -8;//时间戳有效但非法，可能全为负值
        public static final int WRONG_JSON = -9;			//Json格式错误
        public static final int STOP_AGAIN = -10;			//重复调用停止录制
        public static final int FREE_RECORD_ERROR = -11;	//自由录制出错
        public static final int START_RECORDING_ERROR= -12;//开始录制出错
        public static final int INTERRUPTED = -13;//中断
        public static final int PERMISSION_STATUS_UNKNOWN = -14;//录屏权限未弹窗
	    public static final int USER_CANCEL = -15;//用户关闭弹窗

        public static final int PERMISSION_DENIED = -17;//用户拒绝授权
        public static final int LESS_CUSTOM_SECOND = -18;//自定义时长过小
        public static final int FREE_DISK_SPACE_NOT_ENOUGH = -19;//磁盘空间不足
        public static final int UNKNOWN_ERROR = -911;
        public static final int UNSATISFIED_LINK = -110;
    }
    
    
}
