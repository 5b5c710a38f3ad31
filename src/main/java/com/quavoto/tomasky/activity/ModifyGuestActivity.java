/*
 * Edits one guest in a form and returns that guest to the caller as an activity result. The caller
 * picks the title through "action", which defaults to CREATE_PERSON, and may pass an existing
 * PersonBean to prefill the three fields. Submitting copies the trimmed text back into that same
 * bean and finishes.
 */
package com.quavoto.tomasky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.PersonBean;
import com.quavoto.tomasky.comm.Constants;

/**
 * 添加或编辑订单的一位住客（姓名、手机号、证件号）。"action" 为 Constants.CREATE_PERSON 或
 * EDIT_PERSON；编辑时带 "person" 与 "position"。提交后以 RESULT_OK 交回 "person" 与 "position"。
 */
public class ModifyGuestActivity extends AppCompatActivity {

    /**
     * The bean that is edited and returned; a new empty one when no "person" extra came in.
     */
    private PersonBean person;
    private EditText name;
    private EditText phone;
    private EditText cardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_guest);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_modify_guest);
        toolbar.setTitle(getIntent().getIntExtra("action", Constants.CREATE_PERSON) == Constants.EDIT_PERSON
                ? R.string.edit_guest_title : R.string.add_guest_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        name = (EditText) findViewById(R.id.guest_name);
        phone = (EditText) findViewById(R.id.guest_phone);
        cardNo = (EditText) findViewById(R.id.guest_card_no);
        person = (PersonBean) getIntent().getSerializableExtra("person");
        if (person == null) {
            person = new PersonBean();
        } else {
            name.setText(person.getName());
            phone.setText(person.getPhone());
            cardNo.setText(person.getCardNo());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    /**
     * No field is required, so blank inputs go back as empty strings. "position" is echoed from
     * the starting intent and is 0 when none was given, as when adding a guest.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit_menu) {
            person.setName(name.getText().toString().trim());
            person.setPhone(phone.getText().toString().trim());
            person.setCardNo(cardNo.getText().toString().trim());
            Intent data = new Intent();
            data.putExtra("person", person);
            data.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(RESULT_OK, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
