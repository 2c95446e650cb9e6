/*
 * Static pass-throughs to RenderNode's ambient and spot shadow colour getters and setters. Colours
 * are the packed ARGB ints RenderNode itself takes and returns.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeShadowColors {

    public static final RenderNodeShadowColors INSTANCE = new RenderNodeShadowColors();


    public static int getAmbientShadowColor(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }


    public static int getSpotShadowColor(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }


    public static void setAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }


    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }


}
