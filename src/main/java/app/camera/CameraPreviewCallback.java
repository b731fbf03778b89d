/*
 * Hands one camera preview frame to the Handler last given to setHandler, as a message whose arg1
 * and arg2 are the camera resolution's x and y and whose obj is the raw frame bytes. The handler
 * is dropped after each delivery, so setHandler must be called again before every frame wanted.
 * When oneShot is false, the callback also unregisters itself from the camera on its first frame.
 */
package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

public final class CameraPreviewCallback implements Camera.PreviewCallback {
    public static final String TAG = "g";
    public final CameraManager cameraManager;
    public Handler handler;
    public int messageWhat;
    public final boolean oneShot;

    public CameraPreviewCallback(CameraManager cameraManager, boolean oneShot) {
        this.cameraManager = cameraManager;
        this.oneShot = oneShot;
    }

    public void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = this.cameraManager.getCameraResolution();
        if (!this.oneShot) {
            camera.setPreviewCallback(null);
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(this.messageWhat, resolution.x, resolution.y, data).sendToTarget();
            // Clearing the handler means any later frame is only logged until setHandler supplies
            // a new one.
            this.handler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }
}
