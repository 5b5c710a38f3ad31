/*
 * Shows the screen after a hotel is created. onCreate inflates the success layout and binds its
 * views, and the generated binder calls setGotoMainButton on a button click. That method opens
 * CategorySelectionActivity and finishes this one, so back does not return here.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

import butterknife.ButterKnife;

public class CreateHotelSuccessActivity extends AppCompatActivity {
    TextView title;

    Button gotoMainButton;

    static Intent getStartIntent(Context context) {
        return new Intent(context, CreateHotelSuccessActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_create_hotel_success);
        ButterKnife.bind(this);
    }

    protected void setGotoMainButton(){
        CategorySelectionActivity.start(this);
        finish();
    }
}
