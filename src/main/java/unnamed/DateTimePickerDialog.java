/*
 * Builds and shows a date-and-time picker dialog. show() inflates the two pickers and seeds them
 * from the current time, from setInitialDate's value or from a stored "yyyy-MM-dd HH:mm" string.
 * It then registers this object for both change events and creates the dialog, giving both button
 * listeners this object. Each change, plus one forced call at the end of show(), reads both
 * pickers and writes the formatted result to selectedTime and the title. setInitialDate takes
 * effect only if it is called before show().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jaldano.parentTask.widget.CustomIntervalTimePicker;
import com.jaldano.parentTaskjo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows a date picker and a 24-hour time picker in an AlertDialog. The title follows the selection
 * as "yyyy-MM-dd HH:mm", and the buttons report it through listener.
 */
public final class DateTimePickerDialog implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener {
    /**
     * Created in show() and null before that, so onDateChanged must not run until show() has built
     * it.
     */
    private AlertDialog dialog;
    private DatePicker datePicker;
    /**
     * The concrete picker type comes from the layout; show() casts the inflated view to it.
     */
    private CustomIntervalTimePicker timePicker;
    private Activity activity;
    private String initialDate;
    private String defaultTime;
    ResultCallback listener;
    String selectedTime;

    public DateTimePickerDialog(Activity activity) {
        this(activity, null);
    }

    private DateTimePickerDialog(Activity activity, String defaultTime) {

        this.activity = activity;
        // defaultTime starts null whatever is passed, so show() builds it from the calendar.
        this.defaultTime = null;
    }

    /**
     * "index" picks the first separator, anything else the last. "front" returns the text before
     * it, anything else the text after. For ("12:30", ":", "index", "front") the result is "12",
     * and with "back" it is "30". If the separator is absent, the result is "".
     */
    private static String cutAroundSeparator (String source, String separator, String from, String target) {
        int index;
        if (from.equalsIgnoreCase("index")) {
            index = source.indexOf(separator);
        } else {
            index = source.lastIndexOf(separator);
        }
        if (target.equalsIgnoreCase("front")) {
            if (index != -1) return source.substring(0, index);
        } else {
            if (index != -1) return source.substring(index + 1, source.length());
        }
        return "";
    }

    public final AlertDialog show() {

        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.common_datetime, null);
        datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        timePicker = (CustomIntervalTimePicker) layout.findViewById(R.id.timepicker);
        DatePicker dp = this.datePicker;
        TimePicker tp = this.timePicker;
        // 用于初始化DatePicker的组件
        Calendar c = Calendar.getInstance();
        // A set initialDate replaces the current time as the starting point.
        if (initialDate != null) {
            Date date = NetUtils.parseDateTime(initialDate);
            c.setTime(date);
        }
        // On a second show() of the same object, defaultTime still holds the string from the first
        // showing, so the else branch parses it.
        if (defaultTime == null || "".equals(defaultTime)) {
            // This string only serves as the first title, which the onDateChanged call after
            // show() replaces.
            defaultTime = String.format("%s-%02d-%02d %02d:%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        } else {
            // Expects "year-month-day hour:minute", split at the first space, '-' and ':'; month
            // is one-based, hence the -1. A missing piece yields "", and Integer.valueOf then
            // throws NumberFormatException.
            String defaultDate = defaultTime;
            // A fresh calendar replaces the one built above, so initialDate has no effect in this
            // branch.
            c = Calendar.getInstance();
            String date = cutAroundSeparator(defaultDate, " ", "index", "front");
            String time = cutAroundSeparator(defaultDate, " ", "index", "back");
            String year = cutAroundSeparator(date, "-", "index", "front");
            String md = cutAroundSeparator(date, "-", "index", "back");
            String month = cutAroundSeparator(md, "-", "index", "front");
            String day = cutAroundSeparator(md, "-", "index", "back");
            String hour = cutAroundSeparator(time, ":", "index", "front");
            String minute = cutAroundSeparator(time, ":", "index", "back");
            // A month piece of "3" becomes Calendar month 2, and a minute piece of "05" becomes 5.
            c.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim())-1, Integer.valueOf(day.trim())
                    , Integer.valueOf(hour.trim()), Integer.valueOf(minute.trim()));
        }

        // init also registers this object as the date-change listener.
        dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH), this);
        tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(c.get(Calendar.MINUTE));
        timePicker.setIs24HourView(true);
        // The listener is attached only after the hour and minute are set. onTimeChanged leads to
        // onDateChanged, which needs dialog, and dialog is still null at this point.
        timePicker.setOnTimeChangedListener(this);

        // AlertDialog
        DialogInterface.OnClickListener positiveListener = new PositiveButtonListener(this);
        DialogInterface.OnClickListener negativeListener = new NegativeButtonListener(this);
        dialog = new AlertDialog.Builder(activity).setTitle(this.defaultTime)
                .setView(layout).setPositiveButton("确定", positiveListener)
                .setNegativeButton("取消", negativeListener).create();
        // Keeps the soft keyboard hidden when the dialog opens.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The dialog must exist before onDateChanged runs, since that sets its title.
        dialog.show();

        // 初始化DatePicker的OnDateChangedListener
        onDateChanged(null, 0, 0, 0);

        // The caller gets the dialog already shown.
        return dialog;
    }

    public final void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Only show() reads this value; setting it later changes nothing until the next show().
     */
    public final void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    // DatePicker的OnDateChangedListener
    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear,
                                    int dayOfMonth) {
        // 实例化当前所设的时间
        Calendar c = Calendar.getInstance();
        // The arguments are ignored and the value is read from both pickers. That is why show()
        // and onTimeChanged can pass zeros.
        c.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute()
        );

        // A new formatter is made on every call. The pattern keeps minutes, so seconds are dropped
        // from both selectedTime and the title.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String selectedTime = sdf.format(c.getTime());
        // The buttons read this field; it is first set at the end of show().
        this.selectedTime = selectedTime;
        this.dialog.setTitle(selectedTime);
    }

    // TimePicker的OnTimeChangedListener
    @Override
    public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // A time change reuses the date handler so that title and selectedTime cover both pickers.
        this.onDateChanged(null, 0, 0, 0);
    }
}
