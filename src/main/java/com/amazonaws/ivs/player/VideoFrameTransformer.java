/*
 * Takes video frames that arrive on a SurfaceTexture-backed input Surface and draws them with
 * OpenGL onto an output Surface. init must run first: it picks or creates the Handler that
 * delivers frame callbacks and sample submissions, and creates a single-thread executor for all GL
 * work, an offscreen EGL surface and the external-texture shader. createInputSurface builds the
 * external texture and input Surface, and setOutputSurface wraps the destination. onFrameAvailable
 * and submitVideoSample coordinate through sampleInFlight and samplesToBeRendered on the handler
 * thread, and release shuts the executor down before freeing GL objects.
 */
package com.amazonaws.ivs.player;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * A helper class to consume a frame available and transform it into an output {@link Surface} destination
 */
final class VideoFrameTransformer implements SurfaceTexture.OnFrameAvailableListener, Releasable, Experimental {

    /**
     * Failures from EGL and GL steps are reported here instead of being thrown.
     */
    private Consumer<RuntimeException> errorCallback;
    private Consumer<Object> analyticsCallback;
    private Performance.Monitor performanceMonitor;

    /**
     * onFrameAvailable callbacks and the work posted by submitVideoSample run on this handler's
     * thread.
     */
    private Handler renderHandler;

    /**
     * Created by init only when no handler is passed in, and quit in release.
     */
    private HandlerThread renderThreadOrchestrator;
    /**
     * A single thread, so GL work runs one task at a time in submission order.
     */
    private ExecutorService renderExecutor;
    private EGLManager eglManager;
    private HardwareInfo info;

    // input surface that receives the frames to transform
    private Surface inputSurface = null;
    /**
     * Wraps textureExternal; frames written to inputSurface are latched into that texture by
     * updateTexImage.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Its transform and presentation timestamp are refreshed on each capture and read by the
     * shader draw.
     */
    private GLManager.Texture textureExternal;

    // output surface to which this transformer renders
    private EGLManager.IVSSurface outputRenderSurface = null;
    /**
     * Created in init and made current for GL work when no output surface exists.
     */
    private EGLSurface offscreenSurface = null;
    private GLManager.Shader textureExternalShader ;

    /**
     * Future of the sample render most recently started; null means a new sample can start at
     * once.
     */
    private Future<VideoSample> sampleInFlight = null;
    /**
     * Sample renders waiting their turn; each onFrameAvailable call starts at most one of them.
     */
    private final Queue<Callable<VideoSample>> samplesToBeRendered = new LinkedList<>();

    /**
     * Counts drawn frames; each 1800th frame (30*60) triggers a status event and a timer reset.
     */
    private long FrameIndex = 0;

    /**
     * Only stores the callbacks; init must run before other methods, since the handler, executor
     * and EGL manager are still null.
     */
    VideoFrameTransformer(@NonNull Consumer<RuntimeException> errorCallback, @NonNull Consumer<Object> analyticsCallback) {
        this.errorCallback = errorCallback;
        this.analyticsCallback = analyticsCallback;
        this.performanceMonitor = new Performance.Monitor();
    }

    /**
     * Frees any previous input surface, texture and SurfaceTexture, then creates a new external
     * texture with the offscreen surface current. On failure the error is reported and null is
     * returned.
     */
    Surface createInputSurface() {
        try (Performance.Trackable perfTime = performanceMonitor.time("createInputSurface")) {
            if (inputSurface != null) {
                inputSurface.release();
                surfaceTexture.release();
                textureExternal.release();
            }
            return eglManager.currentCall(() -> {
                return GLManager.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            }, offscreenSurface).fold(err -> {
                errorCallback.accept(err);
                return null;
            }, (textureExternal) -> {
                this.textureExternal = textureExternal;
                surfaceTexture = new SurfaceTexture(textureExternal.id);
                // Passing renderHandler makes frame callbacks arrive on that handler's thread.
                surfaceTexture.setOnFrameAvailableListener(this, renderHandler);
                inputSurface = new Surface(surfaceTexture);
                return inputSurface;
            });
        }
    }

    @Override
    public Experiments.Experiment getDescription() {
        return Experiments.Experiment.ANDROID_GPU;
    }

    /**
     * Returns true only when both the offscreen surface and the shader are created. The handler
     * and executor are set up even when it fails.
     */
    boolean init(@Nullable final Handler renderHandler, @NonNull EGLManager eglManager, @NonNull HardwareInfo info) {
        boolean success = false;
        try (Performance.Trackable perfTime = performanceMonitor.time("init")) {
            if (renderHandler == null) {
                // no handler given: run our own orchestrator thread at display priority
                renderThreadOrchestrator = new HandlerThread("RenderOrchestrator", Process.THREAD_PRIORITY_DISPLAY);
                renderThreadOrchestrator.start();
                this.renderHandler = new Handler(renderThreadOrchestrator.getLooper());
            } else {
                this.renderHandler = renderHandler;
            }
            this.eglManager = eglManager;
            this.info = info;
            this.renderExecutor = Executors.newSingleThreadExecutor((runnable) -> {
                Thread thread = new Thread(runnable);
                thread.setName("RenderExecutor");
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            });
            // The shader is built against the offscreen surface because no output surface need
            // exist yet.
            success = eglManager.createEGLOffscreenSurface().fold((error) -> {
                errorCallback.accept(error);
                return false;
            }, (eglSurface) -> {
                offscreenSurface = eglSurface;
                return eglManager.currentCall(() -> {
                    return GLManager.createShader(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                }, offscreenSurface).fold((err) -> {
                    errorCallback.accept(err);
                    return false;
                }, (shader) -> {
                    textureExternalShader = shader;
                    return true;

                });
            });
        }
        // This runs after the try block, so the "init" timer has closed before its snapshot is
        // taken.
        if(success) {
            analyticsCallback.accept(GPUAnalyticsEvent.createInitEvent(info, performanceMonitor.getSnapshot("init")));
        }
        return success;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Computed on the handler thread before submitting, so the executor task uses this
        // snapshot rather than the live state.
        boolean isNotProcessingAnySample = samplesToBeRendered.isEmpty() && sampleInFlight == null;
        try {
            // The rendering work runs on the render executor, where the EGL context is made current.
            renderExecutor.submit(() -> {
                // Capture the latest frame into the external texture.
                eglManager.currentCall(() -> {
                    try(Performance.Trackable perfTime = performanceMonitor.time("capture")) {
                        // Latches the newest frame, then copies its transform matrix and timestamp
                        // into textureExternal so the draw uses them.
                        surfaceTexture.updateTexImage();
                        surfaceTexture.getTransformMatrix(textureExternal.transform);
                        textureExternal.setPresentationTimestamp(surfaceTexture.getTimestamp());
                    }
                }, outputRenderSurface != null ? outputRenderSurface.eglSurface : offscreenSurface);
                // When idle, the frame is drawn in the same task. Otherwise the draw is
                // resubmitted so it runs after sample renders already on the executor.
                if(isNotProcessingAnySample) {
                    // render the captured frame on this thread right away
                    onFrameRendered(this.textureExternal.id, this.textureExternal.targetType, this.textureExternal.presentationTimestamp);
                } else {
                    renderExecutor.submit(() -> {
                        // render the captured frame after the pending work
                        onFrameRendered(this.textureExternal.id, this.textureExternal.targetType, this.textureExternal.presentationTimestamp);
                    });
                }
            });
        } catch (RejectedExecutionException ignored) {
            // This happens when this renderer is released and the executor is shutting down.
        }
        // start the oldest pending video sample, if any
        if (!samplesToBeRendered.isEmpty()) {
            // sampleInFlight is cleared only here, not when its future completes. An empty queue
            // resets it to null, so the next submitVideoSample starts at once.
            sampleInFlight = renderExecutor.submit(samplesToBeRendered.remove());
        } else {
            sampleInFlight = null;
        }
    }

    /**
     * Draws the current external texture to the output surface.
     *
     * @param textureId the OpenGL texture ID of the frame
     * @param textureTarget the type of texture ({@link GLES11Ext#GL_TEXTURE_EXTERNAL_OES} or {@link GLES20#GL_TEXTURE_2D})
     * @param presentationTimestamp the presentation timestamp of this frame
     */
    void onFrameRendered(int textureId, int textureTarget, long presentationTimestamp) {
        // Without an output surface the frame is dropped and FrameIndex is not advanced.
        if (outputRenderSurface == null) {
            return;
        }
        eglManager.currentCall(() -> {
            try(Performance.Trackable perfTime = performanceMonitor.time("render")) {
                // The viewport is set on every frame because setOutputSurface can swap in a
                // surface of a different size.
                GLES20.glViewport(0, 0, outputRenderSurface.width(), outputRenderSurface.height());
                GLException error = textureExternalShader.draw(textureExternal);
                if(error != null) {
                    errorCallback.accept(error);
                }

                if (outputRenderSurface != null) {
                    // The timestamp is scaled by 1000 before it is set on the output surface, so
                    // 33 becomes 33000.
                    outputRenderSurface.setPresentationTimestamp(presentationTimestamp * 1000L);
                    boolean didSwapBuffers = outputRenderSurface.swapBuffers();
                    if (!didSwapBuffers) {
                        errorCallback.accept(new EGLException("EGLSwapBuffers fail", 0));
                    }
                }
            }
        }, outputRenderSurface.eglSurface);

        // For example, on the 1800th drawn frame the status event carries the capture, transform
        // and render snapshots, then the counter and those timers reset.
        if(++FrameIndex >= 30*60) {
            analyticsCallback.accept(GPUAnalyticsEvent.createStatusEvent(info, performanceMonitor.getSnapshot("capture"), performanceMonitor.getSnapshot("transform"), performanceMonitor.getSnapshot("render")));
            FrameIndex = 0;
            performanceMonitor.reset("capture");
            performanceMonitor.reset("transform");
            performanceMonitor.reset("render");

        }
    }

    @Override
    public void release() {
        // After shutdown, later submissions are rejected, which onFrameAvailable ignores. Queued
        // GL work gets up to 5 seconds to finish before GL objects are freed. An interrupt is
        // reported and release carries on.
        renderExecutor.shutdown();
        try {
            renderExecutor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            errorCallback.accept(new RuntimeException(e.getMessage()));
        }
        samplesToBeRendered.clear();
        // release the OpenGL elements
        eglManager.currentCall(()-> {
            samplesToBeRendered.clear();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            if (textureExternal != null) {
                textureExternal.release();
            }
            if(textureExternalShader != null) {
                textureExternalShader.release();
            }
        }, offscreenSurface);
        if (outputRenderSurface != null) {
            outputRenderSurface.release();
        }

        // The offscreen surface is released last because the GL cleanup above needed it current.
        eglManager.releaseSurface(offscreenSurface);
        // the orchestrator thread only exists when no handler was passed to init
        if (renderThreadOrchestrator != null) {
            renderThreadOrchestrator.quitSafely();
        }
    }

    /**
     * The old output wrapper is always released first. A null surface detaches output and returns
     * true, after which frames are dropped. If EGL surface creation fails, the error is reported,
     * false is returned and output stays detached.
     */
    boolean setOutputSurface(Surface surface) {
        if (outputRenderSurface != null) {
            outputRenderSurface.release();
            outputRenderSurface = null;
        }
        if(surface == null) {
            return true ;
        }
        return eglManager.createIVSSurface(surface).fold((err) -> {
            errorCallback.accept(err);
            return false;
        }, (renderSurface) -> {
            this.outputRenderSurface = renderSurface;
            return true;
        });
    }

    /**
     * submits a video sample to be rendered on the output surface
     * @param bufferSample the video sample
     */
    void submitVideoSample(VideoSample bufferSample) {
        // Posting to renderHandler keeps access to sampleInFlight and the queue on the same thread
        // as onFrameAvailable.
        renderHandler.post(() -> {
            // if there's nothing being rendered we issue a render immediately, otherwise the sample is queued
            Callable<VideoSample> renderCallable = () -> {
                // outputRenderSurface is read when the callable runs on the executor, not when it
                // is created.
                eglManager.currentCall(bufferSample::render, outputRenderSurface.eglSurface);
                return bufferSample;
            };
            // For example, a first sample with nothing in flight starts at once. A second one
            // arriving before the next frame callback is queued, and that callback starts it.
            if (sampleInFlight == null) {
                sampleInFlight = renderExecutor.submit(renderCallable);
            } else {
                samplesToBeRendered.add(renderCallable);
            }
        });
    }
}
