/*
 * Presents a rectangle of a larger grey buffer (one byte per pixel, row stride dataWidth) as a
 * ZXing LuminanceSource, keeping the caller's array rather than copying it. getRow, getMatrix and
 * renderBitmap all find the crop's first pixel at top * dataWidth + left and step down by
 * dataWidth per row. Only the first dataWidth * dataHeight bytes of the array are ever read.
 */
package app.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataHeight;
    public final int dataWidth;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Only the right and bottom edges are checked: in a 640-wide frame, left 10 with width 630
        // fits, while width 631 throws.
        if (width + left <= dataWidth && height + top <= dataHeight) {
            this.data = yuvData;
            this.dataWidth = dataWidth;
            this.dataHeight = dataHeight;
            this.left = left;
            this.top = top;
            return;
        }
        throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }

    public int getDataHeight() {
        return this.dataHeight;
    }

    public int getDataWidth() {
        return this.dataWidth;
    }

    public Bitmap renderBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        byte[] yuv = this.data;
        // Index of the crop's top-left pixel, e.g. top 2, left 3 and dataWidth 640 give 2 * 640 +
        // 3 = 1283.
        int inputOffset = (this.top * this.dataWidth) + this.left;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                // Spread the grey value over R, G and B and make the pixel opaque
                pixels[outputOffset + x] = ((yuv[inputOffset + x] & 255) * 65793) | 0xff000000;
            }
            // Advance by the full source stride, not the crop width, to reach the same column on
            // the next row.
            inputOffset += this.dataWidth;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // When the crop covers the whole buffer, the backing array itself is returned, so writes
        // by the caller change this source.
        if (width == this.dataWidth && height == this.dataHeight) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = (this.top * this.dataWidth) + this.left;
        // Full-width rows lie back to back in the source, so one copy of width * height bytes
        // suffices.
        if (width == this.dataWidth) {
            System.arraycopy(this.data, inputOffset, matrix, 0, area);
            return matrix;
        }
        byte[] yuv = this.data;
        for (int y = 0; y < height; y++) {
            // Output row y starts at y * width, packing the crop rows with no gaps.
            System.arraycopy(yuv, inputOffset, matrix, y * width, width);
            inputOffset += this.dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's array is reused when it is long enough; bytes past width in a longer array
        // are left as they were.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y of the crop starts at (y + top) * dataWidth + left, e.g. y 1, top 2, dataWidth
        // 640, left 3 gives 1923.
        System.arraycopy(this.data, ((y + this.top) * this.dataWidth) + this.left, row, 0, width);
        return row;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }
}
