/*
 * Test helpers shared by the suites. settle runs pending main-looper work. list finds the
 * launcher's ListView. tap clicks a launcher position, settles and returns the sheet it opened.
 * row returns the view holder of a sheet row, so tests can click its controls.
 */
package com.Alvinex.GirlQuote;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.Alvinex.GirlQuote.activity.MainActivity;
import com.Alvinex.GirlQuote.adapter.SubCategoryAdapter;
import com.Alvinex.GirlQuote.fragment.SubCategoryFragment;

import java.time.Duration;

/** Taps through the launcher as a user does. */
final class Screens {
    static void settle() {
        // Advances the clock by one second and runs every task due by then, so posted fragment
        // transactions and short delays complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static ListView list(MainActivity activity) {
        // MainActivity sets a bare ListView as its content view, so it is the only child of
        // android.R.id.content.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static SubCategoryFragment tap(MainActivity activity, int position) {
        // A null view is passed; MainActivity's listener only uses the position.
        list(activity).performItemClick(null, position, position);
        settle();
        // Returns null when the tap opened no sheet, as for Settings, which starts an activity
        // instead.
        return (SubCategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("SubCategoryFragment");
    }

    static SubCategoryAdapter.OriginalViewHolder row(SubCategoryFragment fragment, int position) {
        RecyclerView rows = fragment.getView().findViewById(R.id.sub_recycler);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // rows on screen can be used.
        return (SubCategoryAdapter.OriginalViewHolder) rows.findViewHolderForAdapterPosition(position);
    }
}
