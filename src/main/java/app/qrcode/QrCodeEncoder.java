/*
 * Renders text as a square QR code bitmap with ZXing. The content is encoded to a BitMatrix using
 * the UTF-8 charset, set modules are copied as opaque black into a pixel array, and the array is
 * loaded into an ARGB_8888 bitmap. A WriterException from encoding propagates to the caller.
 */
package app.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码Bitmap生成器
 */
public final class QrCodeEncoder {

	public static final int BLACK = 0xff000000;

	public static Bitmap createQrBitmap(String content, int widthAndHeight) throws WriterException {
		Hashtable<EncodeHintType, String> hints = new Hashtable<>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
				widthAndHeight, widthAndHeight, hints);

		// The matrix's own dimensions are used, since ZXing can return a matrix larger than the
		// requested size.
		int width = matrix.getWidth(), height = matrix.getHeight();
		// Unset pixels stay 0, which is fully transparent rather than white. The array is
		// row-major: with width 200, module (3, 2) lands at index 2*200+3 = 403.
		int[] pixels = new int[width * height];

		for (int h = 0; h < height; h++) {
			for (int w = 0; w < width; w++) {
				if (matrix.get(w, h)) {// 将每一个像素添加到像素数当中，注意是否需要偏移量
					pixels[h * width + w] = BLACK;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;
	}
}
