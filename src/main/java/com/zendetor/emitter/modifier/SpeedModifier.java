/*
 * Sets a new particle's velocity once: an angle and a speed are drawn independently, then the
 * speed is split into x and y components.
 */
package com.zendetor.emitter.modifier;

import com.zendetor.Particle;
import com.zendetor.modifier.ParticleModifier;

import java.util.Random;

/**
 * Gives each particle a starting speed (pixels per ms) in a random direction between the two
 * angles, in degrees.
 */
public final class SpeedModifier implements ParticleModifier {

    private float minSpeed;
    private float maxSpeed;
    private int minAngle;
    private int maxAngle;

    public SpeedModifier(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public final void apply(Particle particle, Random random) {
        // nextInt needs a positive bound, so equal angles skip it; otherwise maxAngle must exceed
        // minAngle, and 0 and 90 give 0 to 89, never 90.
        int randomAngle = (maxAngle != minAngle) ? random.nextInt(maxAngle - minAngle) + minAngle : minAngle;
        float angle = (float) (randomAngle * Math.PI / 180.0);
        // nextFloat lies in [0, 1), so speed runs from minSpeed up to, but not including,
        // maxSpeed.
        float speed = (maxSpeed - minSpeed) * random.nextFloat() + minSpeed;

        particle.speedX = (float) (speed * Math.cos(angle));
        particle.speedY = (float) (speed * Math.sin(angle));
    }
}
