package com.rallaria.pandora.srp.ui.component;

import android.content.Context;

public abstract class SRPNotFullFloatPanel extends NotFullScreenFloatPanel{
    public SRPNotFullFloatPanel(Context context) {
        super(context);
        // Asks for window focus so the frame view receives key events.
        focusWindow();// make frameView receive the key event
    }
}
