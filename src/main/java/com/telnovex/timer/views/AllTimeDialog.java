/*
 * A dialog for picking a date and time with four wheels (month, day, hour and minute) and labels
 * that show the year, month, day, weekday and time. There is no year wheel: the year moves only
 * when the month wheel wraps between December and January. onCreate binds the views and then calls
 * initPicker, which fills the label lists and adapters from either an initial "yyyy-MM-dd HH:mm"
 * string or the clock. Each wheel's change listener updates the shared int fields and labels and
 * rebuilds the lists that depend on it, while each scroll-finished listener restyles the centred
 * item. The chosen values reach the caller through DateTimeListener.
 */
package com.telnovex.timer.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.adapter.TextListAdapter;
import app.util.DateUtils;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import wheel.OnWheelChangedListener;
import wheel.WheelScrollListener;

public class AllTimeDialog extends Dialog implements View.OnClickListener {
    /**
     * Label lists that back the wheel adapters; the populate methods clear and refill them in
     * place, so an adapter built over a list sees its new contents.
     */
    private ArrayList<String> years = new ArrayList<String>();
    private ArrayList<String> months = new ArrayList<String>();
    private ArrayList<String> days = new ArrayList<String>();
    private ArrayList<String> hours = new ArrayList<String>();
    private ArrayList<String> minutes = new ArrayList<String>();
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TextListAdapter spareAdapter;
    private TextListAdapter monthAdapter;
    private TextListAdapter dayAdapter;
    private TextListAdapter hourAdapter;
    private TextListAdapter minuteAdapter;
	/**
	 * Read from the clock when the dialog is built; afterwards only setDateTime and the month
	 * listener's wrap logic change it.
	 */
	private int year=getCurrentYear();
	private int month=1;

	private String initialDate;
	/**
	 * Stays -1 until the month listener first runs; then it holds the month before the latest
	 * change so the wrap direction can be detected.
	 */
	private int lastMonth=-1;
	private int day=1;
	private int hour=0;
	private int minute=0;
		TextView confirmButton;
		TextView resetButton;
		TextView yearView;
		TextView monthView;
		TextView dayView;
		TextView weekView;
		TextView timeView;
		ImageButton closeButton;
		String yearText;
		String monthText;
		String dayText;
		String hourText;
		String minuteText;
	Context context;
	public DateTimeListener listener;
	/**
	 * Written only by updateDaysInMonth and read by populateDays, so it must be recomputed
	 * whenever year or month changes.
	 */
	int daysInMonth;
	private int selectedTextSize=15;
	private int textSize=12;
	/**
	 * True while initPicker rebuilds the wheels, so the month listener ignores the setCurrentItem
	 * calls made during that rebuild.
	 */
	private boolean updating=false;
	
	// 时间格式
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
	
	/**
	 * A month outside 1 to 12 matches no case and leaves the previous daysInMonth in place.
	 */
	public void updateDaysInMonth(int yearTemp, int monthTemp) {
		//闰年
		boolean yearLeap = false;
		// A year counts as leap when it is divisible by 4 and not by 100, or divisible by 400. For example, 2024 gives
		// February 29 days and 2100 gives 28.
		if((yearTemp % 4 == 0&&yearTemp % 100 != 0) || yearTemp % 400 == 0){
			yearLeap = true;
		}
		for(int i = 1 ; i <= 12 ; i ++){
			switch(monthTemp){
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				daysInMonth = 31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				daysInMonth = 30;
				break;
			case 2:
				if(yearLeap){
					daysInMonth = 29;
				}else{
					daysInMonth = 28;
				}
				break;
			}
		}
	}

	/**
	 * Pads each part to two digits, e.g. (9, 5) gives "09:05" and (14, 30) gives "14:30".
	 */
	public String formatTime(int hh ,int mm){
		return new StringBuilder().append(hh < 10 ? "0"+hh : ""+hh).append(":") 
    	  .append(mm < 10 ? "0"+mm : ""+mm).toString();
	}
	
	/**
	 * Each getter makes a fresh Calendar, so it returns the clock value at the moment of the call.
	 */
	public int getCurrentDay() {
		Calendar calender=Calendar.getInstance();
		return calender.get(Calendar.DAY_OF_MONTH);
	}
	public int getCurrentHour() {
		Calendar calender=Calendar.getInstance();
		return calender.get(Calendar.HOUR_OF_DAY);
	}
	public int getCurrentMinute() {
		Calendar calender=Calendar.getInstance();
		return calender.get(Calendar.MINUTE);
		
	}
	public int getCurrentMonth() {
		Calendar calender=Calendar.getInstance();
		return calender.get(Calendar.MONTH)+1;
	}
	public int getCurrentYear() {
		Calendar calender=Calendar.getInstance();
		return calender.get(Calendar.YEAR);
	}

	/**
	 * Needs onCreate to have run first, because initPicker writes to the views found there.
	 */
	public void resetToNow(){
		initPicker(null);
	}
	
	/**
	 * Sets the int fields and labels from either the string or the clock, then rebuilds all four
	 * adapters from those fields.
	 */
	public void initPicker(String initialDate) {
		updating=true;
		int currMinute,currHour;
		currHour = getCurrentHour();
		currMinute= getCurrentMinute();
		if (initialDate==null) {
			setDateTime(getCurrentYear(), getCurrentMonth(), getCurrentDay(), getCurrentHour(), getCurrentMinute());
			String dateStr= getCurrentYear()+"-"+(getCurrentMonth())+"-"+(getCurrentDay())+" "+getCurrentHour()+":"+getCurrentMinute();
			yearView.setText(""+getCurrentYear());
			monthView.setText(""+getCurrentMonth());
			dayView.setText(""+getCurrentDay());
			weekView.setText(DateUtils.getWeekday(dateStr).replace("周",""));
			timeView.setText(formatTime(getCurrentHour(), getCurrentMinute()));
		} else {
			

		    // Reformatting the parsed Date gives zero-padded pieces, so "2024-3-5 9:07" shows
		    // month "03" and time "09:07", while the clock branch shows "3".
		    DateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_PATTERN);
		    DateFormat yearFormat = new SimpleDateFormat("yyyy");
		    DateFormat monthFormat = new SimpleDateFormat("MM");
		    DateFormat dayFormat = new SimpleDateFormat("dd");
		    DateFormat hourFormat = new SimpleDateFormat("HH");
		    DateFormat minuteFormat = new SimpleDateFormat("mm");
		    Date date;
			try {
				date = dateTimeFormat.parse(initialDate);
			    String yearString =yearFormat.format(date);
			    String monthString = monthFormat.format(date);
			    String dayString = dayFormat.format(date);
			    String hourString = hourFormat.format(date);
			    String minuteString = minuteFormat.format(date);
			    currHour = Integer.parseInt(hourString);
			    currMinute = Integer.parseInt(minuteString);
			    setDateTime(Integer.parseInt(yearString), Integer.parseInt(monthString), Integer.parseInt(dayString), currHour, currMinute);
				yearView.setText(""+yearString);
				monthView.setText(""+monthString);
				dayView.setText(""+dayString);
				weekView.setText(DateUtils.getWeekday(initialDate).replace("周",""));
				timeView.setText(hourString+":"+minuteString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		    
		}
	    // findMonthIndex also recomputes daysInMonth from year and month, which populateDays
	    // relies on just below.
	    populateMonths();
	    monthAdapter = new TextListAdapter(context, months, findMonthIndex(month),selectedTextSize,textSize);    
	    monthWheel.setVisibleItems(3);
		monthWheel.setCyclic(true);
	    monthWheel.setViewAdapter(monthAdapter);
	    monthWheel.setCurrentItem(findMonthIndex(month)); 
	    
	    populateDays(daysInMonth);
	    // Days are numbered from 1, so day 5 sits at index 4.
	    dayAdapter = new TextListAdapter(context, days, day-1,selectedTextSize,textSize);    
	    dayWheel.setVisibleItems(3);
		monthWheel.setCyclic(true);
	    dayWheel.setViewAdapter(dayAdapter);
	    //设置默认选定的日,
	    dayWheel.setCurrentItem(day-1);

	    
	    // Hours and minutes map straight to indices, so hour 14 is item 14.
	    populateHours(currHour);
	    hourAdapter = new TextListAdapter(context, hours, currHour,selectedTextSize,textSize);    
	    hourWheel.setVisibleItems(3);
		monthWheel.setCyclic(true);
	    hourWheel.setViewAdapter(hourAdapter);
	    hourWheel.setCurrentItem(currHour);

	    
	    populateMinutes(currMinute);
	    minuteAdapter = new TextListAdapter(context, minutes, currMinute,selectedTextSize,textSize);    
	    minuteWheel.setVisibleItems(3);
		monthWheel.setCyclic(true);
	    minuteWheel.setViewAdapter(minuteAdapter);
	    minuteWheel.setCurrentItem(currMinute);
	    
	    updating = false;

	}
	
	/**
	 * Adds labels 1 to dayCount with the day suffix; a count of 0 leaves the list empty.
	 */
	public void populateDays(int dayCount) {
		days.clear();
		for (int i = 1; i <= dayCount; i++) {
			if (i<10) {
				days.add(i + "日");
			}else
				days.add(i + "日");
		}
	}

	/**
	 * Runs onCancel on every dismiss, including the one after a confirm, so a listener gets
	 * onConfirm followed by onCancel.
	 */
	@Override
	public void dismiss() {
		if (listener!=null) {	
			listener.onCancel();
		} 
		super.dismiss();
	}
	
	public void populateHours(int selectedHour) {
		hours.clear();
		for (int i = 0; i < 24; i++) {
			if (i<10) {
				hours.add(i + "" + "时");
			}else {
				hours.add(i + "" + "时");
			}
		}
	}

	/**
	 * Builds the same 0 to 23 list as populateHours whatever date is passed.
	 */
	public void populateHoursForDate(int year, int month, int day) {
		hours.clear();
		for (int i = 0; i < 24; i++) {
			if (i<10) {
				hours.add(i + "" + "时");
			} else{
				hours.add(i + "" + "时");
			}
		}
	}
	/**
	 * Always returns 0, which the hour listener uses as the minute adapter's starting index.
	 */
	public int populateMinutesForDate(int year, int month, int day, int hour) {
		minutes.clear();
		for (int i = 0; i < 60; i++) {
				if (i<10) {
					minutes.add(i + "" + "分");
				} else
					minutes.add(i + "" + "分");
			}
		return 0;

	}
	public void populateMinutes(int selectedMinute) {
		minutes.clear();
		for (int i = 0; i < 60; i++) {
			if (i<10) {
				minutes.add(i + "" + "分");
			} else
				minutes.add(i + "" + "分");
		}
	}
	
	@Override
	public void hide() {
		super.hide();
	}

	public void populateMonths() {
		months.clear();
		for (int i = 1; i <= 12; i++) {
			if (i<10) {
				months.add(i + "月");
			} else{
				months.add(i + "月");
			}
		}
	}


	/**
	 * Appends ten entries starting at the current year without clearing the list, so each call
	 * adds ten more.
	 */
	public void populateYears() {
		for (int i = getCurrentYear(); i < getCurrentYear()+10; i++) {
			years.add( i+"年");
		}
	}
	
	
	private void onCloseClick(View v) {
		dismiss();
	}
	
	/**
	 * Keeps both the text and int forms of each value and recomputes daysInMonth for the new year
	 * and month.
	 */
	public void setDateTime(int year, int month, int day, int hour, int minute){
		yearText=year+"";
		monthText=month+"";
		dayText=day+"";
		hourText=hour+"";
		minuteText=minute+"";
		this.year=year;
		this.month=month;
		this.day=day;
		this.hour=hour;
		this.minute=minute;
		updateDaysInMonth(year, month);
		
	}
	
	public void setListener(DateTimeListener listener) {
		this.listener = listener;
	}
	

	
	/**
	 * Returns month minus 1 for 1 to 12 (March gives 2) and 0 for any other value. It also
	 * recomputes daysInMonth from the year field, a side effect callers depend on.
	 */
	public int findMonthIndex(int month){
		updateDaysInMonth(year, month);
		int index = 0;
		for(int i = 1 ; i <= 12 ; i ++){
			if(month == i){
				index = i-1;
			}
		}
		return index;
	}
	
	/**
	 * Every item view whose text equals text gets the larger size and highlight colour; all others
	 * get the normal size. Duplicates would all be highlighted.
	 */
	public void highlightSelected(String text,TextListAdapter textListAdapter){
		ArrayList<View> arrayList = textListAdapter.getItemViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textView = (TextView) arrayList.get(i);
			if (!text.equals(textView.getText().toString())) {
				// 非选中
				textView.setTextSize(textSize);
				textView.setTextColor(context.getResources().getColor(R.color.Y1));
			} else {
				textView.setTextSize(selectedTextSize);
				textView.setTextColor(context.getResources().getColor(R.color.v2));
			}
		}
	}	

	public AllTimeDialog(Context context) {
		super(context,R.style.n);
		this.context = context;
	}

	/**
	 * initialDate is held until onCreate passes it to initPicker and must match DATE_TIME_PATTERN,
	 * e.g. "2024-03-05 14:30".
	 */
	public AllTimeDialog(Context context,String initialDate) {
		super(context,R.style.n);
		this.context = context;
		this.initialDate = initialDate;
	}
	@Override
	public void onClick(View v) {
		// Reports the int fields as unpadded strings, e.g. month 3 is sent as "3".
		if (v==confirmButton) {
			if (listener!=null) {	
				listener.onConfirm(year+"",month+"",day+"",hour+"",minute+"");
			} 
			dismiss();
		}else if (v==resetButton) {
			// The labels are then written again from the clock.
			resetToNow();
			String dateStr= getCurrentYear()+"-"+(getCurrentMonth())+"-"+(getCurrentDay())+" "+getCurrentHour()+":"+getCurrentMinute();
			yearView.setText(""+getCurrentYear());
			monthView.setText(""+getCurrentMonth());
			dayView.setText(""+getCurrentDay());
			weekView.setText(DateUtils.getWeekday(dateStr).replace("周",""));
			timeView.setText(formatTime(getCurrentHour(), getCurrentMinute()));
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Views have to be looked up before initPicker runs, because it writes to them.
		setContentView(R.layout.E1);
		
	    monthWheel = findViewById(R.id.Qp);
	    dayWheel = findViewById(R.id.Pp);
	    hourWheel = findViewById(R.id.Tp);
	    minuteWheel = findViewById(R.id.Vp);
		confirmButton = findViewById(R.id.Jn);
		resetButton = findViewById(R.id.Nj);
		yearView = findViewById(R.id.Jo);
		monthView = findViewById(R.id.dm);
		dayView = findViewById(R.id.qk);
		weekView = findViewById(R.id.Eo);
		timeView = findViewById(R.id.ol);
		closeButton = findViewById(R.id.N4);
		confirmButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		closeButton.setOnClickListener(this::onCloseClick);
	     
		// Runs before any listener is attached, so the first wheel setup triggers no listener.
		initPicker(initialDate);
	     /** 添加滚动监听 */
	     monthWheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (updating) {
					return;
				}
				// Parses the month back from the label by stripping the month suffix, e.g. "12月"
				// gives 12.
				String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
				monthText = currentText;
				highlightSelected(currentText, monthAdapter);
				lastMonth = month;
				month = Integer.parseInt(currentText.replace("月",""));
				// Called only to recompute daysInMonth. The year change that follows happens only
				// on a 12 to 1 or 1 to 12 step, never on February, so the day count stays right.
				findMonthIndex(month);
			    //同步更新天列表
				if (lastMonth==1 && month==12) {
					year=year-1;
				}
				if (lastMonth==12 && month==1) {
					year=year+1;
				}

			    // After a month change the day wheel goes back to the first day and the time goes
			    // to 00:00, matching the labels set below.
			    populateDays(daysInMonth);
			    dayAdapter = new TextListAdapter(context, days, 0,selectedTextSize,textSize);    
			    dayWheel.setVisibleItems(3);
			    monthWheel.setCyclic(true);
			    dayWheel.setViewAdapter(dayAdapter);
			    dayWheel.setCurrentItem(0);
			    hourWheel.setCurrentItem(0);
			    minuteWheel.setCurrentItem(0);
			    hour = 0;
			    minute = 0;

			    yearView.setText(""+year);
			    monthView.setText(""+month);
			    dayView.setText("01");
				timeView.setText("00:00");
				String dateStr= year+"-"+(month)+"-"+"01 "+"00:00";
				weekView.setText(DateUtils.getWeekday(dateStr).replace("周",""));
			}
		});
	     /** 添加滚动更新监听 */
	     monthWheel.addScrollingListener(new WheelScrollListener() {
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
				highlightSelected(currentText, monthAdapter);
			}
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});
	     
	     
	     
	     
	     dayWheel.addChangingListener(new OnWheelChangedListener() {
				
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
					highlightSelected(currentText, dayAdapter);
					dayText = currentText;
					day = Integer.parseInt(dayText.replace("日", ""));
				    //同步更新小时列表
					populateHoursForDate(Integer.parseInt(yearText.replace("年", "")), Integer.parseInt(monthText.replace("月", "")),Integer.parseInt(dayText.replace("日", "")));
					// When the selected date is today, the hour adapter gets the current hour as
					// its third argument, the slot initPicker fills with the starting index;
					// otherwise it gets 0.
					int startValue;
					if (Integer.parseInt(yearText.replace("年", ""))==getCurrentYear() && Integer.parseInt(monthText.replace("月", ""))==getCurrentMonth() && Integer.parseInt(dayText.replace("日", ""))==getCurrentDay()) {
						startValue = getCurrentHour();
					} else {
						startValue = 00;
					}
				    hourAdapter = new TextListAdapter(context, hours, startValue,selectedTextSize,textSize);    
				    hourWheel.setVisibleItems(3);
				    monthWheel.setCyclic(true);
				    hourWheel.setViewAdapter(hourAdapter);
				    hourWheel.setCurrentItem(0);
				    minuteWheel.setCurrentItem(0);
				    hour = 0;
				    minute = 0;

				    dayView.setText(""+day);
					timeView.setText("00:00");
					String dateStr= year+"-"+(month)+"-"+day+" "+"00:00";
					weekView.setText(DateUtils.getWeekday(dateStr).replace("周",""));
				}
			});
		     /** 添加滚动更新监听 */
		     dayWheel.addScrollingListener(new WheelScrollListener() {
				
				@Override
				public void onScrollingFinished(WheelView wheel) {
					String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
					highlightSelected(currentText, dayAdapter);
				}
				
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});
		     
		     hourWheel.addScrollingListener(new WheelScrollListener() {
					
					@Override
					public void onScrollingFinished(WheelView wheel) {
						String currentText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
						highlightSelected(currentText, hourAdapter);
					}
					
					@Override
					public void onScrollingStarted(WheelView wheel) {
					}
				});
			     
			     hourWheel.addChangingListener(new OnWheelChangedListener() {
						
						@Override
						public void onChanged(WheelView wheel, int oldValue, int newValue) {
							String currentText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
							highlightSelected(currentText, hourAdapter);
							hourText = currentText;
							hour = Integer.parseInt(hourText.replace("时", ""));
						    //同步更新分钟列表
							int startValue;
							// The year and month come from yearText and monthText, which only
							// setDateTime and the month listener write.
							startValue = populateMinutesForDate(Integer.parseInt(yearText.replace("年", "")), Integer.parseInt(monthText.replace("月", "")) ,Integer.parseInt(dayText.replace("日", "")), Integer.parseInt(hourText.replace("时", "")));

						    minuteAdapter = new TextListAdapter(context, minutes, startValue,selectedTextSize,textSize);    
						    minuteWheel.setVisibleItems(3);
						    monthWheel.setCyclic(true);
						    minuteWheel.setViewAdapter(minuteAdapter);
						    minuteWheel.setCurrentItem(0);

							// Uses the minute field as it stands, because this listener only
							// resets the minute wheel's position.
							timeView.setText(formatTime(hour, minute));
						}
					});
				     /** 添加滚动更新监听 */
				     minuteWheel.addScrollingListener(new WheelScrollListener() {
						
						@Override
						public void onScrollingFinished(WheelView wheel) {
							String currentText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
							highlightSelected(currentText, minuteAdapter);
						}
						
						@Override
						public void onScrollingStarted(WheelView wheel) {
						}
					});
				     
				     minuteWheel.addChangingListener(new OnWheelChangedListener() {
						
						@Override
						public void onChanged(WheelView wheel, int oldValue, int newValue) {
							String currentText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
							highlightSelected(currentText, minuteAdapter);
							minuteText = currentText;
							// Parses the minute from the label, e.g. "7分" gives 7, and the time
							// label shows "HH:07".
							minute = Integer.parseInt(minuteText.replace("分", ""));
							timeView.setText(formatTime(hour, minute));
						}
					});
	     
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * Receives the confirmed values as unpadded number strings, and a cancel call on every
	 * dismiss.
	 */
	public interface DateTimeListener {
	
		public void onConfirm(String year, String month, String day, String hour, String minute);
		public void onCancel();
	}

}
