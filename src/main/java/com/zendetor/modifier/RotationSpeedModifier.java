/*
 * Sets each particle's rotation speed to 150, which Particle.update reads per 1000 ms. Equal
 * bounds make the random factor irrelevant.
 */
package com.zendetor.modifier;

import com.zendetor.Particle;

import java.util.Random;

public final class RotationSpeedModifier implements ParticleModifier {

    private float minRotationSpeed = 150;
    private float maxRotationSpeed = 150;

    @Override
    public final void apply(Particle particle, Random random) {
        particle.rotationSpeed = (maxRotationSpeed - minRotationSpeed) * random.nextFloat() + minRotationSpeed;
    }

}
