/*
 * Screen where the user enters a new password twice; it returns to the login screen once both
 * entries agree. onCreate sets the layout and lets ButterKnife fill the four view fields, which
 * setNextButton then reads. Pressing back also opens the login screen and finishes this activity.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

public class ResetPasswordActivity extends AppCompatActivity {

    TextView title;
    EditText editPw;
    EditText editRePw;
    Button nextButton;

    static Intent getStartIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    public static void start(Context context) {
        Intent intent = getStartIntent(context);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pw);
        // This must follow setContentView, because binding looks the fields up in the layout just
        // set, and setNextButton reads editPw and editRePw through them.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the login screen and finishes this activity, and the event still goes on to
        // super, so the default back handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginInActivity.start(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on a click of the next button. An empty field is reported before a mismatch; matching
     * passwords lead back to the login screen.
     */
    protected void setNextButton() {
        String pw = editPw.getText().toString();
        String rePw = editRePw.getText().toString();
        // An empty first field or an empty second field gets the same prompt, so the mismatch
        // check only ever compares two non-empty strings.
        if (TextUtils.isEmpty(pw) || TextUtils.isEmpty(rePw)) {
            PromptManager.showToast(getApplicationContext(), "请输入密码");
        }else if (!TextUtils.equals(rePw, pw)) {
            PromptManager.showToast(getApplicationContext(), "两次输入的密码不一致");
        } else {
            LoginInActivity.start(this);
            finish();
        }
    }
}
