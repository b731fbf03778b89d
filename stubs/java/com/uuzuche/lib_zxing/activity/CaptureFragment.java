// Stand-in for the uuzuche lib_zxing library (cn.yipianfengye.android:zxing-library): shows the
// camera preview and decodes its frames with the served com.google.zxing:core until a code is read.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** The camera a capture screen has open, for CodeUtils.isLightEnable. */
    static Camera openCamera;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private ExecutorService decoder;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Camera camera;
    private boolean done;

    public CaptureFragment() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID, 0);
        View root = layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
        SurfaceView surfaceView = root == null ? null : find(root, SurfaceView.class);
        if (surfaceView == null) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            surfaceView = new SurfaceView(inflater.getContext());
            frame.addView(surfaceView);
            frame.addView(new ViewfinderView(inflater.getContext(), null));
            root = frame;
        }
        surfaceView.getHolder().addCallback(this);
        return root;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
            return;
        }
        openCamera = camera;
        decoder = Executors.newSingleThreadExecutor();
        done = false;
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (decoder != null) {
            decoder.shutdownNow();
            decoder = null;
        }
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            if (openCamera == camera) {
                openCamera = null;
            }
            camera = null;
        }
    }

    /** Decodes one preview frame off the main thread; asks for the next frame until a code is read. */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        ExecutorService executor = decoder;
        if (data == null || size == null || executor == null) {
            return;
        }
        int width = size.width;
        int height = size.height;
        executor.execute(() -> {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = null;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // No code in this frame.
            } finally {
                reader.reset();
            }
            Result found = result;
            mainHandler.post(() -> onDecoded(found, source));
        });
    }

    private void onDecoded(Result result, PlanarYUVLuminanceSource source) {
        if (done || camera == null) {
            return;
        }
        if (result == null) {
            camera.setOneShotPreviewCallback(this);
            return;
        }
        done = true;
        int[] pixels = source.renderThumbnail();
        Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // Unlike lib_zxing, whose capture fragment beeps and vibrates when a code is read and
        // sends a result with empty text to onAnalyzeFailed, this stub makes no sound or vibration
        // and passes any decoded text, empty or not, to onAnalyzeSuccess. Here onAnalyzeFailed is
        // called only when the camera cannot be opened or started.
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(bitmap, result.getText());
        }
    }
}
