/*
 * Drives one conversation screen. start builds a repository through a ResultConverter; startWith
 * initializes it, opens a ConversationPage that reports back through this listener, connects and
 * tells the view. A controller starts at most once. After destroy, entry points that check state
 * throw and page callbacks are dropped. Start and send failures reach the view as error codes
 * rather than propagating.
 */
package com.telnovex.timer.im.wukong;

import android.util.Log;

import app.im.session.ConversationPage;
import app.im.session.ConversationRepository;

import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.HabMessage;

import java.util.List;

/** Connects a conversation view to its repository and session. */
public final class WukongConversationController implements ConversationPage.PageListener {

    public interface ConversationView {
        void onConnectCalled(ImConversationRoute launchPlan);

        void onMessagesLoaded(List<ConversationMessage> messages);

        void showError(String errorMessage);
    }

    private static final String TAG = "WukongController";

    public static final String CONVERSATION_START_FAILED = "conversation_start_failed";
    public static final String MESSAGE_TEXT_EMPTY = "message_text_empty";

    private final ConversationView view;

    private ConversationRepository repository;
    private ConversationPage session;
    private boolean destroyed;

    public WukongConversationController(ConversationView view) {
        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        this.view = view;
    }

    /**
     * An unroutable plan shows its fallback reason, and a second start shows
     * CONVERSATION_START_FAILED; a null factory still throws. Exceptions from convert or startWith
     * are shown as errors.
     */
    public void start(ImConversationRoute launchPlan, ResultConverter repositoryFactory) {
        checkNotDestroyed();
        if (launchPlan == null || !launchPlan.isRouted()) {
            view.showError(launchPlan == null ? "route_fallback" : launchPlan.getFallbackReason());
            return;
        }
        if (repositoryFactory == null) {
            throw new IllegalArgumentException("repositoryFactory must not be null");
        }
        if (repository != null || session != null) {
            view.showError(CONVERSATION_START_FAILED);
            return;
        }
        try {
            startWith(launchPlan, repositoryFactory.convert(launchPlan));
        } catch (RuntimeException exception) {
            view.showError(CONVERSATION_START_FAILED);
        }
    }

    /**
     * Unlike start, a second call throws. The repository is kept only after init succeeds; on any
     * runtime failure it is released and both fields are cleared, so a later start can try again.
     */
    public void startWith(ImConversationRoute launchPlan, ConversationRepository conversationRepository) {
        checkNotDestroyed();
        if (repository != null || session != null) {
            throw new IllegalStateException("conversation controller already started");
        }
        if (launchPlan == null || !launchPlan.isRouted()) {
            view.showError(launchPlan == null ? "route_fallback" : launchPlan.getFallbackReason());
            return;
        }
        if (conversationRepository == null) {
            throw new IllegalArgumentException("repository must not be null");
        }
        try {
            conversationRepository.init(launchPlan.getSessionConfig());
            repository = conversationRepository;
            session = new ConversationPage(
                    conversationRepository,
                    launchPlan.getRouteKey(),
                    launchPlan.getChannelType(),
                    launchPlan.getSessionConfig().getUid(),
                    this);
            session.start();
            conversationRepository.connect();
            view.onConnectCalled(launchPlan);
        } catch (RuntimeException exception) {
            conversationRepository.release();
            repository = null;
            session = null;
            view.showError(CONVERSATION_START_FAILED);
        }
    }

    public boolean sendText(String text) {
        checkNotDestroyed();
        if (session == null) {
            return false;
        }
        try {
            session.sendText(text);
            return true;
        } catch (RuntimeException exception) {
            Log.e(TAG, "send_text_failed", exception);
            // An IllegalArgumentException from the page is reported as empty text, and any other
            // failure as CONVERSATION_START_FAILED.
            view.showError(exception instanceof IllegalArgumentException
                    ? MESSAGE_TEXT_EMPTY
                    : CONVERSATION_START_FAILED);
            return false;
        }
    }

    public boolean sendMessage(HabMessage message) {
        checkNotDestroyed();
        if (session == null || message == null) {
            return false;
        }
        try {
            session.sendPrepared(message);
            return true;
        } catch (RuntimeException exception) {
            Log.e(TAG, "send_message_failed", exception);
            view.showError(exception instanceof IllegalArgumentException
                    ? MESSAGE_TEXT_EMPTY
                    : CONVERSATION_START_FAILED);
            return false;
        }
    }

    public boolean resendMessage(HabMessage message) {
        // There is no destroyed check here; after destroy the page is null, so this returns false
        // instead of throwing.
        if (session == null || message == null) return false;
        try {
            session.retry(message.getClientMsgNo());
            return true;
        } catch (RuntimeException exception) {
            view.showError("im_resend_failed");
            return false;
        }
    }

    public boolean forwardMessage(HabMessage message) {
        // As with resend, after destroy this returns false rather than throwing.
        if (session == null || message == null) return false;
        try {
            session.sendNewMessage(message);
            return true;
        } catch (RuntimeException exception) {
            Log.e(TAG, "forward_message_failed", exception);
            view.showError(CONVERSATION_START_FAILED);
            return false;
        }
    }

    public void loadHistory(long aroundSequence, int limit) {
        checkNotDestroyed();
        // Ignored before start and when the sequence or limit is zero or negative.
        if (session == null || aroundSequence <= 0 || limit <= 0) {
            return;
        }
        session.loadHistory(aroundSequence, limit);
    }

    public boolean isReady() {
        return !destroyed && repository != null && repository.isReady();
    }

    /**
     * A second call does nothing. When a page exists only the page is destroyed; the repository is
     * released directly only if no page was created.
     */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (session != null) {
            session.destroy();
        } else if (repository != null) {
            repository.release();
        }
        session = null;
        repository = null;
    }

    @Override
    public void onMessages(List<ConversationMessage> messages) {
        // Page callbacks arriving after destroy are dropped.
        if (!destroyed) {
            view.onMessagesLoaded(messages);
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (!destroyed) {
            // A null message reaches the view as an empty string.
            view.showError(errorMessage == null ? "" : errorMessage);
        }
    }

    private void checkNotDestroyed() {
        if (destroyed) {
            throw new IllegalStateException("conversation controller is destroyed");
        }
    }
}
