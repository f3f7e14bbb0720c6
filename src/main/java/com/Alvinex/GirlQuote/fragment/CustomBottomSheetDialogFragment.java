/*
 * Bottom sheet dialog that inflates the bottom_sheet layout, wires its exit button to end the
 * process, and loads a banner ad into its ad view each time the view is created.
 */
package com.Alvinex.GirlQuote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.Alvinex.GirlQuote.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet, container, false);
        Button bt_exit = view.findViewById(R.id.exitbutton);
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System.exit ends the whole process with status 1, not just this sheet or its
                // activity, so no further lifecycle callbacks should be relied on.
                System.exit(1);
            }
        });
        AdView mAdView = view.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }
}
