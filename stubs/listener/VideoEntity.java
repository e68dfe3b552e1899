// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): the bytes of one parsed .svga file.
package listener;

public class VideoEntity {
    public final byte[] data;

    public VideoEntity(byte[] data) {
        this.data = data;
    }
}
