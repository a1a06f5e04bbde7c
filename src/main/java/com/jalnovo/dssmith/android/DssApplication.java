/*
 * Extends MainApplication and passes initialize to the parent, ignoring any StartupError that the
 * parent throws.
 */
package com.jalnovo.dssmith.android;

import android.app.Application;

public class DssApplication extends MainApplication {

    @Override
    public void initialize(Application app) {
        try {
            super.initialize(app);
        } catch (StartupError ignored) {
        }
    }
}
