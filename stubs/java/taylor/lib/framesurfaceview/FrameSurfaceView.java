// Stand-in for the taylor FrameSurfaceView library (taylor.lib.framesurfaceview), which no registry
// here serves: a SurfaceView that plays a list of drawable frames once, spread over the given
// duration, on a drawing thread of its own, and keeps the last frame on screen.
package taylor.lib.framesurfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class FrameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final List<Integer> bitmapIds = new ArrayList<>();
    private int duration;
    private boolean surfaceReady;
    private boolean playRequested;
    private Thread drawThread;

    public FrameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    public void setBitmapIds(List<Integer> ids) {
        bitmapIds.clear();
        if (ids != null) {
            bitmapIds.addAll(ids);
        }
    }

    /** The time, in milliseconds, that all the frames together take. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void startPlaying() {
        stopPlaying();
        playRequested = true;
        if (surfaceReady) {
            startThread();
        }
    }

    public void stopPlaying() {
        playRequested = false;
        Thread thread = drawThread;
        drawThread = null;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void startThread() {
        final List<Integer> frames = new ArrayList<>(bitmapIds);
        final long frameTime = frames.isEmpty() ? 0 : Math.max(1, duration / frames.size());
        drawThread = new Thread(() -> {
            for (int id : frames) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                long start = System.currentTimeMillis();
                drawFrame(BitmapFactory.decodeResource(getResources(), id));
                long rest = frameTime - (System.currentTimeMillis() - start);
                if (rest > 0) {
                    try {
                        Thread.sleep(rest);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "FrameSurfaceView");
        drawThread.start();
    }

    /** Draws the frame scaled to fit and centred. */
    private void drawFrame(Bitmap frame) {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (frame != null && frame.getWidth() > 0 && frame.getHeight() > 0) {
                float scale = Math.min((float) canvas.getWidth() / frame.getWidth(), (float) canvas.getHeight() / frame.getHeight());
                int w = Math.round(frame.getWidth() * scale);
                int h = Math.round(frame.getHeight() * scale);
                int left = (canvas.getWidth() - w) / 2;
                int top = (canvas.getHeight() - h) / 2;
                canvas.drawBitmap(frame, null, new Rect(left, top, left + w, top + h), null);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
        if (frame != null) {
            frame.recycle();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (playRequested && drawThread == null) {
            startThread();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopPlaying();
    }
}
