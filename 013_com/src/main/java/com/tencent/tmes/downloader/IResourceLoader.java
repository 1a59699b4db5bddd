package com.tencent.tmes.downloader;

import android.content.Context;

import java.util.List;

/**
 * 素材加载器
 */
public interface IResourceLoader {
    /**
     * 初始化过程，负责设定下载文件存储路径位置，以及下载线程个数
     *
     * @param context  上下文
     * @param cacheDir 本地下载文件目录
     */
    public void init(Context context, String cacheDir, int threadCount);

    /**
     * 立即下载某资源
     *
     * @param resUrl       资源地址
     * @param callback     下载结果回调
     */
    public void loadResourceWithUrl(String resUrl, String extra, TMESDownloader.TMESDownloadCallback callback);

    /**
     * 预下载一组某资源
     *
     * @param callback     下载结果回调
     */
    public void preloadResourceWithUrls(List<String> resUrls, String extra, TMESDownloader.TMESDownloadCallback callback);

    /**
     * 将全部任务关闭
     */
    public void cancelAll();

    /**
     * 将全部任务暂停
     */
    public void pauseAll();

    /**
     * 将全部任务继续執行
     */
    public void resumeAll();

    /**
     * 释放
     */
    public void release();
}
