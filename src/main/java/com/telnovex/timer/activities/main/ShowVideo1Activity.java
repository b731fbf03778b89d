/*
 * Plays the video whose address arrives in the "video_url" intent extra, and closes at once when
 * that extra is missing. playVideo routes the address through the application's proxy cache
 * server, attaches a MediaController and starts the VideoView while a progress dialog is showing.
 * The prepared callback and the error callback both dismiss that dialog; the first then hides the
 * container view and the second shows it again. A click on one of the two registered views calls
 * playVideo again, so the same setup runs once per attempt.
 */
package com.telnovex.timer.activities.main;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.apps.MyApplication;

import app.binding.VideoPlayerBinding;

public class ShowVideo1Activity extends BaseActivity<VideoPlayerBinding> implements View.OnClickListener {
	public String videoUrl;
	public MediaController mediaController;
	public MaterialDialog loadingDialog;
	
	@Override
	public VideoPlayerBinding createBinding() {
		return VideoPlayerBinding.inflate(getLayoutInflater());
	}

	@Override
	public int getLayoutId() {
		return R.layout.s1;
	}

	@Override
	public void initView() {
		setStatusBarStyle(false, R.color.P);
		
		binding.controlPanel.titleBar.setBackgroundResource(R.color.P);
		binding.controlPanel.backButton.setImageResource(R.drawable.Rb);
		
		videoUrl = getIntent().getStringExtra("video_url");
			
		if (videoUrl == null) {
			finish();
		} else {
			playVideo();
		}
	}

	@Override
    public void onDestroy() {
        // Dismisses any loading dialog still showing before teardown; playback is stopped only if
        // the binding still holds a VideoView.
        dismissLoading();
        super.onDestroy();
        if(null != binding.videoView) {
            binding.videoView.stopPlayback();
        }
    }
	
	@Override
	public void bindListeners() {
		super.bindListeners();
		
		binding.controlPanel.backButton.setOnClickListener(this);
		binding.actionButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// Views are told apart by resource id: one id closes the screen, and the other starts
		// playback again from the same videoUrl.
		switch (view.getId()) {
			case R.id.C7:
				finish();
				break;
			case R.id.x0:
				playVideo();
				break;
			default:
				break;
		}
	}
	
	private void playVideo() {
		showLoadingDialog();

        // The player reads from the proxy address rather than from videoUrl itself, so the data
        // goes through the cache server that MyApplication returns.
        String proxyUrl = MyApplication.getProxyCacheServer(getActivity()).getProxyUrl(videoUrl);
        
        mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(binding.videoView);
        mediaController.setMediaPlayer(binding.videoView);
			
        // Set the video path
        binding.videoView.setVideoPath(proxyUrl);
        binding.videoView.setMediaController(mediaController);
        // A one-element array lets the info listener lambda store the MediaPlayer, because a
        // lambda cannot assign to a local variable.
        MediaPlayer mediaPlayer[] = new MediaPlayer[1];
        binding.videoView.setOnPreparedListener(mediaPlayer1 -> {
            onVideoPrepared(mediaPlayer1);
        });

        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            return onVideoError(mp, what, extra);
        });

        // Remember the player and play the video only once
        binding.videoView.setOnInfoListener((mp, what, extra) -> {
            mediaPlayer[0] = mp;
            mp.setLooping(false);
            return false;
        });
        
        binding.videoView.start();
	}
	
	public final void showLoadingDialog() {
		loadingDialog = new MaterialDialog.Builder(this)
			.contentColor(Color.WHITE)
			.backgroundColorRes(R.color.m0)
			.progress(true, 0)
			.show();
	}
	
	public final void dismissLoading() {
		if(null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}
	
	public final void onVideoPrepared(MediaPlayer mp) {
		dismissLoading();
		binding.container.setVisibility(View.GONE);
		// The control bar stays up for 3000 ms, or three seconds, after which MediaController
		// hides it.
		mediaController.show(3000);
	}
	
    /**
     * Returning false reports the error as unhandled, so VideoView carries on with its default
     * error handling after the dialog is gone and the container is visible again.
     */
    public final boolean onVideoError(MediaPlayer mp, int what, int extra) {
    	dismissLoading();
    	showCover();
        return false;
    }

    public final void showCover() {
        binding.container.setVisibility(View.VISIBLE);
    }
}
