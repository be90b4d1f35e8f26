/*
 * Gives each particle a constant acceleration of 0.000017 at 90 degrees. Because the minimum and
 * maximum values are equal, the random draws change neither the angle nor the magnitude.
 */
package com.zendetor.modifier;

import com.zendetor.Particle;

import java.util.Random;

public final class AccelerationModifier implements ParticleModifier {

    private float minAcceleration = 0.000017f;
    private float maxAcceleration = 0.000017f;

    private int minAngle = 90;
    private int maxAngle = 90;

    @Override
    public final void apply(Particle particle, Random random) {
        int randomAngle = (maxAngle != minAngle) ? random.nextInt(maxAngle - minAngle) + minAngle : minAngle;
        float angle = (float) (randomAngle * Math.PI / 180.0);
        float acceleration = (maxAcceleration - minAcceleration) * random.nextFloat() + minAcceleration;

        particle.accelX = (float) (acceleration * Math.cos(angle));
        // At 90 degrees, cos is about 0 and sin is 1, so accelY is 0.000017. Over 1000 ms,
        // Particle.update adds 17 to y, which is downward on the canvas.
        particle.accelY = (float) (acceleration * Math.sin(angle));
    }

}
