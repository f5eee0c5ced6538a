// Stand-in for Minecraft 26.1.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(FriendlyByteBuf buffer) {
            return buffer.readUtf();
        }

        @Override
        public void encode(FriendlyByteBuf buffer, String value) {
            buffer.writeUtf(value);
        }
    };
}
