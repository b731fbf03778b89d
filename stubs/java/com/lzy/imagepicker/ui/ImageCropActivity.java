// Stand-in for the lzy ImagePicker library (com.lzy.widget:imagepicker): crops the first chosen image
// to the picker's frame and output size, and returns the cropped file as the picker's result.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageCropActivity extends Activity {
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<ImageItem> selected = picker.getSelectedImages();
        Bitmap bitmap = selected.isEmpty() ? null : decode(selected.get(0).path);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropImageView = new CropImageView(this);
        cropImageView.setFocusStyle(picker.getStyle());
        cropImageView.setFocusWidth(picker.getFocusWidth());
        cropImageView.setFocusHeight(picker.getFocusHeight());
        cropImageView.setImageBitmap(bitmap);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        root.addView(cropImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> saveCrop());
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    /** Decodes the image at no more than about 2048 pixels a side. */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private void saveCrop() {
        ImagePicker picker = ImagePicker.getInstance();
        Bitmap cropped = cropImageView.getCropBitmap(picker.getOutPutX(), picker.getOutPutY(), picker.isSaveRectangle());
        if (cropped == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean round = picker.getStyle() == CropImageView.Style.CIRCLE && !picker.isSaveRectangle();
        File file = new File(ImagePicker.pickerDir(this), "CROP_" + System.currentTimeMillis() + (round ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(round ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        picker.clearSelectedImages();
        picker.addSelectedImageItem(0, item, true);
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
