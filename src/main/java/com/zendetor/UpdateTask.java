/*
 * Timer task that runs one emitter step at the current elapsedTime, then advances it by 50,
 * matching the schedule period.
 */
package com.zendetor;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {
    final ParticleEmitter owner;

    UpdateTask(ParticleEmitter emitter) {
        owner = emitter;
    }

    @Override
    public final void run() {
        owner.emit(owner.elapsedTime);
        owner.elapsedTime += 50;
    }
}
