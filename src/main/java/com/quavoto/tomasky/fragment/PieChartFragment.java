/*
 * Draws an account summary as a donut chart and opens a detail screen when the chart is tapped.
 * generateData builds the chart data from the current AccountDetailBean. Flag 0 gives four income
 * slices and flag 1 gives four expense slices, each taken from the bean's percentages, with the
 * formatted total in the centre. Flags 2 and 3, or a null bean, give a single full slice with a
 * reminder text instead of a total. onCreateView finds the chart and draws once; setData replaces
 * the bean and the date range and redraws, and the click handler sends the category and those
 * dates to AccountDetailActivity.
 */
package com.quavoto.tomasky.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.activity.AccountDetailActivity;
import com.quavoto.tomasky.bean.AccountDetailBean;
import com.quavoto.tomasky.model.Category;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * A PieChart fragment containing a simple view.
 */
@SuppressLint("ValidFragment")
public class PieChartFragment extends Fragment 
{
	/**
	 * Date range from the last setData, sent along with the click; null until setData runs.
	 */
	String startDate;
	String endDate;
	private PieChartView chart;
    private PieChartData data;
    /**
     * Display flags applied to every data object that generateData builds; only the centre circle
     * is switched on.
     */
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = true;
    private boolean hasLabelForSelected = false;    
    /**
     * Set by the two-argument constructor, or taken from the activity in onCreateView when still
     * null.
     */
    Context context;
    /**
     * Passed to the detail activity on click; it stays null when the fragment was made through the
     * no-argument constructor.
     */
    Category category;
    private AccountDetailBean accountDetailBean;

    /**
     * Used when the system recreates the fragment; context and category then start null.
     */
    public PieChartFragment() {
    }
    
    /**
     * Takes context and category directly; the ValidFragment suppression on the class lets this
     * non-default constructor pass the lint check.
     */
    public PieChartFragment(Context context, Category category)
    {
    	this.context = context;
    	this.category = category;
    }
    private void generateData() {
        // Stops any running animation before the data object is replaced.
        chart.cancelDataAnimation();
        List<SliceValue> values = new ArrayList<SliceValue>();
        
        if(accountDetailBean != null)
        {
        	// Flag 0 is income: the slices are the room price, deposit, tally and goods
        	// percentages in income colors, under the income title.
        	if(accountDetailBean.getFlag() == 0)
        	{
        		SliceValue value1 = new SliceValue(accountDetailBean.getRoomPricePercent(),context.getResources().getColor(R.color.income_room_price_color));        		
        		SliceValue value2 = new SliceValue(accountDetailBean.getDepositPricePercent(), context.getResources().getColor(R.color.income_deposit_price_color));        		
        		SliceValue value3 = new SliceValue(accountDetailBean.getTallyPercent(), context.getResources().getColor(R.color.income_tally_price_color));
        		SliceValue value4 = new SliceValue(accountDetailBean.getGoodsPricePercent(), context.getResources().getColor(R.color.income_goods_price_color));
        		values.add(value1);
        		values.add(value2);
        		values.add(value3);
        		values.add(value4);
        		data = new PieChartData(values);
                data.setCenterText1(context.getResources().getString(R.string.total_income));
                // The total goes through BigDecimal into parseMoney; with ",###,##0.00" a total of
                // 1234567.891 is shown as "1,234,567.89".
                BigDecimal money = new BigDecimal(accountDetailBean.getTotalMoney());
                data.setCenterText2(this.parseMoney(",###,##0.00", money));
                data.setCenterText2Color(context.getResources().getColor(R.color.income_title_color));
        	}
        	else if(accountDetailBean.getFlag() == 1)
        	{
        		// Flag 1 is expense: the same four percentages in expense colors, under the
        		// expense title.
        		SliceValue value1 = new SliceValue(accountDetailBean.getRoomPricePercent(),context.getResources().getColor(R.color.expend_room_price_color));
          		SliceValue value2 = new SliceValue(accountDetailBean.getDepositPricePercent(), context.getResources().getColor(R.color.expend_deposit_price_color));
          		SliceValue value3 = new SliceValue(accountDetailBean.getTallyPercent(), context.getResources().getColor(R.color.expend_tally_price_color));
          		SliceValue value4 = new SliceValue(accountDetailBean.getGoodsPricePercent(), context.getResources().getColor(R.color.expend_goods_price_color));
          		values.add(value1);
          		values.add(value2);
          		values.add(value3);
          		values.add(value4);
        		data = new PieChartData(values);
                
                data.setCenterText1(context.getResources().getString(R.string.total_expend));
                BigDecimal money = new BigDecimal(accountDetailBean.getTotalMoney());
                data.setCenterText2(this.parseMoney(",###,##0.00", money));
                data.setCenterText2Color(context.getResources().getColor(R.color.expend_title_color));
        	}
        	//一直没有账目数据
        	else if(accountDetailBean.getFlag() == 2)
        	{
        		// A single slice of 100 fills the whole ring, and the reminder text takes the
        		// place of a total.
        		SliceValue value1 = new SliceValue(100,context.getResources().getColor(R.color.line_grey));
        		values.add(value1);
        		data = new PieChartData(values);
                
                data.setCenterText1(context.getResources().getString(R.string.total_income));
                data.setCenterText2(context.getResources().getString(R.string.account_reminder));
                data.setCenterText2Color(context.getResources().getColor(R.color.income_title_color));
        	}
        	else if(accountDetailBean.getFlag() == 3)
        	{
        		SliceValue value1 = new SliceValue(100,context.getResources().getColor(R.color.line_grey));
        		values.add(value1);
        		data = new PieChartData(values);
                
                data.setCenterText1(context.getResources().getString(R.string.total_expend));
                data.setCenterText2(context.getResources().getString(R.string.account_reminder));
                data.setCenterText2Color(context.getResources().getColor(R.color.line_grey));
        	}
        }
        else
        {
        	// With no bean yet, one slice fills the ring under the income title, with the reminder
        	// text in grey.
        	SliceValue value1 = new SliceValue(100,context.getResources().getColor(R.color.income_title_color));
    		values.add(value1);
    		data = new PieChartData(values);
            
            data.setCenterText1(context.getResources().getString(R.string.total_income));
            data.setCenterText2(context.getResources().getString(R.string.account_reminder));
            data.setCenterText2Color(context.getResources().getColor(R.color.line_grey));
        }
               
        // Shared settings applied after the branch to whichever data object it built.
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
           
        // Both fonts are loaded from the app's assets on every call.
        data.setCenterText1Typeface(Typeface.createFromAsset(context.getResources().getAssets(), "Roboto-Bold.ttf"));
        // getDimension returns pixels; px2sp converts that size with the scaled density before it
        // is given to the chart.
        data.setCenterText1FontSize(ChartUtils.px2sp(context.getResources().getDisplayMetrics().scaledDensity,  
                (int) this.getResources().getDimension(R.dimen.text_normal))); 
             
        data.setCenterText2Typeface(Typeface.createFromAsset(context.getResources().getAssets(), "Roboto-BoldItalic.ttf"));
        data.setCenterText2FontSize(ChartUtils.px2sp(context.getResources().getDisplayMetrics().scaledDensity,  
                (int) this.getResources().getDimension(R.dimen.text_normal)));         

        chart.setPieChartData(data);
        // Animates the slices to their new values over 300 ms.
        chart.startDataAnimation(300);
       
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Marks the fragment as contributing to the options menu.
        setHasOptionsMenu(true);
        if (context == null) {
            context = getActivity();
        }
        View rootView = inflater.inflate(R.layout.fragment_pie_chart, container, false);

        // The chart has to be found before generateData runs just below, because generateData uses
        // it right away.
        chart = (PieChartView) rootView.findViewById(R.id.chart);
        chart.setOnValueTouchListener(new ValueTouchListener());
        chart.setOnClickListener(new ClickListener());
        
        // generate Pie data
        generateData();
        return rootView;
    }
	
    /** 
     * format the specified number 
     *  
     * @param format the specified string format 
     * @param number the specified number 
     * @return specified the number of formatted string 
     *  
     */  
    public String parseMoney(String format, BigDecimal number) {  
        // A new formatter is made on each call. It groups digits by threes and always prints two
        // decimals, so 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat(format);  
        return df.format(number);  
    } 
    
    /**
     * Selecting or deselecting a slice does nothing.
     */
    private class ValueTouchListener implements PieChartOnValueSelectListener {
        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
            
        }

        @Override
        public void onValueDeselected() {
            
        }
    }
    
    class ClickListener implements View.OnClickListener
    {

		@Override
		public void onClick(View arg0) 
		{
			// The dates go into the bundle under "startDate" and "endDate"; they are null if
			// setData has not run yet.
			Bundle bundle = new Bundle();
			bundle.putString("startDate", startDate);
			bundle.putString("endDate", endDate);
			// No launch options are passed, so the activity opens with the default transition.
			ActivityCompat.startActivity(getActivity(), AccountDetailActivity.getStartIntent(context, category, bundle), null);
		}
    	
    }
    /**
     * Replaces the bean and the date range together, then redraws. It must be called after
     * onCreateView, since generateData uses the chart.
     */
    public void setData(AccountDetailBean accountDetailBean, String startDate, String endDate)
    {
    	this.accountDetailBean = accountDetailBean;
    	this.startDate = startDate;
    	this.endDate = endDate;
    	generateData();
    }
    
}
