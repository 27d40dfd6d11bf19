// Stand-in for Forge 1.7.10's FMLInitializationEvent, handed to the mod's init.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
