/*
 * Runnable that focuses a MaterialDialog's input field and asks the input method manager, taken
 * from the builder's context, to show the soft keyboard for it.
 */
package app.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ShowKeyboardRunnable implements Runnable {
  public final MaterialDialog dialog;
  public final MaterialDialog.Builder builder;

  public ShowKeyboardRunnable(MaterialDialog dialog, MaterialDialog.Builder builder) {
    this.dialog = dialog;
    this.builder = builder;
  }

  @Override public void run() {
    // Focus is requested first because the input method shows the keyboard for the focused view.
    this.dialog.getInputEditText().requestFocus();
    final InputMethodManager imm = (InputMethodManager) this.builder.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // getSystemService can return null, and then only the focus request takes effect.
    if (imm != null) {
      imm.showSoftInput(this.dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
