package com.quarivik.supercleaner.core;

import android.view.View;

/**
 * Click listener that flips its ToggleController between ON and OFF through setState on each
 * click; a controller in any other state is left unchanged.
 */
public class ToggleClickListener implements View.OnClickListener {

    public final ToggleController controller;
    public ToggleClickListener(ToggleController controller) {
        this.controller = controller;
    }
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.controller.state == ToggleController.ToggleState.ON) {


            this.controller.setState(ToggleController.ToggleState.OFF);
        } else if (this.controller.state == ToggleController.ToggleState.OFF) {


            this.controller.setState(ToggleController.ToggleState.ON);
        }
    }
}
