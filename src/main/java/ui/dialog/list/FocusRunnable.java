package ui.dialog.list;

/**
 * Posted to the list, so focus and scrolling happen after the current layout pass.
 */
public class FocusRunnable implements Runnable {
    public final SelectionLayoutListener owner;
    public final int index;

    public FocusRunnable(SelectionLayoutListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.owner.listView.requestFocus();
        owner.owner.config.scroller.scrollToPosition(index);
    }
}
