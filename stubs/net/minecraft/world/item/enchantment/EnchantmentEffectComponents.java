// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.CrossbowItem;

public final class EnchantmentEffectComponents {
    public static final DataComponentType<List<CrossbowItem.ChargingSounds>> CROSSBOW_CHARGING_SOUNDS =
            new DataComponentType<>("crossbow_charging_sounds");
    public static final DataComponentType<Float> CROSSBOW_CHARGE_TIME = new DataComponentType<>("crossbow_charge_time");
}
