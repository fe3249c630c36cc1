/*
 * Empty event class; only its type carries meaning.
 */
package com.lorvelix.fit.fitmoudle11.video.event;

public class NetWorkEvent
{
}
