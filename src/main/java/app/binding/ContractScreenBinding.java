/*
 * Binds the sixteen required children of activity_create_loan_contract into typed fields for the
 * loan contract page. inflate creates the layout, and bind looks the children up one by one in a
 * fixed order, stopping at the first one absent and throwing a NullPointerException with its
 * resource name. The upload bar is an included layout and gets its own ControlPanelBinding; of the
 * rest, eleven are TextViews, two are LinearLayouts, one is a Button and one is an ImageView.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * Binding of the loan contract page (layout activity_create_loan_contract): the bar with back and submit, the contract text (title, hint, signer, names, period, time, the habits), the record button and the voice player.
 */
public final class ContractScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts it to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlPanelBinding uploadBar;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerHint;

  @NonNull
  public final TextView useAiAudio;

  @NonNull
  public final TextView habitName;

  @NonNull
  public final TextView audioPath;

  /**
   * Declared as a TextView despite its name, so only TextView members are available on it.
   */
  @NonNull
  public final TextView drawButton;

  @NonNull
  public final TextView timeClock;

  /**
   * habitList and signedPanel are plain LinearLayouts: the binding exposes the containers only,
   * and their contents are not typed here.
   */
  @NonNull
  public final LinearLayout habitList;

  @NonNull
  public final LinearLayout signedPanel;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final TextView recordHint;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView encouragePhrases;

  @NonNull
  public final ImageView playButton;

  /**
   * Parameter order matches the order in which bind resolves the views; the constructor only
   * stores them.
   */
  public ContractScreenBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding uploadBar, @NonNull TextView headerTitle, @NonNull TextView headerHint, @NonNull TextView useAiAudio, @NonNull TextView habitName, @NonNull TextView audioPath, @NonNull TextView drawButton, @NonNull TextView timeClock, @NonNull LinearLayout habitList, @NonNull LinearLayout signedPanel, @NonNull TextView lockText, @NonNull TextView recordHint, @NonNull Button recordButton, @NonNull TextView emptyText, @NonNull TextView encouragePhrases, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.uploadBar = uploadBar;
    this.headerTitle = headerTitle;
    this.headerHint = headerHint;
    this.useAiAudio = useAiAudio;
    this.habitName = habitName;
    this.audioPath = audioPath;
    this.drawButton = drawButton;
    this.timeClock = timeClock;
    this.habitList = habitList;
    this.signedPanel = signedPanel;
    this.lockText = lockText;
    this.recordHint = recordHint;
    this.recordButton = recordButton;
    this.emptyText = emptyText;
    this.encouragePhrases = encouragePhrases;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's own root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.activity_create_loan_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any of the sixteen null checks jump straight to the throw below,
    // with id left at the failing lookup.
    missingId: {
      id = R.id.upload_bar;
      View uploadBarView = ViewBindings.findChildViewById(rootView, id);
      if (uploadBarView == null) {
        break missingId;
      }
      // The included upload bar is bound as a whole before any other child is checked, so its
      // inner lookups run first.
      ControlPanelBinding uploadBar = ControlPanelBinding.bind(uploadBarView);

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_hint;
      TextView headerHint = ViewBindings.findChildViewById(rootView, id);
      if (headerHint == null) {
        break missingId;
      }

      id = R.id.use_ai_audio;
      TextView useAiAudio = ViewBindings.findChildViewById(rootView, id);
      if (useAiAudio == null) {
        break missingId;
      }

      id = R.id.habit_name;
      TextView habitName = ViewBindings.findChildViewById(rootView, id);
      if (habitName == null) {
        break missingId;
      }

      id = R.id.audio_path;
      TextView audioPath = ViewBindings.findChildViewById(rootView, id);
      if (audioPath == null) {
        break missingId;
      }

      id = R.id.draw_button;
      TextView drawButton = ViewBindings.findChildViewById(rootView, id);
      if (drawButton == null) {
        break missingId;
      }

      id = R.id.time_clock;
      TextView timeClock = ViewBindings.findChildViewById(rootView, id);
      if (timeClock == null) {
        break missingId;
      }

      // Looked up as a LinearLayout; if the layout declares another view type under this ID, the
      // assignment throws ClassCastException.
      id = R.id.habit_list;
      LinearLayout habitList = ViewBindings.findChildViewById(rootView, id);
      if (habitList == null) {
        break missingId;
      }

      id = R.id.signed_panel;
      LinearLayout signedPanel = ViewBindings.findChildViewById(rootView, id);
      if (signedPanel == null) {
        break missingId;
      }

      id = R.id.lock_text;
      TextView lockText = ViewBindings.findChildViewById(rootView, id);
      if (lockText == null) {
        break missingId;
      }

      id = R.id.record_hint;
      TextView recordHint = ViewBindings.findChildViewById(rootView, id);
      if (recordHint == null) {
        break missingId;
      }

      // Typed as a Button here, unlike the text-style controls above.
      id = R.id.record_button;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.encourage_phrases;
      TextView encouragePhrases = ViewBindings.findChildViewById(rootView, id);
      if (encouragePhrases == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so the constructor receives no nulls.
      return new ContractScreenBinding((LinearLayout) rootView, uploadBar, headerTitle, headerHint, useAiAudio, habitName, audioPath, drawButton, timeClock, habitList, signedPanel, lockText, recordHint, recordButton, emptyText, encouragePhrases, playButton);
    }
    // For example, if use_ai_audio is absent, header_title and header_hint were found, id holds
    // the use_ai_audio ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
