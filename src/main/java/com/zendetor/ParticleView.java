/*
 * Overlay view that draws every particle in the list it is given. It holds the list's lock during
 * onDraw so the emitter's timer thread cannot change the list mid-draw. setParticles must be
 * called before the first draw.
 */
package com.zendetor;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

final class ParticleView extends View {

    private ArrayList particles;

    public ParticleView(Context context) {
        super(context);
    }

    public final void setParticles(ArrayList particles) {
        this.particles = particles;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                Particle particle = (Particle) particles.get(i);
                particle.draw(canvas);
            }
        }
    }
}
