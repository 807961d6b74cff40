/*
 * Timer tick for SpinnerView: advances its angle by 8 degrees and passes it to setOffset, which
 * wraps it.
 */
package com.brarilio.huobaoniao.common.ui;

import java.util.TimerTask;

class RotationTask extends TimerTask {

    final SpinnerView owner;

    RotationTask(SpinnerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.angle += 8;
        owner.setOffset(owner.angle);
    }
}
