/*
 * Drives a verification-code button's 60-second countdown from shared static state.
 * resumeOrStartCountdown sets countdownSeconds from a per-type expiry time, and startCountdown
 * binds the button and starts a one-second Timer. Each tick posts the remaining seconds to
 * uiHandler, which updates the button on the handler's thread. When the count reaches 0, the
 * handler cancels the timer and restores the button.
 */
package app.ui.helper;

import com.RalreRa.JiaoShi.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/*
  60 seconds count down
*/
public class CodeCountdown {
    /**
     * Created in the static block with the no-argument constructor, so it is bound to the Looper
     * of the thread that first initializes this class.
     */
    public static Handler uiHandler;
    public static TextView codeButton;

    //time at which the running countdown of each code type ends
    public static long expiryMillisByType4 = 0;
    public static long expiryMillisByType1 = 0;
    public static Timer countdownTimer;
    public static Context appContext;
    public static volatile int countdownSeconds;
    /**
     * Post-decrement returns the value before decreasing it, so the ticks send 60, 59, …, 1 and
     * then 0.
     */
    public static synchronized int decrementCountdown() {
        return countdownSeconds--;
    }

    public static Handler getUiHandler(){
        return uiHandler;
    }

    public static Timer getCountdownTimer(){
        return countdownTimer;
    }

    public static Timer setCountdownTimer(Timer countdownTimer) {
        CodeCountdown.countdownTimer = countdownTimer;
        return countdownTimer;
    }

    public static TextView getCodeButton() {
        return codeButton;
    }

    public static Context getAppContext() {
        return appContext;
    }

    static {
        uiHandler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                // A what of 0 is the final tick: it cancels and clears the timer so that a later
                // startCountdown can create a new one.
                if(msg.what == 0){
                    if (CodeCountdown.getCountdownTimer() != null) {
                        CodeCountdown.getCountdownTimer().cancel();
                        CodeCountdown.setCountdownTimer(null);
                    }
                    CodeCountdown.getCodeButton().setText("获取验证码");
                    CodeCountdown.getCodeButton().setTextColor(CodeCountdown.getAppContext().getResources().getColor(R.color.blue3));
                    CodeCountdown.getCodeButton().setEnabled(true);
                }else{
                    CodeCountdown.getCodeButton().setText(msg.what + "s");
                    CodeCountdown.getCodeButton().setTextColor(CodeCountdown.getAppContext().getResources().getColor(R.color.blue5));
                    CodeCountdown.getCodeButton().setEnabled(false);
                }
                super.handleMessage(msg);
            }
        };
    }

    //returns true while the countdown of this type is still running; otherwise starts a new 60s period unless assertOnly, and returns false
    public static synchronized boolean resumeOrStartCountdown(int type, boolean assertOnly) {

        long currentTimeMillis = System.currentTimeMillis();
        long expiryMillis = 0;
        // Types other than 4 and 1 keep an expiry of 0, so they always take the start branch and
        // record no expiry.
        switch (type) {
            case 4:
                expiryMillis = expiryMillisByType4;
                break;
            case 1:
                expiryMillis = expiryMillisByType1;
                break;
        }

        if (currentTimeMillis > expiryMillis) {
            if (!assertOnly) {
                countdownSeconds = 60;
                switch (type) {
                    case 4:
                        expiryMillisByType4 = currentTimeMillis + 60000;
                        break;
                    case 1:
                        expiryMillisByType1 = currentTimeMillis + 60000;
                        break;
                }
            }
            return false;
        }

        // The cast applies before the division; 42,500 ms left gives 42 seconds.
        countdownSeconds = (int)(expiryMillis - currentTimeMillis) / 1000;
        return true;
    }

    public static void startCountdown(TextView codeButton, Context appContext) {
        CodeCountdown.codeButton = codeButton;
        CodeCountdown.appContext = appContext;
        // A running timer is reused, so repeated calls only rebind the button and the context.
        if(countdownTimer == null){
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    // The Timer runs on its own thread, so the button is touched only through the
                    // handler.
                    message.what = decrementCountdown();
                    getUiHandler().sendMessage(message);
                }
            },0,1000);
        }
    }

}
