// Stand-in for AndEngine's BuildableBitmapTextureAtlas: a square atlas whose build fails when its images cannot fit.
package org.andengine.opengl.c.a.a;

public class c extends a_2 {
    public c(org.andengine.opengl.c.e textureManager, int size, org.andengine.opengl.c.f options) {
        super(textureManager, size, size, options);
    }

    /** build: each image with its spacing must fit, and together they must not cover more than the atlas */
    public void a(org.andengine.opengl.c.a.b.a.b builder) throws org.andengine.opengl.c.a.b.a.b.a_2 {
        int spacing = ((org.andengine.opengl.c.a.b.a.a_2) builder).getSpacing();
        long area = 0;
        for (org.andengine.opengl.c.c.f region : regions) {
            int[] size = region.getImageSize();
            if (size[0] + 2 * spacing > width || size[1] + 2 * spacing > height) {
                throw new org.andengine.opengl.c.a.b.a.b.a_2(region.getName() + " does not fit in the atlas");
            }
            area += (long) (size[0] + spacing) * (size[1] + spacing);
        }
        if (area > (long) width * height) {
            throw new org.andengine.opengl.c.a.b.a.b.a_2("the images do not fit in the atlas");
        }
    }
}
