/*
 * Shows a swipeable pager of quote rows and lets the user restyle, copy, share and bookmark the
 * quote on screen. onCreate wires five buttons, picks the row list from the launching intent's
 * extras, attaches it to the pager and loads a banner and a rewarded video ad. The list
 * `arrayList` is shared state: the pager adapter draws from it, and the bookmark button and the
 * page-selected callback both read and write its `Data` objects by page index. The font choice is
 * kept in a one-element array so the font button and the scroll callback see the same `Typeface`.
 * The rewarded ad is requested in onCreate and onResume and shown, if ready, when the user presses
 * back.
 */
package com.Alvinex.GirlQuote.activity;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.Alvinex.GirlQuote.DBHelper;
import com.Alvinex.GirlQuote.R;
import com.Alvinex.GirlQuote.adapter.ViewPagerAdapter;
import com.Alvinex.GirlQuote.model.Data;
import com.Alvinex.GirlQuote.model.RandomData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the pager's row list and the counters that cycle backgrounds and fonts; these live only as
 * long as this activity instance.
 */
public class ContentActivity extends AppCompatActivity {

    private AdView mAdView;

    LinearLayout font_btn,color_btn,copy_btn,bookmark_btn,share_btn,content_layout;

    ViewPager2 viewPager2;



    /**
     * Built when the activity object is constructed, with the activity as its context, so every
     * handler in onCreate can use it without null checks.
     */
    DBHelper dbHelper = new DBHelper(this);
    /**
     * Assigned once in onCreate from one of four sources; the same list instance goes to the
     * adapter, so a pager index is also an index into this list.
     */
    ArrayList<Data> arrayList;
    /**
     * Starting page from the "position" extra; a negative value is rewritten to 0 before the pager
     * uses it.
     */
    int position;
    int category_id;
    boolean random;
    ImageView bookmarks;

    /**
     * Index of the next background to apply; it starts at 0, so the first color press shows the
     * first entry of the background array, not the starting bg19.
     */
    int colorIndex = 0;
    /**
     * Index of the next font asset; like colorIndex it is read first and advanced after, so the
     * first press applies font 0.
     */
    int fontIndex = 0;

    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // Adview
        mAdView = findViewById(R.id.ad_view);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.
        mAdView.loadAd(adRequest);

        // Sets and masks only the fullscreen flag, hiding the status bar while quotes are read.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // A one-element array because the anonymous listeners below can only capture effectively
        // final locals; the font button replaces element 0 and the scroll callback reads it. It
        // stays null until the font button is first pressed.
        Typeface[] typeface = {null};


        content_layout = findViewById(R.id.content_layout);
        // Default background shown until the color button is pressed.
        content_layout.setBackground(getResources().getDrawable(R.drawable.bg19));

        // Color button
        TypedArray typedArray = getResources().obtainTypedArray(R.array.background);
        ArrayList<Integer> colorArray = new ArrayList<>();
        for (int index = 0; index < typedArray.length(); index++) {
            // Stores each item's drawable resource id, or -1 if an item is not a resource
            // reference; the ids outlive the TypedArray, which is why it can be recycled on the
            // next line.
            colorArray.add(typedArray.getResourceId(index, -1));
        }
        typedArray.recycle();
        color_btn = findViewById(R.id.color_btn);
        color_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Button press effect. Width and height are set in pixels, from 110 down to 0 and
                // from 0 back up to 110. Each animator runs 256 ms, the second after the first.
                ValueAnimator shrinkAnim = ValueAnimator.ofInt(110, 0);
                shrinkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        color_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        color_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        color_btn.requestLayout();

                    }
                });

                ValueAnimator growAnim = ValueAnimator.ofInt(0, 110);
                growAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        color_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        color_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        color_btn.requestLayout();
                    }
                });

                shrinkAnim.setDuration(256);
                shrinkAnim.start();
                growAnim.setDuration(256);
                growAnim.setStartDelay(256);
                growAnim.start();

                // Applies the current entry and then advances the index, wrapping after 15:
                // presses give entries 0, 1, … 15, then 0 again.
                content_layout.setBackground(getResources().getDrawable(colorArray.get(colorIndex)));
                if (colorIndex == 15) {
                    colorIndex = 0;
                } else {
                    colorIndex++;
                }
            }
        });


        // Font button
        ArrayList<String> fontArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.font)));
        font_btn = findViewById(R.id.font_btn);

        font_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ValueAnimator shrinkAnim = ValueAnimator.ofInt(110, 0);
                shrinkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        font_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        font_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        font_btn.requestLayout();

                    }
                });

                ValueAnimator growAnim = ValueAnimator.ofInt(0, 110);
                growAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        font_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        font_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        font_btn.requestLayout();
                    }
                });

                shrinkAnim.setDuration(256);
                shrinkAnim.start();
                growAnim.setDuration(256);
                growAnim.setStartDelay(256);
                growAnim.start();

                // Loads the asset whose path is at fontIndex each time, so a fresh Typeface is
                // created per press rather than cached.
                typeface [0] = Typeface.createFromAsset(
                        getAssets(),
                        fontArray.get(fontIndex)
                );
                // Finds the first view with id tvTitle in this activity's hierarchy, which is the
                // text of a pager page; only that view gets the font here, and the scroll callback
                // reapplies it as pages change.
                TextView textView = findViewById(R.id.tvTitle);
                textView.setTypeface(typeface [0]);
                // Wraps on the real list size. With 3 fonts, presses apply fonts 0, 1, 2, then 0
                // again.
                if (fontIndex == fontArray.size()-1){
                    fontIndex = 0;
                } else {
                    fontIndex++;
                }
            }
        });


        // Copy button
        copy_btn = findViewById(R.id.copy_btn);
        copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ValueAnimator shrinkAnim = ValueAnimator.ofInt(110, 0);
                shrinkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        copy_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        copy_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        copy_btn.requestLayout();

                    }
                });

                ValueAnimator growAnim = ValueAnimator.ofInt(0, 110);
                growAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        copy_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        copy_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        copy_btn.requestLayout();
                    }
                });

                shrinkAnim.setDuration(256);
                shrinkAnim.start();
                growAnim.setDuration(256);
                growAnim.setStartDelay(256);
                growAnim.start();

                TextView textView = findViewById(R.id.tvTitle);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies exactly the text currently shown in tvTitle under the clip label "Text",
                // replacing whatever the clipboard held.
                ClipData clip = ClipData.newPlainText("Text", textView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ContentActivity.this, "Copied to Clipboard", Toast.LENGTH_LONG).show();

            }
        });


        // Share button
        share_btn = findViewById(R.id.share_btn);
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ValueAnimator shrinkAnim = ValueAnimator.ofInt(110, 0);
                shrinkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        share_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        share_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        share_btn.requestLayout();

                    }
                });

                ValueAnimator growAnim = ValueAnimator.ofInt(0, 110);
                growAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        share_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        share_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        share_btn.requestLayout();
                    }
                });

                shrinkAnim.setDuration(256);
                shrinkAnim.start();
                growAnim.setDuration(256);
                growAnim.setStartDelay(256);
                growAnim.start();

                TextView textView = findViewById(R.id.tvTitle);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                // The shared text is the visible quote, a newline, then a fixed store link.
                shareIntent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString() + "\n https://play.google.com/store/apps/details?id=com.quote.psychology");
                // Wrapping in a chooser makes the system ask every time which app receives the
                // text; the empty string gives it no title.
                startActivity(Intent.createChooser(shareIntent,""));

            }
        });


        // Bookmark button
        bookmarks = findViewById(R.id.bookmarks);
        bookmark_btn = findViewById(R.id.bookmark_btn);
        bookmark_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ValueAnimator shrinkAnim = ValueAnimator.ofInt(110, 0);
                shrinkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        bookmark_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        bookmark_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        bookmark_btn.requestLayout();

                    }
                });

                ValueAnimator growAnim = ValueAnimator.ofInt(0, 110);
                growAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        bookmark_btn.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        bookmark_btn.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        bookmark_btn.requestLayout();
                    }
                });

                shrinkAnim.setDuration(256);
                shrinkAnim.start();
                growAnim.setDuration(256);
                growAnim.setStartDelay(256);
                growAnim.start();

                // The current pager page doubles as the index of its row in arrayList.
                int page_id = viewPager2.getCurrentItem();

                Data model = arrayList.get(page_id);
                String bookmarked = model.bookmark;
                // Any value other than "1", including "0", counts as not bookmarked, so the else
                // branch bookmarks it.
                if (bookmarked.equals("1")){
                    bookmarks.setImageResource(R.drawable.favorite0);
                    // Integer.valueOf throws NumberFormatException if the row's id string is not a
                    // whole number.
                    dbHelper.updateBookmark(Integer.valueOf(model.id),"0");
                    // The in-memory row is changed as well as the database so that, when the user
                    // swipes away and back, onPageSelected reads the new value without reloading
                    // the list.
                    model.bookmark = "0";
                    Toast.makeText(ContentActivity.this, "Removed to Bookmarks!", Toast.LENGTH_LONG).show();
                } else {
                    bookmarks.setImageResource(R.drawable.favorite1);
                    dbHelper.updateBookmark(Integer.valueOf(model.id), "1");
                    model.bookmark = "1";
                    Toast.makeText(ContentActivity.this, "Added to Bookmarks!", Toast.LENGTH_LONG).show();
                }
            }
        });


        // The launching intent must carry extras; getExtras returns null when it has none, and the
        // next calls would then throw.
        Bundle bundle = getIntent().getExtras();
        viewPager2 = findViewById(R.id.viewPager2);

        position = bundle.getInt("position");
        // The category arrives as a string and is parsed; a non-numeric value throws
        // NumberFormatException here.
        category_id = Integer.parseInt(bundle.getString("main_category"));
        random = bundle.getBoolean("random");

        // A negative category shows bookmarks, a negative position shows the one row whose id is
        // main_category (the notification's quote)
        if (category_id >= 0){

            if (position >= 0){
                if (random){
                    // Uses the list already held in RandomData's static field instead of querying,
                    // so position must index into that list as it is now.
                    arrayList = RandomData.arrayList;
                } else {
                    // Loads the category's rows so the pager can start at the given position
                    // within them.
                    arrayList = dbHelper.getMainCategoryData(category_id);
                }
            } else {
                // A negative position opens that single row at page 0.
                position = 0;
                arrayList = dbHelper.getData(category_id);
            }
        } else {
            // Any negative category id lands here, whatever position or random say.
            arrayList = dbHelper.getBookData();
        }

        // The adapter also receives the pager itself, besides the list and this activity.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(ContentActivity.this, arrayList, viewPager2);
        viewPager2.setAdapter(viewPagerAdapter);

        // Each page's text view starts with the layout's own typeface, so the chosen font is
        // reapplied on every scroll event to keep newly shown pages in the same font.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //set the font here
                TextView textView = findViewById(R.id.tvTitle);
                textView.setTypeface(typeface[0]);
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }
        });

        // Runs when a page becomes the current one: it marks that row as read in the database and
        // sets the bookmark icon from the row's in-memory flag.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                Data model = arrayList.get(position);
                // Writes "1" every time the page is selected, including repeat visits; the write
                // is the same each time.
                dbHelper.updateReadStatus(Integer.valueOf(model.id),"1");

                String bookmarked = model.bookmark;
                // Same test as the bookmark button: only "1" shows the filled icon.
                if (bookmarked.equals("1")){
                    bookmarks.setImageResource(R.drawable.favorite1);
                } else {
                    bookmarks.setImageResource(R.drawable.favorite0);
                }

            }
        });


        // Called after the adapter and both callbacks are attached, so the list is in place and
        // the callbacks are registered when the pager moves to the starting page.
        viewPager2.setCurrentItem(position);

        // Initializes the ads SDK with the app id string resource before the rewarded instance is
        // requested.
        MobileAds.initialize(this,
                getString(R.string.admob_app_id));
        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        // The listener is attached only after this load starts.
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_ad_unit_id),
                new AdRequest.Builder().build());
        // Every callback is empty, so loading, failure, completion and reward events have no
        // effect; the ad is only checked and shown in onBackPressed.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * Starts another rewarded ad load each time the activity resumes, including the first resume
     * right after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_ad_unit_id),
                new AdRequest.Builder().build());
    }

    /**
     * Back shows the rewarded ad only if one has finished loading, and finishes the activity
     * either way; the ad is not waited on, so finish() runs straight after show().
     */
    @Override
    public void onBackPressed() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        finish();
    }
}
