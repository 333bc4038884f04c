package com.prirara.app.reader02.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.pay.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void updateDialogShowsOneOfItsThreeStatesAndTheProgress() {
        UpdateDialog dialog = new UpdateDialog(activity, R.style.dialog, "版本更新", "说明", 0, v -> { });
        dialog.show();
        View ok = dialog.findViewById(R.id.version_ok), buttons = dialog.findViewById(R.id.ll_bottmo_btn),
                progress = dialog.findViewById(R.id.rl_update);
        // State 1 shows only the OK button, state 2 only the two-button row, and state 3 the
        // progress area instead of the buttons.
        dialog.setVisibility(1);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());
        dialog.setVisibility(2);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.GONE, ok.getVisibility());
        dialog.setVisibility(3);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());

        // The message carries current and count in its data. The progress is current * 100 /
        // count, so 50 of 200 gives 25.
        Message message = dialog.updateHandler.obtainMessage(9);
        Bundle bundle = new Bundle();
        bundle.putLong("current", 50);
        bundle.putLong("count", 200);
        message.setData(bundle);
        message.sendToTarget();
        // sendToTarget only queues the message, and the paused main looper must be idled before
        // the progress changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, ((NumberProgressBar) dialog.findViewById(R.id.progressBar_update)).getProgress());
    }

    @Test
    public void normalDialogsRightButtonRunsItsListener() {
        NormalDialog dialog = new NormalDialog(activity);
        dialog.content("确认删除吗？").style(1).titleTextSize(23).show();
        dialog.btnText("取消", "删除");
        AtomicBoolean left = new AtomicBoolean(), right = new AtomicBoolean();
        dialog.setOnBtnClickL(() -> left.set(true), () -> {
            right.set(true);
            dialog.dismiss();
        });
        // Clicking the right button must run only the second listener.
        dialog.findViewById(R.id.normal_btn_right).performClick();
        assertTrue(right.get());
        assertFalse(left.get());
        // The listener's dismiss is allowed a second of looper time before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }
}
