/*
 * Follows a thrown blade through its whole flight in a scripted level. It covers piercing, turning
 * at a wall or at range, returning through terrain, getting back into the inventory or being
 * dropped when it cannot, breaking, and skipping players the owner may not harm. Zombies and walls
 * sit along +Z ahead of the player. The blade's z at its turning point and the targets' health
 * afterwards show where it turned and what it hit.
 */
package com.jalnolin;

import static com.jalnolin.TestGame.blade;
import static com.jalnolin.item.BoomerangVariant.IRON;
import static com.jalnolin.item.BoomerangVariant.WOODEN;
import static org.junit.jupiter.api.Assertions.*;

import com.jalnolin.entity.JalnoLinEntity;
import com.jalnolin.registry.ModItems;

import java.util.List;

import net.minecraft.locale.Language;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;

import org.junit.jupiter.api.Test;

class FlightTest {
    @Test
    void piercesEachTargetOnceTurnsAtTheWallAndComesBackToItsSlot() throws Exception {
        TestGame game = TestGame.start();
        game.player.getInventory().setSelectedSlot(3);
        Zombie first = game.zombie(0, 3);
        Zombie second = game.zombie(0, 5);
        game.wall(7);
        // The wall at z=7 turns the blade there, before its range of 8, once both zombies are
        // already behind it.
        JalnoLinEntity blade = game.untilReturning(game.throwBlade(blade(IRON)));
        assertEquals(7.0, blade.getZ(), 1e-6);
        game.finish(blade);
        // Each zombie is hit once for the iron blade's 4 damage. The two hits leave the returned
        // blade in slot 3 with a damage value of 2.
        assertEquals(List.of(16f, 16f), List.of(first.getHealth(), second.getHealth()));
        assertEquals("boomerang_blade", first.getLastDamageSource().type().value().msgId());
        assertEquals("%1$s was sliced by %2$s", Language.getInstance().getOrDefault("death.attack.boomerang_blade"));
        assertEquals(2, game.player.getInventory().getItem(3).getDamageValue());
    }

    @Test
    void spentPierceBudgetTurnsTheBladeAndStopsFurtherHits() throws Exception {
        TestGame game = TestGame.start();
        Zombie first = game.zombie(0, 3);
        Zombie second = game.zombie(0, 5);
        // The wooden blade's pierce budget is spent on the first zombie at z=3, so it turns before
        // z=4 and never reaches the second.
        assertTrue(game.untilReturning(game.throwBlade(blade(WOODEN))).getZ() < 4);
        game.finish(game.all(JalnoLinEntity.class).get(0));
        // The first zombie loses the wooden blade's 1 damage, and the second keeps full health.
        assertEquals(List.of(19f, 20f), List.of(first.getHealth(), second.getHealth()));
        assertFalse(game.player.getInventory().getItem(0).isEmpty());
    }

    @Test
    void turnsAtRangeAndReturnsThroughTerrainHittingWhatItMeets() throws Exception {
        TestGame game = TestGame.start();
        JalnoLinEntity blade = game.untilReturning(game.throwBlade(blade(IRON)));
        // With nothing in the way, the blade turns at the default range of 8.
        assertEquals(8.0, blade.getZ(), 1e-6);
        // The wall and zombie are placed only after the turn, so the return leg passes through the
        // wall and still hits the zombie.
        game.wall(5);
        Zombie behind = game.zombie(0, 3);
        game.finish(blade);
        assertEquals(16f, behind.getHealth());
        assertFalse(game.player.getInventory().getItem(0).isEmpty());
    }

    @Test
    void takenSlotSendsTheBladeToAFreeSlotAndAFullInventoryDropsItAtTheOwner() throws Exception {
        TestGame game = TestGame.start();
        JalnoLinEntity blade = game.throwBlade(blade(IRON));
        ItemStack filler = blade(WOODEN);
        game.player.getInventory().setItem(0, filler);
        game.finish(blade);
        // Slot 0 was filled while the blade was out, so the blade lands in slot 1 instead.
        assertSame(ModItems.get(IRON), game.player.getInventory().getItem(1).getItem());

        blade = game.throwBlade(game.player.getInventory().getItem(1));
        // Filling all 36 main inventory slots leaves no room, so the blade is dropped exactly at
        // the player's position.
        for (int slot = 0; slot < 36; slot++) {
            game.player.getInventory().setItem(slot, filler);
        }
        game.finish(blade);
        ItemEntity drop = game.all(ItemEntity.class).get(0);
        assertSame(ModItems.get(IRON), drop.getItem().getItem());
        assertEquals(0.0, drop.position().distanceTo(game.player.position()), 1e-6);
    }

    @Test
    void goneOwnerOrEndedLifetimeDropsTheBladeWhereItIs() throws Exception {
        TestGame game = TestGame.start();
        JalnoLinEntity blade = game.throwBlade(blade(IRON));
        game.tick(3);
        // Once the owner leaves, the next tick removes the blade and drops its item at the blade's
        // own position.
        game.server.getPlayerList().remove(game.player);
        game.tick(1);
        assertTrue(blade.isRemoved());
        assertEquals(blade.getZ(), game.all(ItemEntity.class).get(0).getZ(), 1e-6);

        TestGame other = TestGame.start();
        JalnoLinEntity late = other.throwBlade(blade(IRON));
        // Setting tickCount to 1200 ends the blade's lifetime on the next tick, which drops it
        // where it is.
        late.tickCount = 1200;
        other.tick(1);
        assertTrue(late.isRemoved());
        assertEquals(late.getZ(), other.all(ItemEntity.class).get(0).getZ(), 1e-6);
    }

    @Test
    void bladeThatBreaksIsGone() throws Exception {
        TestGame game = TestGame.start();
        ItemStack worn = blade(WOODEN);
        // Wearing the wooden blade down by 58 beforehand makes the hit on the zombie break it.
        // Nothing is dropped, slot 0 stays empty and the break sound plays.
        worn.hurtAndBreak(58, game.level, null, item -> { });
        game.zombie(0, 3);
        game.finish(game.throwBlade(worn));
        assertTrue(game.all(ItemEntity.class).isEmpty());
        assertTrue(game.player.getInventory().getItem(0).isEmpty());
        assertTrue(game.level.events.stream().anyMatch(e -> e.startsWith("sound minecraft:entity.item.break")));
    }

    @Test
    void playersTheOwnerMayNotHarmAreSkipped() throws Exception {
        TestGame game = TestGame.start();
        PlayerTeam team = new PlayerTeam();
        team.setAllowFriendlyFire(false);
        ServerPlayer friend = new ServerPlayer(game.level);
        ServerPlayer stranger = new ServerPlayer(game.level);
        // The friend and the owner share a team with friendly fire off. The blade therefore passes
        // the friend at z=3, and only the stranger at z=5 takes 4 damage.
        game.player.team = friend.team = team;
        friend.setPos(0, 0, 3);
        stranger.setPos(0, 0, 5);
        game.level.addFreshEntity(friend);
        game.level.addFreshEntity(stranger);
        game.finish(game.throwBlade(blade(IRON)));
        assertEquals(List.of(20f, 16f), List.of(friend.getHealth(), stranger.getHealth()));
    }
}
