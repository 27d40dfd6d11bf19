package com.selnofen.wearmcmod;

import java.awt.image.BufferedImage;

public class TextureHelper {

    /**
     * @return The image at the top left of a canvas whose sides are the next powers of two
     */
    public static BufferedImage powerOfTwoPaddedImage(BufferedImage image) {
        // Each side doubles until it reaches the image's side, so 40x24 becomes 64x32. The extra
        // area stays transparent.
        int width = 1;
        while (width < image.getWidth()) {
            width *= 2;
        }
        int height = 1;
        while (height < image.getHeight()) {
            height *= 2;
        }
        BufferedImage padded = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        padded.setRGB(0, 0, image.getWidth(), image.getHeight(), image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()), 0, image.getWidth());
        return padded;
    }
}
