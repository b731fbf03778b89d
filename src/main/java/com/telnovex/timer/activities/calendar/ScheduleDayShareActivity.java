/*
 * Draws one day's schedule entries into an image and passes it to the system share chooser.
 * initViews checks the intent extras, fills in the title, the icon, the date line and one note
 * view per time/content pair, and then posts shareBitmap so it runs after layout. shareBitmap
 * captures the full scroll content with captureScrollView, saves it as a PNG with
 * saveBitmapToCache and shares it through a FileProvider URI. Any capture or save failure shows a
 * toast and closes the screen.
 */
package com.telnovex.timer.activities.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.User;

import app.util.ImageLoader2;
import app.util.DateUtils;
import app.util.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.binding.ScrollPageBinding;

import app.prefs.AppSettings;

public class ScheduleDayShareActivity extends BaseActivity<ScrollPageBinding> {

    public static final String EXTRA_DATE = "extra_date";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SUBTITLE = "extra_subtitle";
    /**
     * EXTRA_TIMES and EXTRA_CONTENTS are parallel lists: entry i pairs times[i] with contents[i].
     */
    public static final String EXTRA_TIMES = "extra_times";
    public static final String EXTRA_CONTENTS = "extra_contents";

    /**
     * Makes shareBitmap run at most once per activity instance, even if it is posted or called
     * again.
     */
    public boolean shareStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.I0;
    }

    @Override
    public void initViews() {
        setStatusBarStyle(true, R.color.F);

        String date = getIntent().getStringExtra(EXTRA_DATE);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String subtitle = getIntent().getStringExtra(EXTRA_SUBTITLE);
        ArrayList<String> times = getIntent().getStringArrayListExtra(EXTRA_TIMES);
        ArrayList<String> contents = getIntent().getStringArrayListExtra(EXTRA_CONTENTS);

        if (times == null) {
            times = new ArrayList<>();
        }
        if (contents == null) {
            contents = new ArrayList<>();
        }

        // Both lists must be non-empty and the same length for the index pairing to work; for
        // example, 3 times with 2 contents shows a toast and closes the screen.
        if (times.isEmpty() || contents.isEmpty() || times.size() != contents.size()) {
            ToastHelper.showTimed(this, getString(R.string.tj));
            finish();
            return;
        }

        if (name == null) {
            name = "";
        }

        // An empty title falls back to a formatted string built from the name, which has already
        // been turned into "" when it was null.
        binding.bodyText.setText(TextUtils.isEmpty(title) ? getString(R.string.Hp, name) : title);

        Device currentDevice = AppSettings.getCurrentDevice(this);
        String iconUrl = null;
        // The icon comes from the current device's favicon, otherwise from the user's favicon; if
        // neither exists the image view is left as it is.
        if (currentDevice != null && !TextUtils.isEmpty(currentDevice.getFavico_url())) {
            iconUrl = currentDevice.getFavico_url();
        } else {
            User user = AppSettings.getUser(this);
            if (user != null && !TextUtils.isEmpty(user.getFavicon())) {
                iconUrl = user.getFavicon();
            }
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader2.loadDefaultImage(this, iconUrl, binding.imageView);
        }

        String displayDate = date;
        if (date != null) {
            // The date is parsed as yyyy-MM-dd and reformatted with a weekday appended; if that
            // throws, the raw date string is shown instead.
            try {
                displayDate = DateUtils.convertDateFormat(date, "yyyy-MM-dd", getString(R.string.l7)) + " " + DateUtils.getWeekDay(date);
            } catch (Exception ignored) {
            }
        }
        if (displayDate == null) {
            displayDate = "";
        }

        // A subtitle, when one is given, replaces the date line completely.
        binding.titleText.setText(TextUtils.isEmpty(subtitle) ? displayDate : subtitle);

        for (int i = 0; i < times.size(); i++) {
            String time = times.get(i);
            String content = contents.get(i);
            binding.contentLayout.addView(NoteTextHelper.createNoteView(this, time, content));
        }

        // Capture only after the content has been laid out.
        binding.scrollView.post(() -> shareBitmap());
    }

    public final void shareBitmap() {
        if (shareStarted) {
            return;
        }
        shareStarted = true;

        Bitmap bitmap = captureScrollView(binding.scrollView, R.color.F);
        if (bitmap == null) {
            ToastHelper.showTimed(this, getString(R.string.O9));
            finish();
            return;
        }

        File imageFile = saveBitmapToCache(bitmap);
        if (imageFile == null) {
            ToastHelper.showTimed(this, getString(R.string.O9));
            finish();
            return;
        }

        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read this cache file through the
        // content URI.
        Uri imageUri = FileProvider.getUriForFile(this, "com.telnovex.timer.my.provider", imageFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.Ws)));
    }

    /**
     * Returns null when the view is null, has no width yet (it has not been laid out) or has no
     * child; otherwise it returns a bitmap of the whole content, not just the visible part.
     */
    public final Bitmap captureScrollView(NestedScrollView scrollView, int backgroundColorRes) {
        if (scrollView == null) {
            return null;
        }

        int viewWidth = scrollView.getWidth();
        if (viewWidth <= 0) {
            return null;
        }

        View content = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0) : null;
        if (content == null) {
            return null;
        }

        // Measuring at the exact width with an unspecified height yields the content's full
        // natural height instead of the height of the visible window.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(widthSpec, heightSpec);

        // Takes the larger of the two heights so the image covers at least the visible area;
        // content measuring 800 in a 1200-pixel view gives a 1200-pixel bitmap filled with the
        // background.
        int totalHeight = Math.max(content.getMeasuredHeight(), scrollView.getHeight());
        if (totalHeight <= 0) {
            return null;
        }

        content.layout(0, 0, viewWidth, totalHeight);

        Bitmap bitmap = Bitmap.createBitmap(viewWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is painted first so any transparent parts of the content come out in the
        // chosen color rather than as transparent pixels.
        canvas.drawColor(ContextCompat.getColor(this, backgroundColorRes));

        // The original bounds are saved here so the on-screen layout can be restored right after
        // drawing.
        int left = scrollView.getLeft();
        int top = scrollView.getTop();
        int right = scrollView.getRight();
        int bottom = scrollView.getBottom();

        // Temporarily expand the scroll view to draw its full content, then restore it.
        scrollView.layout(0, 0, viewWidth, totalHeight);
        scrollView.draw(canvas);
        scrollView.layout(left, top, right, bottom);

        return bitmap;
    }

    /**
     * Writes into the "share" folder under the cache directory, with a timestamp-based name so
     * repeated shares do not overwrite each other; returns null if the folder, the encoding or the
     * stream fails.
     */
    public final File saveBitmapToCache(Bitmap bitmap) {
        File shareDir = new File(getCacheDir(), "share");
        if (!shareDir.exists() && !shareDir.mkdirs()) {
            return null;
        }

        File imageFile = new File(shareDir, "schedule_day_share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                return null;
            }
            outputStream.flush();
        } catch (Exception e) {
            return null;
        }
        return imageFile;
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public ScrollPageBinding createBinding() {
        return ScrollPageBinding.inflate(getLayoutInflater());
    }
}
