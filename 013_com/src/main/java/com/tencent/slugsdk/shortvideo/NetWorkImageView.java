/*
 * ImageView that loads a bitmap from a URL away from the UI thread and applies it through a
 * Handler. One setImageURL opens its own HTTP GET on a pool thread, and the other delegates to
 * SlugUtil.setImageURL and also informs an optional listener. Both end by posting a success
 * message carrying the bitmap, or one of two error codes that show a short toast. destroy clears
 * the shown bitmap.
 */
package com.tencent.slugsdk.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.tme.thread.ThreadPoolManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetWorkImageView extends ImageView {

    private final String TAG = "NetWorkImageView";

    /**
     * The what codes posted by the loading threads and switched on by the handler.
     */
    private final int GET_DATA_SUCCESS = 1;
    private final int NETWORK_ERROR = 2;
    private final int SERVER_ERROR = 3;



    //上下文
    private Context ctx;
    //处理子线程传递到主线程的数据
    private Handler handler;

    public NetWorkImageView(Context context) {
        super(context);

        try {
            SlugLog.i(TAG, "start NetWorkImageView");
            ctx = context;

            //消息处理器,接收到消息之后修改UI
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case GET_DATA_SUCCESS:
                            Bitmap bitmap = (Bitmap) msg.obj;//接收子线程发送过来的图片
                            // decodeStream returns null for data it cannot decode, and that null
                            // clears the image.
                            setImageBitmap(bitmap);//将图片设置给imageview
                            //回收msg
                            msg.obj = null;
                            break;
                        case NETWORK_ERROR:
                            Toast.makeText(ctx, "网络连接失败", Toast.LENGTH_SHORT).show();
                            break;
                        case SERVER_ERROR:
                            Toast.makeText(ctx, "服务器发生错误", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            };
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 从网络设置图片数据
     */
    //开启一个子线程
    public void setImageURL(final String path) {
        try {
            SlugLog.i(TAG, "start ");
            // The network call runs on the pool thread, and only the result message comes back
            // through the handler.
            ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
                public void run() {
                    HttpURLConnection conn;
                    InputStream is = null;
                    try {
                        //根据url建立HttpURLConnection
                        conn = (HttpURLConnection) new URL(path).openConnection();
                        //设置请求方法
                        conn.setRequestMethod("GET");
                        //设置网络连接超时的时间
                        conn.setConnectTimeout(10000);
                        int responseCode = conn.getResponseCode();
                        // Any status other than 200, such as 404 or 500, counts as a server error.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            //获取服务端返回的输入流
                            is = conn.getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(is);

                            Message msg = Message.obtain();
                            //将bitmap保存到message里面
                            msg.obj = bitmap;
                            msg.what = GET_DATA_SUCCESS;
                            //发送消息
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(SERVER_ERROR);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(NETWORK_ERROR);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public interface OnImageUrlListener {
        public void onSuccess(Bitmap m);

        public void onFail(int errorCode);
    }

    public void setImageURL(final String url, final OnImageUrlListener listener) {
        try {
            // The caller's listener is told first, and then the view posts its own message to
            // update itself or show the toast.
            SlugUtil.setImageURL(url, new SlugUtil.OnImageUrlListener() {
                @Override
                public void onSuccess(Bitmap m) {
                    if (listener != null) {
                        listener.onSuccess(m);
                    }
                    Message msg = Message.obtain();
                    //将bitmap保存到message里面
                    msg.obj = m;
                    msg.what = GET_DATA_SUCCESS;
                    //发送消息
                    handler.sendMessage(msg);
                }

                @Override
                public void onFail(int errorCode) {
                    if (listener != null) {
                        listener.onFail(errorCode);
                    }
                    // An error code of -1 means a network failure, and every other code is treated
                    // as a server error.
                    if (errorCode == -1) {
                        handler.sendEmptyMessage(NETWORK_ERROR);
                    } else {
                        handler.sendEmptyMessage(SERVER_ERROR);
                    }
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public void destroy() {
        setImageBitmap(null);
    }
}
