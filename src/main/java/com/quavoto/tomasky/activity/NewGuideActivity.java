/*
 * Shows a three-page vertical introduction and, from its start button, records that the guide was
 * seen and moves on to the login screen. DummyAdapter creates a PlaceholderFragment for each page,
 * and each fragment inflates the layout chosen from its section number. The button lives in the
 * activity layout but is held in a static field so the static fragment class can reveal it once
 * the third page's view is created; onDestroy clears that field.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.view.VerticalViewPager;

import java.util.Locale;

public class NewGuideActivity extends AppCompatActivity {


    /**
     * Static so PlaceholderFragment, a static nested class, can reach it; page 3's onCreateView
     * dereferences it, so it must be set before that view is created.
     */
    static Button button;//按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_guide);
        VerticalViewPager verticalViewPager = (VerticalViewPager) findViewById(R.id.verticalviewpager);
        verticalViewPager.setAdapter(new DummyAdapter(getSupportFragmentManager()));
        verticalViewPager.setPageMargin(0);
        verticalViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                final View scrollerView = page.findViewById(R.id.view_scroller);
                // Pages more than one page away are left untouched; within range the scroller
                // moves against the page, e.g. position 0.5 on a 1000 px page gives translationY
                // -500.
                if (position < -1 || position > 1) {
                } else {
                    scrollerView.setTranslationY(-(page.getHeight() * position * 1));
                }
            }
        });

        button = (Button)findViewById(R.id.startBtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores isFirst=true in the "cookie_tomato" preferences; commit writes
                // synchronously before the login screen starts.
                SharedPreferences.Editor sp = getSharedPreferences("cookie_tomato", Context.MODE_APPEND).edit();
                sp.putBoolean("isFirst", true);
                sp.commit();
                sp.clear();
                Intent intent = new Intent();
                intent.setClass(NewGuideActivity.this, LoginInActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so pressing back from login
                // does not return here.
                finish();
            }
        });

    }
    @Override
    protected void onDestroy() {
        // Clears the static field only if it still belongs to this instance, so a newer guide
        // activity's button is kept.
        if (button != null && button.getContext() == this) {
            button = null;
        }
        super.onDestroy();
    }

    public class DummyAdapter extends FragmentPagerAdapter {

        public DummyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the three layouts newInstance knows.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 become section numbers 1 to 3.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return "PAGE 1";
                case 1:
                    return "PAGE 2";
                case 2:
                    return "PAGE 3";
            }
            // Any position outside 0 to 2 has no title.
            return null;
        }
    }
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            // Stays 0 for any section other than 1 to 3, and that 0 is what onCreateView passes to
            // inflate.
            int resId = 0;
            switch (sectionNumber){
                case 1:
                    resId = R.layout.guide_page1;
                    break;
                case 2:
                    resId = R.layout.guide_page2;
                    break;
                case 3:
                    resId = R.layout.guide_page3;
                    break;
                default:
                    break;
            }
            args.putInt("resId",resId);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(getArguments().getInt("resId"),
                    container, false);

            // Reveals the shared start button when the third page's view is built.
            if(getArguments().getInt("resId") == R.layout.guide_page3){
                button.setVisibility(View.VISIBLE);
            }


            return rootView;
        }
    }
}
