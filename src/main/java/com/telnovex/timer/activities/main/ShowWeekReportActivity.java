/*
 * Shows the web page named by the "url" intent extra in a WebView with JavaScript on, and lets the
 * user share that same address through the Umeng share board. initView loads the page and then
 * calls setupShare, which builds the board that opens when the right-hand title text is clicked.
 * Picking a platform on the board calls shareTo, which sends a UMWeb with a title, description and
 * thumbnail, and ShareCallback reports the outcome as toasts. onActivityResult hands results to
 * UMShareAPI and onDestroy has it release; onClick and onConfigurationChanged use the shareAction
 * that setupShare created.
 */
package com.telnovex.timer.activities.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;

import java.lang.ref.WeakReference;

import app.binding.WebViewBinding3;
import app.prefs.AppSettings;

public class ShowWeekReportActivity extends BaseActivity<WebViewBinding3> implements View.OnClickListener {
	public String url;
	public UMShareListener shareListener;
	public ShareAction shareAction;
	
	@Override
	public WebViewBinding3 createBinding() {
		return WebViewBinding3.inflate(getLayoutInflater());
	}

	@Override
	public int getLayoutId() {
		return R.layout.t1;
	}
	
	@Override
	public void initView() {
		binding.includedLayout.backButton.setImageResource(R.drawable.D6);
		
		binding.includedLayout.titleText.setText(R.string.Lw);
		
		binding.includedLayout.rightText.setText(R.string.Ws);
        binding.includedLayout.rightText.setTextColor(getResources().getColor(R.color.b0, null));
		
		url = getIntent().getStringExtra("url");

        WebSettings webSettings = binding.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        // Every navigation is intercepted: http and https links load in this same WebView, and
        // because the method returns true, any other scheme such as tel: or mailto: is dropped
        // rather than passed on.
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                
                return true;
            }
        });

        binding.webView.loadUrl(url);
		
		// shareAction is created only here, and onClick and onConfigurationChanged dereference it
		// without a null check.
		setupShare();
	}
	
	@Override
	public void bindListeners() {
		super.bindListeners();
		
		binding.includedLayout.backButton.setOnClickListener(this);
		binding.includedLayout.rightText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		if (view == binding.includedLayout.backButton) {
			finish();
		} else if (view == binding.includedLayout.rightText){
			ShareBoardConfig config = new ShareBoardConfig();

		    // BG_SHAPE_NONE draws the board's platform items without a background shape.
		    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);

		    shareAction.open(config);
		}
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Closes the share board on rotation or any other configuration change, so it is not left
        // open across the change.
        shareAction.close();
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        
        UMShareAPI.get(getActivity()).release();
    }
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Platform apps return their result through onActivityResult; forwarding it lets
        // UMShareAPI deliver the outcome to shareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
	
	public void setupShare() {
		FragmentActivity activity = this;
		// The listener holds the activity only weakly, so a share result that arrives after the
		// activity is gone does not keep it in memory and is skipped.
		shareListener = new ShareCallback(activity);
		// Only the five SHARE_MEDIA values listed appear on the board, and the board click
		// callback passes the chosen platform on to shareTo.
		shareAction = new ShareAction(getActivity())
		        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
		        .setShareboardclickCallback((snsPlatform, share_media) -> {
		        	shareTo(snsPlatform, share_media);
		        });
	}
	
	/**
	 * Builds a fresh ShareAction for each share, using a UMWeb for the page url. The title is a
	 * string resource formatted with the signed-in user's nick name, and shareListener receives
	 * the result.
	 */
	public final void shareTo(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
		UMWeb umWeb = new UMWeb(url);
    	
    	umWeb.setTitle(getString(R.string.Wh, AppSettings.getUser(this).getNick_name()));
       	umWeb.setDescription(getString(R.string.sx));
       	umWeb.setThumb(new UMImage(this, R.mipmap.a));
        
       	new ShareAction(this)
    		.withMedia(umWeb)
    		.setPlatform(shareMedia)
    		.setCallback(shareListener)
    		.share();

	}
	
	/**
	 * Turns share outcomes into toasts through a WeakReference; every callback that shows anything
	 * first returns early if the activity has been collected, and onStart does nothing.
	 */
	public static class ShareCallback implements UMShareListener {
		public WeakReference<FragmentActivity> activityRef;

		public ShareCallback(FragmentActivity activity) {
			activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public void onResult(SHARE_MEDIA platform) {
			if (activityRef.get() == null) return;
			// WEIXIN_FAVORITE is matched by its enum name and gets its own message; other
			// successes show a toast only when the platform is none of the eleven values excluded
			// below.
			if(platform.name().equals("WEIXIN_FAVORITE")){
				Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.Zw, platform), Toast.LENGTH_SHORT).show();
			} else {
				if(platform!=SHARE_MEDIA.MORE && platform!=SHARE_MEDIA.SMS
						&&platform!=SHARE_MEDIA.EMAIL 
			            &&platform!=SHARE_MEDIA.FLICKR
						&&platform!=SHARE_MEDIA.FOURSQUARE
			            &&platform!=SHARE_MEDIA.TUMBLR
			            &&platform!=SHARE_MEDIA.POCKET
			            &&platform!=SHARE_MEDIA.PINTEREST
                        &&platform!=SHARE_MEDIA.INSTAGRAM
			            &&platform!=SHARE_MEDIA.YNOTE
			            &&platform!=SHARE_MEDIA.EVERNOTE){
					Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.cx, platform), Toast.LENGTH_SHORT).show();
				}
			}
			
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			if (activityRef.get() == null) return;
			// Uses the same eleven-platform exclusion as onResult: an error on those platforms
			// shows no toast, and for any other platform its name is formatted into the message.
			if(platform!=SHARE_MEDIA.MORE && platform!=SHARE_MEDIA.SMS
					&&platform!=SHARE_MEDIA.EMAIL 
		            &&platform!=SHARE_MEDIA.FLICKR
					&&platform!=SHARE_MEDIA.FOURSQUARE
		            &&platform!=SHARE_MEDIA.TUMBLR
		            &&platform!=SHARE_MEDIA.POCKET
		            &&platform!=SHARE_MEDIA.PINTEREST
                    &&platform!=SHARE_MEDIA.INSTAGRAM
		            &&platform!=SHARE_MEDIA.YNOTE
		            &&platform!=SHARE_MEDIA.EVERNOTE){
				Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.bx, platform), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			if (activityRef.get() == null) return;
			// A cancellation always produces a toast, and no platform is excluded.
			Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.ax, platform), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
	}
}
