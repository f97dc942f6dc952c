package com.telrano.minimalistnotepad

import android.app.Activity
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout

import com.telrano.minimalistnotepad.databinding.ActivityMainBinding

import java.text.SimpleDateFormat
import java.util.Calendar

class MainActivity : Activity() {

    private lateinit var binding: ActivityMainBinding
    lateinit var tempEditText: EditText
    var currentNoteNumber: Int = 0
    /**
     * With 30 per drawer, nNotes is 60. Notes 0-29 go in the left drawer and 30-59 in the right.
     */
    val nNotesHalf = 30 // per drawer- not total
    val nNotes: Int = nNotesHalf * 2
    val noteArray = Array<String>(nNotes) { "" }
    private lateinit var dLayout: DrawerLayout
    private lateinit var mDrawerList: ListView
    private lateinit var mDrawerList2: ListView
    val titleArrayLEFT = Array<String>(nNotesHalf) { "" }
    val titleArrayRIGHT = Array<String>(nNotesHalf) { "" }
    private var deletePosition: Int = 0
    var pKey = ""

    // maximum number of characters of a note shown as its drawer entry
    var maxLengthForDrawerEntry = 24
    val fssmall = 15.0f
    val fsmedium = 17.0f
    val fslarge = 20.0f
    val fsextralarge = 25.0f

    //Change to what you like
    val drawerPositionIndicatorStart = "*"
    val drawerPositionIndicatorEnd = "*"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tempEditText = binding.edMulti

        // Falls back to 0, the first note, when no position has been stored yet.
        currentNoteNumber = getItemFromPrefs("nnkey")  // the last note number we were on
        // All notes, the current position and the first-run flag share the "MyPrefs" file.
        val prefs: SharedPreferences = applicationContext.getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()

        // do a bunch of stuff for the very first time the app is used.
        val firstTime = prefs.getBoolean("first_time", true)
        // Starter notes are written only on the first run. Later runs load whatever is stored,
        // including blanks where starters were deleted.
        if (firstTime) {
            editor.putBoolean("first_time", false)
            editor.apply()
            initStarterNotes() // store the starter notes in memory locations 0-4
        }

        getAllNotesFromPrefs()
        putCurrentNoteOnDisplay()
        setAllTitleArray()

        //trigger a time-stamp by double-tapping anywhere inside the text area
        tempEditText.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View) {
                val d = Calendar.getInstance()
                val now = d.time                                        // get date object now version
                val dateFormat = SimpleDateFormat("EEE, MMM d , yyyy, h:mm a") // change parameters as needed.
                val date = dateFormat.format(now)                                       // convert date object to String.
                // The timestamp is appended to the editor's text, not at the cursor. The redisplay
                // then triggers the delayed save, which persists it.
                noteArray[currentNoteNumber] = tempEditText.text.toString() + date
                putCurrentNoteOnDisplay()

            }
        }
        )

        //Fires when user stops adding or removing characters. About 1 second after the last change it
        //calls a few functions to store modified note to SharedPrefs and create the drawers again.
        tempEditText.afterTextChangedDelayed {
            // The string passed in is ignored; saveNoteToPrefs reads the text straight from the
            // EditText.
            saveItemToPrefs("nnkey", currentNoteNumber)
            saveNoteToPrefs()
            setAllTitleArray()
            setNoteDrawer()
        }
    }// END of onCreate section

    fun putCurrentNoteOnDisplay() {
        saveItemToPrefs("nnkey", currentNoteNumber)
        setContentView(binding.root)
        tempEditText.setTextColor(Color.BLACK)
        tempEditText.setBackgroundResource(R.drawable.agedpaper)
        tempEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fslarge)
        // setText fires the delayed text watcher too. About a second later the shown note is saved
        // again under its own key, so switching notes also rewrites that note unchanged.
        tempEditText.setText(noteArray[currentNoteNumber])
        setAllTitleArray()
        setNoteDrawer()
    }

    fun storeStarterNote() {
        saveItemToPrefs("nnkey", currentNoteNumber)
        makePrefKey()
        val prefs: SharedPreferences = applicationContext.getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(pKey, noteArray[currentNoteNumber]).apply()
        // Every starter note is saved under its own key. The current note then resets to 0, so
        // after initStarterNotes note 0 is the one shown.
        currentNoteNumber = 0
    }

    fun initStarterNotes() {   // loads first five notes into memory array and persistent storage
        noteArray[0] = "Notepad " +
                "\nSlide drawer and choose one to edit." +
                "\nLong press to delete." +
                "\nDouble Tap to enter the Date and Time." +
                "\nNo other features." +
                "\nnotepad@mail.example"
        currentNoteNumber = 0
        storeStarterNote()
        noteArray[1] = "Mahatma Gandhi\n" +
                "Live as if you were to die tomorrow. Learn as if you were to live forever."
        currentNoteNumber = 1
        storeStarterNote()
        noteArray[2] = "Friedrich Nietzsche\n" +
                "That which does not kill us makes us stronger."
        currentNoteNumber = 2
        storeStarterNote()
        noteArray[3] = "Thomas Edison\n" +
                "I haven’t failed. I’ve just found 10,000 ways that won’t work."
        currentNoteNumber = 3
        storeStarterNote()
        noteArray[4] = "Wayne Gretzky\n" +
                "You miss 100% of the shots you don’t take."
        currentNoteNumber = 4
        storeStarterNote()
    }

    fun saveNoteToPrefs() { //No args; stores the editor's text as the current note
        saveItemToPrefs("nnkey", currentNoteNumber)  //current active memory location
        val myEditText: EditText = findViewById(R.id.edMulti)
        val editString: String = myEditText.text.toString()
        noteArray[currentNoteNumber] = editString

        makePrefKey() // make the preference file key string for this note
        val prefs: SharedPreferences = applicationContext.getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(pKey, noteArray[currentNoteNumber]).apply()
    }

    /**
     * apply() updates the in-memory prefs at once and writes to disk in the background.
     */
    fun saveItemToPrefs(prefID: String, toBeSaved: Int) {
        val prefs: SharedPreferences = applicationContext.getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt(prefID, toBeSaved).apply()
    }

    fun getItemFromPrefs(prefID: String): Int {
        val prefs: SharedPreferences = applicationContext.getSharedPreferences("MyPrefs", MODE_PRIVATE)
        return prefs.getInt(prefID, 0)
    }

    //The note location is its number: eg, the current note waiting in memory location 15
    //is assigned the pref string key "MyPref15"
    fun makePrefKey() { //No args. Takes "currentNoteNumber" and makes a usable SharedPref key
        pKey = "MyPref" + currentNoteNumber
    }

    //this gets everything from persistent storage into memory on startup
    private fun getAllNotesFromPrefs() {
        for (i in 0..(nNotes - 1)) {
            val s = "MyPref" + i  //string label for actual preference storage location
            val prefs: SharedPreferences = applicationContext.getSharedPreferences("MyPrefs", MODE_PRIVATE)
            // A missing key gives "", so every slot of noteArray holds a string.
            noteArray[i] = (prefs.getString(s, "")).toString()
        }
    }

    // builds the drawer titles (first line of each note, at most maxLengthForDrawerEntry chars).
    // this is the place where the string used in the nav-drawers get re-done.
    private fun setAllTitleArray() {
        val regex = Regex("[^A-Za-z0-9 ]")  //only allowed character are these in titles.

        //this set goes to nNotesHalf
        for (i in 0..(nNotesHalf - 1)) {
            var s: Int
            s = noteArray[i].length
            // Cut to 24 chars before cutting at the first newline, so a title can be shorter.
            // "Mahatma Gandhi\nLive..." becomes "Mahatma Gandhi". Spaces survive the regex, so
            // "Notepad \n..." keeps its trailing space.
            if (s > (maxLengthForDrawerEntry)) s = maxLengthForDrawerEntry
            titleArrayLEFT[i] = noteArray[i].substring(0, s)
            titleArrayLEFT[i] = titleArrayLEFT[i].substringBefore('\n')
            titleArrayLEFT[i] = regex.replace(titleArrayLEFT[i], "")

            // Markers are added after the regex runs, so they are not stripped; note 0 when
            // current shows as "*Notepad *".
            if (i == currentNoteNumber) {
                titleArrayLEFT[i] = drawerPositionIndicatorStart + titleArrayLEFT[i] + drawerPositionIndicatorEnd
            }
        }
        //this set goes from nNotesHalf to nNotes
        for (i in (nNotesHalf)..((nNotesHalf * 2) - 1)) {
            var s: Int
            s = noteArray[i].length
            if (s > (maxLengthForDrawerEntry)) s = maxLengthForDrawerEntry
            // The drawer index is the note number minus nNotesHalf: note 30 is right-drawer row 0.
            titleArrayRIGHT[( i ) - nNotesHalf] = noteArray[i].substring(0, s)
            titleArrayRIGHT[( i ) - nNotesHalf] =titleArrayRIGHT[( i ) - nNotesHalf].substringBefore('\n')
            titleArrayRIGHT[( i ) - nNotesHalf] =titleArrayRIGHT[( i ) - nNotesHalf].replace(regex, "")

            if (i == currentNoteNumber) {
                titleArrayRIGHT[( i ) - nNotesHalf] = drawerPositionIndicatorStart + titleArrayRIGHT[( i ) - nNotesHalf] + drawerPositionIndicatorEnd
            }
        }
    }


// sets up the Navigation Drawers (for displaying the titles created above.)
    private fun setNoteDrawer() {
        dLayout = findViewById(R.id.drawer_layout)
        mDrawerList = findViewById(R.id.drawer) // <- use to access items in display list of drawer.

        //each Drawer has a background that is semi opaque
        val alpha = 175 //about 69% opaque
        val backgroundColor: Int = Color.argb(alpha, 255, 255, 255)
        mDrawerList.setBackgroundTintList(ColorStateList.valueOf(backgroundColor))

        val adapter = ArrayAdapter(
            this, //activity context
            R.layout.mytextview, //view layout
            titleArrayLEFT // String array for display item names
        )
        mDrawerList.setAdapter(adapter); // connect everything we just made to the mDrawerList
        mDrawerList2 = findViewById(R.id.drawer2)
        val adapter2 = ArrayAdapter(
            this, //activity context
            R.layout.mytextview, //view layout
            titleArrayRIGHT, // String array for display item names
        )
        mDrawerList2.adapter = adapter2

        //make the LEFT drawer items respond to a long touch to trigger the delete dialog
        mDrawerList.setOnItemLongClickListener { _, _, position, _ ->
            dLayout.closeDrawer(Gravity.LEFT)
            saveNoteToPrefs()
            // The left drawer's row number equals the note number, 0-29.
            currentNoteNumber = position
            saveItemToPrefs("nnkey", position)
            setAllTitleArray()
            // The dialog does not block, so the next line shows the note at once, before the user
            // answers. Clearing happens later, in the Yes handler.
            DeleteYesNo(currentNoteNumber)
            putCurrentNoteOnDisplay()
            true
        }
        mDrawerList.setOnItemClickListener { _, _, position, _ ->
            dLayout.closeDrawer(Gravity.LEFT)
            saveNoteToPrefs()
            currentNoteNumber = position
            saveItemToPrefs("nnkey", position)
            setAllTitleArray()
            putCurrentNoteOnDisplay()
        }

        //make the RIGHT drawer li-items respond to touch to trigger note display
        mDrawerList2 = findViewById(R.id.drawer2)
        mDrawerList2.setOnItemLongClickListener { _, _, position, _ ->
            dLayout.closeDrawer(Gravity.RIGHT)
            saveNoteToPrefs()
            // Right-drawer rows map back to notes 30-59: row 2 is note 32.
            currentNoteNumber = position + nNotesHalf
            saveItemToPrefs("nnkey", currentNoteNumber)
            DeleteYesNo(currentNoteNumber)
            putCurrentNoteOnDisplay()
            setAllTitleArray()
            true
        }
        mDrawerList2.setOnItemClickListener { _, _, position, _ ->
            dLayout.closeDrawer(Gravity.RIGHT)
            saveNoteToPrefs()
            currentNoteNumber = position + nNotesHalf
            saveItemToPrefs("nnkey", currentNoteNumber)
            setAllTitleArray()
            putCurrentNoteOnDisplay()
        }
    }//END of setNoteDrawer()

    // a dialog to verify note deletion
    private fun DeleteYesNo(position: Int) {
        // The Yes handler reads this field rather than the parameter, so the note it clears is the
        // one chosen when the dialog was opened.
        deletePosition = position
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        // The message shows the note's full text, not its drawer title.
        builder.setMessage("Delete: " + noteArray[position])
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }
        builder.setPositiveButton("Yes") { _, _ ->
            noteArray[deletePosition] = ""
            // This must run before saveNoteToPrefs, which reads the editor's text back into
            // noteArray. Otherwise the old text still on screen would be stored over the cleared
            // slot.
            putCurrentNoteOnDisplay()
            saveNoteToPrefs()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    //this extension function lets you pause AFTER you have typed more than a character and doesn't run half broke
    /**
     * TextView extension function that runs a callback once the text has stopped changing
     * @param afterTextChanged - called with the current text when the timer finishes
     */

    fun TextView.afterTextChangedDelayed(
        afterTextChanged: (String) -> Unit
    ) {
        addTextChangedListener(
            object : TextWatcher {
                var timer: CountDownTimer? = null

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    //removes timer if previously set (valid when sequence of Text changes is present)
                    //sets/reschedules timer at the last Text change
                    timer?.cancel()
                    // Each text change cancels the pending timer and starts a new one. onFinish
                    // therefore runs only once, 1000 ms after the last change in a burst. onTick
                    // is empty, so the interval has no effect on saving.
                    timer = object : CountDownTimer(1000L, 1500L) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            // editable is the live buffer, so this yields the text as it is when
                            // the timer ends.
                            afterTextChanged.invoke(editable.toString())
                        }
                    }.start()
                }
            })
    }

    //handle double tap event
    abstract class DoubleClickListener : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            // Two clicks less than 300 ms apart count as a double tap; a single click only records
            // its time.
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                onDoubleClick(v)
                lastClickTime = 0
            } else {
                lastClickTime = clickTime
            }
        }

        abstract fun onDoubleClick(v: View)
        companion object {
            private const val DOUBLE_CLICK_TIME_DELTA: Long = 300 //milliseconds
        }
    }
}  //--------------------------END of MainActivity--------------------------
