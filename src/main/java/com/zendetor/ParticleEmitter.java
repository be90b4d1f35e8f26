/*
 * Bursts particles from a view into an overlay added to the activity's content view. The
 * constructors fill an idle pool with maxParticles (100) particles built from a bitmap or an
 * animation drawable; any other drawable type leaves the pool empty, so nothing is ever emitted.
 * burstFrom computes the spawn point, adds a ParticleView that shares activeParticles, and
 * schedules UpdateTask every 50 ms, which calls emit with elapsedTime. emit moves particles from
 * idle to active as far as emitRate * now allows, updates the active ones, returns finished ones
 * to the pool and requests a redraw. activeParticles is locked both here on the timer thread and
 * in ParticleView.onDraw on the UI thread.
 */
package com.zendetor;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zendetor.modifier.AccelerationModifier;
import com.zendetor.modifier.ParticleModifier;
import com.zendetor.modifier.RotationSpeedModifier;
import com.zendetor.emitter.modifier.SpeedModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public final class ParticleEmitter {

    private final ArrayList activeParticles = new ArrayList();
    /**
     * Advanced only by UpdateTask. Neither burstFrom nor cancel resets it, so a later burst
     * continues from the previous time.
     */
    long elapsedTime = 0;
    private List initializers;
    private List modifiers;
    private int maxParticles;
    private ArrayList idleParticles;
    private Random random;
    /**
     * Particles per millisecond. At 0.01, emit allows up to 10 particles by now = 1000.
     */
    private float emitRate;
    private int emittedCount;
    private ViewGroup parent;
    private ParticleView overlay;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    /**
     * A value of -1 emits without end, a positive value stops emission at that time, and the
     * initial 0 emits nothing.
     */
    private long endTime;
    private long lifetime;
    private int[] parentLocation;
    private float density;
    private Timer timer;
    private ValueAnimator animator;

    private ParticleEmitter(Activity activity) {
        random = new Random();

        parent = (ViewGroup) activity.findViewById(android.R.id.content);

        initializers = new ArrayList();
        modifiers = new ArrayList();
        maxParticles = 100;
        idleParticles = new ArrayList();

        lifetime = 10000;

        parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);

        // Pixels per 160 dpi. For example, an xdpi of 320 gives 2, which scales the speed range
        // passed to SpeedModifier.
        density = activity.getResources().getDisplayMetrics().xdpi / 160.0f;
    }

    public ParticleEmitter(Activity activity, int drawableResourceId) {
        this(activity, activity.getResources().getDrawable(drawableResourceId));
    }

    private ParticleEmitter(Activity activity, Drawable drawable) {
        this(activity);

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            for (int i = 0; i < maxParticles; i++) {
                idleParticles.add(new Particle(bitmap));
            }
        } else if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;

            for (int i = 0; i < maxParticles; i++) {
                idleParticles.add(new AnimatedParticle(animation));
            }
        }
    }

    // The emitter's gravity is fixed to CENTER
    private static boolean hasFlag(int gravity) {
        return (Gravity.CENTER & gravity) == gravity;
    }

    private int randomBetween(int minValue, int maxValue) {
        // Returns a value in [min, max), or min when the two are equal. Random.nextInt throws when
        // max is below min.
        return (minValue != maxValue) ? random.nextInt(maxValue - minValue) + minValue : minValue;
    }

    public final ParticleEmitter addRotationSpeed() {
        modifiers.add(new RotationSpeedModifier());

        return this;
    }

    public final ParticleEmitter addSpeedModifier(int minAngle, int maxAngle) {
        modifiers.add(new SpeedModifier(0.0f * density, 0.1f * density, minAngle, maxAngle));

        return this;
    }

    final void emit(long now) {
        // The loop stops when the emission window closes, the pool is empty, or the count reaches
        // emitRate * now. Because emittedCount is reset on each burst but now is not, a burst
        // started at elapsedTime 30000 may emit up to 300 at once, capped by the pool.
        while (((endTime > 0 && now < endTime) || endTime == -1) && !idleParticles.isEmpty() && emittedCount < (emitRate * now)) {
            Particle particle = (Particle) idleParticles.remove(0);

            // Pooled particles are reused, so a previous run's scale and alpha are reset before
            // the modifiers apply.
            particle.scale = 1;
            particle.alpha = 255;

            // Apply all the modifiers to the particle
            int modifierSize = modifiers.size();
            for (int i = 0; i < modifierSize; i++) {
                ParticleModifier modifier = (ParticleModifier) modifiers.get(i);
                modifier.apply(particle, random);
            }

            int x = randomBetween(minX, maxX);
            int y = randomBetween(minY, maxY);
            // setOrigin must precede start and update, because it sets lifetime and the origin
            // that update measures from.
            particle.setOrigin(lifetime, x, y);
            particle.start(now, initializers);

            synchronized (activeParticles) {
                activeParticles.add(particle);
            }

            emittedCount++;
        }

        synchronized (activeParticles) {

            // Decrementing i after a removal keeps the next particle from being skipped.
            for (int i = 0; i < activeParticles.size(); i++) {
                Particle particle = (Particle) activeParticles.get(i);

                if (!particle.update(now)) {
                    particle = (Particle) activeParticles.remove(i);
                    i--;
                    idleParticles.add(particle);
                }
            }

        }
        // postInvalidate can be called from the timer thread. It is why the overlay must exist
        // before the first emit call.
        overlay.postInvalidate();
    }

    public final void burstFrom(View view) {

        // A burst that still runs ends first, so its timer and overlay do not stay behind.
        cancel();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // With the fixed CENTER mask, LEFT and RIGHT carry bits outside it, so only the plain
        // CENTER_HORIZONTAL test passes and minX = maxX = the view's horizontal center relative to
        // the parent. The vertical chain likewise picks the vertical center.
        if (hasFlag(Gravity.CENTER_HORIZONTAL | Gravity.LEFT)) {
            minX = location[0] - parentLocation[0];
            maxX = minX;
        } else if (hasFlag(Gravity.CENTER_HORIZONTAL | Gravity.RIGHT)) {
            minX = (location[0] + view.getWidth()) - parentLocation[0];
            maxX = minX;
        } else if (hasFlag(Gravity.CENTER_HORIZONTAL)) {
            minX = (location[0] + (view.getWidth() / 2)) - parentLocation[0];
            maxX = minX;
        } else {
            minX = location[0] - parentLocation[0];
            maxX = (location[0] + view.getWidth()) - parentLocation[0];
        }

        if (hasFlag(Gravity.CENTER_VERTICAL | Gravity.TOP)) {
            minY = location[1] - parentLocation[1];
            maxY = minY;
        } else if (hasFlag(Gravity.CENTER_VERTICAL | Gravity.BOTTOM)) {
            minY = (location[1] + view.getHeight()) - parentLocation[1];
            maxY = minY;
        } else if (hasFlag(Gravity.CENTER_VERTICAL)) {
            minY = (location[1] + (view.getHeight() / 2)) - parentLocation[1];
            maxY = minY;
        } else {
            minY = location[1] - parentLocation[1];
            maxY = (location[1] + view.getHeight()) - parentLocation[1];
        }


        emittedCount = 0;
        emitRate = 0.01f;


        // The overlay is created before the catch-up emits below, because emit invalidates it.
        overlay = new ParticleView(parent.getContext());


        parent.addView(overlay);


        // The burst runs until stop or cancel.
        endTime = -1;


        overlay.setParticles(activeParticles);


        // Catch-up emits for time that has already elapsed. On a first burst, elapsedTime is 0 and
        // this is skipped. At 25000, limit is 2 and timeDelta is 12500, giving emit(12501) and
        // emit(25001).
        final long limit = elapsedTime / 1000 / 10;
        if (limit != 0) {
            final long timeDelta = elapsedTime / limit;
            for (int i = 1; i <= limit; i++) {
                emit(timeDelta * i + 1);
            }
        }
        timer = new Timer();
        // The 50 ms period matches the step that UpdateTask adds to elapsedTime.
        timer.schedule(new UpdateTask(this), 0, 50);
    }

    public final ParticleEmitter addAccelerationModifier() {
        modifiers.add(new AccelerationModifier());

        return this;
    }

    public final void stop() {
        // From the next tick on, now is no longer below endTime, so no new particles start. Active
        // ones keep updating until their lifetime ends.
        endTime = elapsedTime;
    }

    public final void cancel() {
        if (animator != null && animator.isRunning())
            animator.cancel();
        // Only after a burst has scheduled a timer: stops it, removes the overlay and returns
        // every active particle to the idle pool.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            parent.removeView(overlay);
            overlay = null;
            parent.postInvalidate();
            synchronized (activeParticles) {
                idleParticles.addAll(activeParticles);
                activeParticles.clear();
            }
        }
    }

}
