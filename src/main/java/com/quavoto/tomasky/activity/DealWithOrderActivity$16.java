/*
 * Key listener that takes its accepted characters from a string resource of the owning activity
 * and reports the password text variation as its input type.
 */
package com.quavoto.tomasky.activity;

import android.text.InputType;
import android.text.method.DigitsKeyListener;

import com.quavoto.tomasky.R;

class DealWithOrderActivity$16 extends DigitsKeyListener {
  final DealWithOrderActivity activity;

  DealWithOrderActivity$16(DealWithOrderActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected char[] getAcceptedChars() {
    return this.activity.getStringData(R.string.login_only_can_input).toCharArray();
  }

  @Override
  public int getInputType() {
    return InputType.TYPE_TEXT_VARIATION_PASSWORD;
  }
}
