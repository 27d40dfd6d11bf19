// Stand-in for Forge 1.7.10's @Mod: marks the mod's main class, whose @Mod.EventHandler methods Forge calls.
package cpw.mods.fml.common;

public @interface Mod {
    String modid();

    String name();

    String version();

    public @interface EventHandler {
    }
}
