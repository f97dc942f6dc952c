/*
 * Robolectric tests drive MainActivity through its launcher entry and check its notes in the
 * "MyPrefs" preferences, the editor, the two drawer lists and the delete dialog. When a test needs
 * a later start, it seeds state with storeNotes before start(), because start() runs the
 * activity's full setup, which reads the stored notes. Saves are checked by moving the paused main
 * looper forward with idle, because edits reach the preferences only after a delay. The double-tap
 * test sleeps for real instead. The last test inflates the layout without the activity to check
 * how the binding reports a view it cannot find.
 */
package com.telrano.minimalistnotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrano.minimalistnotepad.databinding.ActivityMainBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Matches the appended stamp: three-letter day and month names, a day number followed by a
     * space before its comma, a four-digit year and 12-hour time with AM or PM.
     */
    private static final String STAMP = "[A-Z][a-z]{2}, [A-Z][a-z]{2} \\d{1,2} , \\d{4}, \\d{1,2}:\\d{2} [AP]M";

    /**
     * Opens the same file the tests seed and read. Robolectric gives each test a fresh
     * application, so each test starts from empty preferences.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Stores a later start's state: the given current note and notes as key, text pairs. */
    private static void storeNotes(int current, Object... notes) {
        // Setting first_time to false makes the activity take the later-start path instead of
        // writing starter notes. nnkey is the note opened at start.
        SharedPreferences.Editor editor = prefs().edit().putBoolean("first_time", false).putInt("nnkey", current);
        // Arguments come in number, text pairs: storeNotes(30, 0, "a", 59, "b") writes MyPref0 and
        // MyPref59 and opens note 30. An odd count runs past the array end, and a text that is not
        // a String fails the cast.
        for (int i = 0; i < notes.length; i += 2) {
            editor.putString("MyPref" + notes[i], (String) notes[i + 1]);
        }
        // commit writes synchronously, so the values are in place before start() reads them.
        editor.commit();
    }

    /** Starts the app as a launcher does: through the manifest's launcher entry. */
    private static MainActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the manifest's launcher entry also checks that MainActivity is what launches.
        // With no launcher entry this gives null, and a different launcher class fails the cast
        // below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and the first layout, so the views already hold the
        // loaded note on return.
        return (MainActivity) Robolectric.buildActivity(activity, launch).setup().get();
    }

    private static void idle(long millis) {
        // Robolectric keeps the main looper paused, so delayed saves run only once this moves its
        // clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String editorText(MainActivity activity) {
        return ((EditText) activity.findViewById(R.id.edMulti)).getText().toString();
    }

    private static ListView drawer(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void firstStartStoresStarterNotesAndShowsNoteZero() throws Exception {
        MainActivity activity = start();

        assertFalse(prefs().getBoolean("first_time", true));
        assertTrue(prefs().getString("MyPref0", "").startsWith("Notepad \nSlide drawer"));
        assertEquals("Mahatma Gandhi\nLive as if you were to die tomorrow. Learn as if you were to live forever.",
                prefs().getString("MyPref1", null));
        assertEquals("Wayne Gretzky\nYou miss 100% of the shots you don’t take.", prefs().getString("MyPref4", null));
        // A first start seeds only notes 0 to 4.
        assertFalse(prefs().contains("MyPref5"));
        assertEquals(prefs().getString("MyPref0", null), editorText(activity));
        EditText editor = activity.findViewById(R.id.edMulti);
        assertEquals(Color.BLACK, editor.getCurrentTextColor());
        assertEquals(R.drawable.agedpaper, shadowOf(editor.getBackground()).getCreatedFromResId());
    }

    @Test
    public void laterStartReadsNotesAndLastPositionBack() throws Exception {
        storeNotes(41, 1, "", 41, "Later note");

        MainActivity activity = start();

        assertEquals("Later note", editorText(activity));
        assertEquals(41, activity.getCurrentNoteNumber());
        // A note stored as an empty string reads back as empty, not as missing.
        assertEquals("", activity.getNoteArray()[1]);
        // The right drawer starts at note 30, so row 11 is note 41, framed with asterisks as the
        // current note.
        assertEquals("*Later note*", drawer(activity, R.id.drawer2).getAdapter().getItem(11));
    }

    @Test
    public void editIsStoredAboutASecondAfterTheLastChange() throws Exception {
        MainActivity activity = start();
        EditText editor = activity.findViewById(R.id.edMulti);

        editor.setText("Groceries");
        // Each change restarts the wait. After 600 ms and then 900 ms, 1500 ms have passed since
        // the first edit but only 900 ms since the last, so nothing is saved yet.
        idle(600);
        editor.setText("Groceries\nmilk, eggs");
        idle(900);
        assertTrue(prefs().getString("MyPref0", "").startsWith("Notepad"));

        // Another 200 ms puts the last change 1100 ms back, past the delay, so the second text is
        // saved and the title updated.
        idle(200);
        assertEquals("Groceries\nmilk, eggs", prefs().getString("MyPref0", null));
        assertEquals("*Groceries*", drawer(activity, R.id.drawer).getAdapter().getItem(0));
    }

    @Test
    public void drawerTitlesAreCutFilteredAndFrameTheCurrentNote() throws Exception {
        storeNotes(30, 0, "Shopping: eggs & milk!\nbread", 1, "abcdefghijklmnopqrstuvwxyz0123456789",
                2, "0123456789012345678901234\nrest", 30, "Right (first)", 59, "Last one");

        MainActivity activity = start();
        ListView left = drawer(activity, R.id.drawer);
        ListView right = drawer(activity, R.id.drawer2);

        // Each drawer lists 30 notes: the left one notes 0 to 29, the right one notes 30 to 59.
        assertEquals(30, left.getAdapter().getCount());
        assertEquals(30, right.getAdapter().getCount());
        // Titles keep only the first line and drop the colon, ampersand and exclamation mark but
        // keep spaces, hence two spaces between eggs and milk.
        assertEquals("Shopping eggs  milk", left.getAdapter().getItem(0));
        // Titles are cut to 24 characters.
        assertEquals("abcdefghijklmnopqrstuvwx", left.getAdapter().getItem(1));
        assertEquals("012345678901234567890123", left.getAdapter().getItem(2));
        // Notes never stored give empty rows.
        assertEquals("", left.getAdapter().getItem(3));
        assertEquals("*Right first*", right.getAdapter().getItem(0));
        assertEquals("Last one", right.getAdapter().getItem(29));
        assertNotNull(left.getBackground());
        // The drawer background is tinted white at alpha 175 of 255.
        assertEquals(Color.argb(175, 255, 255, 255), left.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void tappingARowOpensItsNote() throws Exception {
        storeNotes(0, 0, "Zero", 3, "Three", 32, "Thirty-two");
        MainActivity activity = start();

        ((EditText) activity.findViewById(R.id.edMulti)).setText("Zero, edited");
        // Row 3 of the left drawer is note 3. The unsaved edit to note 0 is left to the pending
        // delayed save, checked below.
        drawer(activity, R.id.drawer).performItemClick(null, 3, 3);
        assertEquals("Three", editorText(activity));
        // The new position is stored at once, not after the save delay.
        assertEquals(3, prefs().getInt("nnkey", -1));
        idle(1100);
        assertEquals("Zero, edited", prefs().getString("MyPref0", null));

        // Row 2 of the right drawer is note 32, and its title drops the hyphen.
        drawer(activity, R.id.drawer2).performItemClick(null, 2, 2);
        assertEquals("Thirty-two", editorText(activity));
        assertEquals(32, prefs().getInt("nnkey", -1));
        assertEquals("*Thirtytwo*", drawer(activity, R.id.drawer2).getAdapter().getItem(2));
    }

    private static AlertDialog longPress(MainActivity activity, int drawerId, int row) {
        ListView list = drawer(activity, drawerId);
        // Calls the registered listener directly with no row view, since the listener alone raises
        // the dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void longPressAsksBeforeDeletingANote() throws Exception {
        storeNotes(0, 1, "Keep me", 32, "Delete me\nsecond line");
        MainActivity activity = start();

        AlertDialog keep = longPress(activity, R.id.drawer, 1);
        assertEquals("Delete: Keep me", ((TextView) keep.findViewById(android.R.id.message)).getText().toString());
        keep.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1100);
        assertFalse(keep.isShowing());
        assertEquals("Keep me", prefs().getString("MyPref1", null));
        // Long-pressing a row also opens its note, even when the delete is declined.
        assertEquals("Keep me", editorText(activity));

        AlertDialog delete = longPress(activity, R.id.drawer2, 2);
        assertEquals("Delete: Delete me\nsecond line",
                ((TextView) delete.findViewById(android.R.id.message)).getText().toString());
        // Confirming stores the note as an empty string rather than removing its key, the open
        // note shows blank, and note 1 is left as it was.
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1100);
        assertEquals("", prefs().getString("MyPref32", null));
        assertEquals("", editorText(activity));
        assertEquals("Keep me", prefs().getString("MyPref1", null));
    }

    @Test
    public void doubleTapAppendsTheDateAndTime() throws Exception {
        storeNotes(0, 0, "Diary ");
        MainActivity activity = start();
        EditText editor = activity.findViewById(R.id.edMulti);
        editor.append("today ");

        // Two clicks 400 ms apart count as separate taps, so the text stays unchanged.
        editor.performClick();
        Thread.sleep(400); // the listener reads the wall clock
        editor.performClick();
        assertEquals("Diary today ", editorText(activity));

        // This click follows the previous one at once, so the pair counts as a double tap and the
        // stamp is appended after the existing text.
        editor.performClick();
        assertTrue(editorText(activity), editorText(activity).matches("Diary today " + STAMP));
        idle(1100);
        // The appended stamp goes through the same delayed save as typing.
        assertEquals(editorText(activity), prefs().getString("MyPref0", null));
    }

    @Test
    public void bindingNamesTheMissingView() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
        // Removing edMulti from its parent leaves the layout without a view that the binding
        // requires.
        View edMulti = root.findViewById(R.id.edMulti);
        ((ViewGroup) edMulti.getParent()).removeView(edMulti);

        NullPointerException missing = assertThrows(NullPointerException.class, () -> ActivityMainBinding.bind(root));
        // The message names the missing view by its resource name, which ends in id/edMulti.
        assertTrue(missing.getMessage(), missing.getMessage().endsWith("id/edMulti"));
    }
}
