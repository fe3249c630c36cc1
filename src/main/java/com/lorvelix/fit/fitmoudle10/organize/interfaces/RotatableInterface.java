/*
 * Callback contract with paired start and end notifications, each given a button position.
 */
package com.lorvelix.fit.fitmoudle10.organize.interfaces;

public interface RotatableInterface {
    void start(int button_position);
    void end(int button_position);
}
