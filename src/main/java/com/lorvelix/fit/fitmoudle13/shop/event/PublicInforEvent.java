/*
 * Event wrapping a single PublicInfoReformer, stored as given in a public field for receivers to
 * read.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;

public class PublicInforEvent {
    public PublicInfoReformer publicInfoReformer;
    public PublicInforEvent(PublicInfoReformer publicInfoReformer) {
        this.publicInfoReformer = publicInfoReformer;
    }
}
