/*
 * Mod entry point that registers a PlayersHandler on the Forge event bus during initialization, so
 * its render handlers receive events.
 */
package com.selnofen.wearmcmod;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;

import net.minecraftforge.common.MinecraftForge;

@Mod(modid = "selnofen", name = "SelnoFen", version = "1.7.10g")
public class SelnoFen {

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new PlayersHandler());
    }
}
