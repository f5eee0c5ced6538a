package com.jalnolin.client.render;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;

public class JalnoLinRenderState extends EntityRenderState {
    /**
     * Created with the state object and reused, so it is never null.
     */
    public final ItemStackRenderState item = new ItemStackRenderState();
    /** Giro acumulado de la hoja, sobre su propio eje, en grados. */
    public float spinDegrees;
    /** Guiñada de vuelo. */
    public float flightYaw;
    /** Inclinación de vuelo. */
    public float flightPitch;
}
