/*
 * A particle whose bitmap follows the frames of an AnimationDrawable. The constructor starts on
 * frame 0 and sums the durations of all frames. After the base motion update succeeds, each update
 * picks the first frame whose cumulative end time exceeds the time since start. One-shot
 * animations end the particle once the total duration has passed, and looping ones wrap with
 * modulo.
 */
package com.zendetor;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

public final class AnimatedParticle extends Particle {
    private AnimationDrawable drawable;
    private int totalDuration;

    public AnimatedParticle(AnimationDrawable drawable) {
        this.drawable = drawable;
        this.bitmap = ((BitmapDrawable) this.drawable.getFrame(0)).getBitmap();
        this.totalDuration = 0;

        for (int i = 0; i < this.drawable.getNumberOfFrames(); i++) {
            this.totalDuration += this.drawable.getDuration(i);
        }
    }

    @Override
    public final boolean update(long time) {
        boolean updated = super.update(time);

        if (updated) {
            long elapsed = 0L;
            long timeSinceStart = time - startTime;

            if (timeSinceStart > totalDuration) {
                if (this.drawable.isOneShot()) {
                    // Returning false makes the emitter move this particle back to its idle pool,
                    // even though the base lifetime has not yet run out.
                    return false;
                } else {
                    // Just let it loop again
                    timeSinceStart %= totalDuration;
                }
            }

            // With frames of 100, 100 and 100 ms, a time of 150 first falls below the cumulative
            // 200, which selects frame 1. A looping particle at 350 wraps to 50 and shows frame 0.
            for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
                elapsed += drawable.getDuration(i);

                if (elapsed > timeSinceStart) {
                    this.bitmap = ((BitmapDrawable) drawable.getFrame(i)).getBitmap();
                    break;
                }
            }
        }

        return updated;
    }

}
