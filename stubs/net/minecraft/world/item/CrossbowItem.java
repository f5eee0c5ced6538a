// Stand-in for Minecraft 26.1.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public final class CrossbowItem {
    public record ChargingSounds(Optional<Holder<SoundEvent>> start, Optional<Holder<SoundEvent>> mid,
                                 Optional<Holder<SoundEvent>> end) {
    }
}
