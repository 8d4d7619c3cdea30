/*
 * An Android service that hosts the download engine. On creation it registers itself as the shared
 * download context and copies the progress-step and progress-time settings into DownloadUtils. It
 * then builds a DownloadServiceHandler around a new DownloadManager. Bind, start and destroy calls
 * are forwarded to that handler through engineRef, and bind and start first recreate it if the
 * reference is empty. SharedMainProcessService is a subclass that adds no behaviour.
 */
package com.obnotro.livchat.module.download.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.lang.ref.WeakReference;

import downloadservice.DownloadManager;
import downloadservice.DownloadServiceHandler;
import downloadservice.ServiceHandler;

import downloader.DownloadContext;
import downloader.DownloadProperties;
import downloader.DownloadUtils;

@SuppressLint("Registered")
public class FileDownloadService extends Service {
    /**
     * The handler is also held strongly by the service, so it is not cleared while the service
     * lives; each entry point still recreates it when get() returns null.
     */
    public WeakReference<ServiceHandler> engineRef;

    private DownloadServiceHandler engine;

    /**
     * Replaces both the strong field and engineRef with a new handler and a new DownloadManager,
     * so any earlier handler is simply dropped.
     */
    public final void createEngine() {
        DownloadManager iDownloadManager = new DownloadManager();
        new WeakReference(this);
        DownloadServiceHandler downloadServiceConnectChanger = new DownloadServiceHandler(iDownloadManager);
        this.engine = downloadServiceConnectChanger;
        this.engineRef = new WeakReference(downloadServiceConnectChanger);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        if (this.engineRef.get() == null) {
            this.createEngine();
        }

        this.engineRef.get().handleBind();
        return (IBinder)null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // This is set first because the process checks below read DownloadContext.context.
        DownloadContext.context = this;

        try {
            DownloadProperties initConfig = DownloadProperties.Holder.INSTANCE;
            int minProgressStep = initConfig.minProgressStep;
            // The settings are stored only inside the downloader process. Elsewhere the exception
            // skips the remaining assignments and is only printed, so onCreate still goes on to
            // createEngine.
            if (!DownloadUtils.isDownloaderProcess(DownloadContext.context)) {
                throw new IllegalAccessException("This value is used in the :filedownloader process, so set this value in your process is without effect. You can add 'process.non-separate=true' in 'filedownloader.properties' to share the main process to FileDownloadService. Or you can configure this value in 'filedownloader.properties' by 'download.min-progress-step'.");
            }

            DownloadUtils.minProgressStep = minProgressStep;
            long minProgressTime = initConfig.minProgressTime;
            if (!DownloadUtils.isDownloaderProcess(DownloadContext.context)) {
                throw new IllegalAccessException("This value is used in the :filedownloader process, so set this value in your process is without effect. You can add 'process.non-separate=true' in 'filedownloader.properties' to share the main process to FileDownloadService. Or you can configure this value in 'filedownloader.properties' by 'download.min-progress-time'.");
            }

            DownloadUtils.minProgressTime = minProgressTime;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The engine is built after the settings are stored, so it starts with the configured
        // progress values.
        this.createEngine();
    }

    @Override
    public final void onDestroy() {
        // Unlike bind and start, destroy never creates a handler; if there is none, there is
        // nothing to tear down.
        if (this.engineRef.get() != null) {
            this.engineRef.get().onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (this.engineRef.get() == null) {
            this.createEngine();
        }

        if (this.engineRef.get() != null) {
            this.engineRef.get().handleStart();
        }

        // 1 is Service.START_STICKY: if the system kills the service, it may restart it later with
        // a null intent.
        return 1;
    }

    /**
     * Reuses every lifecycle method of the parent unchanged.
     */
    public static class SharedMainProcessService extends FileDownloadService {
    }
}
