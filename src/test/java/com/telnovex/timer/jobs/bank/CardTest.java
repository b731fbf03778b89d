/*
 * Drives the card screens with Robolectric: drawing from DrawCardDialog, the cards and debris tabs
 * of CardActivity, and recycling, compounding, using, editing and deleting cards. Setup and some
 * steps go straight to the server through Backend. The helpers at the end find the card screen's
 * shown tab fragment, then the PullToLoadView inside it and its RecyclerView. They return null, or
 * -1 for count, while that list is not there yet, so waits can poll them safely. Each test signs
 * in under its own phone number, so the card pools start in the same state.
 */
package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.evnefen.widget.PullToLoadView;
import com.google.gson.JsonObject;
import com.telnovex.timer.activities.habit.CreateGoodHabitActivity;
import com.telnovex.timer.activities.store.CardActivity;
import com.telnovex.timer.activities.store.CardCompoundActivity;
import com.telnovex.timer.activities.store.CardDetailActivity;
import com.telnovex.timer.activities.store.CardSetActivity;
import com.telnovex.timer.activities.store.CreateCardActivity;
import com.telnovex.timer.model.CardData;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.DrawCardDialog;

import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

import app.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Cards: a drawn card is recycled into debris (as many pieces as its level compound); the card set decides the pool (empty: no_card), a drawn custom card is used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardTest {

    /**
     * These three names are the only ones a draw from the system cards may return; index 0 is the
     * card that one piece compounds.
     */
    static final List<String> NAMES = List.of("Free time 10", "Choose dinner", "Park trip");

    @Test
    public void drawnCardIsRecycledIntoDebris() {
        signedIn("13900001206");
        CardActivity cards = Robolectric.buildActivity(CardActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        // The dialog is built directly on the card screen and shown; idling the main looper runs
        // its pending layout and posted work before the checks.
        DrawCardDialog draw = new DrawCardDialog(cards, deviceId(), 1);
        draw.show();
        shadowOf(Looper.getMainLooper()).idle();
        // the nine cards, the draw's animation, the drawn card's name and the message lie whole in the dialog
        ViewGroup panel = draw.binding.getRoot();
        // Each direct child of the dialog's root must be visible over its full height; a child
        // clipped at the bottom has a visible height smaller than getHeight.
        for (int i = 0; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            Rect seen = new Rect();
            assertTrue(v + " ends at " + v.getBottom(), v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight());
        }
        draw.binding.imageTwo.performClick();
        // grabbed turns true only after the server has answered the draw; the name is read after
        // that.
        Ui.await(() -> draw.grabbed, 10000);
        String name = draw.binding.nameText.getText().toString();
        assertTrue(name, NAMES.contains(name));
        draw.binding.submitButton.performClick();

        // The first tab button shows the cards list, which reloads and holds the one drawn card.
        cards.binding.firstButton.performClick();
        Ui.await(() -> count(cards) == 1, 10000);
        // the drawn card is not opened yet, so it carries the "new" tip
        assertEquals(View.VISIBLE, row(cards).findViewById(R.id.Bg).getVisibility());
        CardDetailActivity detail = openFirstCard(cards);
        // The second button of the detail recycles the card after a confirmation; the detail then
        // finishes with RESULT_OK.
        detail.binding.secondButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(detail::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The second tab button shows the debris list, where the recycled card appears as one
        // piece.
        cards.binding.secondButton.performClick();
        Ui.await(() -> count(cards) == 1, 10000);
        row(cards).performClick();
        Intent piece = shadowOf(cards).getNextStartedActivity();
        CardCompoundActivity compound = Robolectric.buildActivity(CardCompoundActivity.class, piece).setup().get();
        assertEquals(name, compound.binding.titleText.getText().toString());
        assertEquals("x1", compound.binding.messageText.getText().toString());
        compound.binding.actionButton.performClick();
        // one piece makes a level-1 card; a higher one needs more: the server's answer is shown and the screen stays
        if (NAMES.indexOf(name) == 0) {
            Ui.await(compound::isFinishing, 10000);
            return;
        }
        Ui.await(() -> ShadowToast.getLatestToast() != null && BankTest.toast().startsWith("need"), 10000);
        assertFalse(compound.isFinishing());
    }

    @Test
    public void aSecondCardTappedBeforeTheAnswerDrawsNothingMore() {
        signedIn("13900001228");
        CardActivity cards = Robolectric.buildActivity(CardActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        DrawCardDialog draw = new DrawCardDialog(cards, deviceId(), 1);
        draw.show();
        shadowOf(Looper.getMainLooper()).idle();
        // one card tapped, then another before the server has answered
        for (View card : new View[]{draw.binding.imageTwo, draw.binding.imageFour}) {
            // A real down/up pair is sent through dispatchTouchEvent instead of performClick, so
            // each tap goes through the views' touch handling. The main looper is idled between
            // the two cards.
            long t = SystemClock.uptimeMillis();
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the drawn card turns to its end, with no error about a second draw
        Ui.await(() -> draw.grabbed && draw.scale > 7, 10000);
        // No error dialog has opened over the draw dialog, so the second tap started no second
        // draw.
        assertSame(draw, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cardSetDecidesWhatCanBeDrawn() {
        JsonObject user = signedIn("13900001207");
        CardSetActivity set = Robolectric.buildActivity(CardSetActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        // the "add" tile, then the three system cards
        Ui.await(() -> set.adapter.getItems().size() == 4, 10000);
        // Child action 1 switches a system card out of the pool; the wait checks that every card
        // after the add tile has getIsAward equal to 0.
        for (int i = 1; i < 4; i++) {
            set.onItemChildClicked(i, 1);
        }
        Ui.await(() -> set.adapter.getItems().stream().skip(1).allMatch(c -> c.getIsAward() == 0), 10000);

        // With no card in the pool, the draw ends in an error dialog; its positive button also
        // closes the draw dialog.
        DrawCardDialog empty = new DrawCardDialog(set, deviceId(), 1);
        empty.show();
        empty.binding.imageTwo.performClick();
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000);
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(set.getString(R.string.rj), error.getContentView().getText().toString());
        error.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(empty.isShowing());

        // Position 0 is the add tile, which starts the create form for a result.
        set.onItemClicked(null, null, 0);
        CreateCardActivity form = Robolectric.buildActivity(CreateCardActivity.class,
                shadowOf(set).getNextStartedActivityForResult().intent).setup().get();
        // Confirming with no name keeps the form open.
        form.binding.headerBar.confirmButton.performClick();
        // no name: nothing is sent
        assertFalse(form.isFinishing());
        form.binding.noteInput.setText("Tea");
        form.binding.valueInput.setText("5");
        form.binding.headerBar.confirmButton.performClick();
        Ui.await(form::isFinishing, 10000);
        // The list reloads on this result whatever the intent, so null data is passed.
        set.onActivityResult(CardSetActivity.REQUEST_CREATE_CARD, Activity.RESULT_OK, null);
        Ui.await(() -> set.adapter.getItems().size() == 5, 10000);

        DrawCardDialog draw = new DrawCardDialog(set, deviceId(), 1);
        draw.show();
        draw.binding.imageTwo.performClick();
        Ui.await(() -> draw.grabbed, 10000);
        // The custom card is the only one left in the pool, so the draw must return "Tea".
        assertEquals("Tea", draw.binding.nameText.getText().toString());

        // a custom card worth 5 free time: using it books them
        double before = AwardPunishTest.balance(user);
        // The drawn card is the only one in the cards list, which openFirstCard requires.
        CardActivity cards = Robolectric.buildActivity(CardActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        CardDetailActivity detail = openFirstCard(cards);
        // The first button uses the card after a confirmation, and the server adds its value of 5
        // to the balance.
        detail.binding.firstButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(detail::isFinishing, 10000);
        assertEquals(before + 5, AwardPunishTest.balance(user), 0.01);
    }

    @Test
    public void ownCardIsEditedAndDeleted() {
        JsonObject user = signedIn("13900001219");
        // Creates an own card worth 5 on the server, so the set lists the add tile, three system
        // cards and this one.
        Backend.post("tm_api/v5/app/create_card/", Map.of("access_token", BankTest.token(user), "time_palace_id", deviceId(),
                "name", "Tea", "content", "", "period", "1", "award_value", "5", "award_type", "0"));
        CardSetActivity set = Robolectric.buildActivity(CardSetActivity.class,
                new Intent().putExtra("key", deviceId())).setup().get();
        Ui.await(() -> set.adapter.getItems().size() == 5, 10000);
        // Child action 0 opens the edit form, prefilled with the card's name.
        set.onItemChildClicked(indexOf(set, "Tea"), 0);
        CreateCardActivity form = Robolectric.buildActivity(CreateCardActivity.class,
                shadowOf(set).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Tea", form.binding.noteInput.getText().toString());
        form.binding.noteInput.setText("Pie");
        form.binding.valueInput.setText("5a");
        // "5a" is not a whole number, so it is refused with a toast and the form stays.
        form.binding.headerBar.confirmButton.performClick();
        // not a whole number: refused on the spot
        assertEquals(form.getString(R.string.ff), BankTest.toast());
        assertFalse(form.isFinishing());
        form.binding.valueInput.setText("8");
        form.binding.headerBar.confirmButton.performClick();
        Ui.await(form::isFinishing, 10000);
        // The result reloads the set, which then shows the new name with the value 8.
        set.onActivityResult(CardSetActivity.REQUEST_CREATE_CARD, Activity.RESULT_OK, null);
        Ui.await(() -> indexOf(set, "Pie") > 0, 10000);
        assertEquals(8, set.adapter.getItems().get(indexOf(set, "Pie")).getValue());

        // Child action 2 opens the delete dialog, where the control with id X0 removes the card.
        // The set is back to four items, and indexOf returns -1.
        set.onItemChildClicked(indexOf(set, "Pie"), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.X0).performClick();
        Ui.await(() -> set.adapter.getItems().size() == 4, 10000);
        assertEquals(-1, indexOf(set, "Pie"));
    }

    @Test
    public void enoughPiecesCombineIntoACard() {
        JsonObject user = signedIn("13900001225");
        BankTest.deposit(user, 10);
        Map<String, String> mine = Map.of("access_token", BankTest.token(user), "time_palace_id", deviceId());
        // Takes the card_id of the first card in the server's card set and buys one piece of it
        // with 5 from the 10 deposited.
        String cardId = Backend.get("tm_api/v5/app/get_set_card/", mine).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("card_id").getAsString();
        Backend.post("tm_api/v5/app/buy_debris/", Map.of("access_token", BankTest.token(user), "time_palace_id", deviceId(),
                "card_id", cardId, "money", "5", "which", "1"));
        // The tabs are switched back and forth four times while both lists are still loading; this
        // must neither throw nor leave the debris tab empty.
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, new Intent().putExtra("key", deviceId())).setup().get();
        // tab after tab while the lists still load: nothing breaks, and the pieces tab shows its list
        for (int i = 0; i < 4; i++) {
            cards.binding.secondButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            cards.binding.firstButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        cards.binding.secondButton.performClick();
        Ui.await(() -> count(cards) == 1, 10000);
        // the list shows all the pieces the level-1 card needs, and they combine
        assertEquals(cards.getString(R.string.s7) + "1/1", ((TextView) row(cards).findViewById(R.id.Nh)).getText().toString());
        // The row's label shows 1/1 pieces, and the compound screen shows "x1"; the compound must
        // finish with RESULT_OK.
        row(cards).performClick();
        CardCompoundActivity compound = Robolectric.buildActivity(CardCompoundActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        assertEquals("x1", compound.binding.messageText.getText().toString());
        compound.binding.actionButton.performClick();
        Ui.await(compound::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(compound).getResultCode());
        // After compounding, the cards tab holds the newly made card.
        cards.binding.firstButton.performClick();
        Ui.await(() -> count(cards) == 1, 10000);
    }

    @Test
    public void withoutCardsTheGridOffersAHabitUnlessHabitsAreLocked() {
        JsonObject user = signedIn("13900001222");
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, new Intent().putExtra("key", deviceId())).setup().get();
        // With no cards, the empty view offers a create button once the tab's fragment has its
        // view; it opens the habit form for this device.
        Ui.await(() -> createButton(cards) != null, 10000);
        assertEquals(View.VISIBLE, createButton(cards).getVisibility());
        createButton(cards).performClick();
        Intent create = shadowOf(cards).getNextStartedActivity();
        assertEquals(CreateGoodHabitActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(deviceId(), create.getStringExtra("key"));

        AppSettings.saveBoolean(RuntimeEnvironment.getApplication(), "habit_can_not_create", true);
        // With the habit_can_not_create flag set, a newly built card screen hides the create
        // button.
        CardActivity locked = Robolectric.buildActivity(CardActivity.class, new Intent().putExtra("key", deviceId())).setup().get();
        Ui.await(() -> createButton(locked) != null, 10000);
        assertEquals(View.GONE, createButton(locked).getVisibility());

        // a card drawn meanwhile: back on the cards tab, the card shows and the empty view is gone
        Backend.post("tm_api/v5/app/grab_card/", Map.of("access_token", BankTest.token(user), "time_palace_id", deviceId(), "type", "1"));
        // Switching to debris and back reloads the cards tab on the first screen, which then holds
        // the card drawn on the server.
        cards.binding.secondButton.performClick();
        cards.binding.firstButton.performClick();
        Ui.await(() -> count(cards) == 1, 10000);
        // The button is checked with isShown, since the empty view around it is gone once a card
        // is listed.
        assertFalse(createButton(cards).isShown());
    }

    @Test
    public void aRefusedOrFailedLoadStopsTheLoadingIndicators() {
        signedIn("13900001240");
        // the user signed in on another phone since: this phone's session is refused (code 401)
        Backend.post("tm_api/v1/app/login_in/", Map.of("phone_or_email", "13900001240", "password", "pw123456"));
        // The session was refused before the screen was opened, so the first load must still hide
        // the loading view.
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, new Intent().putExtra("key", deviceId())).setup().get();
        // The PullToLoadView is found in the shown tab's view; its loading view and refresh
        // spinner are checked.
        PullToLoadView pull = pullView(shown(cards).getView());
        Ui.await(() -> !pull.loadingView.isShown(), 10000);

        // a pull-down with no way through to the server (as behind a Wi-Fi's login page): the spinner stops
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> false);
        // Until the finally block, every HTTPS connection that uses the default verifier fails the
        // host check, so requests cannot reach the server.
        try {
            // setRefreshing(true) does not call the refresh listener, so the listener is read from
            // SwipeRefreshLayout's private field and called by hand, as a pull-down would.
            pull.swipeRefreshLayout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull.swipeRefreshLayout, "mListener")).onRefresh();
            // The failed request must stop the spinner.
            Ui.await(() -> !pull.swipeRefreshLayout.isRefreshing(), 10000);
        } finally {
            // The default verifier is put back even on failure, so the tests that follow can reach
            // the server.
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        }
    }

    /**
     * Returns null while no tab fragment has a view, so a wait can poll this before the screen has
     * loaded.
     */
    static View createButton(CardActivity cards) {
        Fragment f = shown(cards);
        return f == null ? null : f.getView().findViewById(R.id.L);
    }

    /** The fragment of the card screen's shown tab (cards or debris). */
    static Fragment shown(CardActivity cards) {
        // Returns the first fragment that has a view and is not hidden; the tab not shown is
        // hidden, not removed.
        for (Fragment f : cards.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Starts at 1 to skip the add tile. Returns the first card with that name, or -1 if there is
     * none.
     */
    static int indexOf(CardSetActivity set, String name) {
        List<CardData> items = set.adapter.getItems();
        for (int i = 1; i < items.size(); i++) {
            if (name.equals(items.get(i).getCard_name())) {
                return i;
            }
        }
        return -1;
    }

    static CardDetailActivity openFirstCard(CardActivity cards) {
        // Waits for exactly one item, so this only fits screens whose shown list holds a single
        // card.
        Ui.await(() -> count(cards) == 1, 10000);
        row(cards).performClick();
        Intent open = shadowOf(cards).getNextStartedActivityForResult().intent;
        assertEquals(CardDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CardDetailActivity.class, open).setup().get();
    }

    /** The list of the card screen's shown tab (cards or debris). */
    static RecyclerView list(CardActivity cards) {
        Fragment f = shown(cards);
        // Null until a fragment is shown, and it throws if that fragment's view holds no
        // PullToLoadView.
        return f == null ? null : pullView(f.getView()).getRecyclerView();
    }

    /**
     * Searches depth first and returns the first PullToLoadView found, or null if the tree has
     * none.
     */
    static PullToLoadView pullView(View v) {
        if (v instanceof PullToLoadView) {
            return (PullToLoadView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PullToLoadView found = pullView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns -1 while the list or its adapter is missing, so a wait on 0 or 1 cannot pass before
     * the list has loaded.
     */
    static int count(CardActivity cards) {
        RecyclerView list = list(cards);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Lays out the shown tab's list at 1080 by 1920 pixels so row 0 is bound, then returns its
     * view. This throws if the list or the row is missing.
     */
    static View row(CardActivity cards) {
        RecyclerView list = list(cards);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
