/*
 * Shows the shared state as a status line, a progress indicator, a hint and a cancel button. start
 * begins a request and schedules two callbacks bound to its id: a slow hint after 15 seconds and a
 * fall-back to UNCONFIRMED after three minutes. The terminal calls cancel those callbacks. A
 * completion that carries result text stays shown for 2.5 seconds and then resets to idle. refresh
 * rebuilds every child's visibility and text from the state and resultTextResId, and release stops
 * all of it for good.
 */
package com.telnovex.timer.im.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

public final class AgentProcessingView extends LinearLayout {
    private static final long SLOW_DELAY_MS = 15_000L;
    private static final long TERMINAL_TIMEOUT_MS = 3 * 60_000L;
    private static final long COMPLETE_RESET_DELAY_MS = 2_500L;

    public final AgentProcessingState state = new AgentProcessingState();
    public final View progressView;
    public final TextView statusText;
    public final TextView hintText;
    public final View cancelButton;
    public Runnable slowRunnable;
    public Runnable timeoutRunnable;
    public Runnable resetRunnable;
    /**
     * String resource shown as the status in COMPLETE. 0 means no text, which also hides the whole
     * view in that phase.
     */
    public int resultTextResId;

    public boolean released;

    public AgentProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.P5, this);
        setOrientation(VERTICAL);
        progressView = findViewById(R.id.i);
        statusText = findViewById(R.id.j);
        hintText = findViewById(R.id.g);
        cancelButton = findViewById(R.id.h);
        cancelButton.setOnClickListener(this::onCancelClick);
        setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
        refresh();
    }

    public long start(AgentProcessingState.Phase initialPhase) {
        if (released) {
            return 0L;
        }
        long startedRequestId = state.begin(initialPhase);
        if (startedRequestId == 0L) {
            return 0L;
        }
        // Drops callbacks still queued from the previous request, such as a pending reset after a
        // completion.
        cancelPending();
        // Cleared so the COMPLETE branch of refresh cannot show text left from an earlier request.
        resultTextResId = 0;
        refresh();
        // Show a "slow" hint after a while and give up as unconfirmed after the timeout.
        slowRunnable = () -> onSlowTimeout(startedRequestId);
        timeoutRunnable = () -> onUnconfirmedTimeout(startedRequestId);
        postDelayed(slowRunnable, SLOW_DELAY_MS);
        postDelayed(timeoutRunnable, TERMINAL_TIMEOUT_MS);
        return startedRequestId;
    }

    public void setPhase(long requestId, AgentProcessingState.Phase phase) {
        if (released || !state.advance(requestId, phase)) {
            return;
        }
        refresh();
    }

    public void complete(long requestId) {
        applyPhase(requestId, AgentProcessingState.Phase.COMPLETE, 0);
    }

    /**
     * The code is passed on as a string resource id for the status text. A nonzero value keeps the
     * view visible and schedules the reset.
     */
    public void completeWithCode(long requestId, int resultCode) {
        applyPhase(requestId, AgentProcessingState.Phase.COMPLETE, resultCode);
    }

    public void fail(long requestId, boolean unconfirmed) {
        applyPhase(requestId, unconfirmed ? AgentProcessingState.Phase.UNCONFIRMED
                : AgentProcessingState.Phase.FAILED, 0);
    }

    public void applyPhase(long requestId, AgentProcessingState.Phase phase, int resultResId) {
        // finish rejects stale ids and non-terminal phases. A timeout that fires after the request
        // has ended, or a second result, therefore changes nothing.
        if (released || !state.finish(requestId, phase)) {
            return;
        }
        cancelPending();
        resultTextResId = resultResId;
        refresh();
        // Only a completion with text resets itself. FAILED and UNCONFIRMED stay shown until the
        // cancel button is tapped.
        if (phase == AgentProcessingState.Phase.COMPLETE && resultResId != 0) {
            resetRunnable = () -> onResetTimeout(requestId);
            postDelayed(resetRunnable, COMPLETE_RESET_DELAY_MS);
        }
    }

    public boolean isActive() {
        return state.isInProgress();
    }

    public boolean isCurrent(long requestId) {
        // 0 is what start returns when it refuses, so it is excluded here.
        return requestId != 0L && requestId == state.getRequestId();
    }

    public void onSlowTimeout(long requestId) {
        if (state.markSlow(requestId)) {
            refresh();
        }
    }

    public void onUnconfirmedTimeout(long requestId) {
        applyPhase(requestId, AgentProcessingState.Phase.UNCONFIRMED, 0);
    }

    public void onResetTimeout(long requestId) {
        if (state.reset(requestId)) {
            refresh();
        }
    }

    /**
     * The button is shown only outside the active phases. There, reset succeeds for the current id
     * and returns the state to IDLE, which hides the view.
     */
    public void onCancelClick(View view) {
        state.reset(state.getRequestId());
        refresh();
    }

    /**
     * start, setPhase and applyPhase check this flag, so after release no further request can show
     * the view.
     */
    public void release() {
        released = true;
        cancelPending();
        setVisibility(GONE);
    }

    public void cancelPending() {
        if (slowRunnable != null) {
            removeCallbacks(slowRunnable);
        }
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
        }
        if (resetRunnable != null) {
            removeCallbacks(resetRunnable);
        }
    }

    public void refresh() {
        AgentProcessingState.Phase phase = state.getPhase();
        // Hidden in IDLE, and hidden in COMPLETE when no result text was given. For example,
        // complete(id) hides the view at once.
        boolean visible = phase != AgentProcessingState.Phase.IDLE
                && (phase != AgentProcessingState.Phase.COMPLETE || resultTextResId != 0);
        setVisibility(visible ? VISIBLE : GONE);
        progressView.setVisibility(state.isInProgress() ? VISIBLE : GONE);
        // The cancel button takes the progress indicator's place once a terminal phase is reached.
        cancelButton.setVisibility(state.isInProgress() ? GONE : VISIBLE);
        int statusResId;
        switch (phase) {
            case PREPARING:
                statusResId = R.string.S1;
                break;
            case SENDING:
                statusResId = R.string.V1;
                break;
            case WAITING:
                statusResId = R.string.a2;
                break;
            case PROCESSING:
                statusResId = R.string.b2;
                break;
            case SYNCING:
                statusResId = R.string.X1;
                break;
            case SAVING:
                statusResId = R.string.U1;
                break;
            case FAILED:
                statusResId = R.string.P1;
                break;
            case UNCONFIRMED:
                statusResId = R.string.Y1;
                break;
            // Covers IDLE and COMPLETE, so a completion shows only its result text.
            default:
                statusResId = resultTextResId;
                break;
        }
        if (statusResId == 0) {
            statusText.setText("");
        } else {
            statusText.setText(statusResId);
        }

        boolean unconfirmed = phase == AgentProcessingState.Phase.UNCONFIRMED;
        boolean failure = phase == AgentProcessingState.Phase.FAILED;
        // Only begin clears the slow flag, so the flag is ignored once the request leaves the
        // active phases.
        boolean slow = state.isInProgress() && state.isSlow();
        hintText.setVisibility(unconfirmed || failure || slow ? VISIBLE : GONE);
        // The unconfirmed and failure hints come only from terminal phases, and the slow hint only
        // from active ones, so at most one case applies.
        if (unconfirmed || failure || slow) {
            hintText.setText(unconfirmed ? R.string.Z1
                    : (failure ? R.string.Q1 : R.string.W1));
        }
    }
}
