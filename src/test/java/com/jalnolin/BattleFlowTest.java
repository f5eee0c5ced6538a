/*
 * Tests the battle flow enchantment end to end, along with its target picker. A throw past three
 * zombies records the tick at which each zombie first loses health; only the first zombie is in
 * the blade's straight path. This shows whether an enchanted throw hits all three in order and a
 * plain throw hits only the first. BattleFlowTargeting is also called directly to check which
 * entities qualify and which one is picked.
 */
package com.jalnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.entity.JalnoLinEntity;
import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.registry.ModEnchantments;
import com.jalnolin.util.BattleFlowTargeting;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BattleFlowTest {
    /** Only the first zombie stands on the outbound path; the others are beside it. Returns the tick of each hit. */
    static List<Integer> throwAtThreeZombies(TestGame game, boolean battleFlow) {
        List<Zombie> zombies = List.of(game.zombie(0, 3), game.zombie(4, 6), game.zombie(-3, 8));
        ItemStack blade = TestGame.blade(BoomerangVariant.IRON);
        if (battleFlow) {
            TestGame.enchant(blade, game.enchantment(ModEnchantments.BATTLE_FLOW), 1);
        }
        JalnoLinEntity thrown = game.throwBlade(blade);
        Integer[] hitAt = new Integer[3];
        // Ticks until the blade entity is gone, capped at 299 ticks so that a blade that never
        // finishes cannot hang the test.
        for (int tick = 1; tick < 300 && !thrown.isRemoved(); tick++) {
            game.tick(1);
            for (int i = 0; i < 3; i++) {
                // Only the first tick at which a zombie drops below its full 20 health is kept;
                // later ticks leave the recorded value alone.
                hitAt[i] = hitAt[i] == null && zombies.get(i).getHealth() < 20f ? (Integer) tick : hitAt[i];
            }
        }
        // Slot 0 must hold the blade again once the flight is over.
        assertFalse(game.player.getInventory().getItem(0).isEmpty());
        return Arrays.asList(hitAt);
    }

    @Test
    void battleFlowChainsFromTargetToTargetThenComesHome() throws Exception {
        List<Integer> chained = throwAtThreeZombies(TestGame.start(), true);
        assertTrue(chained.get(0) < chained.get(1) && chained.get(1) < chained.get(2), chained.toString());
        // Without the enchantment only the first zombie is hit, at tick 3, and the other two
        // entries stay null.
        assertEquals(Arrays.asList(3, null, null), throwAtThreeZombies(TestGame.start(), false));
    }

    @Test
    void aChaseThatRunsTooLongIsGivenUp() throws Exception {
        TestGame game = TestGame.start();
        // A chase speed of 0.1 is slow enough that the chase is given up, so the result matches an
        // unenchanted throw.
        BoomerangConfig.applyRemote("{\"battleFlowSpeed\": 0.1}");
        List<Integer> hits = throwAtThreeZombies(game, true);
        // The override is global, so it is cleared before the assertion; a failed check here then
        // cannot leak into other tests.
        BoomerangConfig.clearRemote();
        assertEquals(Arrays.asList(3, null, null), hits);
    }

    @Test
    void targetsAreLivingVisibleInRangeAndNeverTheOwnersPets() throws Exception {
        TestGame game = TestGame.start();
        Wolf pet = new Wolf(EntityType.WOLF, game.level);
        pet.tame(game.player);
        Wolf wild = new Wolf(EntityType.WOLF, game.level);
        assertFalse(BattleFlowTargeting.isEligible(pet, game.player, false));
        assertTrue(BattleFlowTargeting.isEligible(wild, game.player, false));
        // With the boolean set, a wild wolf is rejected while a zombie is accepted. The owner's
        // tamed wolf is rejected even with the boolean clear.
        assertFalse(BattleFlowTargeting.isEligible(wild, game.player, true));
        assertTrue(BattleFlowTargeting.isEligible(new Zombie(game.level), game.player, true));

        Vec3 anchor = new Vec3(0, 1.5, 0);
        Zombie hidden = game.zombie(3, 0);
        game.level.solidBlocks.add(new BlockPos(1, 1, 0));
        Zombie visible = game.zombie(-5, 0);
        // The hidden zombie at x=3 is nearer the anchor than the visible one at x=-5. The solid
        // block at x=1 lies between it and the anchor, so the visible one is picked, and once that
        // one is filtered out nothing is found.
        assertSame(visible, BattleFlowTargeting.findNext(game.level, game.player, anchor, e -> true, 8, true, game.player));
        assertNull(BattleFlowTargeting.findNext(game.level, game.player, anchor, e -> e != visible, 8, true, game.player));
        // From x=5 the block is no longer in the way, so the zombie 2 blocks off wins. From x=20
        // the nearest zombie is 17 away, beyond the range of 8.
        assertSame(hidden, BattleFlowTargeting.findNext(game.level, game.player, new Vec3(5, 1.5, 0), e -> true, 8, true, null));
        assertNull(BattleFlowTargeting.findNext(game.level, game.player, new Vec3(20, 1, 0), e -> true, 8, true, null));
    }
}
