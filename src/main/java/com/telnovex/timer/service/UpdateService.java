/*
 * Downloads an APK on a background thread, forwards progress to a listener on the main thread,
 * then renames the file and opens the system installer. A client binds, gets the service from
 * UpdateBinder, calls setListener and then startUpdate. startUpdate prepares the folder and resets
 * the counters before the download thread starts. The download thread reaches the main thread only
 * through handler, using message code 0 for finished, 1 for progress in arg1, and 3 for failure.
 */
package com.telnovex.timer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.content.FileProvider;

import app.util.MediaFiles;
import util.StorageUtils;

import callback.UpdateDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    public Context context = this;
    public int lastReportedProgress = 0;
    public String downloadUrl;// 下载路径
    public String apkPath;// 下载后apk的路径
    public int progress;
    public String saveDir;// 文件保存的文件夹
    public UpdateDownloadListener listener;// 回调接口
    public Thread downloadThread;
    public InputStream inputStream = null;// 输入流
    public FileOutputStream outputStream = null;// 输出流
    public boolean downloadFinished;// 下载完成


    // 绑定服务后返回的Binder
    public class UpdateBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    /*
     * 消息传递处理
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // This runs on the looper of the thread that built the service, which is the main
            // thread, so listener callbacks happen there.
            switch (msg.what) {
                case 0:
                    if (listener != null) {
                        listener.onComplete();
                        File f = new File(apkPath);
                        // The file is written under the bare name and gets its .apk suffix only on
                        // completion. apkPath is updated so installApk finds the renamed file.
                        f.renameTo(new File(apkPath + ".apk"));
                        apkPath += ".apk";
                    }
                    // 安装APK文件
                    installApk();
                    break;
                case 1:
                    // 设置进度条
                    int percent = msg.arg1;
                    if (listener != null) {
                        listener.onProgress(percent);
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onError();
                    }
                    break;
            }
        }
    };

    /*
     * 这是接口Runnable 的抽象方法 实现的线程的run方法
     * 这里写耗时操作。写完耗时线程，紧接着调用handler.sendEmptyMessage(0)发送一个handler消息到主线程中
     */
    public Runnable downloadRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                conn.connect();
                int length = conn.getContentLength();// 获取文件大小
                inputStream = conn.getInputStream();
                File file = new File(saveDir);

                if (!file.exists()) {// 判断文件目录是否存在
                    file.mkdirs();
                }
                File apkFile = new File(apkPath);
                outputStream = new FileOutputStream(apkFile);
                int count = 0;// 记录下载的总长度
                byte[] buffer = new byte[1024];
                int len;// 每次写到缓冲区的长度
                // Each pass reads up to 1 KB. A read of 0 or -1 ends the download: it sends
                // message 0, closes both streams and breaks. Any positive read is written and the
                // loop continues.
                do {
                    len = inputStream.read(buffer);
                    count += len;// 累加下载的总长度
                    // 接下来就是获取进度，同时不断的向Handler "发送"进度
                    progress = (int) (((float) count / length) * 100);
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = progress;
                    if (progress >= (lastReportedProgress + 1)) {// 进度每增加1%就发送一次
                        handler.sendMessage(message);
                        lastReportedProgress = progress;
                    }
                    if(len <= 0){
                        handler.sendEmptyMessage(0);
                        downloadFinished = true;
                    }else{
                        outputStream.write(buffer, 0, len);
                        if (!downloadFinished){
                            continue;
                        }
                    }
                    outputStream.close();
                    inputStream.close();
                    break;

                }
                while (true);
            } catch (Exception e) {
                // Any failure while connecting, reading or writing is reported as message 3, which
                // calls onError.
                Message message = handler.obtainMessage();
                message.what = 3;
                handler.sendMessage(message);
                e.printStackTrace();
            }finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    inputStream.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // 下载方法
    public final void startDownload() {
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    /*
     * 安装apk
     */
    public final void installApk() {
        File apkfile = new File(apkPath);
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file is exposed through a FileProvider content URI, with read access granted to the
        // installer, and that authority must be declared in the manifest. FLAG_ACTIVITY_NEW_TASK
        // is needed because the activity is started from a service context.
        intent.setDataAndType(FileProvider.getUriForFile(context,"com.telnovex.timer.my.provider", apkfile),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UpdateBinder();
    }

    // 设置回调接口
    public void setListener(UpdateDownloadListener listener) {
        this.listener = listener;
    }

    // 一旦设置了url,就启动下载
    public void startUpdate(String url, String fileName) {
        // Existing files in the save folder are deleted before each download. apkPath is a plain
        // concatenation, so saveDir must end with a separator. A null url keeps the previous
        // downloadUrl.
        saveDir = StorageUtils.getSaveDir(this);
        File sdDir = new File(saveDir);
        if (!sdDir.exists()) {
            sdDir.mkdirs();
        } else {
            MediaFiles.clearFiles(sdDir);
        }
        apkPath = saveDir + fileName;
        if (url != null) {
            downloadUrl = url;
        }
        // Both counters start at zero so the first 1% step is reported.
        progress = 0;
        lastReportedProgress = 0;
        // 开启下载线程
        new Thread() {
            @Override
            public void run() {
                // 开始下载
                downloadFinished = false;
                startDownload();
            };
        }.start();
    }

}
