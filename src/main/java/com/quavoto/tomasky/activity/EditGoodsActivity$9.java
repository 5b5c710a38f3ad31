package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EditGoodsActivity$9 implements Response.ErrorListener {
    final EditGoodsActivity activity;

    EditGoodsActivity$9(EditGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any request error disables adding goods and shows the failure text on the button.
        this.activity.mAddGood.setEnabled(false);
        this.activity.mAddGood.setText("没有获取到商品信息");
    }
}
