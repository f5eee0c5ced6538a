// Stand-in for Minecraft 26.1.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Holder<SoundEvent> CROSSBOW_LOADING_START = holder("item.crossbow.loading_start");
    public static final Holder<SoundEvent> CROSSBOW_LOADING_END = holder("item.crossbow.loading_end");
    public static final Holder<SoundEvent> CROSSBOW_QUICK_CHARGE_1 = holder("item.crossbow.quick_charge_1");
    public static final Holder<SoundEvent> CROSSBOW_QUICK_CHARGE_2 = holder("item.crossbow.quick_charge_2");
    public static final Holder<SoundEvent> CROSSBOW_QUICK_CHARGE_3 = holder("item.crossbow.quick_charge_3");
    public static final Holder<SoundEvent> TRIDENT_THROW = holder("item.trident.throw");
    public static final Holder<SoundEvent> TRIDENT_RIPTIDE_1 = holder("item.trident.riptide_1");
    public static final Holder<SoundEvent> ITEM_BREAK = holder("entity.item.break");
    public static final SoundEvent TRIDENT_HIT = event("item.trident.hit");
    public static final SoundEvent TRIDENT_HIT_GROUND = event("item.trident.hit_ground");
    public static final SoundEvent TRIDENT_RETURN = event("item.trident.return");
    public static final SoundEvent ITEM_PICKUP = event("entity.item.pickup");

    private static SoundEvent event(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }

    private static Holder<SoundEvent> holder(String path) {
        // Direct holders are not registered, so is(key) is false for each, unlike Minecraft.
        return Holder.direct(event(path));
    }
}
