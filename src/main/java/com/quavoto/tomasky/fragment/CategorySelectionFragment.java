/*
 * Shows the main menu as a grid of categories and routes each tap to its own screen. onCreateView
 * reads the cell height and the fold flag. onViewCreated wires the grid to CategoryAdapter and
 * MenuItemClickListener. Each onResume reads the horizontal-layout preference and requests
 * festival-price info; the reply's listener sets festivalCount and tags grid cells 3 and 4. A tap
 * runs startMenuActivityWithTransition, which either starts an activity directly, checks a
 * permission first, or, for positions 3 and 4, shows the festival dialog or fetches the OTA list.
 * The helper listener classes read and write this fragment's package-visible fields.
 */
package com.quavoto.tomasky.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.activity.AccountBookActivity;
import com.quavoto.tomasky.activity.ClienteleInformationActivity;
import com.quavoto.tomasky.activity.InnOrderActivity;
import com.quavoto.tomasky.activity.OperatingRecordActivity;
import com.quavoto.tomasky.activity.RoomStatusFoldActivity;
import com.quavoto.tomasky.activity.RoomStatusHorizFoldActivity;
import com.quavoto.tomasky.activity.StatementActivity;
import com.quavoto.tomasky.adapter.CategoryAdapter;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.TransitionPairs;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.FestivalInfoEntity;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

/**
 * 菜单选择页面
 */
public class CategorySelectionFragment extends Fragment {

    private static final String TAG = "CategorySelectionFragme";
    /**
     * Set in onAttach; the festival error and response listeners use it as the context for their
     * toasts.
     */
    Context context;
    private static final String ENTITY_TAG = "festival";
    private static final String isHoriz="isHoriz";
    private Bundle bundle;
    /**
     * Last parsed festival reply, written by FestivalInfoResponseListener, which also hands it to
     * the application.
     */
    FestivalInfoEntity fesitvalEntity;
    String jsonData;
    GridView mGrid;
    /**
     * Grid cell height passed to CategoryAdapter: one sixth of the stored screen height.
     */
    private int heigh;
    CategoryAdapter mCategoryAdapter;
    private boolean isFold;
    private boolean isHorizon;
    private String dialogMsg="假期房已停止销售！去确认价格开售";
    /**
     * Shown after the count on the cell tags, so a count of 2 gives "2项节日价待确定".
     */
    String notify="项节日价待确定";
    /**
     * Festival entries in the latest reply with status 200. It stays 0 until such a reply arrives,
     * and while it is above zero, positions 3 and 4 show the confirmation dialog.
     */
    int  festivalCount;
    TomatoApplication mApplication;

    public static CategorySelectionFragment newInstance() {
        return new CategorySelectionFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context=activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        bundle=new Bundle();
        mApplication= (TomatoApplication) getActivity().getApplication();
        // Screen height stored under SessionStore.screenHeightKey, divided by six: 1920 gives 320
        // per cell, and a missing value gives 0.
        heigh= context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND).getInt(SessionStore.screenHeightKey, 0)/6;
        isFold=TomatoApplication.isFold;
        return inflater.inflate(R.layout.fragment_categories, container, false);


    }

    @Override
    public void onResume() {
        // The adapter already exists here, because onViewCreated creates it and runs before
        // onResume.
        mCategoryAdapter.notifyDataSetChanged();
         // Read on every resume, so a changed layout preference decides which room-status screen
         // the next tap opens.
         isHorizon=context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND).getBoolean(isHoriz,false);
        // Festival info is fetched again on each resume, so festivalCount and the cell tags follow
        // the server.
        getFestivalInfo();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mGrid = (GridView) view.findViewById(R.id.categories);
        setUpMenuGrid(mGrid);
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpMenuGrid(GridView grid) {
        grid.setOnItemClickListener(new MenuItemClickListener(this));
        mCategoryAdapter = new CategoryAdapter(getActivity(),heigh);
        grid.setAdapter(mCategoryAdapter);
    }


    /**
     * 获取节日价信息
     */
    private void getFestivalInfo() {
        String query = SessionStore.getFisQueryString(getActivity());
        String path = Constants.CHECK_FESTIVAL_INFO+ "?" + query;
        // The request is asynchronous; its listeners handle the result later, on the fragment's
        // fields.
        StringRequest getFesEntityRequest = new StringRequest(Request.Method.GET,
                path, new FestivalInfoResponseListener(CategorySelectionFragment.this),
                new FestivalInfoErrorListener(CategorySelectionFragment.this));
        TomatoApplication.volleyRequestQueue.add(getFesEntityRequest);
    }

    final void startMenuActivityWithTransition(final Activity activity, View tappedCell, Category category,int position) {
        ActivityOptionsCompat options;
        // The tapped cell's title gets the toolbar transition name, so it animates into the
        // toolbar of the screen being opened.
        Pair[] pairs = TransitionPairs.getTransitionPairs(activity, false, Pair.create(tappedCell, activity.getString(R.string.transition_toolbar)));
        options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs);
        Bundle transitionBundle = options.toBundle();
        switch (position) {
            case 0:
                // Across these four branches only isHorizon decides the screen. True opens
                // RoomStatusHorizFoldActivity and false opens RoomStatusFoldActivity, whatever
                // isFold holds.
                if (isFold&&isHorizon) {
                    ActivityCompat.startActivity(getActivity(), RoomStatusHorizFoldActivity.getStartIntent(activity, category), transitionBundle);
                }
                if (isFold&&!isHorizon){
                    ActivityCompat.startActivity(getActivity(), RoomStatusFoldActivity.getStartIntent(activity, category), transitionBundle);
                }
                if (!isFold&&isHorizon) {
                    ActivityCompat.startActivity(getActivity(), RoomStatusHorizFoldActivity.getStartIntent(activity, category), transitionBundle);
                }
                if (!isFold&&!isHorizon){
                    ActivityCompat.startActivity(getActivity(), RoomStatusFoldActivity.getStartIntent(activity, category), transitionBundle);
                }


              
                break;
            case 1:
                ActivityCompat.startActivity(getActivity(), InnOrderActivity.getStartIntent(activity, category), transitionBundle);
                break;
            case 2:
                // Without the account-book permission, the user gets a toast and nothing opens.
                if (SessionStore.canCheckAccountBook(getActivity())){
                    ActivityCompat.startActivity(getActivity(), AccountBookActivity.getStartIntent(activity, category), transitionBundle);
                }else{
                    PromptManager.showToast(getActivity(),"你没有查看账本的权限");
                }

                break;
            case 3:
                // With pending festival prices, the user first chooses in the dialog. Otherwise
                // the OTA fetch runs at once, and its response picks the screen.
                if (festivalCount > 0) {
                    showDialog(position, category, activity, transitionBundle);

                } else {

                    getOtaList(position, category, transitionBundle);

                }
                break;
            case 4:
                // Same flow as position 3. The difference is that OtaListResponseListener opens
                // price setting directly when exactly one OTA qualifies for this position.
                if (festivalCount>0){
                    showDialog(position, category, activity, transitionBundle);

                } else {
                    getOtaList(position, category, transitionBundle);
                }
                break;
            case 5:
                ActivityCompat.startActivity(getActivity(), ClienteleInformationActivity.getStartIntent(activity, category), transitionBundle);
                break;
            case 6:
                // Without the report permission, only a toast is shown.
                if (SessionStore.canViewReport(getActivity())){
                    ActivityCompat.startActivity(getActivity(), StatementActivity.getStartIntent(activity, category), transitionBundle);
                }else{
                    PromptManager.showToast(getActivity(),"你没有查看报表的权限");
                }

                break;
            case 7:
                ActivityCompat.startActivity(getActivity(), OperatingRecordActivity.getStartIntent(activity, category), transitionBundle);
                break;

        }
    }

    /**
     * 节日价待确认时，提示先去改价
     */
    private void showDialog(final int position, final Category category, final Activity activity, final Bundle transitionBundle) {
        // One dialog instance is handed to both button listeners, so each can dismiss it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
        // Cancel ("later") continues to the OTA list through PostponeClickListener; confirm goes
        // to festival-price editing through AlterPriceClickListener.
        pDialog.setTitleText("节日改价").setContentText(dialogMsg).setCancelText("稍后处理").setConfirmText("现在就去").setCancelClickListener(new PostponeClickListener(this, position, category, transitionBundle, pDialog))
                .setConfirmClickListener(new AlterPriceClickListener(this, activity, category, transitionBundle, pDialog)).show();

    }
    /**
     * 获取ota列表
     */
   final void getOtaList(final int  position, Category category, Bundle transitionBundle){
        // Position, category and bundle are carried into the response listener, because the next
        // screen is chosen only once the reply arrives.
        String query= SessionStore.getFisQueryString(getActivity());
        String path= Constants.GET_OTAS+"?"+query;
        StringRequest getOtaListRequest=new StringRequest(Request.Method.GET,
                path, new OtaListResponseListener(this,position, category,transitionBundle ), new OtaListErrorListener(this));
        TomatoApplication.volleyRequestQueue.add(getOtaListRequest);
    }

}
