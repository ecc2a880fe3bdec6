/*
 * Implements MaterialDialog's InputCallback with empty bodies and keeps no state at all.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.HomePage;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Ignores every input change. The page argument is not kept.
 */
public class HomePagePasswordInputCallback implements MaterialDialog.InputCallback {

    public HomePagePasswordInputCallback(HomePage page) {
    }

    @Override
    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
    }
}
