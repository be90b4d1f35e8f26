/*
 * Contract for setting a particle's motion fields at emission, using the emitter's shared Random.
 */
package com.zendetor.modifier;

import com.zendetor.Particle;

import java.util.Random;

public interface ParticleModifier {

    public void apply(Particle particle, Random random);

}
