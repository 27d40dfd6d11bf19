// Stand-in for Minecraft 1.7.10's ModelBiped: the player's body parts.
package net.minecraft.client.model;

/**
 * Parts here carry no boxes, unlike Minecraft's ModelBiped, which adds boxes to each part.
 */
public class ModelBiped {
    public final ModelRenderer field_78116_c = new ModelRenderer("head");
    public final ModelRenderer field_78114_d = new ModelRenderer("headwear");
    public final ModelRenderer field_78115_e = new ModelRenderer("body");
    public final ModelRenderer field_78112_f = new ModelRenderer("rightArm");
    public final ModelRenderer field_78113_g = new ModelRenderer("leftArm");
    public final ModelRenderer field_78123_h = new ModelRenderer("rightLeg");
    public final ModelRenderer field_78124_i = new ModelRenderer("leftLeg");
}
