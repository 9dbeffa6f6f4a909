/*
 * An edit field that opens a date picker dialog instead of the soft keyboard and starts out
 * holding today's date. Gaining focus hides the keyboard and shows the picker. Losing focus or
 * pressing Enter marks the current entry finished, so the next key-down clears the field before
 * the new text goes in. The inputEnded flag is the only state, and the focus and key listeners
 * share it.
 */
package lorbetec.example.com.supplos_q_track_client.views;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import lorbetec.example.com.supplos_q_track_client.R;
import lorbetec.example.com.supplos_q_track_client.fragments.DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class DateInput extends AppCompatEditText {
    // Необходимо для отслеживания окончания ввода
    private boolean inputEnded;

    public DateInput(Context context) {
        super(context);
        initialize();
    }

    public DateInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DateInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * All three constructors call this, and it is public, so calling it again resets the text to
     * today's date and replaces both listeners.
     */
    public void initialize() {
        // Ввод отсутствует
        setInputType(InputType.TYPE_NULL);
        // Только одна строка
        setMaxLines(1);
        // Установка текущей даты
        final Date date = new Date();
        // The English locale keeps the three-letter month names the same whatever the device
        // language is, giving a two-digit day, a month abbreviation and a four-digit year joined
        // by hyphens.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        setText(dateFormat.format(date));
        // Флага окончания ввода
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (hasFocus == true) {
                    // requireNonNull throws at once if the system returns no input method service.
                    Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    DialogFragment datePickerFragment = new DatePickerFragment();
                    // The cast needs the view to sit in an Activity context; the picker is shown
                    // through the platform fragment manager, tagged with the R.string.date text.
                    datePickerFragment.show(((Activity) getContext()).getFragmentManager(), getContext().getString(R.string.date));
                } else {
                    // If losing focus
                    inputEnded = true;
                }
            }
        });

        // Отслеживание окончания ввода
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //If the event is a key-down event
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Если перед началом ввода завершилось предыдущий, старый ввод
                    // необходимо удалить
                    if (inputEnded == true) {
                        // The field is cleared on the first key-down after an entry ended, so new
                        // input replaces the old text and is not appended to it.
                        setText("");
                        inputEnded = false;
                    }
                    // Enter sets the flag only on key-down; the next key-down then clears the
                    // field.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        inputEnded = true;
                    }
                }
                // Returning false leaves the key to normal handling, so the typed character still
                // reaches the field after any clearing.
                return false;
            }
        });
    }
}
