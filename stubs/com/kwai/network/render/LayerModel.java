// Stand-in for a layer's model in the Kwai render SDK's vector animation renderer (a renderer is
// not rebuilt): a precomposition of other models, or a solid colour rectangle.
package com.kwai.network.render;

import java.util.ArrayList;
import java.util.List;

public class LayerModel {
    public enum LayerType { PRE_COMP, SOLID, UNKNOWN }

    /** ADD and INVERT take the model before this one as the matte; the others take none. */
    public enum MatteType { NONE, ADD, INVERT, LUMA, UNKNOWN }

    public final Composition composition;
    public final LayerType type;
    public final long id;
    public final String name;
    public long parentId = -1;
    public MatteType matteType = MatteType.NONE;
    public AnimatableFloatValue timeRemapping;
    public float positionX;
    public float positionY;
    public float preCompWidth;
    public float preCompHeight;
    public float timeStretch = 1f;
    public float startFrame;
    public final List<LayerModel> preCompLayers = new ArrayList<>();
    public float solidWidth;
    public float solidHeight;
    public int solidColor;

    public LayerModel(Composition composition, LayerType type, long id, String name) {
        this.composition = composition;
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public MatteType getMatteType() {
        return matteType;
    }

    public AnimatableFloatValue getTimeRemapping() {
        return timeRemapping;
    }
}
