/*
 * Robolectric tests of the quote sheet's row controls and of ContentActivity. State is checked
 * through DBHelper, the latest toast, the clipboard, the resource ids behind drawables and the
 * intents that are started. Rows are named by category index and by row position within that
 * category, and stored state is always read back from the database by row id.
 */
package com.Alvinex.GirlQuote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.Alvinex.GirlQuote.activity.ContentActivity;
import com.Alvinex.GirlQuote.activity.MainActivity;
import com.Alvinex.GirlQuote.fragment.SubCategoryFragment;
import com.Alvinex.GirlQuote.model.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteListTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final DBHelper db = App.getDB();

    /**
     * Reads the row back from the database by its id, so assertions see what was stored rather
     * than the in-memory Data the sheet holds.
     */
    private Data stored(SubCategoryFragment fragment, int position) {
        return db.getData(Integer.parseInt(fragment.arrayList.get(position).id)).get(0);
    }

    private String clipboard() {
        // Returns the text of the first item of the primary clip, which is where the copy controls
        // put a quote.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Robolectric records the resource id a drawable was created from, which lets tests compare
     * drawables with R.drawable constants.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void readBookmarkAndCopyControlsReachTheirEffects() {
        // Row id 1 is marked read before category 0 opens, so the first row of that category
        // starts as read. Each press of the read control toggles it: "1" becomes "0" with the
        // "Marked as unread!" toast, and the next press sets "1" again.
        db.updateReadStatus(1, "1");
        SubCategoryFragment fragment = Screens.tap(activity, 0);

        Screens.row(fragment, 0).read.performClick();
        assertEquals("0", stored(fragment, 0).read_status);
        assertEquals("Marked as unread!", ShadowToast.getTextOfLatestToast());
        Screens.row(fragment, 0).read.performClick();
        assertEquals("1", stored(fragment, 0).read_status);

        // The bookmark control toggles in the same way, "0" to "1" with the "Added to Bookmarks!"
        // toast, then back to "0".
        Screens.row(fragment, 1).bookmark.performClick();
        assertEquals("1", stored(fragment, 1).bookmark);
        assertEquals("Added to Bookmarks!", ShadowToast.getTextOfLatestToast());
        Screens.row(fragment, 1).bookmark.performClick();
        assertEquals("0", stored(fragment, 1).bookmark);

        // The copy control puts that row's value on the clipboard.
        Screens.row(fragment, 2).copy.performClick();
        assertEquals(fragment.arrayList.get(2).value, clipboard());
    }

    @Test
    public void openingARowMarksItReadAndStartsContentActivityAtIt() {
        // Opening row 2 of category 5 marks it read and starts ContentActivity. The extras are
        // position 2, main_category "5" as a string and random false. The read control can then
        // clear the flag again.
        SubCategoryFragment fragment = Screens.tap(activity, 5);
        Screens.row(fragment, 2).itemView.performClick();
        assertEquals("1", stored(fragment, 2).read_status);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, started.getIntExtra("position", -1));
        assertEquals("5", started.getStringExtra("main_category"));
        assertFalse(started.getBooleanExtra("random", true));
        Screens.row(fragment, 2).read.performClick();
        assertEquals("0", stored(fragment, 2).read_status);

        // The category sheet is removed with commitNow so that only the Bookmarks sheet carries
        // the looked-up tag. Opening a bookmarked row from that sheet passes main_category "-1".
        db.updateBookmark(4, "1");
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        Screens.row(Screens.tap(activity, 16), 0).itemView.performClick();
        assertEquals("-1", shadowOf(activity).getNextStartedActivity().getStringExtra("main_category"));
    }

    /**
     * Builds the same extras a non-random list tap sends, then lets the looper settle so the pager
     * has bound its pages.
     */
    private ContentActivity open(String mainCategory, int position) {
        Intent intent = new Intent(activity, ContentActivity.class)
                .putExtra("position", position).putExtra("main_category", mainCategory).putExtra("random", false);
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        Screens.settle();
        return content;
    }

    private static String title(ContentActivity content) {
        return ((TextView) content.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void pagesShowTheChosenQuoteMarkEachReadAndSyncTheBookmarkIcon() {
        // The third row of category 5 is bookmarked before opening at position 2. Its page must
        // show its text, mark it read and show the filled icon. Paging to position 1 must mark
        // that row read and switch to the empty icon, since row 1 is not bookmarked.
        Data chosen = db.getMainCategoryData(5).get(2);
        db.updateBookmark(Integer.parseInt(chosen.id), "1");
        ContentActivity content = open("5", 2);
        ImageView icon = content.findViewById(R.id.bookmarks);
        assertEquals(chosen.value, title(content));
        assertEquals("1", db.getData(Integer.parseInt(chosen.id)).get(0).read_status);
        assertEquals(R.drawable.favorite1, resId(icon.getDrawable()));

        ((ViewPager2) content.findViewById(R.id.viewPager2)).setCurrentItem(1);
        Screens.settle();
        // Fetched again after paging, because the row objects read before opening the activity do
        // not change when the database does.
        Data next = db.getMainCategoryData(5).get(1);
        assertEquals("1", next.read_status);
        assertEquals(R.drawable.favorite0, resId(icon.getDrawable()));
    }

    private static String font(ContentActivity content) {
        Typeface typeface = ((TextView) content.findViewById(R.id.tvTitle)).getTypeface();
        // The Robolectric typeface shadow exposes the family name the typeface was created from,
        // which is compared with the R.array.font entries.
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    @Test
    public void toolButtonsDoTheirJobsAndBackCloses() {
        ContentActivity content = open("2", 0);
        String quote = db.getMainCategoryData(2).get(0).value;

        // The color button steps through backgrounds: the first press gives bg0 and the second
        // bg1. The font button below steps through the font list the same way from fonts[0].
        content.findViewById(R.id.color_btn).performClick();
        assertEquals(R.drawable.bg0, resId(content.findViewById(R.id.content_layout).getBackground()));
        content.findViewById(R.id.color_btn).performClick();
        assertEquals(R.drawable.bg1, resId(content.findViewById(R.id.content_layout).getBackground()));

        String[] fonts = content.getResources().getStringArray(R.array.font);
        content.findViewById(R.id.font_btn).performClick();
        assertEquals(fonts[0], font(content));
        content.findViewById(R.id.font_btn).performClick();
        assertEquals(fonts[1], font(content));

        content.findViewById(R.id.copy_btn).performClick();
        assertEquals(quote, clipboard());

        // Sharing goes through a chooser. The wrapped intent's EXTRA_TEXT starts with the quote,
        // and more text may follow.
        content.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(quote));

        // The bookmark button toggles the current page's stored flag. Paging away and back must
        // show the filled icon, and a second press clears the flag.
        content.findViewById(R.id.bookmark_btn).performClick();
        assertEquals("1", db.getMainCategoryData(2).get(0).bookmark);
        ViewPager2 pager = content.findViewById(R.id.viewPager2);
        pager.setCurrentItem(1);
        Screens.settle();
        pager.setCurrentItem(0);
        Screens.settle();
        assertEquals(R.drawable.favorite1, resId(((ImageView) content.findViewById(R.id.bookmarks)).getDrawable()));
        content.findViewById(R.id.bookmark_btn).performClick();
        assertEquals("0", db.getMainCategoryData(2).get(0).bookmark);

        // Back finishes ContentActivity.
        content.onBackPressed();
        assertTrue(content.isFinishing());
    }
}
