package listener;

import com.opensource.svgaplayer.SVGAImageView;

@annotation.Generated
public final class SvgaDirectionSwitchMap {
    public static final int[] $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode = new int[SVGAImageView.FillMode.values().length];

    static {
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Backward.ordinal()] = 1;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Forward.ordinal()] = 2;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Clear.ordinal()] = 3;
    }
}
