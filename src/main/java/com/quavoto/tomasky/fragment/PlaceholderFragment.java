/*
 * Shows a line chart above a column chart, both built from a ChartInfoBean.
 * generateInitialLineData copies the bean's four arrays into fields and draws the line chart.
 * generateColumnData then reads the bar arrays from those fields, so the line step has to run
 * first, and both do nothing while the bean is null. onCreateView runs them in that order once
 * both views are found. setData swaps the bean and repeats both steps, which needs the views to
 * exist, and both charts zoom only horizontally.
 */
package com.quavoto.tomasky.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.ChartInfoBean;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

@SuppressLint("ValidFragment")
public class PlaceholderFragment extends Fragment{

    private LineChartView chartTop;
    private LineChartData lineData;

    private ColumnChartView chartBottom;
    private ColumnChartData columnData;
    
    private Context context;
    private String[] lineTimes;//X轴的标注
    private float[] lineValues;//图表的数据
    private String[] barTimes;//X轴的标注
    private float[] barValues;//图表的数据
    /**
     * Source of all four arrays; only generateInitialLineData reads it.
     */
    private ChartInfoBean chartInfoBean;

    /**
     * Used when the fragment is restored. Context and bean start null; onCreateView takes the
     * context from the activity, and the charts stay empty until setData supplies a bean.
     */
    public PlaceholderFragment() {
    }

    /**
     * The bean may be null until setData supplies one.
     */
    public PlaceholderFragment(Context context, ChartInfoBean bean)
    {
    	this.context = context;
    	chartInfoBean =  bean;
    }
    
    private void generateColumnData() 
    {
    	if(chartInfoBean != null)
    	{
    		int numSubcolumns = 1;//柱状图的条数
    		// One column per bar label, so barValues must hold at least as many entries as
    		// barTimes.
    		int numColumns = barTimes.length;//X轴下面坐标轴的标注

	        List<AxisValue> axisValues = new ArrayList<AxisValue>();
	        List<Column> columnList = new ArrayList<Column>();
	        List<SubcolumnValue> values;
	        //循环处理每条柱子包含的数据
	        for (int i = 0; i < numColumns; ++i) {
	
	            values = new ArrayList<SubcolumnValue>();
	            for (int j = 0; j < numSubcolumns; ++j) {
	                // With one subcolumn, each column holds a single bar. Example: values {3, 5}
	                // with labels {"Mon", "Tue"} give two bars at x 0 and 1, labelled Mon and Tue.
	                values.add(new SubcolumnValue(barValues[i], context.getResources().getColor(R.color.bar_color)));
	            }
	            axisValues.add(new AxisValue(i).setLabel(barTimes[i]));
	            Column column = new Column(values);
	            column.setHasLabels(true);
	            // A value label appears only on the selected column.
	            column.setHasLabelsOnlyForSelected(true);
	            columnList.add(column);	
	        }
	
	        chartBottom.cancelDataAnimation();
	        columnData = new ColumnChartData(columnList);
	        columnData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
	        // The left axis reserves width for up to seven label characters.
	        Axis LowAxis = new Axis().setHasLines(true);
	        LowAxis.setMaxLabelChars(7);
	        columnData.setAxisYLeft(LowAxis);
	        chartBottom.setColumnChartData(columnData);
	
	        // Set selection mode to keep selected column highlighted.
	        chartBottom.setValueSelectionEnabled(true);
	
	        chartBottom.setZoomType(ZoomType.HORIZONTAL);
	        
	        chartBottom.startDataAnimation(300);
    	}
    }
    
    private void generateInitialLineData() 
    {
    	if(chartInfoBean != null)
    	{
    		lineTimes = chartInfoBean.getLineTimes();
    		lineValues = chartInfoBean.getLineValues();
    		barTimes = chartInfoBean.getBarTimes();
    		barValues = chartInfoBean.getBarValues();
    		
        	// The loop length comes from barValues, so lineValues and lineTimes must hold at least
        	// that many entries.
        	int numValues = barValues.length;

	        ValueShape shape = ValueShape.CIRCLE;//点显示类型
	        List<AxisValue> axisValues = new ArrayList<AxisValue>();//最上面一条线的
	        List<PointValue> values = new ArrayList<PointValue>();
	        List<Line> lineList = new ArrayList<Line>();
	
	        for (int i = 0; i < numValues; ++i) 
	        {
	            values.add(new PointValue(i, lineValues[i]));
	            axisValues.add(new AxisValue(i).setLabel(lineTimes[i]));           
	            Line line = new Line(values);
	            line.setColor(context.getResources().getColor(R.color.line_color)).setCubic(true);;
	            line.setShape(shape);
	            
	            // Replaces the cubic setting made two lines above, so points are joined by
	            // straight segments.
	            line.setCubic(false);
	            line.setFilled(false);
	            line.setHasLabels(false);
	            line.setHasLabelsOnlyForSelected(true);
	            line.setHasLines(true);
	            line.setHasPoints(true);
	
	            lineList.add(line);
	        }
	
	        chartTop.cancelDataAnimation();
	        lineData = new LineChartData(lineList);
	        lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
	        Axis axisHigh = new Axis().setHasLines(true);
	        // Left axis labels reserve three characters of width, and their values are generated
	        // from the data.
	        axisHigh.setMaxLabelChars(3);
	        axisHigh.setAutoGenerated(true);
	        lineData.setAxisYLeft(axisHigh);
	
	        lineData.setBaseValue(Float.NEGATIVE_INFINITY);
	        

	        chartTop.setLineChartData(lineData);
	        
	        // The viewport is recalculated from the new data, so the shown range follows the
	        // values.
	        chartTop.setViewportCalculationEnabled(true);
	        
	        chartTop.setZoomEnabled(true);
	        
	        chartTop.setZoomType(ZoomType.HORIZONTAL);
	        
	        chartTop.startDataAnimation(300);
    	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) 
    {
        // Falls back to the activity when the no-argument constructor was used.
        if (context == null) {
            context = getActivity();
        }
        View rootView = inflater.inflate(R.layout.fragment_line_column_dependency, container, false);

        // *** TOP LINE CHART ***
         chartTop = (LineChartView) rootView.findViewById(R.id.chart_top);
         // Runs before generateColumnData, which relies on the barTimes and barValues copied here.
         generateInitialLineData();

        // *** BOTTOM COLUMN CHART ***

        chartBottom = (ColumnChartView) rootView.findViewById(R.id.chart_bottom);

        // Generate and set data for bottom chart
        generateColumnData();

        return rootView;
    }
    
    /**
     * Redraws both charts from the new bean, line chart first for the same reason as in
     * onCreateView. It needs onCreateView to have run, since both steps use the chart views.
     */
    public void setData(ChartInfoBean chartInfoBean)
    {
    	this.chartInfoBean = chartInfoBean;
    	generateInitialLineData();
        generateColumnData();
    }

}
