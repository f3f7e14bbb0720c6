/*
 * Robolectric tests that drive MainActivity the way a user does, through Screens. They check that
 * the quote database is seeded once from sixteen string arrays, the launcher order, and the sheet
 * each kind of entry opens. They also check that an open sheet survives recreation and that Back
 * shows the exit sheet. Positions 0 to 15 are categories and 16, 17 and 18 are Bookmarks, Random
 * and Settings.
 */
package com.Alvinex.GirlQuote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Alvinex.GirlQuote.activity.ContentActivity;
import com.Alvinex.GirlQuote.activity.MainActivity;
import com.Alvinex.GirlQuote.fragment.CustomBottomSheetDialogFragment;
import com.Alvinex.GirlQuote.fragment.SubCategoryFragment;
import com.Alvinex.GirlQuote.model.Data;
import com.Alvinex.GirlQuote.model.RandomData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a freshly created,
     * started and resumed launcher.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private SubCategoryFragment tap(int position) {
        return Screens.tap(activity, position);
    }

    /**
     * Keeps row order, so comparisons against a string array also check that the rows come out in
     * array order.
     */
    private static ArrayList<String> texts(ArrayList<Data> rows) {
        ArrayList<String> out = new ArrayList<>();
        for (Data row : rows) out.add(row.value);
        return out;
    }

    @Test
    public void firstStartSeedsEveryArrayOnceAndARestartAddsNothing() {
        int quotes = 0;
        // Sums the sixteen category arrays. The row count must equal that sum, so each array item
        // was stored exactly once.
        for (int id : new int[]{R.array.Attitide, R.array.Awesome, R.array.Cool, R.array.Friends, R.array.Happiness,
                R.array.Hurt, R.array.Inspirational, R.array.Life, R.array.Motivational, R.array.Moving_On, R.array.Sad,
                R.array.Self_Love, R.array.Single, R.array.Smile, R.array.Success, R.array.True}) {
            quotes += activity.getResources().getStringArray(id).length;
        }
        assertEquals(quotes, App.getDB().numberOfRows());
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(quotes, App.getDB().numberOfRows());
    }

    @Test
    public void launcherListsTheSixteenCategories() {
        String[] names = activity.getResources().getStringArray(R.array.main);
        // Exactly sixteen categories, listed in array order, so the fixed entries sit at positions
        // 16, 17 and 18.
        assertEquals(16, names.length);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], Screens.list(activity).getItemAtPosition(i));
        }
    }

    @Test
    public void categoryTapShowsThatCategorysQuotes() {
        // Position 3 is the fourth name, Friends. Its title, its rows in array order and the
        // adapter's item count are checked. The close button must then remove the sheet once the
        // looper settles.
        SubCategoryFragment fragment = tap(3);
        assertEquals("Friends", ((TextView) fragment.getView().findViewById(R.id.cat_title_id)).getText().toString());
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.Friends)), texts(fragment.arrayList));
        RecyclerView rows = fragment.getView().findViewById(R.id.sub_recycler);
        assertEquals(fragment.arrayList.size(), rows.getAdapter().getItemCount());
        fragment.getView().findViewById(R.id.bt_close).performClick();
        Screens.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SubCategoryFragment"));
    }

    @Test
    public void anOpenCategoryListComesBackWhenTheScreenIsRecreated() {
        // recreate needs a controller, so this test builds its own activity instead of using the
        // field.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tap(controller.get(), 3);
        controller.recreate();
        Screens.settle();
        SubCategoryFragment fragment = (SubCategoryFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SubCategoryFragment");
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.Friends)), texts(fragment.arrayList));
        // Tapping the restored sheet's bookmark control must still write to the database. The
        // stored row, read back by its id, has bookmark "1".
        Screens.row(fragment, 0).bookmark.performClick();
        assertEquals("1", App.getDB().getData(Integer.parseInt(fragment.arrayList.get(0).id)).get(0).bookmark);
    }

    @Test
    public void bookmarksShowOnlyBookmarkedRows() {
        // Marks rows 2 and 7. Position 16, Bookmarks, must then list exactly those ids, in that
        // order, with the sheet's bookmark flag set.
        App.getDB().updateBookmark(2, "1");
        App.getDB().updateBookmark(7, "1");
        SubCategoryFragment fragment = tap(16);
        assertTrue(fragment.bookmark);
        ArrayList<String> ids = new ArrayList<>();
        for (Data row : fragment.arrayList) ids.add(row.id);
        assertEquals(Arrays.asList("2", "7"), ids);
    }

    @Test
    public void randomOpensContentActivityOnTheRandomList() {
        // Position 17, Random, must hand the sheet the static list itself, holding every row.
        // Tapping row 1 must start ContentActivity, and that activity shows the quote at index 1
        // of the same list.
        SubCategoryFragment fragment = tap(17);
        assertTrue(fragment.arrayList == RandomData.arrayList);
        assertEquals(App.getDB().numberOfRows(), RandomData.arrayList.size());
        Screens.row(fragment, 1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, started).setup().get();
        Screens.settle();
        assertEquals(RandomData.arrayList.get(1).value, ((TextView) content.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void backShowsTheExitSheet() {
        // onBackPressed is called directly; after settling, the "exit" sheet's dialog and its exit
        // button must be showing.
        activity.onBackPressed();
        Screens.settle();
        CustomBottomSheetDialogFragment sheet = (CustomBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit");
        assertTrue(sheet.getDialog().isShowing());
        assertTrue(sheet.getView().findViewById(R.id.exitbutton).isShown());
    }
}
