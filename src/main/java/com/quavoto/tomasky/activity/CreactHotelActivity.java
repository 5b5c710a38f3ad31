/*
 * Hosts the hotel-creation flow: onCreate hands control straight to a ChooseHotelTypeFragment
 * through BaseActivity.pushFragment, and start launches this activity from any Context through
 * getStartIntent.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavoto.tomasky.comm.BaseActivity;
import com.quavoto.tomasky.fragment.ChooseHotelTypeFragment;

public class CreactHotelActivity extends BaseActivity {

    static Intent getStartIntent(Context context) {
        return new Intent(context, CreactHotelActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushFragment(new ChooseHotelTypeFragment());
    }
}
