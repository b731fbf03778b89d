/*
 * Shows a card-drawing dialog. Once the sound loaded as flipSoundId is ready, the four clickable
 * cards fade in turn as a looping flash chain. Tapping one sends a grab request for poolId and
 * poolType. On success the dialog fills cardImage and nameText from the result, and revealCard
 * moves and enlarges the paired card, hides the rest, plays the frame sequence on surfaceView and
 * starts playFlipAnimation, which swaps messageText and panelOne until submitButton appears. The
 * flash chain and the reveal share autoFlipStopped and soundPool, and onCreate must run before any
 * click or animation because it builds imageViews, the card sizes and the sounds.
 */
package com.telnovex.timer.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import callback.ApAttentionListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.GrabCardResult;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.dialog.BaseDialog;

import app.prefs.AppSettings;

import app.util.DensityUtil;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

import app.binding.PlayerPanelBinding;

public class DrawCardDialog extends BaseDialog<PlayerPanelBinding> {
    public final String poolId;
    public final Context context;
    /**
     * Card size in pixels, set in onCreate from 187.5 dp by 413.5 dp; half of each gives the
     * horizontal and vertical shift that revealCard applies to the revealed card.
     */
    public float cardWidth;
    public float cardHeight;
    public ApAttentionListener callback;
    /**
     * Created in onCreate with room for one stream, so at most one sound plays at a time; released
     * in onStop.
     */
    public SoundPool soundPool;
    public int flipSoundId;
    public int rewardSoundId;
    /**
     * Indexes into imageViews of the four clickable cards, imageTwo, imageFour, imageEight and
     * imageSix; flipNextCard walks them in this order and setCardsEnabled toggles exactly these.
     */
    public final int[] flipOrder = new int[]{
            1,
            3,
            7,
            5
    };
    /**
     * Position in flipOrder of the next card to flash; flipNextCard wraps it from 4 back to 0
     * before use.
     */
    public int cardIndex;
    public ImageView[] imageViews;
    /**
     * Set by revealCard and onStop. The flash chain then ends at the next flipNextCard call.
     */
    public boolean autoFlipStopped = false;
    /**
     * Raw resource ids handed to surfaceView as its frame sequence once revealCard has finished
     * moving the card.
     */
    public final List<Integer> frameIds = Arrays.asList(
            R.raw.v,
            R.raw.w,
            R.raw.x,
            R.raw.y,
            R.raw.z,
            R.raw.A,
            R.raw.B,
            R.raw.C,
            R.raw.D,
            R.raw.E,
            R.raw.F,
            R.raw.G,
            R.raw.H,
            R.raw.I,
            R.raw.J,
            R.raw.K,
            R.raw.L,
            R.raw.M,
            R.raw.N,
            R.raw.O,
            R.raw.P,
            R.raw.Q,
            R.raw.R,
            R.raw.S,
            R.raw.T,
            R.raw.U,
            R.raw.V,
            R.raw.W,
            R.raw.X,
            R.raw.Y,
            R.raw.Z,
            R.raw.a0,
            R.raw.b0,
            R.raw.c0,
            R.raw.d0,
            R.raw.e0,
            R.raw.f0,
            R.raw.g0,
            R.raw.h0,
            R.raw.i0,
            R.raw.j0,
            R.raw.k0,
            R.raw.l0,
            R.raw.m0,
            R.raw.n0,
            R.raw.o0,
            R.raw.p0,
            R.raw.q0,
            R.raw.r0,
            R.raw.s0,
            R.raw.t0,
            R.raw.u0,
            R.raw.v0,
            R.raw.w0,
            R.raw.x0,
            R.raw.y0,
            R.raw.z0,
            R.raw.A0
    );
    /**
     * Chooses which view turns away in the next playFlipAnimation round: 0 means messageText turns
     * away and panelOne turns in, 1 the reverse; it is toggled after each round.
     */
    public int side = 0;
    /**
     * Starting scale of the current playFlipAnimation round; doubled after each round, and the
     * chain stops once it exceeds 7, so rounds start at 1, 2 and 4 and it ends at 8.
     */
    public float scale = 1;
    public int poolType = 0;
    /**
     * Set only after a grab request returns code 200; onCloseClick notifies the callback only when
     * it is true.
     */
    public boolean grabbed = false;


    public DrawCardDialog(Context context, String poolId) {
        super(context, R.style.b);
        this.poolId = poolId;
        this.context = context;
    }

    /**
     * poolType is sent with every grab request; the two-argument constructor leaves it at 0.
     */
    public DrawCardDialog(Context context, String poolId, int poolType) {
        this(context, poolId);
        this.poolType = poolType;
    }

    @Override
    public PlayerPanelBinding inflateBinding() {
        return PlayerPanelBinding.inflate(getLayoutInflater());
    }


    /**
     * Fades the view from half opacity to invisible and back over 800 ms, playing the flip sound
     * at the start; the end calls flipNextCard, so each flash schedules the next until
     * autoFlipStopped is set.
     */
    public void flipCard(ImageView view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 0f, 0.5f);
        alpha.setDuration(800);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                soundPool.play(flipSoundId, 1, 1, 1, 0, 1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flipNextCard();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();

    }

    /**
     * Hides every card except the one at index exclude, including the tapped card itself, because
     * the card revealed is the paired view at the even index.
     */
    public void hideOtherCards(int exclude) {
        // :: Hide Other Cards
        for (int i = 0; i < imageViews.length; i++) {
            if (exclude != i) {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tapping imageTwo reveals imageOne, index 0, shifted right by half a card width and down by
     * half a card height less offset: 206.75 dp minus 100 dp is 106.75 dp down, before pixel
     * rounding. The other handlers use the same sizes with the signs flipped: slot two moves left
     * and down, slot three right and up, slot four left and up.
     */
    public final void onSlotOneClick(int offset, View view) {
        float dx = cardWidth / 2;
        float dy = (cardHeight / 2) - offset;
        grabCard(binding.imageOne, 0, dx, dy);
    }

    public final void onSlotTwoClick(int offset, View view) {
        float dx = -cardWidth / 2;
        float dy = (cardHeight / 2) - offset;
        grabCard(binding.imageThree, 2, dx, dy);
    }

    public final void onSlotThreeClick(int offset, View view) {
        float dx = cardWidth / 2;
        float dy = -((cardHeight / 2) - offset);
        grabCard(binding.imageFive, 4, dx, dy);
    }

    public final void onSlotFourClick(int offset, View view) {
        float dx = -cardWidth / 2;
        float dy = -((cardHeight / 2) - offset);
        grabCard(binding.imageSeven, 6, dx, dy);
    }

    /**
     * Notifies the callback only after a successful grab, then dismisses in either case.
     */
    public final void onCloseClick(View view) {
        if (grabbed && callback != null)
            callback.onDismissed();
        dismiss();
    }

    public DrawCardDialog setCallback(ApAttentionListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Widens the window to the full screen width and stops a touch outside it from dismissing
        // the dialog.
        DisplayMetrics dis = this.getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = dis.widthPixels;
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(false);
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        flipSoundId = soundPool.load(context, R.raw.C0, 1);
        rewardSoundId = soundPool.load(context, R.raw.D0, 1);
        // The flash chain starts only when the flip sound has finished loading, so the first fade
        // never plays before its sound is ready; completion of the reward sound is ignored.
        soundPool.setOnLoadCompleteListener((soundPool1, sampleId, status) -> {
            if (sampleId == flipSoundId) {
                flipNextCard();
            }
        });
        // Index order matters: odd indexes are the clickable cards named in flipOrder, and each
        // even index is the view revealed when the next odd one is tapped.
        ImageView[] views = new ImageView[8];
        views[0] = binding.imageOne;
        views[1] = binding.imageTwo;
        views[2] = binding.imageThree;
        views[3] = binding.imageFour;
        views[4] = binding.imageFive;
        views[5] = binding.imageSix;
        views[6] = binding.imageSeven;
        views[7] = binding.imageEight;
        this.imageViews = views;

        this.cardWidth = DensityUtil.dpToPx(context, 187.5f);
        this.cardHeight = DensityUtil.dpToPx(context, 413.5f);

        // An int in pixels, shared by all four click handlers, that reduces the vertical shift.
        int offset = DensityUtil.dpToPx(context, 100);

        binding.imageTwo.setOnClickListener((v) -> onSlotOneClick(offset, v));

        binding.imageFour.setOnClickListener((v) -> onSlotTwoClick(offset, v));

        binding.imageSix.setOnClickListener((v) -> onSlotThreeClick(offset, v));

        binding.imageEight.setOnClickListener((v) -> onSlotFourClick(offset, v));

        binding.submitButton.setOnClickListener((v) -> onCloseClick(v));

    }

    /**
     * Its only button also dismisses this dialog, so any error shown here ends the card draw.
     */
    public final void showErrorDialog(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.getContext());
        builder.title(this.getContext().getString(R.string.R2));
        builder.content(message);
        builder.positiveText(this.getContext().getString(R.string.B9));
        builder.canceledOnTouchOutside(false);
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                DrawCardDialog.this.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Toggles only the four views in flipOrder; grabCard toggles the view it is given separately.
     */
    private void setCardsEnabled(boolean enabled) {
        for (int i : flipOrder) {
            imageViews[i].setEnabled(enabled);
        }
    }

    /**
     * The clickable cards are disabled before the request so repeated taps cannot send extra
     * grabs. They are enabled again on failure and on unexpected codes.
     */
    public final void grabCard(final ImageView imageView, final int slotIndex, final float dx, final float dy) {
        imageView.setEnabled(false);
        setCardsEnabled(false);
        ClientService clientService = RetrofitUtil.createApi(ClientService.class,
                getContext());
        // The request carries the stored user's access token with poolId and poolType; the handler
        // below either reveals the card or restores the clickable cards, depending on the result
        // code.
        Call call = clientService.grabCard(AppSettings.getUser(getContext()).getAccess_token(), poolId, poolType);
        APIHttpClient<?> apiHttpClient = new APIHttpClient<>(context, call);
        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int code) {
                super.onFailure(error, code);
                imageView.setEnabled(true);
                setCardsEnabled(true);
            }

            @Override
            public void onSYouSuccess(Object data) {
                super.onSYouSuccess(data);
                BaseModel result = (BaseModel) data;
                // Code 200 means a card was won. A star value of 1 to 5 picks cardImage's
                // background and any other value leaves it unchanged; type 0 clears the foreground
                // image and any other type sets one; the name is shown before revealCard starts.
                if (result.getCode().equals("200")) {
                    grabbed = true;
                    GrabCardResult grabCardResult = (GrabCardResult) result.getData();
                    switch (grabCardResult.getStar()) {
                        case 1: {
                            binding.cardImage.setBackgroundResource(R.drawable.A);
                            break;
                        }
                        case 2: {
                            binding.cardImage.setBackgroundResource(R.drawable.B);
                            break;
                        }
                        case 3: {
                            binding.cardImage.setBackgroundResource(R.drawable.C);
                            break;
                        }
                        case 4: {
                            binding.cardImage.setBackgroundResource(R.drawable.D);
                            break;
                        }
                        case 5: {
                            binding.cardImage.setBackgroundResource(R.drawable.E);
                        }
                        default: {
                            break;
                        }
                    }
                    if (grabCardResult.getType() == 0) {
                        binding.cardImage.setImageDrawable(null);
                    } else {
                        binding.cardImage.setImageResource(R.drawable.P);
                    }
                    binding.nameText.setText(grabCardResult.getName());
                    revealCard(imageView, slotIndex, dx, dy);
                } else if (result.getCode().equals("409")) {
                    // A 409 with msg no_card shows a fixed message and leaves the cards disabled,
                    // since the error dialog's button dismisses this dialog; any other 409 message
                    // re-enables the cards and shows the server message.
                    if (result.getMsg().equals("no_card")) {
                        showErrorDialog(getContext().getString(R.string.rj));
                    } else {
                        imageView.setEnabled(true);
                        setCardsEnabled(true);
                        showErrorDialog(result.getMsg());
                    }
                } else {
                    imageView.setEnabled(true);
                    setCardsEnabled(true);
                    showErrorDialog(result.getMsg());
                }
            }
        });
    }

    /**
     * Returns at once once autoFlipStopped is set, which ends the chain because no new fade
     * starts. Example: with cardIndex 3 it flashes imageViews[5], imageSix, and leaves cardIndex
     * at 4; the next call resets it to 0 and flashes imageViews[1], imageTwo.
     */
    public void flipNextCard() {
        if (autoFlipStopped) {
            return;
        }

        if (cardIndex == 4) {
            cardIndex = 0;
        }

        ImageView imageView = imageViews[flipOrder[cardIndex++]];

        flipCard(imageView);
    }

    public DrawCardDialog returnSelf() {
        return this;
    }


    public void revealCard(final ImageView imageView, int slot, float dx, float dy) {

        // Stopping the chain first means that the fade now running ends without starting another
        // one.
        autoFlipStopped = true;

        final ObjectAnimator translateY = ObjectAnimator.ofFloat(imageView, "translationY", dy);
        final ObjectAnimator translateX = ObjectAnimator.ofFloat(imageView, "translationX", dx);
        // Property names are given with a capital S; ObjectAnimator resolves them through
        // setScaleX and setScaleY, doubling the card's size.
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "ScaleX", 1, 2);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "ScaleY", 1, 2);

        hideOtherCards(slot);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(translateY, translateX, scaleX, scaleY);
        animatorSet.start();
        // When the move ends, the card is replaced by the frame sequence on surfaceView with a
        // duration value of 300. After 1500 ms messageText and panelOne appear and the flip chain
        // begins.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                soundPool.play(rewardSoundId, 1, 1, 1, 0, 1);
                imageView.setVisibility(View.GONE);
                binding.surfaceView.setBitmapIds(frameIds);
                binding.surfaceView.setDuration(300);
                binding.surfaceView.setVisibility(View.VISIBLE);
                binding.surfaceView.startPlaying();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.messageText.setVisibility(View.VISIBLE);
                        binding.panelOne.setVisibility(View.VISIBLE);
                        playFlipAnimation();
                    }
                }, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Each round runs two sets at once. goRight turns its target from 0 to 180 degrees and makes
     * it transparent at the 150 ms halfway mark. goLeft turns the other view from -180 to 0
     * degrees, hiding it at once and showing it at 150 ms. Both scale from scale to twice scale
     * over 300 ms.
     */
    public void playFlipAnimation() {
        // 透明度动画
        AnimatorSet animatorSet_goLeft = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.messageText, "alpha", 1f, 0f);
        alpha.setDuration(0);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.messageText, "rotationY", -180f, 0f);
        rotation.setDuration(300);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(binding.messageText, "alpha", 0f, 1f);
        alpha2.setDuration(0);
        alpha2.setStartDelay(150);
        ObjectAnimator scale = ObjectAnimator.ofFloat(binding.messageText, "ScaleX", this.scale, this.scale * 2);
        scale.setDuration(300);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(binding.messageText, "ScaleY", this.scale, this.scale * 2);
        scale2.setDuration(300);
        animatorSet_goLeft.playTogether(alpha, rotation, alpha2, scale, scale2);

        AnimatorSet animatorSet_goRight = new AnimatorSet();
        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(binding.messageText, "rotationY", 0f, 180f);
        rotation2.setDuration(300);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(binding.messageText, "alpha", 1f, 0f);
        alpha3.setDuration(0);
        alpha3.setStartDelay(150);
        ObjectAnimator scale_right = ObjectAnimator.ofFloat(binding.messageText, "ScaleX", this.scale, this.scale * 2);
        scale_right.setDuration(300);
        ObjectAnimator scale2_right = ObjectAnimator.ofFloat(binding.messageText, "ScaleY", this.scale, this.scale * 2);
        scale2_right.setDuration(300);
        animatorSet_goRight.playTogether(rotation2, alpha3, scale_right, scale2_right);
        // setTarget on a set retargets all of its child animators, so the animators built against
        // messageText above are reassigned here according to side.
        if (side == 0) {
            animatorSet_goRight.setTarget(binding.messageText);
            animatorSet_goLeft.setTarget(binding.panelOne);
        } else {
            animatorSet_goRight.setTarget(binding.panelOne);
            animatorSet_goLeft.setTarget(binding.messageText);
        }

        animatorSet_goRight.start();

        animatorSet_goLeft.start();

        animatorSet_goRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restores the view that turned away so it is opaque and unrotated when it turns
                // back in during the next round.
                if (side == 0) {
                    binding.messageText.setAlpha(1f);
                    binding.messageText.setRotationY(0f);
                } else {
                    binding.panelOne.setAlpha(1f);
                    binding.panelOne.setRotationY(0f);
                }
                side = side == 0 ? 1 : 0;
                // Trace: rounds start at 1, 2 and 4; after the third round scale is 8, which
                // exceeds 7, so submitButton appears and no further round starts.
                DrawCardDialog.this.scale *= 2;
                if (DrawCardDialog.this.scale > 7) {
                    binding.submitButton.setVisibility(View.VISIBLE);
                    return;
                }
                playFlipAnimation();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting the flag before releasing soundPool stops any fade that ends after this point
        // from starting another one.
        autoFlipStopped = true;
        soundPool.release();
        binding.surfaceView.stopPlaying();
    }
}
