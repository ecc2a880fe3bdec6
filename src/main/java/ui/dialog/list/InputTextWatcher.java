package ui.dialog.list;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.listeners.HomePageSearchCallback;

public class InputTextWatcher implements TextWatcher {

    public final MaterialDialog host;

    public InputTextWatcher(MaterialDialog host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final int length = s.toString().length();
        boolean emptyDisabled = false;
        // When empty input is not allowed, the positive button is disabled exactly while the text
        // length is 0.
        if (!host.config.allowEmpty) {
            emptyDisabled = length == 0;
            host.getActionButton(DialogAction.POSITIVE).setEnabled(!emptyDisabled);
        }
        // The empty flag passed here is always false when empty input is allowed.
        host.updateCharCounter(length, emptyDisabled);
        if (host.config.searchEnabled) {
            // With search enabled, searchCallback must be a HomePageSearchCallback or the cast
            // throws; it receives every change.
            HomePageSearchCallback callback = (HomePageSearchCallback) host.config.searchCallback;
            callback.onSearchChanged(host, s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
