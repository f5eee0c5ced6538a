// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.CrossbowItem;

public final class Enchantments {
    public static final ResourceKey<Enchantment> LOOTING = key("looting");
    public static final ResourceKey<Enchantment> QUICK_CHARGE = key("quick_charge");

    private static ResourceKey<Enchantment> key(String path) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(path));
    }

    public static void bootstrap(Registry<Enchantment> registry) {
        // Registers only these two enchantments, unlike Minecraft, which registers every vanilla
        // one.
        Registry.register(registry, LOOTING, new Enchantment(Component.translatable("enchantment.minecraft.looting"), Map.of()));
        Registry.register(registry, QUICK_CHARGE, new Enchantment(Component.translatable("enchantment.minecraft.quick_charge"),
                Map.of(EnchantmentEffectComponents.CROSSBOW_CHARGE_TIME, -0.25f,
                        EnchantmentEffectComponents.CROSSBOW_CHARGING_SOUNDS, List.of(
                                sounds(SoundEvents.CROSSBOW_QUICK_CHARGE_1),
                                sounds(SoundEvents.CROSSBOW_QUICK_CHARGE_2),
                                sounds(SoundEvents.CROSSBOW_QUICK_CHARGE_3)))));
    }

    private static CrossbowItem.ChargingSounds sounds(Holder<SoundEvent> start) {
        return new CrossbowItem.ChargingSounds(Optional.of(start), Optional.empty(),
                Optional.of(SoundEvents.CROSSBOW_LOADING_END));
    }
}
