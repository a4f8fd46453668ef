package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import java.io.Serializable;

/**
 * Colours of the crop view given by the app at start (argument "VIEW_CONFIG"). A null colour keeps
 * the one from the layout.
 */
public class SchnipselViewConfig implements Serializable {
    public final Integer contourStrokeColor;
    public final Integer pointColor;
    public final Integer maskColor;

    public SchnipselViewConfig(Integer contourStrokeColor, Integer pointColor, Integer maskColor) {
        this.contourStrokeColor = contourStrokeColor;
        this.pointColor = pointColor;
        this.maskColor = maskColor;
    }
}
