/*
 * An abstract CountDownTimer subclass that adds nothing. Subclasses supply onTick and onFinish,
 * and both constructor values are in milliseconds.
 */
package ir.lorrilix.driver.utils;

import android.os.CountDownTimer;

/**
 * Counts down the time a driver has to answer a travel offer.
 */
public abstract class TravelCountdownTimer extends CountDownTimer {

    public TravelCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
