// Stand-in for Minecraft's CreativeModeTabs: the keys of the tabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /** the Combat tab */
    public static final ResourceLocation f_256797_ = new ResourceLocation("combat");
}
