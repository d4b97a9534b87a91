package com.solretor.beginnerlojban;

import android.app.Activity;

/** The screen that Pr returns to. */
public class Sv extends Activity {
}
