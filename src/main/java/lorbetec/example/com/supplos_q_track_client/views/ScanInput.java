/*
 * An edit field that takes key input without ever showing the soft keyboard, and shows a scan hint
 * while it is empty. Gaining focus hides the keyboard. Losing focus or pressing Enter marks the
 * entry finished through inputEnded, so the next key-down clears the old text and the new input
 * replaces it.
 */
package lorbetec.example.com.supplos_q_track_client.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import lorbetec.example.com.supplos_q_track_client.R;

import java.util.Objects;

public class ScanInput extends AppCompatEditText {
    // Необходимо для отслеживания окончания ввода
    private boolean inputEnded;

    public ScanInput(Context context) {
        super(context);
        initialize();
    }

    public ScanInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ScanInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Every constructor calls this; it sets no starting text, so the hint stays visible until
     * input arrives.
     */
    public void initialize() {
        // Ввод отсутствует
        setInputType(InputType.TYPE_NULL);
        // Только одна строка
        setMaxLines(1);

        setHint(getContext().getString(R.string.scan));

        // Флага окончания ввода
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(hasFocus == true){
                    // requireNonNull throws at once if no input method service is returned.
                    Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(v.getWindowToken(),0);
                }else{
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
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    // Если перед началом ввода завершилось предыдущий, старый ввод
                    // необходимо удалить
                    if(inputEnded == true){
                        // The reset runs before Enter is checked, so an Enter straight after a
                        // finished entry clears the field and then ends the new, empty entry.
                        setText("");
                        inputEnded = false;
                    }
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        inputEnded = true;
                    }
                }
                // Returning false lets the field still receive each key, including the Enter that
                // ends an entry.
                return false;
            }
        });
    }
}
