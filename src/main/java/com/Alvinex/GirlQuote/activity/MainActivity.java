/*
 * Builds the launcher as a plain ListView. Its rows are the category names from DataGenerator,
 * followed by three fixed entries. Tapping a category opens a SubCategoryFragment sheet with that
 * category's rows from DBHelper. Bookmarks opens the same sheet with the bookmarked rows and its
 * bookmark flag set. Random refills the shared RandomData list, shuffles it and opens the sheet in
 * random mode. Settings starts SettingActivity. Back shows an exit sheet instead of leaving.
 */
package com.Alvinex.GirlQuote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.Alvinex.GirlQuote.App;
import com.Alvinex.GirlQuote.DBHelper;
import com.Alvinex.GirlQuote.DataGenerator;
import com.Alvinex.GirlQuote.R;
import com.Alvinex.GirlQuote.fragment.CustomBottomSheetDialogFragment;
import com.Alvinex.GirlQuote.fragment.SubCategoryFragment;
import com.Alvinex.GirlQuote.model.MainModel;
import com.Alvinex.GirlQuote.model.RandomData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The launcher: the categories, then Bookmarks, Random and Settings.
 */
public class MainActivity extends AppCompatActivity {
    private static final String BOOKMARKS = "Bookmarks", RANDOM = "Random", SETTINGS = "Settings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DBHelper db = App.getDB();
        final ArrayList<MainModel> categories = DataGenerator.getCategoryData(this);
        ArrayList<String> names = new ArrayList<>();
        for (MainModel model : categories) {
            names.add(model.categoryName);
        }
        Collections.addAll(names, BOOKMARKS, RANDOM, SETTINGS);

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position doubles as the category index given to getMainCategoryData.
                // The order from getCategoryData therefore has to match the index the database
                // uses: position 3 gives the fourth name and category 3's rows.
                if (position < categories.size()) {
                    show(new SubCategoryFragment(categories.get(position), db.getMainCategoryData(position), false, false, db));
                    return;
                }
                // The fixed entries have no model of their own, so one is built here with the
                // tapped name as title and the bg19 background.
                MainModel model = new MainModel();
                model.categoryName = (String) parent.getItemAtPosition(position);
                model.background = R.drawable.bg19;
                // The switch is on the displayed name. Any entry that is neither Bookmarks nor
                // Random falls to the default, which starts the settings screen.
                switch (model.categoryName) {
                    case BOOKMARKS:
                        show(new SubCategoryFragment(model, db.getBookData(), false, true, db));
                        break;
                    case RANDOM:
                        // The static list is cleared and refilled in place rather than replaced.
                        // The fragment therefore gets that very instance, and any later reader of
                        // RandomData.arrayList sees the same shuffled order as the sheet.
                        RandomData.arrayList.clear();
                        RandomData.arrayList.addAll(db.getAllData());
                        Collections.shuffle(RandomData.arrayList);
                        show(new SubCategoryFragment(model, RandomData.arrayList, true, false, db));
                        break;
                    default:
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                }
            }
        });
        setContentView(listView);
    }

    private void show(SubCategoryFragment fragment) {
        // Each sheet is added under the fragment's TAG, so it can be found again in the fragment
        // manager by that tag.
        fragment.show(getSupportFragmentManager(), fragment.TAG);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself; only the sheet's own
        // controls can act.
        new CustomBottomSheetDialogFragment().show(getSupportFragmentManager(), "exit");
    }
}
