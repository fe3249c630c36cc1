/*
 * Marker interface that adds nothing to FitInterfaceUtils.UIInitListener.
 */
package com.lorvelix.fit.fitmoudle11.video.interfaces;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

public abstract interface VideoOL01View extends FitInterfaceUtils.UIInitListener
{
}
