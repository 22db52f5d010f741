package app.garneto;

import com.dorsalin.activity.MainActivity;

/**
 * Ends the window in which a second back press finishes MainActivity.
 */
public final class ClearBackPressedTask implements Runnable {
    private MainActivity activity;

    public ClearBackPressedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.clearBackPressed(activity);
    }
}
