/*
 * Robolectric tests drive the app as a user would. They start the launcher from the package's
 * launch intent, click its buttons to open each input screen, and then feed key events and focus
 * changes into the scan and date fields. The helpers build each activity from its intent and find
 * views by their position in the layout's root group. They also idle the main looper, so that
 * posted work such as showing the date picker has run before a check. Every call to open builds a
 * fresh launcher, so no test depends on another.
 */
package lorbetec.example.com.supplos_q_track_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorbetec.example.com.supplos_q_track_client.activities.AddDocumentActivity;
import lorbetec.example.com.supplos_q_track_client.activities.AddScheduleItemActivity;
import lorbetec.example.com.supplos_q_track_client.activities.AddTransactionActivity;
import lorbetec.example.com.supplos_q_track_client.views.DateInput;
import lorbetec.example.com.supplos_q_track_client.views.ScanInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's jobs under Robolectric, each screen opened from the launcher as Android opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    /**
     * This uses the same pattern and English locale as DatePickerFragment, so it matches what the
     * date fields display for the current date.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());

    /**
     * setup drives the activity through create, start and resume, so its views are attached and
     * can take focus; the intent must name a component whose class extends Activity.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    // The manifest's launcher activity
    private static Activity launcher() throws Exception {
        // The generated R class lives in the app's package, which is also the package name that
        // the launcher intent is looked up by.
        String app = R.class.getPackage().getName();
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
    }

    // The view at this index of the screen's layout
    private static View child(Activity screen, int index) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The first child of the content frame is the root inflated by setContentView; getChildAt
        // returns null past the last child, which the document screen check relies on.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    // The screen that the launcher's button (1 to 3) opens
    private static Activity open(int button) throws Exception {
        Activity launcher = launcher();
        child(launcher, button).performClick();
        // Under Robolectric the click only records the intent; getNextStartedActivity takes it,
        // and start builds the activity from it.
        return start(shadowOf(launcher).getNextStartedActivity());
    }

    // Key events as a scanner sends them
    private static String type(TextView view, String keys) {
        // The virtual keyboard map turns each character into key down and up events, so "\n"
        // arrives as an Enter key.
        for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(keys.toCharArray())) {
            view.dispatchKeyEvent(event);
        }
        return view.getText().toString();
    }

    // Focuses the date field and returns the picker that it opened, if any
    private static DatePickerDialog focusDate(Activity screen, View date) {
        date.requestFocus();
        // The picker is shown through a fragment transaction, which runs only after the looper
        // idles.
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) screen.getFragmentManager().findFragmentByTag(screen.getString(R.string.date));
        // No fragment with the date tag means that focusing did not open a picker.
        return picker == null ? null : (DatePickerDialog) picker.getDialog();
    }

    private static void press(DatePickerDialog picker, int button) {
        picker.getButton(button).performClick();
        // Idling lets the click's dismissal and any date callback finish before the text is read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherShowsVersionAndOpensEachInputScreen() throws Exception {
        TextView version = launcher().findViewById(R.id.text_view_version);
        assertEquals("Version 1.1.5", version.getText().toString());
        assertTrue(open(1) instanceof AddDocumentActivity);
        assertTrue(open(2) instanceof AddScheduleItemActivity);
        assertTrue(open(3) instanceof AddTransactionActivity);
    }

    @Test
    public void eachScreenShowsItsInputViews() throws Exception {
        Activity document = open(1);
        assertTrue(child(document, 0) instanceof ScanInput);
        assertNull(child(document, 1));
        for (Activity screen : new Activity[] {open(2), open(3)}) {
            assertTrue(child(screen, 0) instanceof ScanInput);
            assertTrue(child(screen, 1) instanceof DateInput);
        }
    }

    @Test
    public void scanInputStartsANewEntryAfterEnterOrFocusLoss() throws Exception {
        TextView scan = (TextView) child(open(1), 0);
        assertEquals(scan.getContext().getString(R.string.scan), scan.getHint());
        scan.requestFocus();
        assertEquals("12", type(scan, "12"));
        // Enter ends the entry "12", so the next key starts a new one and the text becomes just
        // "3".
        assertEquals("3", type(scan, "\n3"));
        scan.clearFocus();
        assertEquals("4", type(scan, "4"));
    }

    @Test
    public void transactionDateStaysTodayWithoutManualDateInput() throws Exception {
        Activity screen = open(3);
        TextView date = (TextView) child(screen, 1);
        assertNull(focusDate(screen, date));
        // The test expects this screen to open no picker and to ignore typing, so the field keeps
        // today's date.
        assertEquals(TODAY, type(date, "1"));
    }

    @Test
    public void datePickerSetsThePickedDateAndCancelKeepsIt() throws Exception {
        Activity screen = open(2);
        TextView date = (TextView) child(screen, 1);
        assertEquals(TODAY, date.getText().toString());
        DatePickerDialog picker = focusDate(screen, date);
        // Months are zero-based, so 1 is February, and 2024 is a leap year; formatted, this gives
        // 29-Feb-2024.
        picker.updateDate(2024, 1, 29);
        press(picker, DatePickerDialog.BUTTON_POSITIVE);
        assertEquals("29-Feb-2024", date.getText().toString());

        // Focus moves away and back: the entry has ended and the picker opens again
        child(screen, 0).requestFocus();
        // Cancel dismisses the picker without calling onDateSet, so the earlier date stays.
        press(focusDate(screen, date), DatePickerDialog.BUTTON_NEGATIVE);
        assertEquals("29-Feb-2024", date.getText().toString());
        // The entry ended when the picker closed, so a typed key replaces the whole date.
        assertEquals("5", type(date, "5"));
    }
}
