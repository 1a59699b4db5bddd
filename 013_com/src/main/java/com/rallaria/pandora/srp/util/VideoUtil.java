/*
 * Static helpers for recorded video files: registering a file with the media scanner, deleting
 * one, pruning a directory tree to its newest files, estimating the recording time left from free
 * storage and the configured bitrate, making a random id, and reading a video's size to rank its
 * quality. getVideoQualityByPath builds on getRetrieverVideoWidthHeight, and keepVideoPoolCache
 * gets its list from listFileSortByModifyTime, which flattens the tree through getFiles.
 */
package com.rallaria.pandora.srp.util;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.media.info.MediaInfo;
import com.rallaria.pandora.srp.media.info.VideoQuality;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class VideoUtil {
	
	private static final String TAG = "PSR VideoUtil";

	/**
	 * The scan runs asynchronously, so this returns before it finishes; the callback only logs the
	 * scanned path and the resulting uri.
	 */
	public static void scanFile(Context context, String path) {
		MediaScannerConnection.scanFile(context, new String[] {
			path
		}, null, new MediaScannerConnection.OnScanCompletedListener() {
			@Override
			public void onScanCompleted(String scannedPath, Uri uri) {
				Log.i(TAG, "scanFile completed " + scannedPath + "-> uri=" + uri);
			}
		});
	}
	
	public interface OnTransCodeListener {
		public void onTransResult(String path);
	}
	


	/**
	 * Returns true only when the path is non-null, the file exists and the delete succeeds.
	 */
	public static boolean deleteVideoByPath(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * The list is newest first, so the first size files are kept and every later one is deleted; a
	 * size of 0 or less deletes them all, including files in subdirectories.
	 */
	private static void keepVideoPoolCache(String srcDir, int size) {
		List<File> sortFiles = listFileSortByModifyTime(srcDir);
		int count = sortFiles.size();
		for (int i = 0; i < count; i++) {
			if (i >= size) {
				File file = sortFiles.get(i);
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

	private static List<File> listFileSortByModifyTime(String path) {
		List<File> listFiles = new ArrayList<File>();
		listFiles = getFiles(path, listFiles);
		if (listFiles != null && listFiles.size() > 0) {
			// Sorts by descending lastModified, so the newest file comes first.
			Collections.sort(listFiles, new Comparator<File>() {
				@Override
				public int compare(File file, File newFile) {
					if (file.lastModified() > newFile.lastModified()) {
						return -1;
					} else if (file.lastModified() == newFile.lastModified()) {
						return 0;
					} else {
						return 1;
					}
				}
			});
		}
		return listFiles;
	}

	/**
	 * Recurses into subdirectories and appends only plain files to the caller's list; a path that
	 * is not a directory leaves the list unchanged.
	 */
	private static List<File> getFiles(String fileAbsolutePath, List<File> list) {
		File file = new File(fileAbsolutePath);
		if (file.isDirectory()) {
			File files[] = file.listFiles();
			for (File f : files) {
				if (f.isDirectory()) {
					getFiles(f.getAbsolutePath(), list);
				} else {
					list.add(f);
				}
			}
		}
		return list;
	}
	
	public static String getAvailableTime(double remainStorage) {
		int codeBps = MediaInfo.getBitRate(new VideoQuality(
				UserSettings.getInt(UserSettings.KEY_QUALITY_FLAG, 2)).mType);
		// Converts bits per second into megabytes per minute: for example, 8,000,000 bps gives 60,
		// so a remainStorage of 30 gives 0.5 minutes.
		float bitMps = (float) codeBps * 60 / (1000 * 1000 * 8);
		// 可录制视频分钟数
		BigDecimal bigDecimal = new BigDecimal(remainStorage / bitMps);
		double data = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		String time = null;
		// Under one minute the value is shown in seconds, so 0.5 becomes "30.0秒"; otherwise it
		// stays in minutes.
		if (data < 1) {
			double seconds = data * 60;
			time = seconds + "秒";
		} else {
			time = data + "分钟";
		}
		return time;
	}
	public static String getUUID() {
		// The random UUID is 36 characters, and removing its four hyphens leaves 32 hex
		// characters.
		String s = UUID.randomUUID().toString();
		//去掉“-”符号
		return s.replaceAll("-", "");
	}
	
	public static Point getRetrieverVideoWidthHeight(String url){
		MediaMetadataRetriever media = null;
		Point point = null;
		int width = 0;
		int height = 0;
		if(TextUtils.isEmpty(url)){ return null; }
		if(PlatformUtil.version() >= 10){
			media = new MediaMetadataRetriever();
		}else{
			return null;
		}
		String sWidth = null;
		String sHeight = null;
		// Any failure, such as missing width metadata reaching parseInt, leaves point null, and
		// the finally block still releases the retriever.
		try{
			media.setDataSource(url);
			sWidth = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); 
			sHeight = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			width = Integer.parseInt(sWidth);
			height = Integer.parseInt(sHeight);
			point = new Point(width, height);
		}catch(Throwable e){
			e.printStackTrace();
		}finally{
			if(media!=null)try{media.release();}catch(Exception ignored){}
		}
		return point;
	}

	/**
	 * The shorter side sets the tier: 1280x720 gives 3, 960x540 gives 2, 640x480 gives 1, and -1
	 * means an empty path or unreadable dimensions.
	 */
	public static int getVideoQualityByPath(String path){
		if(TextUtils.isEmpty(path)) return -1;
		Point point = getRetrieverVideoWidthHeight(path);
		int quality = -1;
		if(point!=null){
			int min = Math.min(point.x, point.y);
			if(min >= 720){
				quality = 3;
			}else if(min >= 540){
				quality = 2;
			}else{
				quality = 1;
			}
		}
		return quality;
	}
}
