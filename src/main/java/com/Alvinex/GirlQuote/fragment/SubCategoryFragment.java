/*
 * Dialog listing one category's quotes, with a header built from a MainModel, a RecyclerView of
 * Data rows and a banner ad. Item actions reported by SubCategoryAdapter are picked by an option
 * code. They update read and bookmark flags both through DBHelper and on the in-memory Data
 * object, open ContentActivity, or copy the text. Fields passed to the argument constructor are
 * written to the saved-state Bundle and read back in onCreate when the framework rebuilds the
 * fragment through the empty constructor. The close button and the back key both dismiss the
 * dialog.
 */
package com.Alvinex.GirlQuote.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Alvinex.GirlQuote.App;
import com.Alvinex.GirlQuote.DBHelper;
import com.Alvinex.GirlQuote.R;
import com.Alvinex.GirlQuote.activity.ContentActivity;
import com.Alvinex.GirlQuote.adapter.SubCategoryAdapter;
import com.Alvinex.GirlQuote.model.Data;
import com.Alvinex.GirlQuote.model.MainModel;
import com.Alvinex.GirlQuote.model.RandomData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SubCategoryFragment extends DialogFragment {
    public String TAG = SubCategoryFragment.class.getSimpleName();
    /**
     * Rows shown in the list; flag changes are written onto these same objects, and the list is
     * saved to and restored from the instance state.
     */
    public ArrayList<Data> arrayList;
    public DBHelper dbHelper;
    private View root_view;
    private TextView cat_title_id;
    private AppCompatImageView cat_image_id;
    private RecyclerView sub_recycler;
    private int request_code = 0;
    public interface CallbackResult {
        void sendResult(int requestCode, Object obj);
    }
    public CallbackResult callbackResult;

    public MainModel obj;
    /**
     * When true, ContentActivity is opened with main_category "-1" instead of the tapped row's own
     * category.
     */
    public boolean bookmark;
    /**
     * Passed on to ContentActivity; after a restore it also decides whether the list is
     * republished to RandomData.
     */
    public boolean random;

    /**
     * Used by the framework when it recreates the dialog; onCreate restores the fields.
     */
    public SubCategoryFragment() {
    }

    /**
     * Normal entry point. dbHelper is kept as given here, but it is not written to the Bundle, so
     * after a recreate App.getDB() supplies it instead.
     */
    public SubCategoryFragment(MainModel obj, ArrayList<Data> arrayList, boolean random, boolean bookmark, DBHelper dbHelper) {
        this.obj = obj;
        this.arrayList = arrayList;
        this.random = random;
        this.bookmark = bookmark;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null obj means the empty constructor ran, so every field is read back from the keys
        // written by onSaveInstanceState; the list cast is unchecked and relies on that method
        // having stored an ArrayList of Data.
        if (obj == null) {
            obj = (MainModel) savedInstanceState.getSerializable("obj");
            arrayList = (ArrayList<Data>) savedInstanceState.getSerializable("arrayList");
            random = savedInstanceState.getBoolean("random");
            bookmark = savedInstanceState.getBoolean("bookmark");
            dbHelper = App.getDB();
            // ContentActivity reads a random list's rows from RandomData by position.
            if (random) {
                RandomData.arrayList = arrayList;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read in onCreate; both values are Serializable (MainModel and
        // an ArrayList of Data).
        outState.putSerializable("obj", obj);
        outState.putSerializable("arrayList", arrayList);
        outState.putBoolean("random", random);
        outState.putBoolean("bookmark", bookmark);
    }

    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_sub, container, false);
        cat_title_id = root_view.findViewById(R.id.cat_title_id);
        cat_title_id.setText(obj.categoryName);

        cat_image_id = root_view.findViewById(R.id.cat_image_id);
        cat_image_id.setImageResource(obj.background);

        sub_recycler = root_view.findViewById(R.id.sub_recycler);
        sub_recycler.setLayoutManager(new LinearLayoutManager(root_view.getContext()));

        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(root_view.getContext(), arrayList);
        sub_recycler.setAdapter(subCategoryAdapter);
        subCategoryAdapter.setOnItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SubCategoryAdapter.OriginalViewHolder view, final Data obj, final int index, int opt) {

                // opt selects the action: 1 opens the quote, 2 toggles read, 3 toggles bookmark, 4
                // copies; any other value does nothing.
                switch (opt) {
                    case 1:
                            // Opening marks the row read first, in the database and on the object.
                            // Integer.valueOf throws NumberFormatException if id is not numeric.
                            dbHelper.updateReadStatus(Integer.valueOf(obj.id), "1");
                            obj.read_status = "1";
                            // index is the adapter position sent as "position", so tapping the
                            // third row sends 2.
                            if (bookmark) {
                                Intent i = new Intent(getContext(), ContentActivity.class);
                                i.putExtra("position", index);
                                i.putExtra("main_category", "-1");
                                i.putExtra("random", random);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(getContext(), ContentActivity.class);
                                i.putExtra("position", index);
                                i.putExtra("main_category", arrayList.get(index).main_category);
                                i.putExtra("random", random);
                                startActivity(i);
                            }
                        break;
                    case 2:
                            // Toggle rule: "1" becomes "0", and any other value, not only "0",
                            // becomes "1"; read_status must be non-null here.
                            if (obj.read_status.equals("1")) {
                                dbHelper.updateReadStatus(Integer.valueOf(obj.id), "0");
                                obj.read_status = "0";
                                Toast.makeText(getContext(),"Marked as unread!", Toast.LENGTH_LONG).show();
                            } else {
                                dbHelper.updateReadStatus(Integer.valueOf(obj.id), "1");
                                obj.read_status = "1";
                                Toast.makeText(getContext(),"Marked as read!", Toast.LENGTH_LONG).show();
                            }
                        break;
                    case 3:
                            // Same toggle rule as read status, applied to the bookmark flag;
                            // bookmark must be non-null.
                            if (obj.bookmark.equals("1")) {
                                dbHelper.updateBookmark(Integer.valueOf(obj.id), "0");
                                obj.bookmark = "0";
                                Toast.makeText(getContext(),"Removed to Bookmarks!", Toast.LENGTH_LONG).show();
                            } else {
                                dbHelper.updateBookmark(Integer.valueOf(obj.id), "1");
                                obj.bookmark = "1";
                                Toast.makeText(getContext(),"Added to Bookmarks!", Toast.LENGTH_LONG).show();
                            }
                        break;
                    case 4:
                            // Places the quote's value on the system clipboard as plain text with
                            // the label "Text".
                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Text", obj.value);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getContext(), "Copied to Clipboard", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
        ImageView bt_close = root_view.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A fresh ad request is built and loaded every time the view is created.
        AdView mAdView = root_view.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return root_view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar; window features have to be requested before content is set, so
        // this runs right after the base dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setRequestCode(int requestCode) {
        this.request_code = requestCode;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused for its key listener to receive the back
        // key; this is redone on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is consumed and dismisses the dialog; the BACK key-down
                // and all other keys return false and pass through.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

}
