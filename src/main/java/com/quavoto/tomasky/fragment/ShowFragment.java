package com.quavoto.tomasky.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.activity.InnChangeActivity;

/**
 * The top of the home screen, shown in place of its hidden toolbar: the inn's name and the
 * account button that opens the account screen.
 */
public class ShowFragment extends Fragment {

    private TextView innNameView;

    public static Fragment newInstance() {
        return new ShowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show, container, false);
        innNameView = (TextView) view.findViewById(R.id.show_inn_name);
        view.findViewById(R.id.show_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InnChangeActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, like the home toolbar's title, so a switched inn shows at once.
        innNameView.setText(getActivity().getSharedPreferences("cookie_tomato", Context.MODE_APPEND).getString("innName", ""));
    }
}
