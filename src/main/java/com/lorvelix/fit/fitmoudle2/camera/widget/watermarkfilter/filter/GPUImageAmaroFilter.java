/*
 * Defines an Amaro-style color filter for GPUImage as a fragment shader that samples four
 * textures: the input photo, an overlay texture and two lookup maps.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Amaro 原图经过筛选后的图像
 */
public class GPUImageAmaroFilter extends GPUImageTwoInputFilter {
    /**
     * Each channel first looks up texture 3 at (overlay channel, photo channel). Texture 4 then
     * maps red, green and blue using rows at 1/6, 1/2 and 5/6 of its height. Output alpha is
     * forced to 1.
     */
    private final static String NORMAL_BLEND_FRAGMENT_SHADER =
        "precision lowp float;"
            + " varying highp vec2 textureCoordinate;"
            + " uniform sampler2D inputImageTexture;"
            + " uniform sampler2D inputImageTexture2;"
            + " uniform sampler2D inputImageTexture3;"
            + " uniform sampler2D inputImageTexture4;"
            + " void main()"
            + " {"
            + " vec4 texel = texture2D(inputImageTexture, textureCoordinate);"
            + " vec3 bbTexel = texture2D(inputImageTexture2, textureCoordinate).rgb;"
            + " texel.r = texture2D(inputImageTexture3, vec2(bbTexel.r, texel.r)).r;"
            + " texel.g = texture2D(inputImageTexture3, vec2(bbTexel.g, texel.g)).g;"
            + " texel.b = texture2D(inputImageTexture3, vec2(bbTexel.b, texel.b)).b;"
            + " vec4 mapped;"
            + " mapped.r = texture2D(inputImageTexture4, vec2(texel.r, .16666)).r;"
            + " mapped.g = texture2D(inputImageTexture4, vec2(texel.g, .5)).g;"
            + " mapped.b = texture2D(inputImageTexture4, vec2(texel.b, .83333)).b;"
            + " mapped.a = 1.0;"
            + " gl_FragColor = mapped;"
            + " }";

    /**
     * Package-private, so only classes in this package can create the filter.
     */
    GPUImageAmaroFilter() {
        super(NORMAL_BLEND_FRAGMENT_SHADER);
    }
}
