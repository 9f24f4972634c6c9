/*
 * Stand-in for the game (host): the game's application object, handed to the SDK by initApp.
 */
package com.solvarex.play;

import android.app.Application;

public class TQApplication extends Application {
}
