/*
 * Stand-in for the channel SDK's application class, which the game's application extends.
 */
package com.lf.sdk;

import android.app.Application;

public class LFQuickApplication extends Application {
}
