/*
 * Shows the user's credit summary and a paged credit history for the key passed in the launching
 * intent, and leads on to the loan screens. Each "200" response from loadCredits refreshes the
 * header: the loan button label, the total credit, and today's credit with a styled span. It then
 * replaces or appends list rows ten at a time, sharing page, isLoad and noMore with the
 * pull-to-load callbacks. onResume restarts from page 1. A tap on textView3 uses the last response
 * to choose between loan detail and loan creation. A tap on imageView2 plays a sound and shows a
 * random hint for five seconds.
 */
package com.telnovex.timer.activities.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.WhaleCreditData;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.adapter.CreditAdapter;
import app.binding.PullRefreshBinding;
import app.prefs.AppSettings;
import app.scroll.LoadMoreListener;
import app.util.StatusBarUtil;
import app.util.ToastHelper;

import retrofit2.Call;

import java.util.List;

public class WhaleCreditActivity extends BaseActivity<PullRefreshBinding> implements View.OnClickListener {

    private int page = 1;
    private String key;
    private boolean isLoad = false;
    private boolean noMore = false;
    private CreditAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Last successful response, null until the first "200" arrives; onClick ignores taps on
     * textView3 while it is null.
     */
    private WhaleCreditData data;
    /**
     * Hint texts from the string array resource, one picked at random by showRandom.
     */
    private String[] hint;

    private SoundPool soundPool;
    /**
     * Sound id returned by SoundPool.load, played in showRandom; the pool is released in
     * onDestroy.
     */
    private int sound;
    private final int music = R.raw.a5;

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setContentFitsSystemWindows(this, false);

        key = getIntent().getStringExtra("key");
        hint = getResources().getStringArray(R.array.D);

        recyclerView = binding.pullToLoadView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.pullToLoadView.setLoadMoreEnabled(true);
        binding.pullToLoadView.setPullCallback(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page = 1;
                loadCredits(page);
            }

            @Override
            public void onLoadCompleted() {
                showEmptyView();
            }

            @Override
            public void onLoadFailed() {
                // Retries with the current value of page, which the request sends.
                loadCredits(page);
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadCredits(page);
            }

            @Override
            public boolean hasMore() {
                return noMore;
            }

            @Override
            public boolean isLoading() {
                return isLoad;
            }
        });
        // The pool plays at most one stream at a time. load is asynchronous, so a tap before
        // loading finishes may play nothing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sound = soundPool.load(this, music, 1);

    }

    @Override
    public void initListener() {
        super.initListener();
        binding.textView1.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);
        binding.imageView2.setOnClickListener(this);
    }

    /**
     * Ends the five-second lock started by showRandom by hiding the tip and making imageView2
     * tappable again.
     */
    private void hideTip() {
        if (binding.textView2 == null) return;
        binding.textView2.setVisibility(View.GONE);
        binding.imageView2.setClickable(true);
    }

    /**
     * The request sends the field page, not requestedPage; requestedPage only chooses between
     * replace and append.
     * Every caller passes page itself, so the two match.
     */
    public void loadCredits(int requestedPage) {
        // Set before the request so that isLoading() reports true while it is in flight.
        isLoad = true;
        ClientService mService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call result = mService.getCreditList(
                AppSettings.getUser(WhaleCreditActivity.this).getAccess_token(), key, page, 10
        );
        APIHttpClient<BaseModel<WhaleCreditData>> mRequest = new APIHttpClient<>(getActivity(), result);
        mRequest.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError error, int errorCode) {
                super.onFailure(error, errorCode);
                // page is left unchanged on failure, so onLoadFailed retries the same page.
                isLoad = false;
                binding.pullToLoadView.stopLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel<WhaleCreditData> model = (BaseModel<WhaleCreditData>) response;
                if (model.getCode().equals("200")) {
                    data = model.getData();
                    // The label and the target chosen in onClick both follow getLoan_id() of the
                    // same stored response: with an id the tap opens loan detail, without one it
                    // opens loan creation.
                    if (data.getLoan_id() != null) {
                        binding.textView3.setText(getString(R.string.Uh));
                    } else {
                        binding.textView3.setText(getString(R.string.fb));
                    }

                    // The header is rewritten from every successful page, later pages included,
                    // before the list is updated.
                    binding.textView4.setText(data.getTotal_credit() + "");

                    String prefix = getString(R.string.pa);
                    String suffix = getString(R.string.yf);
                    String query = prefix + data.getToday_credit() + suffix;
                    SpannableString spannableString = new SpannableString(query);

                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
                    // The spans cover only today's credit, between prefix and suffix. For example,
                    // a prefix of 3 chars, credit "35" and a suffix of 2 chars give length 7 and a
                    // span of [3, 5). The 16 is in dip.
                    spannableString.setSpan(sizeSpan, prefix.length(), query.length()-suffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.v0));
                    // The color span uses the same range as the size span, so both styles cover
                    // exactly the credit digits.
                    spannableString.setSpan(colorSpan, prefix.length(), query.length()-suffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.textView6.setText(spannableString);

                    List<WhaleCreditData.CreditsBean> credits = data.getCredits();
                    if (credits != null && credits.size() > 0) {
                        // A first page replaces the rows and sets page to 2; each later page
                        // appends and adds one. For example, pages 1 and 2 leave page at 3.
                        if (requestedPage == 1) {
                            page = 2;
                            if (adapter == null) {
                                adapter = new CreditAdapter(getActivity(), credits);
                                // Nested scrolling is turned off and the layout manager is set
                                // again only when the adapter is first created.
                                recyclerView.setNestedScrollingEnabled(false);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.replaceItems(credits);
                            }
                        } else {
                            page++;
                            adapter.appendItems(credits);
                        }
                        noMore = false;
                        isLoad = false;
                        binding.pullToLoadView.showRecyclerView();
                        binding.pullToLoadView.stopLoading();
                    } else {
                        // An empty first page shows the error view; an empty later page keeps the
                        // current rows and sets noMore.
                        if (requestedPage == 1) {
                            showEmptyView();
                        } else {
                            noMore = true;
                            isLoad = false;
                            binding.pullToLoadView.showRecyclerView();
                            binding.pullToLoadView.stopLoading();
                        }
                    }
                } else {
                    // On a non-"200" code the header and list keep their previous contents; only
                    // the message is shown, and loading is stopped.
                    ToastHelper.showTimed(getActivity(), model.getMsg() + "");
                    isLoad = false;
                    binding.pullToLoadView.stopLoading();
                }
            }
        });
    }

    /**
     * The error view's action opens the specification page. Used both by onLoadCompleted and for
     * an empty first page.
     */
    private void showEmptyView() {
        binding.pullToLoadView.showError(getResources().getDrawable(R.drawable.ba)
                , getString(R.string.tj), getString(R.string.s5), () -> openSpecification());
        binding.pullToLoadView.stopLoading();
    }

    /**
     * Opens the in-app web screen with a fixed title and address.
     */
    private void openSpecification() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), com.telnovex.timer.activities.WebActivity.class);
        intent.putExtra("title", getString(R.string.Tw));
        intent.putExtra("url", "http://api.service.example:5010/tm_api/v5/app/specification/?flag=2");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.textView1) {
            finish();
        } else if (view == binding.textView3) {
            if (data != null) {
                if (data.getLoan_id() != null) {
                    presenter.launchWithString(key, LoanDetailActivity.class);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("key", key);
                    // The extra key "is_can_load" carries the isIs_can_loan value. The loan
                    // condition and current total come from the last response, and "rate" is
                    // forwarded from this activity's own intent, defaulting to 0 when absent.
                    intent.putExtra("is_can_load", data.isIs_can_loan());
                    intent.putExtra("loan_condition", data.getLoan_condition());
                    intent.putExtra("current_credit", data.getTotal_credit());
                    intent.putExtra("rate", getIntent().getFloatExtra("rate", 0));
                    intent.setClass(this, CreateLoanActivity.class);
                    startActivity(intent);
                }
            }
        } else if (view == binding.imageView2) {
            showRandom();
        }
    }

    private void showRandom() {
        // Full volume on both channels, priority 1, no loop (0) and normal playback rate (1f).
        soundPool.play(sound, 1, 1, 1, 0, 1f);
        // Math.random() is in [0, 1), so the product truncates to an index from 0 to length - 1;
        // with 4 hints and 0.73 it gives 2.92, so index 2. The array must not be empty.
        binding.textView2.setText(hint[(int) (Math.random() * hint.length)]);
        binding.textView2.setVisibility(View.VISIBLE);
        // The image stays unclickable until hideTip runs, so a second timer cannot start while a
        // tip is shown.
        binding.imageView2.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTip();
            }
        }, 5000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.w1;
    }

    @Override
    public PullRefreshBinding createBinding() {
        return PullRefreshBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the pool frees its loaded sounds.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // page is reset before the call because the request sends the field, so the response
        // replaces the list; returning from the loan screens also refreshes the header.
        page = 1;
        loadCredits(page);
    }

}
