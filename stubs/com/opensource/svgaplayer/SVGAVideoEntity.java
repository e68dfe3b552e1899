// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): the bytes of one parsed .svga file.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
