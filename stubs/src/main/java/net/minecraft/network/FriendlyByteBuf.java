// Stand-in for Minecraft's FriendlyByteBuf: the network buffer, only passed along here.
package net.minecraft.network;

public class FriendlyByteBuf {
}
