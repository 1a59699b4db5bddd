/*
 * Records the device screen, optionally with microphone audio, to an MP4 file using
 * MediaProjection and MediaRecorder, and reports each outcome to the game engine through
 * LiveVideo.pandora_send_unity_message. One shared instance holds all the state. setContext must
 * run first to get the projection manager and screen density. startCapture then registers a
 * broadcast receiver and launches PermissionActivity, which asks for permissions, shows the system
 * capture prompt and broadcasts the result back. The receiver passes that result to
 * onActivityResultCallback, which gets the projection, checks the microphone, prepares the
 * recorder, mirrors the screen into it and starts recording; stopCapture tears this down and
 * writes a thumbnail.
 */
package com.tencent.pandora.livepusher;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCapture
{
	/**
	 * Sent by PermissionActivity.Start as the result code when the capture prompt cannot be
	 * launched; because it is not Activity.RESULT_OK, onActivityResultCallback treats it as a
	 * failure.
	 */
	public static int ErrorCode_StartAssitantActivityFailed = 20000002;
	/**
	 * Action of the broadcast that carries the capture prompt's result from PermissionActivity to
	 * m_broadCastReceiver; the three keys below name its extras.
	 */
	public static String ON_ASSISTANT_ACTIVITY_RESULT 		= "ScreenCapture.OnAssistantActivityResult";
	public static String INTENT_REQUEST_CODE				= "ScreenCapture.RequestCode";
	public static String INTENT_RESULT_CODE					= "ScreenCapture.ResultCode";
	public static String INTENT_RESULT_DATA					= "ScreenCapture.ResultData";

	private VirtualDisplay m_virtualDisplay 				= null;																	// 虚拟显示器，接收屏幕图像
	private Context m_applicationContext 					= null;	
	private MediaProjectionManager m_projectionManager 		= null;																// 录屏编码管理器
	private MediaProjection m_mediaProjection 				= null;																// 录屏编码器
	private MediaRecorder m_mediaRecorder 					= null;																// 这里直接使用MediaRecorder
	private boolean m_isRecording 							= false;						// 是否正在录制
	private long m_lStartTime 								= 0;																	// 开始录屏的时间
	boolean m_bWriteThumbail 								= false;										// 是否开启截屏

	// video parameters
	private boolean m_isNeedRecordMicrophone 				= true;										// 是否需要录入麦克风音频
	/**
	 * Dots per inch, read once in setContext and passed to createVirtualDisplay; it stays 0 if
	 * setContext was never called.
	 */
	private int m_screenDensity;
	/**
	 * Width and height are used for both the encoded video and the virtual display, and are read
	 * only when a recorder is built, so setVideoSize affects the next recording, not the current
	 * one.
	 */
	private int m_surfaceWidth 								= 1080;
	private int m_surfaceHeight 							= 720;
	/**
	 * Default is 1080 * 72 * 1000 = 77,760,000 bits per second.
	 */
	private int m_videoEncodingBitRate 						= 1080 * 72 * 1000;
	private String m_videoPath = "";
	private String m_strThumbnailPath;
	
	private int m_resultCode;
	private Intent m_resultData;
	
    // 单例模式
    private static ScreenCapture INSTANCE = new ScreenCapture();
    
    private static final String TAG = "u3d pandora sdk ";
    

	/**
	 * onActivityResultCallback starts recording only when the returned request code equals this
	 * value and the result is RESULT_OK.
	 */
	public static int REQUEST_CODE = 1001;
	public static int CAPTURE_START = 1000;
	public static int START_CAPTURE_FAILED = 9000;

	/**
	 * Extra key under which startCapture stores the intent from createScreenCaptureIntent, so
	 * PermissionActivity can launch it.
	 */
	public static String SCREEN_CAPTURE_INTENT = "ScreenCapture.ScreenCapture";
	public static int EVENT_CAPTURE = 1002;

	public static int EVENT_LOG = 1003;

    
	/**
	 * The instance is created when the class loads; PermissionActivity and SaveVideoThumb also
	 * reach the state through it.
	 */
	public static ScreenCapture getInstance(){
		 return INSTANCE;
	}

	public void setContext(Context context) {
		
	    // Only the first call takes effect; once a context is stored, later calls are ignored,
	    // including their display metrics.
	    if (m_applicationContext == null)
	    {
			this.m_applicationContext = context;
			
			if (m_projectionManager == null)
				m_projectionManager = (MediaProjectionManager) m_applicationContext
					.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
			
			DisplayMetrics metric = new DisplayMetrics();
		    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		    wm.getDefaultDisplay().getMetrics(metric);
			
			m_screenDensity = metric.densityDpi;	
			
		}
	}

	/**
	 * Read by PermissionActivity.getPermissions to decide whether to ask for the microphone, and
	 * by initRecorder to decide whether to add an audio track, so set it before startCapture.
	 */
	public void setRecordMicrophone(boolean bRecordMicrophone) {
		Log.d(TAG, "setRecordMicrophone:" + bRecordMicrophone);
		m_isNeedRecordMicrophone = bRecordMicrophone;
	}

	public void stopCapture() {
		
		// Dereferenced without a check, so setContext must have been called before stopping.
		Context appContext = m_applicationContext;
        File file = new File(m_videoPath);  
        // 通知图库更新  
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
            Uri contentUri = Uri.fromFile(file);  
            mediaScanIntent.setData(contentUri);  
            appContext.sendBroadcast(mediaScanIntent);  
        } else {  
            appContext.sendBroadcast(new Intent(  
                    Intent.ACTION_MEDIA_MOUNTED,  
                    Uri.parse("file://" + file.getAbsolutePath())));  
        }  
		
		if (!m_isRecording) {
			
	        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStopRecordFailed, "is not recording");

			return;
		}
		
		// With a null recorder the flags are still cleared and success is reported, without
		// touching the display or projection.
		if(m_mediaRecorder != null) {
			
			// Listeners are detached first so the recorder being torn down sends no further
			// callbacks.
			m_mediaRecorder.setOnErrorListener(null);
	        m_mediaRecorder.setOnInfoListener(null);  
	        m_mediaRecorder.setPreviewDisplay(null);  
			
			// MediaRecorder.stop throws a RuntimeException when no valid data was received, for
			// example when stopped right after starting. IllegalStateException is caught first
			// since it is a subclass, and each catch sends its own text. On any failure the
			// recorder is dropped and no thumbnail is written.
			try {
				m_mediaRecorder.stop();
				m_mediaRecorder.reset();
				m_mediaRecorder.release();
			}
			catch(IllegalStateException e) {
                e.printStackTrace();
                CaptureExceptionReset();
		        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStopRecordException, "IllegalStateException");

				return;
            }
            catch(RuntimeException e) {
                e.printStackTrace();
                CaptureExceptionReset();
		        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStopRecordException, "RuntimeException");

				return;
            }
			catch(Exception e) {
                e.printStackTrace();
                CaptureExceptionReset();
		        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStopRecordException, "Exception");

				return;
			}
		
			m_mediaRecorder = null;
			// The display is released after the recorder it draws into has stopped.
			m_virtualDisplay.release();
			m_virtualDisplay = null;
			if (m_mediaProjection != null) {
				m_mediaProjection.stop();
				m_mediaProjection = null;
			}
			
			// Grabs the frame at time 0 synchronously on this thread; it sends its own thumbnail
			// message before the stop success message below.
			SaveVideoThumb(m_strThumbnailPath, m_videoPath, 0);
		}
		
		m_isRecording 		= false;
		m_bWriteThumbail 	= false;
				
        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStopRecordSuccess, "");

	}
	
	/**
	 * Drops the recorder without releasing it, releases the display, stops the projection and
	 * clears the recording flags. It assumes m_virtualDisplay is not null.
	 */
	public void CaptureExceptionReset() {
		m_mediaRecorder = null;
		m_virtualDisplay.release();
		m_virtualDisplay = null;
		if (m_mediaProjection != null) {
			m_mediaProjection.stop();
			m_mediaProjection = null;
		}
		
		m_isRecording 		= false;
		m_bWriteThumbail 	= false;
	}
	
	public void setVideoSize(int w, int h) {
		m_surfaceWidth = w;
		m_surfaceHeight = h;
	}
	
	public void setVideoEncodingBitRate(int rate)
	{
		m_videoEncodingBitRate = rate;
	}
	
	public void setThumbnailPath(String path) {
		m_strThumbnailPath = path;
	}

	public long getCurVideoTime() {
		
		if (m_isRecording) {
			// Milliseconds since onStartRecord; for example, started at 10,000 and now 12,500
			// gives 2,500.
			return System.currentTimeMillis() - m_lStartTime;
		}
		else {
			return 0;
		}
	}
	
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void startCapture(String videoPath) {
		
		if (m_applicationContext == null || m_projectionManager == null || m_isRecording)
		{
	        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStartRecordFailed, "applicationcontext projectionManager is null, or has already recording.");
			return;
		}

		m_videoPath = videoPath;

		Log.i(TAG, "startCapture: " + m_surfaceWidth + ", " + m_surfaceHeight + ", " + m_screenDensity);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ON_ASSISTANT_ACTIVITY_RESULT);
		// Registered here and unregistered at the start of onActivityResultCallback, so the
		// receiver handles one result per start attempt.
		m_applicationContext.registerReceiver(m_broadCastReceiver, intentFilter);

		Intent intent = new Intent(m_applicationContext, PermissionActivity.class);
		// Needed because the activity is started from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(SCREEN_CAPTURE_INTENT, m_projectionManager.createScreenCaptureIntent());
		try {

			m_applicationContext.startActivity(intent);

		}
		catch (ActivityNotFoundException e) {
			LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStartRecordFailed, "applicationcontext startactivity exception");
		}

	}
	
	/**
	 * Returns kEnumSaveThumbNailSuccess or kEnumWriteThumbNailFailed and also sends that code as a
	 * message. The time given to getFrameAtTime, which takes microseconds, is millsec times
	 * 1,000,000, so 0 picks the frame closest to the start.
	 */
	public static int SaveVideoThumb(String thumbnailPath, String videoPath, float millsec) {
		
		int result = LiveVideo.kEnumSaveThumbNailSuccess;
		
		File videoFile = new File(videoPath);
	    if(!videoFile.exists()) {
	    	
			Log.i(TAG, "SaveVideoThumb errror not found video file: " + videoPath);

			LiveVideo.pandora_send_unity_message(LiveVideo.kEnumWriteThumbNailFailed, "SaveVideoThumb failed, not found video file " + videoPath);

	    	
	    	return LiveVideo.kEnumWriteThumbNailFailed;
	    }
		
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(videoPath);
		
		// If no frame can be decoded, getFrameAtTime returns null; compress then throws a
		// NullPointerException, which the last catch reports as a failure.
		Bitmap bitmap = mmr.getFrameAtTime((long)((millsec*1000) * 1000),MediaMetadataRetriever.OPTION_CLOSEST);
		
		File fileImage = new File(thumbnailPath);
		if(fileImage.exists()){
			fileImage.delete();
        }
		try {
			FileOutputStream out = new FileOutputStream(fileImage);
			// PNG is lossless, so the quality value 90 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
			
			// Uses the singleton's context because this method is static; it is null if setContext
			// never ran.
			Context appContext = INSTANCE.m_applicationContext;
			File file = new File(thumbnailPath);  
			
			// Whether the file exists after writing decides between reporting success and failure.
			if(file.exists()) {
		        // 通知图库更新  
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
		            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
		            Uri contentUri = Uri.fromFile(file);  
		            mediaScanIntent.setData(contentUri);  
		            appContext.sendBroadcast(mediaScanIntent);  
		        } else {  
		            appContext.sendBroadcast(new Intent(  
		                    Intent.ACTION_MEDIA_MOUNTED,  
		                    Uri.parse("file://" + file.getAbsolutePath())));  
		        }  
		        
		        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumSaveThumbNailSuccess, "");

				result = LiveVideo.kEnumSaveThumbNailSuccess;
			}
			else {
		        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumWriteThumbNailFailed, "create thumbnail failed path:" + thumbnailPath);
				result = LiveVideo.kEnumWriteThumbNailFailed;
			}
		} catch (FileNotFoundException  e) {
			e.printStackTrace();  
	        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumWriteThumbNailFailed, "SaveVideoThumb FileNotFoundException");

			result = LiveVideo.kEnumWriteThumbNailFailed;
	    } catch (IOException  e) {
			e.printStackTrace();  
	        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumWriteThumbNailFailed, "SaveVideoThumb IOException");

			result = LiveVideo.kEnumWriteThumbNailFailed;
	    }
        catch(Exception e) {
			e.printStackTrace();  
	        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumWriteThumbNailFailed, "SaveVideoThumb Exception");

			result = LiveVideo.kEnumWriteThumbNailFailed;
	    }
		
		return result;
	}

	///////////////// private ////////////////////
	private void initRecorder() {
		
		// Any existing file at the target path is deleted before recording.
		File videoFile = new File(m_videoPath); 
		
		Log.i(TAG, "initRecorder:" + videoFile.getAbsolutePath());

		if(videoFile.exists()) {
			Log.i(TAG, "initRecorder, file exists, try to delete it:" + videoFile.getAbsolutePath());
			videoFile.delete();
		}
		Log.i(TAG, "init mediaRecorder:" + m_mediaRecorder);
		
	    if(m_mediaRecorder == null) {
	    
			m_mediaRecorder = new MediaRecorder();	// 创建MediaRecord对象
	    
			// Audio is added only when it is wanted and RECORD_AUDIO is granted. The same test
			// guards setAudioEncoder below, because MediaRecorder needs an audio encoder exactly
			// when an audio source is set.
			if (m_isNeedRecordMicrophone
					&& PermissionUtil.hasPermission(m_applicationContext, Manifest.permission.RECORD_AUDIO) == true) {
				m_mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			}
			else {
				Log.w(TAG, "Manifest.permission.RECORD_AUDIO error");
			}
			
			// MediaRecorder requires sources before setOutputFormat, and encoders, size, bit rate
			// and frame rate after it.
			m_mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
			m_mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			m_mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

			if (m_isNeedRecordMicrophone
					&& PermissionUtil.hasPermission(m_applicationContext, Manifest.permission.RECORD_AUDIO) == true) {
				m_mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			}
			else {
				Log.w(TAG, "Manifest.permission.RECORD_AUDIO error");
			}
			
			m_mediaRecorder.setVideoSize(m_surfaceWidth, m_surfaceHeight);
			m_mediaRecorder.setVideoEncodingBitRate(m_videoEncodingBitRate);
			m_mediaRecorder.setVideoFrameRate(30);
		}
		else {
			m_mediaRecorder.reset();
		}
		
		m_mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
		
		try {
			// prepare must come before getSurface, whose surface setUpVirtualDisplay uses as the
			// display's target.
			m_mediaRecorder.prepare();
			Log.i(TAG, "media recorder surface: " + m_mediaRecorder.getSurface());
		}
		catch(IOException e) {
			e.printStackTrace();
			LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStartRecordFailed, "MediaRecorder.prepare() failed");
			// On failure the recorder is reset and the field cleared, so no prepared recorder is
			// left behind.
			releaseRecorder();
		}
	}

	/**
	 * Returns the recorder to its idle state and clears the field, so the next initRecorder builds
	 * a fresh one.
	 */
	private void releaseRecorder() {
		if(m_mediaRecorder != null) {
			m_mediaRecorder.reset();
		}
		
		m_mediaRecorder = null;
	
	}

	/**
	 * Needs m_mediaProjection and a prepared m_mediaRecorder. The display is created at the
	 * recording size with AUTO_MIRROR, so the screen's content is mirrored into the recorder's
	 * input surface.
	 */
	private void setUpVirtualDisplay() {
		
		Log.i(TAG, "Setting up a VirtualDisplay: " +
		         m_surfaceWidth + "x" + m_surfaceHeight +
		         " (" + m_screenDensity + ")");
		
		// Newer platform releases require a callback before createVirtualDisplay; this one
		// overrides nothing.
		m_mediaProjection.registerCallback(new MediaProjection.Callback() {
		}, null);
		m_virtualDisplay = m_mediaProjection.createVirtualDisplay("ScreenCapture",
				m_surfaceWidth,
				m_surfaceHeight,
				m_screenDensity,
				DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
				m_mediaRecorder.getSurface(),
				null,
				null);
	}

	/**
	 * Probes the microphone with a 44,100 Hz mono AudioRecord and a 44,100-byte buffer: if it
	 * can't be started, or isn't idle beforehand, another process is assumed to hold it. Without
	 * RECORD_AUDIO it returns true without probing, and the recording is made without audio. The
	 * recorder is always released in finally.
	 */
	private boolean validateMicAvailability() {
		
		Boolean available = true;  
		
		if(PermissionUtil.hasPermission(m_applicationContext, Manifest.permission.RECORD_AUDIO) == true) {
		    AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 1 * 44100);  
		    try {
		        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {  
		            available = false;  
		        }  
		        recorder.startRecording();
		        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {  
		            recorder.stop();  
		            available = false;  
		        }  
		        recorder.stop();
		    }
			finally {
		        recorder.release();  
		    }  
		}
		
	    return available;
	}
	
	//////////////////// handlers /////////////////
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onStartRecord() {
		
		// Order matters: the recorder is prepared, the display is attached to its surface, then
		// recording starts; the start time is taken only after start succeeds.
		if(validateMicAvailability() == true) {
			initRecorder();
			setUpVirtualDisplay();
			m_mediaRecorder.start();

			m_isRecording = true;
			m_lStartTime = System.currentTimeMillis();
	        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStartRecordSuccess, "");

		}
		else {
	        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStartRecordFailed, "mic is corrupt by other process");

		}
    }
    
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
    	
    	try {

    		synchronized (this) {
				Log.i(TAG, "onActivityResultCallback " + requestCode + ", " + resultCode);

				try {
					if (m_applicationContext != null) {
						m_applicationContext.unregisterReceiver(m_broadCastReceiver);
					}
				}
				catch (Exception e) {
		       		e.printStackTrace();
				}

		        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
					// data is the token the capture prompt returned; the projection manager turns
					// it into a MediaProjection.
					m_mediaProjection = m_projectionManager.getMediaProjection(resultCode, data);
					if (m_mediaProjection == null)
					{
				        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStartRecordFailed, "get mediaprojection failed");

						return;
					}

					Log.i(TAG, "screen capture start");
		        	onStartRecord();
		        }
		        else {
				    m_isRecording = false;
			        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStartRecordFailed, "onActivityResultCallback error");

					Log.i(TAG, "screen capture failed");
		        }

			}
		}
    	catch(Exception e) {
       		e.printStackTrace();
       		
       		m_isRecording = false;
	        LiveVideo.pandora_send_unity_message(LiveVideo.kEnumStartRecordFailed, "onActivityResultCallback excption");

			return;
			
	    }
	}

    MediaProjection.Callback m_mediaProjectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
        	stopCapture();
        }
    };
    
    private BroadcastReceiver m_broadCastReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as 0, which fails the REQUEST_CODE check and is reported as a
			// failure.
			if (intent != null && intent.getAction().equalsIgnoreCase(ON_ASSISTANT_ACTIVITY_RESULT)) {
				onActivityResultCallback(intent.getIntExtra(INTENT_REQUEST_CODE, 0),//requestcode
					intent.getIntExtra(INTENT_RESULT_CODE, 0),//resultcode
					(Intent)intent.getParcelableExtra(INTENT_RESULT_DATA)//data
				);
			}
		}
	};

    /**
     * Hosts the permission step and the system capture prompt. Permission success and failure both
     * lead to Start, so the prompt is shown either way, and the outcome goes back to ScreenCapture
     * as a broadcast restricted to this app's package before the activity finishes.
     */
    public static class PermissionActivity extends Activity implements PermissionInterface {

        private PermissionHelper mPermissionHelper;

        @Override
        public void onCreate(Bundle savedInstanceBundle) {
            super.onCreate(savedInstanceBundle);
            // Must come before any content is set on the window.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            mPermissionHelper = new PermissionHelper(this, this);
            mPermissionHelper.requestPermissions();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // PermissionHelper handles the result first; if it doesn't claim the request code, the
            // default handling runs.
            if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        @Override
        public String[] getPermissions() {
        	if (ScreenCapture.getInstance().m_isNeedRecordMicrophone) {
				return new String[]{Manifest.permission.RECORD_AUDIO};
        	} else {
				// With the microphone not wanted, nothing is requested.
				return new String[0];
        	}
        }
        @Override
        public void requestPermissionsSuccess() {
			initViews();
        }

        @Override
        public void requestPermissionsFail() {
			Log.i(TAG, "screen capture start error PermissionsFail");
			Start();
        }

        private void initViews() {
        	Start();
        }

    	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void Start() {		
    		// Holds the intent startCapture built with createScreenCaptureIntent.
    		Intent captureIntent = (Intent) getIntent().getParcelableExtra(SCREEN_CAPTURE_INTENT);
    		try {
    			startActivityForResult(captureIntent, REQUEST_CODE);
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			Intent intent = new Intent(ON_ASSISTANT_ACTIVITY_RESULT);
    			intent.setPackage(getPackageName());
    			intent.putExtra(INTENT_REQUEST_CODE, REQUEST_CODE);
    			intent.putExtra(INTENT_RESULT_CODE, ErrorCode_StartAssitantActivityFailed);
    			sendBroadcast(intent);
    			finish();
    		}
    	}

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Request code, result code and data are forwarded unchanged; the data holds the token
            // getMediaProjection needs.
            Intent intent = new Intent(ON_ASSISTANT_ACTIVITY_RESULT);
            intent.setPackage(getPackageName());
			intent.putExtra(INTENT_REQUEST_CODE, requestCode);
			intent.putExtra(INTENT_RESULT_CODE, resultCode);
			intent.putExtra(INTENT_RESULT_DATA, data);
			sendBroadcast(intent);
            finish();
        }

        @Override
        public int getPermissionsRequestCode() {
            // Differs from REQUEST_CODE (1001), so the permission result and the capture prompt
            // result can't be confused.
            return 10000;
        }
    }

}
