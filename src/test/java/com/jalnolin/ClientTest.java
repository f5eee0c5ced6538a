/*
 * Client-side checks. They cover the renderer's angles, spin and submitted model for a blade in
 * flight, and whether a moving blade emits wind particles depending on how close a player is.
 */
package com.jalnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnolin.client.render.JalnoLinRenderState;
import com.jalnolin.client.render.JalnoLinRenderer;
import com.jalnolin.entity.JalnoLinEntity;
import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.registry.ModEntityTypes;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ClientTest {
    @Test
    void rendererPosesTheBladeAlongItsFlightAndSpinsIt() throws Exception {
        TestGame game = TestGame.start();
        JalnoLinRenderer renderer = (JalnoLinRenderer) EntityRenderers
                .createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntityTypes.BOOMERANG_BLADE);
        JalnoLinEntity blade = new JalnoLinEntity(game.level, game.player, TestGame.blade(BoomerangVariant.IRON), 0);
        blade.setDeltaMovement(new Vec3(-1, 0, 0));
        // Motion (-1, 0, 0) gives atan2(1, 0), a yaw of 90, and has no vertical part, so pitch is
        // 0.
        JalnoLinRenderState state = renderer.createRenderState(blade, 0.5f);
        assertEquals(90f, state.flightYaw, 1e-4);
        assertEquals(0f, state.flightPitch, 1e-4);
        blade.setDeltaMovement(new Vec3(0, -1, 1));
        blade.tickCount = 5;
        // Motion (0, -1, 1) points along +Z and down at 45 degrees. A tickCount of 5 at half a
        // tick gives 5.5 × 40 = 220 degrees of spin, more than the first state had.
        JalnoLinRenderState later = renderer.createRenderState(blade, 0.5f);
        assertEquals(0f, later.flightYaw, 1e-4);
        assertEquals(45f, later.flightPitch, 1e-4);
        assertTrue(later.spinDegrees > state.spinDegrees);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(later, new PoseStack(), collector, null);
        // The first submitted model must be the iron blade's item model, which shows that
        // extractRenderState resolved the entity's stack.
        assertEquals("boomerang_blade:item/iron_boomerang_blade", collector.submitted.get(0).model().toString());
    }

    @Test
    void windParticlesOnlyWhileNoPlayerIsClose() {
        ClientLevel level = new ClientLevel();
        JalnoLinEntity blade = ModEntityTypes.BOOMERANG_BLADE.create(level);
        blade.setDeltaMovement(new Vec3(0, 0, 1));
        level.addFreshEntity(blade);
        // With no player around, one tick must emit a cloud particle and move the blade its
        // one-block motion along +Z.
        level.tick();
        assertTrue(level.events.stream().anyMatch(e -> e.startsWith("particle minecraft:cloud")));
        assertEquals(1.0, blade.getZ(), 1e-9);
        level.events.clear();
        LocalPlayer player = new LocalPlayer(level);
        player.setPos(0, 0, 2);
        level.addFreshEntity(player);
        level.tick();
        // With a player standing near the blade, the same tick emits no events at all.
        assertTrue(level.events.isEmpty());
    }
}
