/*
 * A full-screen overlay that sits on an activity's content view in one of two states: a faintly
 * dimmed menu state showing an arc menu, a backdrop and a title, and a darker input state showing
 * a bottom panel with a multi-line text field and cancel, extra and send buttons. attachTo adds it
 * to the content root, resets it to the menu state and registers a global layout listener. show
 * switches to the input state, and dismiss hides the keyboard and detaches the overlay. Button
 * clicks go to the InputOverlayListener given to the constructor. On each layout pass,
 * adjustForKeyboard keeps the panel above the soft keyboard, while onMeasure sizes the menu parts
 * from the overlay width.
 */
package com.telnovex.timer.im.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.telnovex.timer.R;
import com.telnovex.timer.views.ArcMenuView;

public final class ArcInputOverlay extends FrameLayout {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    public static final int MODE_SECONDARY = 2;

    public final View backdrop;
    public final TextView titleText;
    public final FrameLayout overlayContent;
    public final ArcMenuView arcMenu;
    public final LinearLayout inputPanel;
    public final EditText messageInput;
    public final TextView hintText;
    public final Button sendButton;
    /**
     * Scratch buffers reused on every call to attachTo and adjustForKeyboard.
     */
    public final Rect visibleFrame = new Rect();
    public final int[] locationOnScreen = new int[2];
    /**
     * Kept in a field so removeOnGlobalLayoutListener gets the same instance that was added; a
     * fresh method reference would be a different object and would not be removed.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::adjustForKeyboard;
    /**
     * Set around programmatic setText calls so the TextWatcher does not count them as typing.
     */
    public boolean isUpdatingText;
    /**
     * True once the user has typed; setDraft then leaves the field alone. attachTo and show reset
     * it.
     */
    public boolean hasUserInput;
    /**
     * Screen y of the root view's bottom edge, taken in attachTo; adjustForKeyboard subtracts the
     * IME inset from it to find the keyboard's top.
     */
    public int rootBottomY;

    public interface InputOverlayListener {
        void send(String text);
        void onExtraClick();
        void cancel();
    }

    public ArcInputOverlay(Context context, InputOverlayListener listener) {
        super(context);
        // ARGB black at alpha 0x1A, a faint dim for the menu state; show raises it to 0xB3.
        setBackgroundColor(0x1A000000);

        // Holds the menu-state views so one visibility change hides or shows the arc menu,
        // backdrop and title together; their layout params are assigned in onMeasure.
        overlayContent = new FrameLayout(context);
        addView(overlayContent, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        arcMenu = new ArcMenuView(context, null);
        arcMenu.setRightLabel(context.getString(R.string.W4));
        overlayContent.addView(arcMenu);

        // Added after the arc menu, so it draws over it; the title is added last and draws on top
        // of both.
        backdrop = new View(context);
        backdrop.setBackgroundResource(R.drawable.De);
        overlayContent.addView(backdrop);

        titleText = new TextView(context);
        titleText.setTextColor(0xFF000000);
        titleText.setTextSize(16f);
        titleText.setGravity(Gravity.CENTER);
        overlayContent.addView(titleText);

        inputPanel = new LinearLayout(context);
        inputPanel.setOrientation(LinearLayout.VERTICAL);
        inputPanel.setBackgroundColor(0xFF444444);
        inputPanel.setPadding(dp(18), dp(12), dp(18), dp(24));
        // Added to the overlay itself rather than overlayContent, so it stays visible when
        // overlayContent is GONE; adjustForKeyboard drives its bottom margin.
        addView(inputPanel, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        messageInput = new EditText(context);
        messageInput.setSingleLine(false);
        // Five lines at most; adjustForKeyboard also caps the pixel height.
        messageInput.setMaxLines(5);
        messageInput.setTextSize(20f);
        messageInput.setTextColor(0xFF273416);
        messageInput.setGravity(Gravity.TOP | Gravity.START);
        messageInput.setPadding(dp(18), dp(18), dp(18), dp(18));
        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setColor(0xFFA6D12C);
        inputBackground.setCornerRadius(dp(18));
        messageInput.setBackground(inputBackground);
        messageInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageInput.setHint(R.string.R4);
        inputPanel.addView(messageInput, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        hintText = new TextView(context);
        hintText.setTextSize(13f);
        hintText.setTextColor(0xFFFFFFFF);
        hintText.setPadding(0, dp(8), 0, dp(16));
        inputPanel.addView(hintText);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        inputPanel.addView(buttonRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(64)));

        ImageButton cancelButton = createCircleButton(context, R.drawable.ga, R.string.Q4);
        cancelButton.setOnClickListener(view -> listener.cancel());
        buttonRow.addView(cancelButton, new LinearLayout.LayoutParams(dp(56), dp(56)));
        // Two equal-weight spaces share the leftover width, pushing cancel to the left edge and
        // send to the right with the extra button between.
        buttonRow.addView(new Space(context), new LinearLayout.LayoutParams(0, 1, 1f));

        ImageButton alternateButton = createCircleButton(context, R.drawable.W0, R.string.S4);
        alternateButton.setOnClickListener(view -> listener.onExtraClick());
        buttonRow.addView(alternateButton, new LinearLayout.LayoutParams(dp(56), dp(56)));
        buttonRow.addView(new Space(context), new LinearLayout.LayoutParams(0, 1, 1f));

        sendButton = new Button(context);
        sendButton.setText(R.string.V4);
        GradientDrawable sendBackground = new GradientDrawable();
        sendBackground.setColor(Color.WHITE);
        sendBackground.setCornerRadius(dp(28));
        sendButton.setBackground(sendBackground);
        sendButton.setTextColor(0xFF222222);
        sendButton.setOnClickListener(view -> sendInput(listener));
        buttonRow.addView(sendButton, new LinearLayout.LayoutParams(dp(108), dp(56)));

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made by show or setDraft happen while isUpdatingText is set and do not
                // mark user input.
                if (!isUpdatingText) hasUserInput = true;
                // Send is enabled only when the trimmed text is non-empty; a field holding only
                // spaces keeps it disabled and greyed.
                sendButton.setEnabled(!s.toString().trim().isEmpty());
                sendButton.setTextColor(sendButton.isEnabled() ? 0xFF222222 : 0xFF777777);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void attachTo(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Repeated calls reuse the overlay already in the tree instead of adding it twice.
        if (getParent() == null) {
            root.addView(this, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        setBackgroundColor(0x1A000000);
        setVisibility(VISIBLE);
        bringToFront();
        hasUserInput = false;
        // Not clickable in menu state, so the overlay does not consume touches outside its
        // children; show makes it clickable.
        setClickable(false);
        overlayContent.setVisibility(VISIBLE);
        inputPanel.setVisibility(GONE);
        setMode(MODE_DEFAULT);
        getRootView().getLocationOnScreen(locationOnScreen);
        // Example: root at screen y 0 with height 2000 gives rootBottomY 2000.
        rootBottomY = locationOnScreen[1] + getRootView().getHeight();
        // Removing before adding keeps repeated attachTo calls from registering the listener more
        // than once.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void show() {
        setBackgroundColor(0xB3000000);
        setClickable(true);
        overlayContent.setVisibility(GONE);
        inputPanel.setVisibility(VISIBLE);
        // Clearing the text under isUpdatingText keeps hasUserInput false, so a later setDraft can
        // still fill the field.
        isUpdatingText = true;
        messageInput.setText("");
        isUpdatingText = false;
        hasUserInput = false;
        messageInput.clearFocus();
        hintText.setText(R.string.X4);
        // Posted so the keyboard adjustment runs after the panel's visibility change has been laid
        // out and getHeight is current.
        post(this::adjustForKeyboard);
    }

    public void dismiss() {
        // Removed first so no adjustment runs while the overlay is being hidden and detached.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        }
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    public void setMode(int mode) {
        // Any mode other than 1 or 2 shows the default title but is still passed to the arc menu
        // unchanged.
        arcMenu.setCurrentAction(mode);
        titleText.setText(mode == MODE_ALTERNATE ? R.string.T4
                : mode == MODE_SECONDARY ? R.string.U4 : R.string.M4);
    }

    public void setDraft(String draft) {
        // The draft replaces the text only if the user has not typed, and the cursor moves to its
        // end; the hint changes either way.
        if (!hasUserInput) {
            isUpdatingText = true;
            messageInput.setText(draft);
            messageInput.setSelection(messageInput.length());
            isUpdatingText = false;
        }
        hintText.setText(R.string.R4);
    }

    public void resetHint() {
        hintText.setText(R.string.Y4);
    }

    // Lifts the input panel above the soft keyboard, using the visible frame and the IME insets.
    public final void adjustForKeyboard() {
        // Does nothing while detached or in menu state, because only the input panel is moved.
        if (getParent() == null || inputPanel.getVisibility() != VISIBLE) return;
        getWindowVisibleDisplayFrame(visibleFrame);
        getLocationOnScreen(locationOnScreen);
        // First estimate: how far the overlay's bottom extends past the visible window frame.
        // Example: overlay at y 0, height 2000, frame bottom 1200 gives 800.
        int imeHeight = Math.max(0, locationOnScreen[1] + getHeight() - visibleFrame.bottom);
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        // When the IME inset reports a visible keyboard, the larger estimate wins. Example:
        // rootBottomY 2000 and inset 900 put the keyboard top at 1100, so 2000 minus 1100 gives
        // 900, replacing 800.
        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
            int keyboardTopY = rootBottomY - insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            imeHeight = Math.max(imeHeight, locationOnScreen[1] + getHeight() - keyboardTopY);
        }
        // Gaps under 80dp count as no keyboard, so small differences do not lift the panel.
        if (imeHeight < dp(80)) imeHeight = 0;
        FrameLayout.LayoutParams panelParams =
                (FrameLayout.LayoutParams) inputPanel.getLayoutParams();
        // Params are reapplied only on change; setLayoutParams requests a layout, which fires the
        // global layout listener again, so an unconditional set would loop.
        if (panelParams.bottomMargin != imeHeight) {
            panelParams.bottomMargin = imeHeight;
            inputPanel.setLayoutParams(panelParams);
        }
        // Leaves 160dp above the keyboard with a 48dp floor. Example at density 1: height 2000 and
        // IME 900 give 940.
        int maxInputHeight = Math.max(dp(48), getHeight() - imeHeight - dp(160));
        if (messageInput.getMaxHeight() != maxInputHeight) {
            messageInput.setMaxHeight(maxInputHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The backdrop is 150dp wider than the overlay and overflows both sides while centred;
        // menuHeight keeps a 615:312 ratio. Example at density 1 and width 1080: size 1230,
        // menuHeight round(1230 × 312 / 615) = 624.
        int size = MeasureSpec.getSize(widthMeasureSpec) + dp(150);
        int menuHeight = Math.round(size * 312f / 615f);
        FrameLayout.LayoutParams backdropParams =
                new FrameLayout.LayoutParams(size, menuHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The negative margin pushes the backdrop 100dp below the overlay's bottom edge.
        backdropParams.bottomMargin = -dp(100);
        backdrop.setLayoutParams(backdropParams);

        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, dp(126), Gravity.BOTTOM);
        // With the example numbers, the arc menu sits 474 pixels up and the title 462, so both
        // track the backdrop's height.
        menuParams.bottomMargin = menuHeight - dp(150);
        arcMenu.setLayoutParams(menuParams);

        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM);
        titleParams.bottomMargin = menuHeight - dp(162);
        titleText.setLayoutParams(titleParams);
        // Params are set before super.onMeasure so the children are measured with them in this
        // same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Oval grey button with its icon scaled inside 16dp padding; the description string is used
     * for accessibility.
     */
    public final ImageButton createCircleButton(Context context, int drawable, int description) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(drawable);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setPadding(dp(16), dp(16), dp(16), dp(16));
        button.setContentDescription(context.getString(description));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xFFBFBFBF);
        button.setBackground(background);
        return button;
    }

    private void sendInput(InputOverlayListener listener) {
        String input = messageInput.getText().toString().trim();
        // Blank or whitespace-only text never reaches the listener; sent text is trimmed.
        if (!input.isEmpty()) listener.send(input);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. Example at density 2.75: dp(18) is
     * 49.5, rounding to 50.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
